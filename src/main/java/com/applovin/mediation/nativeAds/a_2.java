// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): click listeners chosen by mode.
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProUpgradePriceAdapter;

import com.aldaren.ui.activity.WebBrowserManageTabActivity;
import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;
import com.obmeren.qrcode.main.ui.activity.ProLicenseUpgradeActivity;
import com.obmeren.qrcode.main.ui.activity.SimpleWebBrowserActivity;

public final class a_2 implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public a_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 1: // find by picture, pick from the gallery
                ((FindByPicActivity) target).requestGallery();
                return;
            case 2: // scan result, remove ads
                ProLicenseUpgradeActivity.launchFromMedia((FragmentActivity) target, "ResultAction");
                return;
            case 3: { // simple browser, previous page
                SimpleWebBrowserActivity activity = (SimpleWebBrowserActivity) target;
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                }
                return;
            }
            case 4: { // price row, becomes the selected one
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) target;
                int position = holder.getBindingAdapterPosition();
                if (position >= 0 && holder.getBindingAdapter() instanceof ProUpgradePriceAdapter) {
                    ProUpgradePriceAdapter adapter = (ProUpgradePriceAdapter) holder.getBindingAdapter();
                    adapter.selectedIndex = position;
                    adapter.notifyDataSetChanged();
                    // The upgrade screen buys, and shows the price of, the selected row.
                    if (adapter.context instanceof ProLicenseUpgradeActivity && position < adapter.prices.size()) {
                        ProLicenseUpgradeActivity activity = (ProLicenseUpgradeActivity) adapter.context;
                        activity.selectedItem = adapter.prices.get(position);
                        activity.bindPriceInfo(activity.displayedItem = activity.selectedItem);
                    }
                }
                return;
            }
            case 6: { // document export dialog, share: the file goes out through the FileProvider, as "open" does
                app.callback.DocExportDialogFragment dialog = (app.callback.DocExportDialogFragment) target;
                Activity activity = dialog.requireActivity();
                android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".provider", new java.io.File(dialog.filePath));
                android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND)
                        .setType(dialog.fileType == 0 ? "application/pdf" : "image/*")
                        .putExtra(android.content.Intent.EXTRA_STREAM, uri)
                        .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
                dialog.startActivity(android.content.Intent.createChooser(send, null));
                return;
            }
            case 7: // permission guide, got it
            case 10: // licence upgrade, back
                ((Activity) target).finish();
                return;
            case 8: // progress dialog, done
                ((DialogFragment) target).dismissAllowingStateLoss();
                return;
            case 11: { // close-all-tabs sheet, close
                DialogFragment sheet = (DialogFragment) target;
                WebBrowserManageTabActivity activity = (WebBrowserManageTabActivity) sheet.getActivity();
                if (activity != null) {
                    // closeCurrentTab closes every tab (undoably) and reports the count.
                    activity.getPresenter().closeCurrentTab();
                    sheet.dismissAllowingStateLoss();
                }
                return;
            }
            default:
        }
    }
}
