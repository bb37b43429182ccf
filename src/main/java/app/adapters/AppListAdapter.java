/*
 * Shows app entries (name and package name) in a searchable list and returns the tapped entry's
 * package name to the chooser activity. Rows always come from filteredApps, while AppFilter
 * searches allApps and swaps filteredApps for its result before refreshing. A tap reads the entry
 * at its position in filteredApps, and does nothing while listener is null.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.qrcode.main.ui.activity.ChooseAppActivity;

import java.util.ArrayList;
import java.util.List;

import handler.AppSelectCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import app.model.filter.AppEntry;
import util.StringUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public AppSelectListener listener;
    /**
     * Filtering never changes this list. Entries placed here show only after a filter pass
     * publishes them into filteredApps.
     */
    public List<AppEntry> allApps = new ArrayList();
    public List<AppEntry> filteredApps = new ArrayList();
    // When a search matches nothing, show the full list instead of an empty one
    public boolean keepOriginalOnEmpty = false;
    public final AppFilter filter = new AppFilter();
    public final Activity activity;

    public interface AppSelectListener {
    }

    public final class AppFilter extends Filter {
        @Override 
        public final FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            ArrayList matches = new ArrayList();
            // Searches run over allApps, so each query starts from the full list.
            // Matching is a case-insensitive substring test; entries with a null or empty
            // name never match, and an empty query keeps every named entry.
            for(AppEntry next : AppListAdapter.this.allApps) {
                String str = next.appName;
                // Example: the query "Edit" matches "Photo Editor", because "photo editor"
                // contains "edit".
                if(!TextUtils.isEmpty(str) && str.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                    matches.add(next);
                }
            }
            filterResults.values = matches;
            filterResults.count = matches.size();
            return filterResults;
        }

        @Override 
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            int count = filterResults.count;
            if(count <= 0 && AppListAdapter.this.keepOriginalOnEmpty) {
                // This makes filteredApps the very same list object as allApps, not a copy, so
                // later changes to allApps show in the rows.
                AppListAdapter.this.filteredApps = AppListAdapter.this.allApps;
            }
            else if(count <= 0) {
                // Replaces the current list with an empty one, leaving allApps untouched.
                AppListAdapter.this.filteredApps = new ArrayList();
            }
            else {
                AppListAdapter.this.filteredApps = (List)filterResults.values;
            }
            // Every publish redraws all rows, because the new result list may differ entirely from
            // the last one.
            AppListAdapter.this.notifyDataSetChanged();
        }
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView name;
        public final CheckBox selected;

        public AppViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv_app_icon);
            this.name = (TextView) view.findViewById(R.id.tv_app_name);
            this.selected = (CheckBox) view.findViewById(R.id.cb_app_selected);
            view.setOnClickListener(this);
        }

        @Override 
        public final void onClick(View view) {
            // NO_POSITION (-1) comes back while the row is unbound. The range check rejects it, as
            // well as positions past a list that has since shrunk.
            int position = this.getBindingAdapterPosition();
            boolean state = this.selected.isChecked();
            if(AppListAdapter.this.listener != null && position >= 0 && position < AppListAdapter.this.getItemCount()) {
                AppSelectListener selectListener = AppListAdapter.this.listener;
                AppEntry app = AppListAdapter.this.filteredApps.get(position);
                // The listener must be an AppSelectCallback whose target is a ChooseAppActivity,
                // or these casts throw ClassCastException.
                Activity chooser = (ChooseAppActivity) ((AppSelectCallback) selectListener).target;
                String message = "clicked app :" + app.packageName;
                ChooseAppActivity.logger.debug(message);
                // Hand the chosen package back to the caller and close the chooser
                Intent intent = new Intent();
                intent.putExtra("SELECTED_APP_PKG", app.packageName);
                // -1 is Activity.RESULT_OK, so the caller reads SELECTED_APP_PKG from the returned
                // intent.
                chooser.setResult(-1, intent);
                chooser.finish();
            }
        }
    }

    public AppListAdapter(Activity activity) {
        this.activity = activity;
        // Stable ids let RecyclerView match rows across filter passes, using the package-name hash
        // from getItemId.
        this.setHasStableIds(true);
    }

    @Override 
    public final Filter getFilter() {
        return this.filter;
    }

    @Override 
    public final int getItemCount() {
        List<AppEntry> apps = this.filteredApps;
        return apps == null ? 0 : apps.size();
    }

    @Override 
    public final long getItemId(int position) {
        // The id depends only on the package name, so an app keeps its id whatever position
        // filtering gives it.
        return this.filteredApps.get(position).packageName.hashCode();
    }

    @Override 
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder)viewHolder;
        AppEntry appInfo = this.filteredApps.get(position);
        Activity activity = this.activity;
        // Load the app's icon into the row
        ((RequestBuilder) ((RequestManager) Glide.with(activity)).asDrawable().load(appInfo)).into(holder.icon);
        holder.name.setText(appInfo.appName);
        // Holders are recycled, so the checkbox is cleared on every bind. Otherwise a reused row
        // could keep an earlier tick.
        holder.selected.setChecked(false);
    }

    @Override 
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(StringUtils.inflate(parent, R.layout.list_item_app, parent, false));
    }
}
