package app.contract;

import mvp.SceneProvider;

/** The find-by-picture screen, as its presenter sees it. */
public interface FindByPicView extends SceneProvider {
    /** The AI scan service answered with the URL of the result page. */
    void onLensUrlGet(String url);

    void onLensUrlGetFailed();
}
