package titlebar;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

/**
 * Clears the search text, then passes the same click to the title bar's secondaryClickListener when
 * one is set.
 */
public final class ClearClickListener
    implements View.OnClickListener
{

    public final TitleBar.SearchModeViewHolder searchHolder;
    public final TitleBar titleBar;

    public ClearClickListener(TitleBar titlebar, TitleBar.SearchModeViewHolder searchmodeviewholder)
    {
        titleBar = titlebar;
        searchHolder = searchmodeviewholder;
    }

    @Override
    public final void onClick(View view)
    {
        TitleBar obj = titleBar;
        searchHolder.searchEditText.setText(null);
        View.OnClickListener listener = obj.secondaryClickListener;
        if (listener != null)
        {
            listener.onClick(view);
        }
    }
}
