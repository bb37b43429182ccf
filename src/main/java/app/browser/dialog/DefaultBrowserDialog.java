/*
 * Bottom sheet asking the user to make this app the default browser. While its view is built, it
 * sends a show event and checks whether this app already handles web links. If it does, the set
 * button is relabelled as a change button, and each of the two buttons gets its own click handler.
 */
package app.browser.dialog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import analytics.tracker.AnalyticsManager;

import app.dialog2.ActivityHostDialogFragment;
import app.log.TagLogger;

import java.util.Objects;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class DefaultBrowserDialog extends ActivityHostDialogFragment {

    public static final TagLogger LOG = new TagLogger(DefaultBrowserDialog.class.getSimpleName());

    public OnResultListener listener;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_browser_default_web, container, false);
        AnalyticsManager.getInstance().sendEvent("ACT_ShowSetDefaultBrowserDialog", null);
        TextView btnSet = view.findViewById(R.id.tv_set_default_browser);
        TextView btnCancel = view.findViewById(R.id.tv_cancel);
        // The check runs once, at creation, so a change of default made while the sheet is open
        // does not update the label.
        if (isDefaultBrowser()) {
            btnSet.setText(R.string.text_change_default_browser);
        }
        btnSet.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.c_2(this, 6));
        btnCancel.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 6));
        return view;
    }

    /**
     * Returns false when getActivity() returns null, without resolving anything.
     */
    public final boolean isDefaultBrowser() {
        if (getActivity() == null) {
            return false;
        }

        // Resolve which app handles a plain web link
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.baidu.com"));
        // MATCH_DEFAULT_ONLY limits the lookup to activities in the default category. When several
        // browsers qualify and none is set as default, the system chooser is returned instead; its
        // package differs from this app's, so the result is false.
        ResolveInfo resolveInfo = getActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String packageName = null;
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            packageName = resolveInfo.activityInfo.packageName;
        }
        LOG.debug("packageName = " + packageName);
        LOG.debug("this = " + getActivity().getPackageName());

        // Objects.equals yields false when nothing resolved and packageName stayed null.
        return Objects.equals(packageName, getActivity().getPackageName());
    }

    /**
     * One-method callback reporting a yes/no result.
     */
    public interface OnResultListener {
        void onResult(boolean isOk);
    }

}
