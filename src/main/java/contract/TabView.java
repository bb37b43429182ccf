package contract;

import mvp.SceneProvider;

/**
 * A browser tab as its presenter sees it.
 */
public interface TabView extends SceneProvider {
    void setTextZoom(int textZoom);

    void setBookmarked(boolean bookmarked);

    void setTabCount(int tabCount);
}
