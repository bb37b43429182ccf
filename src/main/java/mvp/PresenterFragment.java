package mvp;

import android.os.Bundle;

import com.google.android.gms.internal.ads.yi0;

import fragments.DialogFragmentBase;
import app.mvp.Presenter;
import state.PresenterHolder;

public abstract class PresenterFragment<P extends Presenter>
        extends DialogFragmentBase
        implements SceneProvider
{
    public final PresenterHolder presenterHolder = new PresenterHolder(yi0.b(getClass()));

    public final P getPresenter() {
        return (P) presenterHolder.get();
    }

    @Override
    public final void E0(Bundle savedInstanceState)
    {
        super.E0(savedInstanceState);

        if (savedInstanceState != null)
            presenterHolder.restore(savedInstanceState.getBundle("presenter_state"));

        presenterHolder.get();
        Presenter presenter = (Presenter) presenterHolder.presenter;
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    public void N0(Bundle outState) {
        outState.putBundle("presenter_state", presenterHolder.save());
    }

    @Override
    public final void O0()
    {
        G = true;
        Presenter presenter = (Presenter) presenterHolder.presenter;
        if (presenter != null)
            presenter.start();
    }

    @Override
    public final void P0() {
        Presenter presenter = (Presenter) presenterHolder.presenter;
        if (presenter != null)
            presenter.stop();
        G = true;
    }

    @Override
    public void G0()
    {
        boolean finishing = G().isFinishing();
        presenterHolder.destroy(finishing);
        G = true;
    }

}
