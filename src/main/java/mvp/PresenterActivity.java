/*
 * Connects a presenter kept by a PresenterHolder to the activity lifecycle. The holder's state is
 * saved under "presenter_state" and restored on recreation before the presenter is fetched and
 * attached to this view. The presenter starts after the activity starts and stops before the
 * activity stops. The holder is destroyed with whether the activity is finishing.
 */
package mvp;

import android.content.Context;
import android.os.Bundle;


import app.mvp.Presenter;
import state.PresenterHolder;
import app.dialog.ThinkActivity;

public abstract class PresenterActivity<P extends Presenter>
        extends ThinkActivity implements SceneProvider
{
    public final PresenterHolder presenterHolder = new PresenterHolder(getClass());

    public final P getPresenter() {
        return (P) presenterHolder.get();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Restore runs before get, so the holder has the saved bundle before the presenter is
        // fetched.
        if (savedInstanceState != null)
            presenterHolder.restore(savedInstanceState.getBundle("presenter_state"));

        presenterHolder.get();
        // Reads the field directly after get(); a null presenter is skipped here and in onStart
        // and onStop.
        Presenter presenter = (Presenter) presenterHolder.presenter;
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putBundle("presenter_state", presenterHolder.save());
    }

    @Override
    public void onStart()
    {
        super.onStart();

        Presenter presenter = (Presenter) presenterHolder.presenter;
        if (presenter != null)
            presenter.start();
    }

    @Override
    public void onStop() {
        // Stopping comes before super.onStop, the reverse of onStart, so the presenter stops while
        // the activity is still started.
        Presenter presenter = (Presenter) presenterHolder.presenter;
        if (presenter != null)
            presenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        presenterHolder.destroy(isFinishing());
        super.onDestroy();
    }

}
