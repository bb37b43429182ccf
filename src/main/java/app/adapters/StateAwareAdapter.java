/*
 * Base adapter that gates refreshes behind an enabled flag and reports changes to an optional
 * ChangeListener. Subclasses supply reload, updateItem and hasPendingChanges. While disabled,
 * reloadAll, refreshItem and refreshAll do nothing, and enabling does not reload by itself.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StateAwareAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public interface ChangeListener {
        void onChanged();
    }

    public static final Object lock = new Object();
    public ChangeListener listener;
    public boolean enabled = false;

    public abstract boolean hasPendingChanges();

    public abstract void reload();

    public abstract boolean updateItem(int position);

    public final void reloadAll() {
        if(this.enabled) {
            this.reload();
            // The view is notified only after reload, so it binds the new data. The listener runs
            // last.
            this.notifyDataSetChanged();
            if(this.listener != null) {
                this.listener.onChanged();
            }
        }
    }

    public final void setEnabled(boolean enabled) {
        if(this.enabled != enabled) {
            this.enabled = enabled;
            if(this.listener != null) {
                this.listener.onChanged();
            }
        }
    }

    public final void refreshItem(int index) {
        if(this.enabled) {
            // The result of updateItem alone decides whether the listener runs. No item notify is
            // sent here.
            if(this.updateItem(index)) {
                if(this.listener != null) {
                    this.listener.onChanged();
                }
            }
        }
    }

    public final void refreshAll() {
        if(this.enabled) {
            if(this.hasPendingChanges()) {
                this.notifyDataSetChanged();
                if(this.listener != null) {
                    this.listener.onChanged();
                }
            }
        }
    }
}
