/*
 * Applies the presenter lifecycle to a DialogFragmentBase subclass. The holder's state is restored
 * from "presenter_state" before the presenter is fetched and attached to this fragment. The
 * presenter starts and stops with the fragment and is destroyed with whether the host activity is
 * finishing.
 */
package mvp;

import android.os.Bundle;


import app.fragment.DialogFragmentBase;
import app.mvp.Presenter;
import state.PresenterHolder;

public abstract class PresenterFragment<P extends Presenter>
        extends DialogFragmentBase
        implements SceneProvider
{
    public final PresenterHolder presenterHolder = new PresenterHolder(getClass());

    public final P getPresenter() {
        return (P) presenterHolder.get();
    }

    /**
     * Final, like onStart and onStop, so subclasses cannot change the restore-then-attach order.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
            presenterHolder.restore(savedInstanceState.getBundle("presenter_state"));

        presenterHolder.get();
        Presenter presenter = (Presenter) presenterHolder.presenter;
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the presenter bundle is written; the superclass method is not called.
        outState.putBundle("presenter_state", presenterHolder.save());
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        Presenter presenter = (Presenter) presenterHolder.presenter;
        if (presenter != null)
            presenter.start();
    }

    @Override
    public final void onStop() {
        Presenter presenter = (Presenter) presenterHolder.presenter;
        if (presenter != null)
            presenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        boolean finishing = getActivity().isFinishing();
        presenterHolder.destroy(finishing);
        super.onDestroy();
    }

}
