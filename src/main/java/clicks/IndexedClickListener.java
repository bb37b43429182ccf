package clicks;

import android.view.View;

import com.obmeren.qrcode.main.service.ToolbarService;
import com.obmeren.qrcode.main.ui.activity.MainActivity;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;

/** Click listener chosen by mode; 2: the notification-bar switch in the main screen's drawer. */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public IndexedClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 2) {
            // Flips the switch, saves the setting and starts or stops the toolbar service to match.
            MainActivity activity = (MainActivity) target;
            ThinkToggleButton toggle = activity.notificationEnableButton;
            boolean enable = !toggle.isOn;
            if (enable) {
                toggle.turnOn(true);
            } else {
                toggle.turnOff(true);
            }
            ToolbarService.setToolbarEnabled(activity.getApplicationContext(), enable);
        }
    }
}
