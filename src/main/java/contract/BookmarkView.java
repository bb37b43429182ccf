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

    /** Opens the chosen bookmark in the browser. */
    void showRecord(TabRecord bookmark);

    /** Loads the list again, after a bookmark was removed. */
    void refreshBookmarks();
}
