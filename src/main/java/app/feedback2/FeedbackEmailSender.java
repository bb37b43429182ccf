/*
 * Opens either the in-app feedback screen or an email draft, depending on a remote config flag in
 * the "app" section. When the flag is true, or missing, since the default is true,
 * FeedbackActivity starts. Otherwise a timestamped subject and a body of device details go to
 * ShareUtils.buildFeedbackEmail, and the result is offered through a chooser titled with the
 * send-email string.
 */
package app.feedback2;

import android.content.Intent;
import android.os.Build;

import androidx.appcompat.widget.i_2;

import app.base.BaseActivity;
import app.log.TagLogger;
import app.remoteconfig.RemoteConfigManager2;
import app.util2.ShareUtils;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class FeedbackEmailSender {

    static {
        TagLogger.decodeString("");
    }

    public static void sendFeedback(BaseActivity activity) {
        RemoteConfigManager2 configManager = RemoteConfigManager2.getInstance();

        boolean zendeskFeedbackOn = configManager.getBoolean("app", "FreshDeskFeedbackEnabled", true);
        if (zendeskFeedbackOn) {
            Intent intent = new Intent(activity, FeedbackActivity.class);
            activity.startActivity(intent);
        } else {
            // Locale.US keeps the timestamp's digits and separators in ASCII whatever the device
            // locale is.
            String feedbackTitle = i_2.d("[QrScanner][2.2.17][",
                    new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.US).format(new Date()), "");
            // The body carries the OS release, the device model, and the default locale's language
            // and country.
            String feedbackBody = "" + Build.VERSION.RELEASE + "" + Build.MODEL + ""
                    + Locale.getDefault().getLanguage() + "" + Locale.getDefault().getCountry() + "";
            Intent intent = Intent.createChooser(ShareUtils.buildFeedbackEmail(feedbackTitle, feedbackBody + ""), activity.getString(R.string.title_send_email));
            activity.startActivity(intent);
        }
    }
}
