/*
 * Shows a confirmation dialog with an installed app's icon and name, looked up from the "pkg_name"
 * argument. Continue opens the "url" argument through OpenAppClickListener. The message is built
 * from a string resource with braces that mark the app name, which is turned into bold text in the
 * theme's primary color. A fallback dialog is returned instead when either argument is missing or
 * empty, there is no context, or the package is not installed.
 */
package app.scanner.dialog;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dialog2.ThemedAlertDialog;
import app.log.TagLogger;
import androidx.core.content.ContextCompat;
import app.ui2.ThemeUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class OpenAppConfirmDialog extends ThemedAlertDialog {
    public static final TagLogger LOG = new TagLogger("OpenAppConfirmDialogFragment");

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String url = args != null ? args.getString("url") : null;
        String pkgName = args != null ? args.getString("pkg_name") : null;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pkgName) || getContext() == null) {
            return createFallbackDialog();
        }

        PackageManager pm = requireContext().getPackageManager();

        String appName;
        try {
            // The package is looked up twice, once for the label and once for the icon. A miss on
            // either returns the fallback dialog.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(pkgName, 0);
            appName = pm.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            LOG.error(null, e);
            return createFallbackDialog();
        }

        Drawable appIcon;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
            appIcon = pm.getApplicationIcon(appInfo);
        } catch (PackageManager.NameNotFoundException e) {
            LOG.error(null, e);
            return createFallbackDialog();
        }

        View customView = View.inflate(getActivity(), R.layout.view_open_app_confirm, null);
        ((ImageView) customView.findViewById(R.id.iv_icon)).setImageDrawable(appIcon);

        TextView messageView = customView.findViewById(R.id.tv_message);
        FragmentActivity activity = getActivity();
        // The app name is HTML-escaped before insertion because the message is later parsed as
        // HTML.
        String message = getString(R.string.open_app_confirm, TextUtils.htmlEncode(appName));
        Spanned spanned;
        if (message == null) {
            spanned = null;
        } else {
            // Text between braces is shown bold in the primary color
            String html = message.replace("\n", "<br />");
            int colorRes = ThemeUtils.getThemeResourceId(activity, com.facebook.stetho.R.attr.colorPrimary,
                    R.color.th_primary);
            // An opaque color gives 8 hex digits, for example 0xFF3F51B5 gives "ff3f51b5". The
            // first two are dropped, leaving "3f51b5" for the font tag. A shorter string, from a
            // color whose alpha has a leading zero digit, is used as is.
            String colorHex = Integer.toHexString(ContextCompat.getColor(activity, colorRes));
            // Each { opens a colored bold run and each } closes it. For example, "Open {App}?"
            // shows App bold and colored.
            spanned = Html.fromHtml(html.replace("{",
                    "<font color = \"#" + (colorHex.length() == 8 ? colorHex.substring(2, 8) : colorHex) + "\"><b>")
                    .replace("}", "</b>".concat("</font>")));
        }
        messageView.setText(spanned);

        ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getActivity());
        builder.customView = customView;
        builder.setPositiveButton(R.string.th_continue, new OpenAppClickListener(this, url));
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }
}
