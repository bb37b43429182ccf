// Stand-in for androidx profileinstaller internal: the background write of the app's baseline profile.
// There is no ART profile on this platform, so the write has nothing to do.
package tasks;

import android.content.Context;

public final class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
