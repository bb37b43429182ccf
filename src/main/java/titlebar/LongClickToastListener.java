/*
 * Long-press hint for a title bar button that shows the stored message in a short toast just below
 * the pressed view and gives a brief vibration.
 */
package titlebar;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.welvelix.common.ui.view.TitleBar;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class LongClickToastListener implements View.OnLongClickListener {

    public final TitleBar titleBar;
    public final CharSequence message;

    public LongClickToastListener(TitleBar titleBar1, String s) {
        titleBar = titleBar1;
        message = s;
    }

    @Override
    public final boolean onLongClick(View v) {
        View titleBar1 = titleBar;
        final int[] location = new int[2];
        v.getLocationOnScreen(location);
        final int x = location[0];
        final int y = location[1];
        final int i = titleBar1.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_x);
        // The toast sits left of the view by a dimension offset, clamped at zero; a view at x 30
        // with an offset of 40 gives 0.
        int xOffset = x - i;
        if(xOffset < 0) {
            xOffset = 0;
        }
        final int i1 = titleBar1.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_y) + v.getHeight() + y;
        Toast toast = Toast.makeText(titleBar1.getContext(), message, 0);
        // Gravity 51 is top-left, so the offsets act as screen coordinates.
        toast.setGravity(51, xOffset, i1);
        toast.show();
        Context context = titleBar1.getContext();
        Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
        if(vibrator != null) {
            vibrator.vibrate(50L);
        }
        // Returning true consumes the long press.
        return true;
    }
}
