package androidx.appcompat.widget;

import android.app.Activity;
import android.view.View;

import app.callbacks.TaskRunnable;

/**
 * The app's own merged action under this package: b selects the action and c is cast to that
 * case's type. It runs as a Runnable or as a click listener.
 */
public final class q1_2 implements Runnable, View.OnClickListener {

    public final Object c;
    public final int b;

    public q1_2(Object object, int type) {
        this.c = object;
        this.b = type;
    }

    @Override
    public void onClick(View view) {
        run();
    }

    @Override
    public void run() {
        switch (b) {
            case 6: {
                // The guide's primary button closes the guide.
                ((Activity) c).finish();
                return;
            }
            default: {
                // 7: the tracker is ready: send the events queued so far and mark it initialized.
                new TaskRunnable(c, 9).run();
            }
        }
    }
}
