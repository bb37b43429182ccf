/*
 * Dismisses dialog fragments found by tag and builds VIEW intents from URL strings. The dismiss
 * helpers do nothing when no fragment has the tag, and they log failures from dismissing instead
 * of passing them on. buildViewIntent returns null for empty or unparsable input.
 */
package app.util2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.net.URISyntaxException;

import app.base.BaseActivity;
import app.dialog2.ThemedAlertDialog;
import app.log.TagLogger;

public final class IntentHelper {
    public static final TagLogger logger = new TagLogger(TagLogger.decodeString(""));

    public static void dismissShowCodeSheet(BaseActivity activity) {
        // Whatever fragment sits under this tag is cast to BottomSheetDialogFragment, so a
        // fragment of another type there would throw ClassCastException.
        com.google.android.material.bottomsheet.BottomSheetDialogFragment fragment = (com.google.android.material.bottomsheet.BottomSheetDialogFragment) activity.
                getSupportFragmentManager().
                findFragmentByTag("ShowCodeSheet");
        if (fragment != null) {
            try {
                // dismiss() can throw, for example IllegalStateException once the activity has
                // saved its state. The error is logged and ignored.
                fragment.dismiss();
            } catch (Exception e) {
                logger.error(null, e);
            }
        }
    }

    public static void dismissClearFavorites(FragmentActivity activity) {
        DialogFragment fragment =
                (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("clear_favorites");
        if (fragment == null) {
            return;
        }
        // ThemedAlertDialog is closed through its own dismissSafely with the activity. Other
        // dialog fragments use dismiss(), with errors logged.
        if (fragment instanceof ThemedAlertDialog) {
            ((ThemedAlertDialog) fragment).dismissSafely(activity);
        } else {
            try {
                fragment.dismiss();
            } catch (Exception exception) {
                logger.error(null, exception);
            }
        }
    }

    public static Intent buildViewIntent(String str) {
        Intent parseUri;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (str.startsWith("intent://")) {
            try {
                // Flag 1 is Intent.URI_INTENT_SCHEME, which parses the intent: form, including its
                // extras and target fields.
                parseUri = Intent.parseUri(str, 1);
            } catch (URISyntaxException unused) {
                return null;
            }
            // After parsing, the intent is limited to browsable activities, and its explicit
            // component, selector and URI permission grant flags are cleared. Resolution then
            // decides which app handles it, and no URI grants go with it.
            parseUri.addCategory(Intent.CATEGORY_BROWSABLE);
            parseUri.setComponent(null);
            parseUri.setSelector(null);
            parseUri.setFlags(parseUri.getFlags()
                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        } else {
            // Any other non-empty string, such as an https URL, becomes a plain ACTION_VIEW intent
            // for that URI.
            parseUri = new Intent("android.intent.action.VIEW",
                    Uri.parse(str));
        }
        return parseUri;
    }
}
