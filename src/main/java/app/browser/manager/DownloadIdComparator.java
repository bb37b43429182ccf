/*
 * Orders FileEntry objects by id, largest first, by subtracting the first id from the second.
 */
package app.browser.manager;

import tabs.FileEntry;

import java.util.Comparator;

public final class DownloadIdComparator implements Comparator {
    @Override
    public final int compare(Object fileEntry, Object otherEntry) {
        return (int)(((FileEntry)otherEntry).id - ((FileEntry)fileEntry).id);
    }
}
