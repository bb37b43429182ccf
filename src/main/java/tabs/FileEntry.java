/*
 * Immutable record of a file's id, location, name, path, visibility, size, type and timestamps.
 * Equality and hash use only id, so two entries with the same id but different names or sizes
 * count as equal in sets and maps.
 */
package tabs;

import java.io.File;
import java.util.Objects;

public final class FileEntry
{

    public final long id;
    public final File file;
    public final String name;
    public final String path;
    public final boolean hidden;
    public final long size;
    public final int type;
    public final long addedAt;
    public final long modifiedAt;

    public FileEntry(long l, File file1, String s, String s1, boolean flag, long l1, int i, long l2, long l3)
    {
        id = l;
        file = file1;
        name = s;
        path = s1;
        hidden = flag;
        size = l1;
        type = i;
        addedAt = l2;
        modifiedAt = l3;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // An exact class match is required, not instanceof, so a subclass instance is never equal;
        // after that, equality rests on id alone.
        if (obj != null && FileEntry.class == obj.getClass())
        {
            FileEntry other = (FileEntry) obj;
            return Objects.equals(Long.valueOf(id), Long.valueOf(other.id));
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        return Long.valueOf(id).hashCode();
    }
}
