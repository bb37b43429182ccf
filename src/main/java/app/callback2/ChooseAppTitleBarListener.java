/*
 * Serves as a TitleBar search callback holding the ChooseAppActivity it was created for; it
 * overrides no callback methods.
 */
package app.callback2;

import com.obmeren.qrcode.main.ui.activity.ChooseAppActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class ChooseAppTitleBarListener
        implements TitleBar.SearchCallback {
    public final ChooseAppActivity activity;

    public ChooseAppTitleBarListener(ChooseAppActivity activity) {
        this.activity = activity;
    }
}
