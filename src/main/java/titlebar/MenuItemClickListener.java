/*
 * Click handler for one row of the title bar's overflow popup. It ignores disabled items;
 * otherwise it closes the shared popup and runs the item's action.
 */
package titlebar;

import android.view.View;
import android.widget.PopupWindow;

import com.welvelix.common.ui.view.TitleBar;

public final class MenuItemClickListener
    implements View.OnClickListener
{

    public final TitleBar titleBar;
    public final TitleBar.TitleButtonInfo buttonInfo;

    public MenuItemClickListener(TitleBar titlebar, TitleBar.TitleButtonInfo titlebuttoninfo, int i)
    {
        titleBar = titlebar;
        buttonInfo = titlebuttoninfo;
    }

    @Override
    public final void onClick(View view)
    {
        TitleBar titlebar = titleBar;
        TitleBar.TitleButtonInfo titlebuttoninfo = buttonInfo;
        if (!titlebuttoninfo.disabled)
        {
            PopupWindow popupWindow = titlebar.popupWindow;
            if (popupWindow != null)
            {
                popupWindow.dismiss();
                // The reference is cleared before the action runs, so the action sees no open
                // popup on the title bar.
                titlebar.popupWindow = null;
            }
            TitleBar.ButtonAction clickAction = titlebuttoninfo.onClickListener;
            if (clickAction != null)
            {
                clickAction.onAction();
            }
        }
    }
}
