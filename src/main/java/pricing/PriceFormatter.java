package pricing;

import android.content.Context;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;

import java.util.Locale;

import license.LicensePeriod;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Price texts of the upgrade screens: a billing period in words ("1 month", "12 months", in the
 * user's language) and a price for a period (string format_period_price).
 */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    /**
     * Units as LicensePeriod.parse gives them: 1 day, 2 week, 3 month, 4 year. Any other unit
     * (lifetime) has no period text.
     */
    public static String formatPeriod(Context context, LicensePeriod period) {
        MeasureUnit unit;
        switch (period.unit) {
            case 1:
                unit = MeasureUnit.DAY;
                break;
            case 2:
                unit = MeasureUnit.WEEK;
                break;
            case 3:
                unit = MeasureUnit.MONTH;
                break;
            case 4:
                unit = MeasureUnit.YEAR;
                break;
            default:
                return "";
        }
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.WIDE)
                .format(new Measure(period.count, unit));
    }

    public static String formatPrice(Context context, LicensePeriod period, String formattedPrice) {
        return context.getString(R.string.format_period_price, formatPeriod(context, period), formattedPrice);
    }

    public static String format(Context context, LicensePeriod period, String formattedPrice) {
        return formatPrice(context, period, formattedPrice);
    }
}
