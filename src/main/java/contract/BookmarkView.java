package contract;

import java.util.List;

import mvp.SceneProvider;
import tabs.TabRecord;

/**
 * The bookmark list screen.
 */
public interface BookmarkView extends SceneProvider {
    void showBookmarks(List<TabRecord> bookmarks);

    void showBookmarkRemoved(TabRecord bookmark);
}
