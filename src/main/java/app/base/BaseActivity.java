/*
 * Base activity for the presenter layer. It keeps the context handed to attachBaseContext in
 * baseContext and asks for portrait orientation once the superclass has created the activity. It
 * also seals attachBaseContext and onStop against overriding. A subclass that overrides onCreate
 * must call super to keep the portrait request.
 */
package app.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import mvp.PresenterActivity;
import app.mvp.Presenter;

public abstract class BaseActivity <P extends Presenter> extends PresenterActivity<P> {
    public Context baseContext;

    @Override
    public final void attachBaseContext(Context newBase) {
        baseContext = newBase;
        super.attachBaseContext(newBase);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
