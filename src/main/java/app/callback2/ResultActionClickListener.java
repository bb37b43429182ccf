/*
 * Click listener shared by four screens, picked by the action number given at construction, with
 * the target cast to that action's type. Action 0 opens the label editor for a single selected
 * favorite, 1 closes the no-price FAQ screen, and 2 opens a web search for the scanned product.
 * Any other number completes a document export from the tip dialog and closes it.
 */
package app.callback2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import analytics.tracker.AnalyticsManager;

import androidx.activity.result.ActivityResult;

import app.callbacks.MultiListenerAdapter;

import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;

import app.log.TagLogger;

import app.scanner.dialog.DocScanExportTipDialog;
import app.scanner.dialog.EditFavoriteDialog;

import app.dispatch.Analytics;

import app.model.filter.FavoriteItem;

import com.obmeren.qrcode.main.ui.activity.DocScanResultActivity;
import com.obmeren.qrcode.main.ui.activity.FavoritesActivity;
import com.obmeren.qrcode.main.ui.activity.NoPriceFaqActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public final class ResultActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ResultActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        String str;
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                FavoritesActivity favoritesActivity = (FavoritesActivity) obj;
                // The editor opens only when exactly one favorite is selected; the loop body
                // returns on its first pass, so it reads that one entry.
                if (favoritesActivity.adapter.selectedIds.size() == 1) {
                    for (FavoriteItem favoriteItem : favoritesActivity.adapter.selectedIds.values()) {
                        // A null or empty custom label falls back to the content type's display
                        // label, so an unlabeled item starts with its type label.
                        if (TextUtils.isEmpty(favoriteItem.label)) {
                            str = favoriteItem.contentType.getLabel(favoritesActivity.getApplicationContext());
                        } else {
                            str = favoriteItem.label;
                        }
                        EditFavoriteDialog editFavoriteDialog = new EditFavoriteDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("content", favoriteItem.content);
                        bundle.putString("label", str);
                        editFavoriteDialog.setArguments(bundle);
                        // The screen takes the new label (onConfirm) and saves it.
                        editFavoriteDialog.listener = favoritesActivity;
                        editFavoriteDialog.showNamed(favoritesActivity, "EditFavoriteDialogFragment");
                        return;
                    }
                    return;
                }
                return;
            case 1:
                NoPriceFaqActivity noPriceFaqActivity = (NoPriceFaqActivity) obj;
                int i2 = NoPriceFaqActivity.DEFAULT_VALUE;
                noPriceFaqActivity.getClass();
                AnalyticsManager.getInstance().sendEvent("CLK_Back", null);
                noPriceFaqActivity.finish();
                return;
            case 2:
                ScanResultProductActivity scanResultProductActivity = (ScanResultProductActivity) obj;
                ScanResultProductActivity.LOG.getClass();
                // Uri.encode escapes the raw content for the query, so a value like 12 34 becomes
                // 12%2034.
                scanResultProductActivity.openBrowserWithAd("https://www.google.com.hk/search?q=" + Uri.encode(scanResultProductActivity.rawContent));
                Analytics.log("source", "Google", AnalyticsManager.getInstance(), "click_shop_search");
                return;
            default:
                DocScanExportTipDialog docScanExportTipDialog = (DocScanExportTipDialog) obj;
                // Marked before the export result is handled; it stays set even when there is no
                // listener.
                docScanExportTipDialog.keepActivity = true;
                DocScanExportTipDialog.ExportListener exportListener = docScanExportTipDialog.listener;
                if (exportListener != null) {
                    int i3 = docScanExportTipDialog.exportFormat;
                    // The listener is expected to be a MultiListenerAdapter pairing the result
                    // activity (first) with the scanner's ActivityResult (second).
                    MultiListenerAdapter multiListenerAdapter = (MultiListenerAdapter) exportListener;
                    DocScanResultActivity docScanResultActivity = (DocScanResultActivity) multiListenerAdapter.first;
                    ActivityResult activityResult = (ActivityResult) multiListenerAdapter.second;
                    DocScanResultActivity.LOG.getClass();
                    int resultCode = activityResult.getResultCode();
                    docScanResultActivity.getClass();
                    Intent data = activityResult.getData();
                    GmsDocumentScanningResult scanningResult;
                    if (data == null) {
                        scanningResult = null;
                    } else {
                        scanningResult = (GmsDocumentScanningResult) data.getParcelableExtra("extra_scanning_result");
                    }
                    // Only RESULT_OK (-1) with a parsed scanning result counts as success. Code 0
                    // is logged as cancelled. Any other code, or OK without a result, is logged as
                    // an error and sends the failed event.
                    if (resultCode != -1 || scanningResult == null) {
                        TagLogger tagLogger = DocScanResultActivity.LOG;
                        if (resultCode == 0) {
                            tagLogger.debug("result canceled");
                        } else {
                            tagLogger.debug("result error");
                            AnalyticsManager.getInstance().sendEvent("ACT_ExportDocFailed", null);
                        }
                    } else {
                        AnalyticsManager.getInstance().sendEvent("ACT_ExportDocSuccess", null);
                        // Format 0 exports the PDF by its URI path. Any other format uses the
                        // first page's image, whose URI is turned into a File.
                        if (i3 == 0) {
                            if (scanningResult.getPdf() != null && scanningResult.getPdf().getUri().getPath() != null) {
                                docScanResultActivity.showExportFragment(new File(scanningResult.getPdf().getUri().getPath()), i3);
                            }
                        } else if (scanningResult.getPages() != null && scanningResult.getPages().get(0) != null) {
                            try {
                                docScanResultActivity.showExportFragment(new File(new URI(((GmsDocumentScanningResult.Page) scanningResult.getPages().get(0)).getImageUri().toString())), i3);
                            } catch (URISyntaxException e) {
                                // A malformed page URI is rethrown unchecked, so the dialog is not
                                // dismissed in that case.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
                // The dialog closes on every path that does not throw, with or without a listener.
                docScanExportTipDialog.dismiss();
                return;
        }
    }
}
