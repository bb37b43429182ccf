/*
 * Lists shop offers for a product, one row per ProductInfo.Offer in items, showing the shop name
 * and price with optional best-price and popular badges and a divider between rows. Each bind
 * attaches an ActionClickListener of kind 0 that carries this adapter and the offer, so a row tap
 * reaches whatever is assigned to listener.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import util.StringUtils;

import app.model.filter.ProductInfo;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ProductPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose elements are cast to ProductInfo.Offer when bound; any other element fails
     * there.
     */
    public final ArrayList items = new ArrayList();
    public ProductPriceListener listener;

    public interface ProductPriceListener {
    }

    public static final class ProductPriceViewHolder extends RecyclerView.ViewHolder {
        public final View divider;
        public final TextView mallName;
        public final TextView price;
        public final RelativeLayout bestPriceContainer;
        public final RelativeLayout popularContainer;

        public ProductPriceViewHolder(View itemView) {
            super(itemView);
            this.mallName = itemView.findViewById(R.id.tv_mall_name);
            this.price = itemView.findViewById(R.id.tv_price);
            this.bestPriceContainer = itemView.findViewById(R.id.rl_best_price);
            this.popularContainer = itemView.findViewById(R.id.rl_most_popular);
            this.divider = itemView.findViewById(R.id.divide_line);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ProductPriceViewHolder(StringUtils.inflate(viewGroup, R.layout.item_view_product_price, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ProductPriceViewHolder holder = (ProductPriceViewHolder) viewHolder;
        ProductInfo.Offer offer = (ProductInfo.Offer) this.items.get(i);
        // A new listener on each bind keeps the click tied to the offer now shown, since holders
        // are reused for other positions.
        holder.itemView.setOnClickListener(new ActionClickListener(0, this, offer));
        // One known source key gets a capitalized display name; any other source is shown as
        // stored.
        if ("amazon".equals(offer.source)) {
            holder.mallName.setText("Amazon");
        } else {
            holder.mallName.setText(offer.source);
        }
        // Currency and price are joined with no separator.
        String priceText = offer.currency + offer.price;
        holder.price.setText(priceText);
        RelativeLayout bestContainer = holder.bestPriceContainer;
        // Only the first row carries the best-price badge.
        if (i == 0) {
            bestContainer.setVisibility(View.VISIBLE);
        } else {
            bestContainer.setVisibility(View.GONE);
        }
        RelativeLayout popularContainer = holder.popularContainer;
        // The popular badge needs the offer to be both in stock and preferred.
        if (offer.inStock) {
            if (offer.preferred) {
                popularContainer.setVisibility(View.VISIBLE);
            } else {
                popularContainer.setVisibility(View.GONE);
            }
        } else {
            popularContainer.setVisibility(View.GONE);
        }
        // With two or fewer offers both badges are hidden, overriding the checks above.
        if (getItemCount() <= 2) {
            popularContainer.setVisibility(View.GONE);
            bestContainer.setVisibility(View.GONE);
        }
        // The divider shows on every row but the last, e.g. with three items rows 0 and 1 show it
        // and row 2 does not.
        if (i + 1 < items.size()) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
    }
}
