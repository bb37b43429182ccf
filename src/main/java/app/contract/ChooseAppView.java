package app.contract;

import java.util.List;

import app.model.filter.AppEntry;
import mvp.SceneProvider;

/** The app picker screen, as its presenter sees it. */
public interface ChooseAppView extends SceneProvider {
    void showLoading();

    void showAppList(List<AppEntry> apps);
}
