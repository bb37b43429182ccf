/*
 * Binds each ThinkSku from the inherited items list into one of two row layouts, picked by the
 * view type that the base adapter assigns. Rows with a free trial show a trial line with the price
 * that follows the trial. Other rows show the price, an optional per-unit equivalent for the
 * promotion's period, a struck-through pre-discount price and a percentage badge. The promotion
 * and items fields from LicenseItemAdapter must be set before binding, and PriceFormatter supplies
 * all period wording.
 */
package app.license;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.Locale;

import license.LicensePeriod;
import license.ThinkSku;
import license.ThinkSku.PlaySkuDetailInfo;
import license.ThinkSku.PriceAmount;

import pricing.PriceFormatter;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class IabInfoAdapter extends LicenseItemAdapter {

    public IabInfoAdapter(Activity activity) {
        super(activity);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 2 covers every row except the one at promotion.total, which gets type 1 and
        // the recommend layout.
        if (viewType == 2) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.list_item_iab_info, parent, false);
        } else {
            view = LayoutInflater.from(this.activity).inflate(R.layout.list_item_iab_info_recommend, parent, false);
        }
        return new ViewHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
        ThinkSku item = this.items.get(pos);
        ViewHolder holder = (ViewHolder) h;
        PlaySkuDetailInfo tmpDetail = item.playSkuDetails;
        Context ctx = this.activity;

        // Trial rows return early, so the price, description and discount views below keep
        // whatever state they were inflated or last bound with.
        if (item.supportFreeTrial) {
            LicensePeriod period = item.billingPeriod;
            if (period != null) {
                holder.period.setText(PriceFormatter.formatPeriod(ctx, period));
            } else {
                holder.period.setVisibility(View.GONE);
            }
            String trial = ctx.getString(R.string.days_trial, item.freeTrialDays);
            holder.tryForFreeLayout.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.GONE);
            PriceAmount pa =tmpDetail != null ? tmpDetail.priceInfo : null;
            // The text reads as the trial string, a middle dot, then the price-after-trial string
            // with the period-formatted price inside it.
            holder.priceWithTrial.setText(trial + " · " + ctx.getString(R.string.price_after_trial, PriceFormatter.formatPrice(ctx, item.billingPeriod, pa.formattedPrice)));
            return;
        }
        holder.tryForFreeLayout.setVisibility(View.GONE);
        holder.priceLayout.setVisibility(View.VISIBLE);
        PriceAmount priceInfo = null;
        if (tmpDetail != null) {
            priceInfo = tmpDetail.priceInfo;
        }
        LicensePeriod period = item.billingPeriod;
        DecimalFormat df = new DecimalFormat("0.00");
        // set price
        TextView priceText = holder.price;
        // A missing period, or a period whose unit is 5, shows the raw formatted price with no
        // period wording.
        if (period == null || 5 == period.unit) {
            priceText.setText(priceInfo.formattedPrice);
        } else {
            priceText.setText(PriceFormatter.formatPrice(ctx, period, priceInfo.formattedPrice));
        }
        // show the price converted to one unit of the promoted period
        boolean skipPeriod = false;
        // Only a promotion with hasNext set allows the per-unit equivalent line below.
        boolean skipPriceDesc = this.promotion != null && this.promotion.hasNext;
        TextView priceDescText = holder.priceDesc;
        if (skipPriceDesc) {
            //compute discount value
            int discount = this.promotion != null ? this.promotion.page : (short) 2;
            // The equivalent is skipped when the period already is exactly one of that unit, since
            // it would only repeat the price.
            if (!(period == null || 5 == period.unit || (period.unit == discount && period.count == (short) 1))) {
                LicensePeriod licensePeriodOneLatest = new LicensePeriod(discount, (short) 1);
                // Scales the price by days. For example, 12.00 over a period whose toDays() is
                // 360, against a one-unit period whose toDays() is 30, gives 12 / 360 * 30 = 1.00,
                // shown as "= " plus the currency symbol and "1.00".
                double price = (priceInfo.price / ((double) period.toDays())) * ((double) licensePeriodOneLatest.toDays());
                priceDescText.setText("= " + PriceFormatter.formatPrice(ctx,
                        licensePeriodOneLatest, priceInfo.getCurrencySymbol() + df.format(price)));
                priceDescText.setVisibility(View.VISIBLE);
                // This keeps the struck-through original price below from overwriting the
                // equivalent already placed in priceDesc.
                skipPeriod = true;
            }
        }
        // set discount
        if (item.discountPercent > 0.009) {
            // Requiring 1.0 - discountPercent above 0.001 keeps the divisor below away from zero.
            if (!skipPeriod &&  1.0 - item.discountPercent > 0.001) {
                String str;
                // Undoes the discount. A price of 6.00 at discountPercent 0.4 gives 6.00 / 0.6 =
                // 10.00.
                double origPriceValue = priceInfo.price / (1.0 - item.discountPercent);
                if (period != null && 5 == period.unit) {
                    str = priceInfo.getCurrencySymbol() + df.format(origPriceValue);
                } else {
                    str = PriceFormatter.formatPrice(ctx, period, priceInfo.getCurrencySymbol() + df.format(origPriceValue));
                }
                priceDescText.setText(str);
                // The strike flag is OR-ed onto the current paint flags, so flags already set stay
                // on.
                priceDescText.getPaint().setFlags(priceDescText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                priceDescText.setVisibility(View.VISIBLE);
            }
            if (item.discountPercent > 0.0 && item.discountPercent < 1.0) {
                // Locale.US fixes the digit format, so 0.4 renders as "-40%".
                holder.discount.setText(String.format(Locale.US, "-%.0f%%", item.discountPercent * 100.0));
                holder.discount.setVisibility(View.VISIBLE);
            }
        }
        TextView periodText = holder.period;
        if (period != null) {
            periodText.setText(PriceFormatter.formatPeriod(ctx, period));
        } else {
            periodText.setVisibility(View.GONE);
        }
    }
}
