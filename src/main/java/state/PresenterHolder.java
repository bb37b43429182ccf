package state;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import app.mvp.Presenter;
import mvp.RequiresPresenter;

/**
 * Holds the presenter of one screen: creates it on first use from the screen's
 * {@link RequiresPresenter} annotation, keeps it across a configuration change (the screen saves
 * {@link #save()} and gives it back to {@link #restore(Bundle)}), and destroys it when the screen
 * finishes.
 */
public final class PresenterHolder {
    private static final String KEY_ID = "presenter_id";
    /** Presenters of screens being recreated, by id. */
    private static final Map<String, Presenter> RETAINED = new HashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong();

    public final Class<? extends Presenter> presenterClass;
    public Presenter presenter;
    private String id;

    public PresenterHolder(Class<?> viewClass) {
        RequiresPresenter annotation = viewClass.getAnnotation(RequiresPresenter.class);
        this.presenterClass = annotation == null ? null : annotation.value();
    }

    /** The presenter, created (and its create step run) on the first call; null without one. */
    public Presenter get() {
        if (presenter == null && presenterClass != null) {
            if (id != null) {
                synchronized (RETAINED) {
                    presenter = RETAINED.remove(id);
                }
            }
            if (presenter == null) {
                try {
                    presenter = presenterClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + presenterClass.getName(), e);
                }
                // Presenters save no state of their own, so a new one starts from none.
                presenter.create(null);
            }
        }
        return presenter;
    }

    public void restore(Bundle state) {
        if (presenter != null) {
            throw new IllegalArgumentException("restore() must be called before get()");
        }
        if (state != null) {
            id = state.getString(KEY_ID);
        }
    }

    public Bundle save() {
        Bundle bundle = new Bundle();
        get();
        if (presenter != null) {
            if (id == null) {
                id = presenterClass.getName() + "/" + NEXT_ID.incrementAndGet() + "/" + System.nanoTime();
            }
            bundle.putString(KEY_ID, id);
        }
        return bundle;
    }

    /**
     * The screen is going away: the view is detached, and the presenter is destroyed unless the
     * screen is only being recreated, when it waits for the new screen under its id.
     */
    public void destroy(boolean finishing) {
        if (presenter == null) {
            return;
        }
        presenter.detachView();
        if (finishing || id == null) {
            presenter.destroy();
            presenter = null;
        } else {
            synchronized (RETAINED) {
                RETAINED.put(id, presenter);
            }
            presenter = null;
        }
    }
}
