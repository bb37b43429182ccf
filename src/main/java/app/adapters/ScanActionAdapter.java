/*
 * Shows the actions available for a scan result as rows of icon and label, one per ResultAction,
 * with each row's click wired once when its holder is created.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import util.StringUtils;

import app.callback2.ViewClickListener;

import app.dispatch.MultiCallback;

import app.model.filter.ScanResult;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ScanActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Assigned from a MultiCallback in the constructor, which compiles only because MultiCallback
     * is a ScanActionListener.
     */
    public final ScanActionListener listener;
    public final List<ScanResult.ResultAction> actions;

    public ScanActionAdapter(List<ScanResult.ResultAction> actions,
                             MultiCallback scanActionListener) {
        this.listener = scanActionListener;
        this.actions = actions;
    }

    public final class ScanActionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets code that holds the holder reach this adapter, its listener and its actions.
         */
        public final ScanActionAdapter adapter = ScanActionAdapter.this;
        public final ImageView icon;
        public final TextView name;

        public ScanActionViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.iv_action_icon);
            this.name = itemView.findViewById(R.id.tv_action_name);
            // Attached once per holder, not on each bind.
            itemView.setOnClickListener(new ViewClickListener(this, 3));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ScanActionViewHolder(StringUtils.inflate(viewGroup, R.layout.view_scanresult_action_line, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ScanActionViewHolder vh = (ScanActionViewHolder) holder;
        ScanResult.ResultAction action = actions.get(i);
        // Icon and label come straight from the action; iconRes must be a drawable resource id.
        vh.icon.setImageResource(action.iconRes);
        vh.name.setText(action.label);
    }

    public int getItemCount() {
        // A null action list counts as empty, so no row is bound.
        if (actions == null) {
            return 0;
        }
        return actions.size();
    }

    public interface ScanActionListener {
    }
}
