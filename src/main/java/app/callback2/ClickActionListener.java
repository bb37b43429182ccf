/*
 * One click listener shared by many screens, where the mode chosen at construction picks which
 * branch of onClick runs and what type the target is cast to. The branches close activities or
 * dialogs, take a photo for the picture-scan screen, show a generated code, toggle history
 * filters, open an exported document, confirm cancelling a progress dialog, or flip a list toggle.
 * Several branches send an analytics event before they act. A target whose type does not match its
 * mode's branch fails the cast with a ClassCastException.
 */
package app.callback2;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import app.adapters.FilterMenuAdapter;
import app.adapters.HistoryAdapter;
import app.adapters.HistoryAdapter2;
import analytics.tracker.AnalyticsManager;
import app.dialog2.ButtonClickListener;
import app.dialog2.ProgressDialogFragment;
import app.dialog2.ThemedAlertDialog;
import app.scanner.dialog.ShowCodeSheetDialog;
import app.dispatch.ClickDispatcher;
import app.dispatch.SwitchCallback;
import app.browser.dialog.ExitConfirmDialog;
import app.callback.DocExportDialogFragment;
import app.callback.FilterDataHolder;
import app.callback.HistoryFragment;
import app.model.filter.HistoryFilterType;

import com.obmeren.qrcode.main.ui.activity.CouponActivity;
import com.obmeren.qrcode.main.ui.activity.DocScanResultActivity;
import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.obmeren.qrcode.main.ui.activity.SimpleWebBrowserActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.activity.WebBrowserManageTabActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * 0 is CouponActivity, 1 FindByPicActivity, 2 ScanResultActivity, 3 SimpleWebBrowserActivity,
     * 4 a filter view holder, 5 ShowCodeSheetDialog, 6 DocExportDialogFragment, 7
     * ProgressDialogFragment, 8 ThinkListItemViewToggle and 9 CloseAllTabsSheet; any other value
     * is treated as an ExitConfirmDialog.
     */
    public final int mode;

    // com.obmeren.qrcode.main.ui.activity.CouponActivity
    // com.obmeren.qrcode.main.ui.activity.FindByPicActivity
    // com.obmeren.qrcode.main.ui.activity.ScanResultActivity
    // com.obmeren.qrcode.main.ui.activity.SimpleWebBrowserActivity
    // app.adapters.FilterMenuAdapter$FilterViewHolder
    // app.scanner.dialog.CodeDownloadFragment
    // app.callback.DocExportDialogFragment
    // app.dialog2.ProgressDialogFragment
    // com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
    // com.aldaren.ui.activity.WebBrowserManageTabActivity$CloseAllTabsSheet
    // app.browser.dialog.ExitConfirmDialog
    public final Object target;

    public ClickActionListener(Object target, int mode) {
        this.mode = mode;

        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                Activity activity = (CouponActivity) target;
                activity.finish();
                return;
            case 1:
                FindByPicActivity picActivity = (FindByPicActivity) target;
                // Taps are ignored until the camera capture object exists, so taps made before the
                // camera is bound do nothing.
                if ((picActivity.cameraSelector != null)) {
                    long l = System.currentTimeMillis();
                    // Debounce: a tap within 1000 ms of the last accepted one is dropped. For
                    // example, taps at t=5000 and t=5600 ms take only one photo, while a tap at
                    // t=6000 would take another.
                    if (l - picActivity.lastClickTime >= 1000) {
                        picActivity.lastClickTime = l;

                        // TrackEvent
                        AnalyticsManager instance = AnalyticsManager.getInstance();

                        HashMap hashMap = new HashMap();
                        hashMap.put("function",
                                picActivity.scanType.toLowerCase());

                        // TrackEvent
                        String str = "CLK_AIScanTakePhoto";
                        instance.sendEvent(str, hashMap);

                        // A timestamp down to milliseconds gives each capture its own file name in
                        // the external cache directory, and a leftover file with the same name is
                        // deleted first.
                        String str2 = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS",
                                Locale.getDefault()).format(System.currentTimeMillis());

                        File file = new File(picActivity.getExternalCacheDir(), str2);
                        if (file.exists()) {
                            file.delete();
                        }

                        // MediaStore
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, str2);
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        if (Build.VERSION.SDK_INT > 28) {
                            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/CameraX-Image");
                        }
                        androidx.camera.core.ImageCapture.OutputFileOptions options =
                                new androidx.camera.core.ImageCapture.OutputFileOptions.Builder(file).build();
                        FindByPicActivity.LOG.debug("take photo");
                        // The main executor makes FindByPicCallback run on the UI thread.
                        picActivity.cameraSelector.takePicture(options, androidx.core.content.ContextCompat.getMainExecutor(picActivity),
                                new FindByPicCallback(picActivity));
                    }
                }
                return;
            case 2:
                ScanResultActivity resultActivity = (ScanResultActivity) target;

                // TrackEvent
                AnalyticsManager instance2 = AnalyticsManager.getInstance();

                HashMap hashMap2 = new HashMap();
                hashMap2.put("type", resultActivity.resultInfo.type.name());

                instance2.sendEvent("CLK_ViewCode", hashMap2);
                if (resultActivity.resultInfo != null) {
                    resultActivity.ensureCodeBitmap(new ClickDispatcher(resultActivity, 5));
                }
                return;
            case 3:
                Activity activity2 = (SimpleWebBrowserActivity) target;
                activity2.finish();
                return;
            case 4:
                FilterMenuAdapter.FilterViewHolder holder =
                        (FilterMenuAdapter.FilterViewHolder) target;
                // getBindingAdapterPosition is negative (NO_POSITION) while the holder is not
                // bound, for example during removal, so clicks on such a row are ignored.
                if (holder.getBindingAdapterPosition() >= 0) {
                    int adapterPosition = holder.getBindingAdapterPosition();
                    FilterMenuAdapter adapter = holder.adapter;

                    adapter.selectedPosition = adapterPosition;
                    HistoryFilterType type = adapter.filterTypes.get(
                            adapter.selectedPosition);

                    ArrayList<HistoryFilterType> list = adapter.selectedFilters;
                    // Tapping a filter toggles it: a filter already in the list is removed and a
                    // missing one is added.
                    if (list.contains(type)) {
                        list.remove(type);
                    } else {
                        list.add(type);
                    }

                    // The listener is cast to SwitchCallback and its target to HistoryFragment,
                    // and then the scanner page and the favorites page each get a copy of the same
                    // selection.
                    if (adapter.listener != null) {
                        SwitchCallback switchListener = (SwitchCallback)
                                adapter.listener;
                        HistoryFragment historyFragment = (HistoryFragment) switchListener.target;

                        ArrayList<HistoryFilterType> arrayList = historyFragment.filterList;
                        // Clearing and then calling addAll copies the selection, so the fragment's
                        // list is a separate list from the adapter's.
                        arrayList.clear();
                        arrayList.addAll(list);

                        HistoryAdapter2 scannerAdapter = historyFragment.scannerPage.historyAdapter;
                        if (scannerAdapter != null) {
                            scannerAdapter.refreshItems(arrayList, true, true);
                        }

                        FilterDataHolder favoritePage = historyFragment.favoritePage;
                        ArrayList<HistoryFilterType> favoriteFilters = favoritePage.filterList;
                        favoriteFilters.clear();
                        favoriteFilters.addAll(arrayList);

                        HistoryAdapter favoriteAdapter = favoritePage.historyAdapter;
                        if (favoriteAdapter != null) {
                            favoriteAdapter.filterItems(arrayList, true, true);
                        }

                        StringBuilder sb = new StringBuilder();
                        sb.append("filter filtered item list =");
                        sb.append(arrayList);

                        HistoryFragment.logger.debug(sb.toString());

                        // An empty selection shows the plain filter icon, any active filter
                        // switches to the other icon, and updateRightButtons redraws the title bar
                        // with it.
                        if (arrayList.isEmpty()) {
                            TitleBar.IconResHolder filterIcon = new TitleBar.IconResHolder(
                                    R.drawable.ic_vector_history_filter);

                            historyFragment.filterItem.iconResHolder = filterIcon;
                        } else {
                            TitleBar.IconResHolder unfilterIcon = new TitleBar.IconResHolder(
                                    R.drawable.ic_vector_history_unfilter);

                            historyFragment.filterItem.iconResHolder = unfilterIcon;
                        }
                        historyFragment.titleBar2.updateRightButtons();
                    }
                    // Rebinds only the tapped row so its selected look matches the toggle.
                    adapter.notifyItemChanged(adapter.selectedPosition);
                }
                return;
            case 5:
                ShowCodeSheetDialog codeDownloadFragment = (ShowCodeSheetDialog) target;

                // TrackEvent
                AnalyticsManager.getInstance().sendEvent(
                        "CLK_Download_ViewCode", null);

                codeDownloadFragment.downloadCode();
                return;
            case 6:
                DocExportDialogFragment docExportDialogFragment = (DocExportDialogFragment) target;
                // TrackEvent
                AnalyticsManager.getInstance().sendEvent("CLK_OpenDocResult", null);

                // The file is shared through a FileProvider with authority packageName +
                // ".provider", and FLAG_GRANT_READ_URI_PERMISSION lets the chosen viewer read it.
                File file2 = new File(docExportDialogFragment.filePath);
                Uri docUri = FileProvider.getUriForFile(docExportDialogFragment.getActivity(),
                                ((DocScanResultActivity) docExportDialogFragment.getActivity()).getPackageName()
                                        + ".provider", file2);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A fileType of 0 opens as PDF, and any other value opens as an image.
                if (docExportDialogFragment.fileType == 0) {
                    intent.setDataAndType(docUri, "application/pdf");
                } else {
                    intent.setDataAndType(docUri, "image/*");
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                docExportDialogFragment.startActivity(Intent.createChooser(intent, "Open file"));
                return;
            case 7:
                ProgressDialogFragment progressFragment = (ProgressDialogFragment) target;
                androidx.fragment.app.FragmentActivity hostActivity = progressFragment.getActivity();
                // Nothing is shown once the fragment has no activity. The yes button goes to
                // ButtonClickListener mode 0 with the progress fragment, and the no button has no
                // listener.
                if (hostActivity != null) {
                    ThemedAlertDialog.Builder alertDialogBuilder =
                            new ThemedAlertDialog.Builder(hostActivity);
                    alertDialogBuilder.setTitle(R.string.cancel);

                    alertDialogBuilder.setMessage(R.string.th_cancel_confirm);

                    alertDialogBuilder.setPositiveButton(R.string.yes,
                            new ButtonClickListener(progressFragment, 0));
                    alertDialogBuilder.setNegativeButton(R.string.no, null);

                    // Stored on the fragment, replacing any earlier dialog reference held there.
                    progressFragment.dialog = alertDialogBuilder.create();
                    progressFragment.dialog.setOwnerActivity(hostActivity);
                    progressFragment.dialog.show();
                }
                return;
            case 8:
                ThinkListItemViewToggle thinkListItemViewToggle = (ThinkListItemViewToggle) target;
                ThinkToggleButton.ThinkToggleButtonListener buttonListener =
                        thinkListItemViewToggle.thinkToggleButtonListener;

                ThinkToggleButton toggleButton = thinkListItemViewToggle.toggleButton;
                // Installs the item's current listener on the button before the button is toggled.
                toggleButton.setThinkToggleButtonListener(buttonListener);

                ThinkListItemViewToggle.ToggleButtonClickListener toggleButtonClickListener =
                        thinkListItemViewToggle.toggleButtonListener;
                // Without a click listener the button always flips. With one, onBeforeToggle
                // receives the item id and the current state, and the flip happens only if it
                // returns true.
                if (toggleButtonClickListener == null) {
                    if (toggleButton.isOn) {
                        toggleButton.turnOff(true);
                    } else {
                        toggleButton.turnOn(true);
                    }
                } else {
                    thinkListItemViewToggle.getPosition();
                    if (toggleButtonClickListener.onBeforeToggle(
                            thinkListItemViewToggle.getId(),
                            toggleButton.isOn)) {
                        if (toggleButton.isOn) {
                            toggleButton.turnOff(true);
                        } else {
                            toggleButton.turnOn(true);
                        }
                    }
                }
                return;
            case 9:
                WebBrowserManageTabActivity.CloseAllTabsSheet sheet =
                        (WebBrowserManageTabActivity.CloseAllTabsSheet) target;
                // TrackEvent
                AnalyticsManager.getInstance().sendEvent("CLK_CancelClear_BrowserManagePage", null);
                WebBrowserManageTabActivity activity3 = (WebBrowserManageTabActivity) sheet.getActivity();
                // The sheet is dismissed only while it is attached to its activity.
                if (activity3 != null) {
                    sheet.dismissSafely(activity3);
                }
                return;
            default:
                // Runs for any mode other than 0 to 9.
                ExitConfirmDialog exitConfirmDialog = (ExitConfirmDialog) target;
                // TrackEvent
                AnalyticsManager.getInstance().sendEvent("CLK_Cancel_ExitDialog", null);

                ExitConfirmDialog.LOG.debug("dismiss");
                // dismissAllowingStateLoss avoids an IllegalStateException if the host's state has
                // already been saved.
                exitConfirmDialog.dismissAllowingStateLoss();
        }
    }
}
