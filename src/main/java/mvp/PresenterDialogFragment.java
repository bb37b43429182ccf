/*
 * Applies the same presenter lifecycle to a TabFragment subclass. Saved state goes under
 * "presenter_state" and is restored before the presenter is fetched and attached. The presenter
 * starts after the fragment starts and stops before the fragment stops. It is destroyed with
 * whether the host activity is finishing.
 */
package mvp;

import android.os.Bundle;


import app.mvp.Presenter;
import state.PresenterHolder;
import app.tabs2.TabFragment;

public abstract class PresenterDialogFragment<P extends Presenter>
        extends TabFragment
        implements SceneProvider
{
    public final PresenterHolder presenterHolder = new PresenterHolder(getClass());

    public final P getPresenter() {
        return (P) presenterHolder.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
            presenterHolder.restore(savedInstanceState.getBundle("presenter_state"));

        presenterHolder.get();
        Presenter presenter = (Presenter) presenterHolder.presenter;
        if (presenter != null)
            presenter.attachView(this);
    }

    /**
     * Only the presenter bundle is written; the superclass method is not called, and the method is
     * final, so subclasses cannot add saved state here.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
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
    public final void onStop() {
        Presenter presenter = (Presenter) presenterHolder.presenter;
        if (presenter != null)
            presenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        // The finishing flag comes from the host activity, since a fragment has no isFinishing of
        // its own.
        boolean finishing = getActivity().isFinishing();
        presenterHolder.destroy(finishing);
        super.onDestroy();
    }

}
