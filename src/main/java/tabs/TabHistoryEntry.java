/*
 * Mutable history row for a browser tab that picks a title to display from its own state, with
 * identity based only on id.
 */
package tabs;

import android.content.Context;
import android.text.TextUtils;

import web.browser.WebBrowserUtils;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class TabHistoryEntry
{
    public long id;
    public String title;
    public String url;
    public long lastAccess;

    /**
     * Falls back in order: the new-tab label for a blank page, then a non-empty title, then a
     * non-empty url, then the new-tab label again when title and url are both empty or null.
     */
    public final String getDisplayTitle(Context context)
    {
        if (WebBrowserUtils.isBlankPage(url))
        {
            return context.getString(R.string.new_tab);
        }
        if (!TextUtils.isEmpty(title))
        {
            return title;
        }
        if (!TextUtils.isEmpty(url))
        {
            return url;
        }
        return context.getString(R.string.new_tab);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        TabHistoryEntry other = (TabHistoryEntry) obj;
        return id == other.id;
    }

    @Override
    public final int hashCode()
    {
        return Long.valueOf(id).hashCode();
    }

}
