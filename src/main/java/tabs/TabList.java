/*
 * Holds a parent id and a growable list of file entries, exposed to a grouped adapter as a count
 * plus index lookup.
 */
package tabs;

import java.util.ArrayList;

import grouped.GroupedAdapter;

public final class TabList
    implements GroupedAdapter.DataSource
{

    public final ArrayList entries;
    public final long parentId;

    public TabList(long l)
    {
        parentId = l;
        entries = new ArrayList<>();
    }

    @Override
    public final int getCount()
    {
        return entries.size();
    }

    /**
     * Returns null instead of throwing for an index below zero or at or past the end.
     */
    public final FileEntry getItem(int i)
    {
        if (i >= 0)
        {
            ArrayList arraylist = entries;
            if (i < arraylist.size())
            {
                return (FileEntry) arraylist.get(i);
            }
        }
        return null;
    }
}
