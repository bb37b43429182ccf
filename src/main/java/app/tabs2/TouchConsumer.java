package app.tabs2;

import android.view.MotionEvent;
import android.view.View;
import app.log.TagLogger;

public final class TouchConsumer implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The shared tab logger is read but not used.
        TagLogger tabLogger = TabHostController.logger;
        // 返回 true 表示事件已被处理，不再向下传递
        return true;
    }
}
