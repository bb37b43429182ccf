package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Opens a web address in whatever app handles it; small helpers of the purchase screens. */
public final class DebugUtil {

    private DebugUtil() {}

    /** Does nothing for an empty URL; a missing handler is only logged. */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("DebugUtil", "No app opens " + url, e);
        }
    }

    /** The product id of a purchase (its first product), or null when it names none. */
    public static String getProductId(Purchase purchase) {
        List<String> products = purchase.c();
        return products == null || products.isEmpty() ? null : products.get(0);
    }

    /** Opens Google Play's page of the user's subscription {@code productId} of this app. */
    public static void resumeSubscription(Context context, String productId) {
        openUrl(context, "https://play.google.com/store/account/subscriptions?sku=" + productId
                + "&package=" + context.getPackageName());
    }
}
