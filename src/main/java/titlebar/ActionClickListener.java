/*
 * Click listener that runs the stored button action on every click; the button info and index
 * passed to the constructor are not kept.
 */
package titlebar;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

public final class ActionClickListener implements View.OnClickListener
{

    public final TitleBar.ButtonAction callback;

    public ActionClickListener(TitleBar.ButtonAction actionCallback, TitleBar.TitleButtonInfo titlebuttoninfo, int i)
    {
        callback = actionCallback;
    }

    @Override
    public final void onClick(View view)
    {
        callback.onAction();
    }
}
