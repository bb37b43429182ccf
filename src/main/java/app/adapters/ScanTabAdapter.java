/*
 * Shows scan types as rows with an icon, a title and a description, and reports the AiScanType of
 * a tapped row to a TabListener. Both the list and the listener come from the constructor and are
 * never reassigned. The list is kept by reference, so changes the caller makes to it appear only
 * after the adapter is notified.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.filter.AiScanType;
import util.StringUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ScanTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<AiScanType> tabs;
    public final TabListener listener;

    public interface TabListener {
        void onTabClicked(AiScanType type);
    }

    public ScanTabAdapter(List arrayList, TabListener callback) {
        this.tabs = arrayList;
        this.listener = callback;
    }

    @Override 
    public final int getItemCount() {
        return this.tabs.size();
    }

    @Override 
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TabViewHolder holder = (TabViewHolder) viewHolder;
        AiScanType aiScanType = this.tabs.get(position);
        // The three fields are resource ids. setText(int) looks the strings up in resources, so
        // titleRes and descriptionRes must be valid string ids.
        holder.icon.setImageResource(aiScanType.iconRes);
        holder.title.setText(aiScanType.titleRes);
        holder.description.setText(aiScanType.descriptionRes);
    }

    @Override 
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(StringUtils.inflate(parent, R.layout.view_scan_tab_item, parent, false));
    }

    public final class TabViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView description;

        public TabViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv_type_icon);
            this.title = (TextView) view.findViewById(R.id.tv_type_title);
            this.description = (TextView) view.findViewById(R.id.tv_type_description);
            // Clicks go through a shared click dispatcher selected by the id 6
            view.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.b_2(this, 6));
        }

        /** A click on this row: the listener gets the row's scan type. */
        public final void onClicked() {
            // NO_POSITION (-1) comes back while the row is being removed or is not yet laid out.
            // Without this check, tabs.get would throw.
            int position = getBindingAdapterPosition();
            // listener is null if the constructor was given null, and taps are then ignored.
            if (position != RecyclerView.NO_POSITION && listener != null) {
                listener.onTabClicked(tabs.get(position));
            }
        }
    }
}
