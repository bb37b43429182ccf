package app.model.filter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import analytics.tracker.AnalyticsManager;
import app.dispatch.Analytics;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class WhatsappAction extends ScanResult.ResultAction {
    public final ScanResult.WhatsappResult item;

    public WhatsappAction(ScanResult.WhatsappResult item, String label) {
        super(R.drawable.ic_vector_action_whatsapp, label);
        this.item = item;
    }

    @Override
    public final void execute(Activity activity) {
        Analytics.logEvent("function", "Whatsapp", AnalyticsManager.getInstance(), "CLK_Function_ScanResult");
        Matcher matcher = Pattern.compile("whatsapp://send\\?phone=(.*)").matcher(item.result.text);
        String phone;
        if (matcher.matches() && matcher.group(1) != null) {
            phone = matcher.group(1);
        } else {
            phone = null;
        }
        try {
            Uri u = Uri.parse("smsto:" + phone);
            // The intent is built inside the try, but only ActivityNotFoundException from the
            // launch is handled.
            Intent whatsapp = new Intent(Intent.ACTION_SENDTO);
            whatsapp.putExtra(Intent.EXTRA_TEXT, "");
            // setData and setType each clear the other, so both are set together to keep the URI
            // and the MIME type.
            whatsapp.setDataAndType(u, "text/plain");
            // Pinning the package makes a missing app raise ActivityNotFoundException, which
            // triggers the web fallback.
            whatsapp.setPackage("com.whatsapp");

            activity.startActivity(whatsapp);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + phone)));
        }
    }
}
