package app.contract;

import mvp.SceneProvider;

/** The main screen, as its presenter sees it. */
public interface MainView extends SceneProvider {
}
