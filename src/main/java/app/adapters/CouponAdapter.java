/*
 * Lists coupons as rows that show a discount text and a name, and attaches a CouponClickListener
 * to each row on bind. Each coupon is a TextTriple: first is the name, second is the discount
 * text, and third is the URL that the click listener opens.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.filter.TextTriple;
import util.StringUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public CouponActionListener listener;
    /**
     * Raw list of TextTriple entries. It starts empty, and the adapter itself never adds to it.
     */
    public final ArrayList coupons;

    public interface CouponActionListener {
    }

    public static final class CouponViewHolder extends RecyclerView.ViewHolder {
        public final TextView discount;
        public final TextView name;

        public CouponViewHolder(View view) {
            super(view);
            this.discount = (TextView) view.findViewById(R.id.tv_discount);
            this.name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public CouponAdapter() {
        this.coupons = new ArrayList();
    }

    @Override 
    public final int getItemCount() {
        return this.coupons.size();
    }

    @Override 
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CouponViewHolder holder = (CouponViewHolder)viewHolder;
        TextTriple textTriple = (TextTriple)this.coupons.get(position);
        holder.discount.setText(textTriple.second);
        holder.name.setText(textTriple.first);
        // A fresh listener is set on every bind, so a recycled row always acts on the coupon it
        // now shows.
        holder.itemView.setOnClickListener(new CouponClickListener(this, textTriple));
    }

    @Override 
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(StringUtils.inflate(parent, R.layout.item_coupon, parent, false));
    }
}
