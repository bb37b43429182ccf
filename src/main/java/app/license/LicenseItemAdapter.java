/*
 * A base RecyclerView adapter that holds the sku list, the optional promotion and the click
 * callback, which subclasses such as IabInfoAdapter bind from. It picks the view type, where the
 * promotion's total marks the one recommended row. It derives item ids from each sku id's hash.
 * Its ViewHolder looks up the price views once and turns a row click into a call on the upgrade
 * activity's presenter with the clicked sku.
 */
package app.license;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MultiCallback;

import com.welvelix.license.ui.activity.LicenseUpgradeActivity;

import java.util.ArrayList;
import java.util.List;

import license.SkuDetailsList;
import license.ThinkSku;

import mvp.PresenterActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

public abstract class LicenseItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null means no recommended row, and in IabInfoAdapter no per-unit price line.
     */
    public SkuDetailsList promotion = null;
    /**
     * Starts empty; if it is set to null, getItemCount reports zero rows and clicks are ignored.
     */
    public List<ThinkSku> items;
    public final Activity activity;
    /**
     * Row clicks do nothing while this is null.
     */
    public Callback callback;

    public interface Callback {
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View priceLayout;
        public final TextView priceDesc;
        public final TextView price;
        public final TextView period;
        public final TextView discount;

        public final View tryForFreeLayout;
        public final TextView priceWithTrial;

        /**
         * Both row layouts are read with the same ids, so one holder type serves either layout.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.price = itemView.findViewById(R.id.tv_price);
            this.priceDesc = itemView.findViewById(R.id.tv_price_desc);
            this.period = itemView.findViewById(R.id.tv_period);
            this.discount = itemView.findViewById(R.id.tv_discount);
            this.priceWithTrial = itemView.findViewById(R.id.tv_price_with_trial);
            this.tryForFreeLayout = itemView.findViewById(R.id.rl_try_for_free);
            this.priceLayout = itemView.findViewById(R.id.ll_price);
            itemView.setOnClickListener(this);
        }

        public final void onClick(View view) {
            if (callback != null && items != null) {
                // getBindingAdapterPosition gives -1 (NO_POSITION) while a row is being removed or
                // rebound, and the range check rejects it.
                int position = getBindingAdapterPosition();
                if (position >= 0 && position < items.size()) {
                    Callback listener = callback;
                    ThinkSku sku = items.get(position);
                    // The callback belongs to the upgrade activity; hand the sku to its presenter
                    PresenterActivity upgradeActivity = (LicenseUpgradeActivity) ((MultiCallback) listener).target;
                    int requestCode = LicenseUpgradeActivity.defaultValue;
                    ((LicenseUpgradePresenter) upgradeActivity.getPresenter()).showError(sku);
                }
            }
        }
    }

    public LicenseItemAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public final long getItemId(int position) {
        if (position >= 0 && this.items != null && position < this.items.size()) {
            // An out-of-range position, or a null list, gives -1 instead of a hash.
            return (long) this.items.get(position).skuItemId.hashCode();
        }
        return -1;
    }

    public final int getItemViewType(int position) {
        int discountIndex;
        if (this.promotion != null) {
            discountIndex = this.promotion.total;
        } else {
            discountIndex = -1;
        }
        // For example, a total of 0 makes only the first row type 1, and a negative total makes
        // every row type 2.
        if (discountIndex >= 0 && discountIndex == position) {
            return 1;
        }
        return 2;
    }
}
