/*
 * Lists purchasable plans as selectable price cards: each bind marks the card at selectedIndex as
 * selected and prints the period and full price, and for yearly or monthly plans it adds a
 * per-month price and a struck-through pre-discount price. The badge row appears only at
 * recommendIndex. prices is filled from outside and read by position, and both indexes default to
 * 1, so the second card starts out selected and recommended.
 */
package app.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import util.StringUtils;

import app.log.TagLogger;


import license.LicensePeriod;
import license.ThinkSku;

import pricing.PriceFormatter;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ProUpgradePriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static {
        // Forces TagLogger class initialization.
        String defaultTag = TagLogger.tagValue;
    }

    /**
     * Read by position in onBindViewHolder and sized by getItemCount; after it is replaced, the
     * view refreshes only once a notify call is made.
     */
    public List<ThinkSku> prices = new ArrayList<>();
    /**
     * A position in prices; if it is past the end, no card shows as selected.
     */
    public int selectedIndex = 1;
    public int previousSelectedIndex = 0;
    public int recommendIndex = 1;
    public final Context context;
    public final PriceClickListener listener;

    public final class PriceViewHolder extends RecyclerView.ViewHolder {
        public final TextView nowPrice;
        public final RelativeLayout container;
        public final ImageView selectIcon;
        public final TextView periodPrice;
        public final TextView originalPrice;
        public final RelativeLayout recommendTipContainer;

        public PriceViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.rl_container);
            this.recommendTipContainer = itemView.findViewById(R.id.rl_recommend_tip_container);
            this.selectIcon = itemView.findViewById(R.id.iv_item_select);
            this.periodPrice = itemView.findViewById(R.id.tv_price_time);
            this.originalPrice = itemView.findViewById(R.id.tv_original_price);
            this.nowPrice = itemView.findViewById(R.id.tv_now_price);
            // Click handling is attached once, when the holder is created, not on each bind.
            itemView.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 4));
        }
    }

    public ProUpgradePriceAdapter(Context context,
                                  PriceClickListener priceClickListener) {
        this.context = context;
        this.listener = priceClickListener;
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PriceViewHolder priceViewHolder = (PriceViewHolder) viewHolder;
        // Both the icon and the container are set on every bind, so a recycled card never keeps a
        // stale selected state.
        priceViewHolder.selectIcon.setSelected(this.selectedIndex == i);
        priceViewHolder.container.setSelected(this.selectedIndex == i);
        ThinkSku thinkSku = this.prices.get(i);
        ThinkSku.PriceAmount price = thinkSku.playSkuDetails != null ? thinkSku.playSkuDetails.priceInfo : null;
        // Currency.getInstance throws IllegalArgumentException for a currency code it does not
        // know.
        Currency instance = Currency.getInstance(price.currencyCode);
        LicensePeriod licensePeriod = thinkSku.billingPeriod;
        double priceAmount = price.price;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        Context context2 = this.context;
        String periodStr = "";
        String priceStr = "";
        // Without a billing period both arguments stay empty strings, so the period text is built
        // from empty values and the original price is hidden below.
        if (licensePeriod != null) {
            periodStr = PriceFormatter.formatPeriod(context2, licensePeriod);
            // The symbol comes from Currency.getSymbol for the default locale, and the amount
            // always has two decimals, e.g. 29.99.
            priceStr = instance.getSymbol() + decimalFormat.format(priceAmount);
        }
        String string = this.context.getString(R.string.format_period_price, periodStr, priceStr);
        priceViewHolder.periodPrice.setText(string);
        TextView textView = priceViewHolder.originalPrice;
        if (licensePeriod != null) {
            TextView textView2 = priceViewHolder.nowPrice;
            String currencyCode = price.currencyCode;
            int licenseUnit = licensePeriod.unit;
            if (4 == licenseUnit) {
                // Yearly plan: price spread over 12 months
                textView.setVisibility(View.VISIBLE);
                // e.g. a yearly price of 29.99 gives 29.99 / 12 = 2.499..., shown as 2.50.
                String format = new DecimalFormat("0.00").format(priceAmount / 12.0);
                String string2 = context.getString(R.string.price_per_month, format);
                // Prefixed with the Currency object itself, whose string form is its currency code
                // rather than its symbol.
                String perMonthText = instance + string2;
                // discountPercent is a fraction: with 0.4 the remaining ratio is 0.6, so 29.99 /
                // 0.6 gives an original price shown as 49.98; a ratio at or below 0.001 yields 0.0
                // instead of dividing by almost nothing.
                double remainingRatio = 1.0 - thinkSku.discountPercent;
                double originalAmount = remainingRatio > 0.001 ? priceAmount / remainingRatio : 0.0;
                textView2.setText(perMonthText);
                textView.setText(formatStrikethroughPrice(currencyCode, originalAmount));
            } else if (3 == licenseUnit) {
                // Monthly plan: price spread over the period's month count
                textView.setVisibility(View.VISIBLE);
                int period = licensePeriod.count;
                // e.g. a three-month plan at 9.00 gives 9.00 / 3 = 3.00 per month.
                String format2 = new DecimalFormat("0.00").format(priceAmount / period);
                String string3 = context.getString(R.string.price_per_month, format2);
                String perMonthText = instance + string3;
                double remainingRatio = 1.0 - thinkSku.discountPercent;
                double originalAmount = remainingRatio > 0.001 ? priceAmount / remainingRatio : 0.0;
                textView2.setText(perMonthText);
                textView.setText(formatStrikethroughPrice(currencyCode, originalAmount));
            } else {
                // Units other than yearly or monthly hide the struck-through price.
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
        int i2 = recommendIndex;
        if (i2 == i) {
            priceViewHolder.recommendTipContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space in the layout, unlike the GONE used for the
            // original price.
            priceViewHolder.recommendTipContainer.setVisibility(View.INVISIBLE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PriceViewHolder(StringUtils.inflate(viewGroup, R.layout.view_pro_upgrade_adapter_price_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.prices.size();
    }

    /**
     * Joins the currency symbol and a two-decimal amount and strikes through the whole string,
     * e.g. 49.983 becomes the symbol followed by 49.98 with a line through it; inclusive-exclusive
     * means text later inserted at the start is struck but appended text is not.
     */
    public static SpannableString formatStrikethroughPrice(String currencyCode, double price) {
        Currency currency = Currency.getInstance(currencyCode);
        NumberFormat formatter = new DecimalFormat("0.00");
        String formatted = currency.getSymbol() + formatter.format(price);
        SpannableString spannable = new SpannableString(formatted);
        spannable.setSpan(
                new StrikethroughSpan(),
                0,
                spannable.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        return spannable;
    }

    public interface PriceClickListener {
    }
}
