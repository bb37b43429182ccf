/*
 * Displays one decoded barcode or QR code passed in the intent. It parses the code into a
 * ScanResult and builds title-bar buttons, content details, a scan timestamp, an action grid and
 * an optional native ad. The stored favorite label and scan time are read synchronously from the
 * local database by matching on the raw content. Saving and sharing the code image depend on a
 * lazily generated bitmap held in codeBitmap; tasks run through AsyncTaskRunner report back to
 * listeners that show toasts. Leaving the screen is routed through interstitial ad helpers, so
 * finish completes only after the ad flow closes, and bookmark changes refresh the title-bar icon
 * and the label line.
 */
package com.obmeren.qrcode.main.ui.activity;

import app.adapters.ScanActionAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ActivityActionHandler;
import app.ads.UiEventHandler;
import app.ads2.TaskRunnable;
import app.base.BaseActivity;
import app.callback2.ClickActionListener;
import app.callback2.DialogClickListener;
import app.callback2.RemoveAdsResultAction;
import app.db.FavoriteDao;
import app.db.ScanHistoryDao;
import app.db.helper.DataOpenHelper;
import app.dialog2.ProgressDialogFragment;
import app.dialog2.ThemedAlertDialog;
import app.dispatch.Analytics;
import app.dispatch.MultiCallback;
import app.dispatch.SwitchCallback;
import app.feature.LicenseController;
import app.model.filter.ContentType;
import app.model.filter.ScanResult;
import app.remoteconfig.RemoteConfigManager2;
import app.scanner.dialog.AddFavoriteDialog;
import app.share.GenerateQrCodeTask;
import app.share.SaveBitmapToDownloadsTask;
import app.share.SaveFavoriteTask;
import app.util2.AdNetworkNames;
import app.util2.IntentHelper;
import app.util2.ShareUtils;
import app.ads.AdUnitConfig;
import ads.director.InterstitialAdHelper;
import app.log.TagLogger;
import analytics.tracker.AnalyticsManager;
import async.AsyncTaskRunner;
import permission.PermissionRequester;
import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.view.TitleBar;
import app.adtype.AdType;
import org.greenrobot.eventbus.EventBus;
import events.DataChangedEvent;
import nativeads.NativeAdCallback;
import permission.PermissionUtils;
import com.google.zxing.BarcodeFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class ScanResultActivity extends BaseActivity implements AddFavoriteDialog.FavoriteCallback {
    public static final TagLogger logger = TagLogger.forClass(ScanResultActivity.class);

    /**
     * Both DAOs are created in onCreate; their dbHelper is cast to DataOpenHelper so this class
     * can query the scan_history and favorite tables directly.
     */
    public ScanHistoryDao scanHistoryHelper;
    public FavoriteDao favoriteHelper;

    public PermissionRequester permissionRequester;
    public ScanResult resultInfo;
    /**
     * Cached code image. It stays null until ensureCodeBitmap generates it, and saveCodeImage and
     * checkStoragePermissionAndSave return early while it is null.
     */
    public Bitmap codeBitmap;
    /**
     * Raw decoded text from the intent; also the lookup key for history and favorite rows.
     */
    public String rawContent;
    public BarcodeFormat barcodeFormat;

    /**
     * Shared click handler handed to the action grid adapter.
     */
    public final MultiCallback actionClickListener = new MultiCallback(this, 7);
    /**
     * Set in onCreate and cleared on the first onStart.
     */
    public boolean firstStart;
    /**
     * When true, the next onStart saves the code image and then clears the flag.
     */
    public boolean pendingSave;
    public AdsManager.NativeAdPresenter adView;

    /**
     * Kept so updateBookmarkState can swap this button's icon and tint after a favorite is saved.
     */
    public TitleBar.TitleButtonInfo bookmarkAction;
    public FrameLayout adContainer;
    public Handler handler;
    public TitleBar titleBar;

    /**
     * Reports to the caller of ensureCodeBitmap whether codeBitmap is now available.
     */
    public interface ResultCallback {
        void onResult(boolean arg1);
    }

    /**
     * Share chooser with two items, code content and code image. Taps go to a DialogClickListener
     * built with this fragment, and Cancel only closes the dialog.
     */
    public static class ShareDialogFragment extends ThemedAlertDialog.ActivityHost<ScanResultActivity> {
        public static final int defaultMode = 0;

        /**
         * Shares the cached code image; a failed save shows a toast.
         */
        public static final class ImageTaskListener implements app.share.SaveBitmapToCacheTask.Listener {
            public final ScanResultActivity activity;

            public ImageTaskListener(ScanResultActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onSaved(java.io.File savedFile, boolean success) {
                // Success needs the flag, a non-null file and the file still present on disk; if
                // any is missing, the failure toast is shown.
                if (success && savedFile != null && savedFile.exists()) {
                    app.util2.ShareUtils.shareQrImage(activity, savedFile);
                    analytics.tracker.AnalyticsManager.getInstance().sendEvent("CLK_ShareQRCodeImage", null);
                    return;
                }
                android.widget.Toast.makeText(activity, R.string.toast_failed_share_qr_code, android.widget.Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled() {
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle arg5) {
            ArrayList mList = new ArrayList();
            mList.add(new ThemedAlertDialog.ChoiceItem(getString(R.string.text_code_content)));
            mList.add(new ThemedAlertDialog.ChoiceItem(getString(R.string.text_code_image)));
            ThemedAlertDialog.Builder dialog = new ThemedAlertDialog.Builder(this.getActivity());
            dialog.setTitle(R.string.share);
            DialogClickListener listener = new DialogClickListener(this, 0);
            dialog.choiceItems = mList;
            dialog.choiceItemsListener = listener;
            dialog.setNegativeButton(R.string.cancel, null);
            return dialog.create();
        }
    }

    /**
     * Runs SaveBitmapToDownloadsTask on codeBitmap. On success the file path goes to
     * ShareUtils.scanMediaFile and is shown in a long toast; on failure a short toast appears and
     * IntentHelper.dismissShowCodeSheet is called.
     */
    public void saveCodeImage() {
        if (this.codeBitmap == null) {
            return;
        }
        SaveBitmapToDownloadsTask task = new SaveBitmapToDownloadsTask(codeBitmap);
        task.listener = new SaveBitmapToDownloadsTask.Listener() {
            @Override
            public void onCancelled() {
            }

            @Override
            public void onSaved(File file, boolean success) {
                ScanResultActivity activity = ScanResultActivity.this;
                if (!success || file == null || !file.exists()) {
                    Toast.makeText(activity, R.string.toast_save_failed, Toast.LENGTH_SHORT).show();
                    IntentHelper.dismissShowCodeSheet(activity);
                    return;
                }
                String path = file.getAbsolutePath();
                ShareUtils.scanMediaFile(activity, path);
                Toast.makeText(activity, activity.getString(R.string.toast_saved_qr_code_with_path, path), Toast.LENGTH_LONG).show();
            }
        };
        AsyncTaskRunner.execute(task, new Void[0]);
    }

    /**
     * On API 30 and above the image is saved without any storage permission check. Below that,
     * WRITE_EXTERNAL_STORAGE must already be granted, or it is requested through
     * permissionRequester, with the outcome handled by a UiEventHandler built with this activity.
     */
    public void checkStoragePermissionAndSave() {
        if (this.codeBitmap == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            this.saveCodeImage();
        } else {
            if (Build.VERSION.SDK_INT >= 30 || PermissionUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                this.saveCodeImage();
                return;
            }
            PermissionRequester task = this.permissionRequester;
            UiEventHandler listener = new UiEventHandler(this, 8);
            task.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, listener, true, false);
        }
    }

    /**
     * With a cached bitmap the callback runs at once with true. Otherwise a GenerateQrCodeTask
     * renders rawContent in barcodeFormat, and the callback gets the outcome from the task's
     * listener.
     */
    public void ensureCodeBitmap(ResultCallback callback) {
        if (codeBitmap != null) {
            callback.onResult(true);
            return;
        }
        GenerateQrCodeTask task = new GenerateQrCodeTask(this.rawContent, this.barcodeFormat);
        task.listener = new GenerateQrCodeTask.ListenerAdapter() {
            @Override
            public void onBitmap(Bitmap bm, boolean success) {
                ResultCallback callback2 = callback;
                if (!success) {
                    logger.error("Fail to generate code bitmap", null);
                    callback2.onResult(false);
                    return;
                }

                // Cached so later saves and shares skip regeneration; a failed render leaves
                // codeBitmap null, so the next call tries again.
                ScanResultActivity.this.codeBitmap = bm;
                callback2.onResult(true);
            }
        };
        AsyncTaskRunner.execute(task, new Void[0]);
    }

    @Override
    public void finish() {
        // Every finish call, including the early exit in onCreate and the direct calls in
        // onBackPressed, passes through InterstitialAdHelper under I_CloseScanResult. The activity
        // closes only when onClosed calls the superclass finish.
        InterstitialAdHelper.showAd(this, "I_CloseScanResult", new InterstitialAdHelper.InterstitialCallback() {
            @Override
            public void onClosed() {
                ScanResultActivity.super.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        logger.debug("==> showInterstitialAdAndFinish");
        // An interstitial for I_TaskResultExit is tried only when placement rules allow it and an
        // ad is already loaded; otherwise the screen closes through finish.
        boolean isAdsAvailable = AdsManager.getInstance().shouldShowAd(AdType.Interstitial, "I_TaskResultExit")
                && AdsManager.getInstance().isAdReady();
        if (!isAdsAvailable) {
            finish();
            return;
        }
        TagLogger configLogger = AdNetworkNames.log;
        // Remote flag with default true: a please-wait progress dialog tagged preparingAd is shown
        // and handed to a TaskRunnable posted one second later. With the flag off, the ad is shown
        // at once and finish runs right after.
        boolean shouldPrepareAds = RemoteConfigManager2.getInstance().getBoolean("app", "ShouldShowPreparingAdForInterstitial", true);
        if (shouldPrepareAds) {
            Context context = getApplicationContext();
            ProgressDialogFragment.Params params = new ProgressDialogFragment.Params();
            params.message = context.getString(R.string.please_wait);
            params.indeterminateAllowed = false;
            params.ownerTag = "preparingAd";
            ProgressDialogFragment newFragment = new ProgressDialogFragment();
            Bundle args = new Bundle();
            args.putParcelable("parameter", params);
            newFragment.setArguments(args);
            newFragment.listener = null;
            newFragment.showNamed(this, "ProgressDialogFragment");
            handler.postDelayed(new TaskRunnable(9, this, newFragment), 1000);
        } else {
            AdsManager.getInstance().showInterstitialAd(this, "I_TaskResultExit", null);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);

        // Created on the main thread in onCreate, so the delayed task in onBackPressed runs on the
        // main looper.
        this.handler = new Handler();
        this.firstStart = true;
        this.scanHistoryHelper = new ScanHistoryDao(this);
        this.favoriteHelper = new FavoriteDao(this);

        Intent intent = this.getIntent();
        if (intent != null) {
            // qr_format carries a BarcodeFormat ordinal, with 11 used when the extra is absent; an
            // ordinal outside the enum throws ArrayIndexOutOfBoundsException.
            this.barcodeFormat = BarcodeFormat.values()[intent.getIntExtra("qr_format", 11)];
            this.rawContent = intent.getStringExtra("qr_content_value");
            BarcodeFormat barcodeFormat = this.barcodeFormat;
            // UPC_A, UPC_E, EAN_13 and EAN_8 are logged as "bar", QR_CODE as "qr" and every other
            // format as "others".
            if (barcodeFormat == BarcodeFormat.UPC_A || barcodeFormat == BarcodeFormat.UPC_E || barcodeFormat == BarcodeFormat.EAN_13 || barcodeFormat == BarcodeFormat.EAN_8) {
                Analytics.logEvent("type", "bar", AnalyticsManager.getInstance(), "scan_result");
            } else if (barcodeFormat == BarcodeFormat.QR_CODE) {
                Analytics.logEvent("type", "qr", AnalyticsManager.getInstance(), "scan_result");
            } else {
                Analytics.logEvent("type", "others", AnalyticsManager.getInstance(), "scan_result");
            }

            String debug = "mBarcodeFormat: " + this.barcodeFormat + ", mRawContent: " + this.rawContent;
            logger.info(debug);
        }

        // Also covers a missing intent, since rawContent then stays null. Nothing below runs, and
        // the close still goes through the ad-gated finish.
        if (TextUtils.isEmpty(this.rawContent)) {
            Toast.makeText(this, R.string.msg_invalid_qr_code_content, Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        String content = this.rawContent;
        // The parsed result supplies the content type for the title, the display text, the country
        // and the action list used below.
        this.resultInfo = ScanResult.parse(this, this.barcodeFormat, content);
        List buttons = new ArrayList();
        // Four right buttons in order: bookmark, share, save, print. The bookmark entry is also
        // stored in a field for later icon updates.
        this.bookmarkAction = new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_bookmark), new TitleBar.NameResHolder(R.string.bookmarks), new androidx.camera.lifecycle.b_2(this, 6));
        buttons.add(this.bookmarkAction);
        buttons.add(new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_share), new TitleBar.NameResHolder(R.string.share), new AdUnitConfig(this)));
        buttons.add(new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_save), new TitleBar.NameResHolder(R.string.save), new ActivityActionHandler(this, 3)));

        TitleBar.TitleButtonInfo printButton = new TitleBar.TitleButtonInfo();
        printButton.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_vector_print);
        printButton.nameResHolder = new TitleBar.NameResHolder(R.string.print);
        printButton.onClickListener = new SwitchCallback(this, 5);
        buttons.add(printButton);

        this.titleBar = findViewById(R.id.title_bar);
        TitleBar.Configurator configure = this.titleBar.getConfigure();
        configure.setTitleFor(TitleBar.TitleMode.View, this.resultInfo.type.getLabel(this));
        configure.setLeftButton(new com.applovin.impl.mediation.debugger.ui.testmode.b_2(this, 3));
        this.titleBar.rightButtonItems = buttons;
        configure.setRightButtonCount(3);
        configure.refresh();

        this.findViewById(R.id.v_view_code).setOnClickListener(new ClickActionListener(this, 2));
        this.findViewById(R.id.rv_removeable).setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 2));
        ImageView iconImage = this.findViewById(R.id.iv_format_icon);
        if (this.barcodeFormat == BarcodeFormat.QR_CODE) {
            iconImage.setImageResource(R.drawable.ic_vector_format_qr);
        } else {
            iconImage.setImageResource(R.drawable.ic_vector_format_bar);
        }

        TextView textValueTv = this.findViewById(R.id.tv_content);
        textValueTv.setText(resultInfo.text);

        TextView countryValue = this.findViewById(R.id.tv_country);
        // An empty string from countryFlagEmoji hides the country view.
        String country = ShareUtils.countryFlagEmoji(resultInfo.country);
        if (!TextUtils.isEmpty(country)) {
            countryValue.setText(country);
        } else {
            countryValue.setVisibility(View.GONE);
        }

        TextView barcodeFormatValue = this.findViewById(R.id.tv_barcode_format);
        barcodeFormatValue.setText(ShareUtils.barcodeFormatName(this.barcodeFormat));

        // Shows or hides the label line based on the stored favorite for this content.
        refreshLabel();

        TextView tvTimestamp = findViewById(R.id.tv_timestamp);
        ScanHistoryDao historyHelper = this.scanHistoryHelper;
        String scannedContent = this.rawContent;
        // Runs synchronously on the main thread. The first history row whose content equals
        // rawContent supplies scan_time_utc; with no ORDER BY, SQLite decides which of several
        // matching rows comes first.
        SQLiteDatabase db = ((DataOpenHelper) historyHelper.dbHelper).getReadableDatabase();
        Cursor cursor = null;
        long scanTime;
        try {
            cursor = db.query("scan_history", new String[]{"scan_time_utc"}, "content = ?", new String[]{scannedContent}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                scanTime = cursor.getLong(cursor.getColumnIndex("scan_time_utc"));
            } else {
                // With no matching row, scanTime stays 0 and the timestamp view keeps its layout
                // text.
                scanTime = 0L;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (scanTime > 0) {
            // Relative time with minute resolution; for times older than one week, the string
            // switches to an absolute date and time.
            tvTimestamp.setText(DateUtils.getRelativeDateTimeString(this, scanTime, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0));
        }

        ScanResult info = this.resultInfo;
        if (info != null) {
            List actionButtons = info.getActions();
            // Short action lists are padded with a remove-ads action, and the grid gets at most 3
            // columns. For example, 1 action becomes 2 in 2 columns, 2 become 3 in 3 columns, and
            // 5 stay 5 in 3 columns.
            if (actionButtons.size() < 3) {
                actionButtons.add(new RemoveAdsResultAction(this, this.getString(R.string.remove_ads)));
            }
            RecyclerView actionsList = this.findViewById(R.id.rv_result_action);
            actionsList.setLayoutManager(new GridLayoutManager(this, Math.min(actionButtons.size(), 3)));
            actionsList.setAdapter(new ScanActionAdapter(actionButtons, this.actionClickListener));
        }

        adContainer = findViewById(R.id.ads_card_container);
        TagLogger configLogger = AdNetworkNames.log;
        // Ads are hidden when the ShouldShowResultCardAds remote flag (default true) is off or the
        // app is licensed.
        boolean adsHidden = !RemoteConfigManager2.getInstance().getBoolean("app", "ShouldShowResultCardAds", true) || LicenseController.isLicensed(this);
        if (adsHidden) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            ViewGroup resultCard = adContainer;
            // The placeholder layout replaces any existing children and spans the container's full
            // width.
            View view = View.inflate(this, R.layout.view_ads_native_new_placeholder, null);
            if (view != null) {
                resultCard.removeAllViews();
                resultCard.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            this.adView = AdsManager.getInstance().createNativeAdPresenter(new NativeAdCallback(this));
        }
        // Registered here and unregistered in onDestroy; checkStoragePermissionAndSave relies on
        // this registration to request storage access.
        this.permissionRequester = new PermissionRequester(this, com.google.ads.mediation.pangle.R.string.app_name);
        this.permissionRequester.register();
        new Thread(new androidx.activity.d_2(this, 10)).start();
        SharedPreferences preferences = this.getSharedPreferences("main", 0);
        // Auto-open reads is_auto_open_url_enabled from the "main" preferences (default off). For
        // URL content only, it runs the first action right away.
        boolean isAutoOpenEnabled = preferences != null && preferences.getBoolean("is_auto_open_url_enabled", false);
        if (isAutoOpenEnabled && this.resultInfo != null) {
            if (this.resultInfo.type == ContentType.URL) {
                ScanResult.ResultAction action = (ScanResult.ResultAction) this.resultInfo.getActions().get(0);
                action.execute(this);
            }
        }
        // Notifies EventBus subscribers of a data change each time the screen opens with valid
        // content.
        EventBus.getDefault().post(new DataChangedEvent());
    }

    @Override
    public void onDestroy() {
        // Releases the permission registration and the ad presenter before the superclass
        // teardown. Either can be null if onCreate exited early.
        if (this.permissionRequester != null) {
            this.permissionRequester.unregister();
        }
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.firstStart) {
            this.firstStart = false;
        }
        // A save deferred through pendingSave runs here, once the activity has started again.
        if (this.pendingSave) {
            this.saveCodeImage();
            this.pendingSave = false;
        }
    }

    @Override
    public void onFavoriteAdded(String label) {
        SaveFavoriteTask listener = new SaveFavoriteTask(this, resultInfo, label);
        listener.listener = new SaveFavoriteTask.SaveListener() {
            @Override
            public void onSaveResult(boolean success, boolean isBookmarked) {
                if (success) {
                    Toast.makeText(ScanResultActivity.this, R.string.toast_add_to_favorites_success, Toast.LENGTH_SHORT).show();
                    ScanResultActivity.this.updateBookmarkState(isBookmarked);
                } else {
                    Toast.makeText(ScanResultActivity.this, R.string.toast_add_to_favorite_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSaveCancelled() {
            }
        };
        AsyncTaskRunner.execute(listener, new Void[0]);
    }

    /**
     * When bookmarked, the favorites icon is shown without the color filter; otherwise the tinted
     * bookmark icon returns. The title bar then redraws its right buttons, a DataChangedEvent is
     * posted and the label line is reread.
     */
    public void updateBookmarkState(boolean isBookmarked) {
        if (isBookmarked) {
            bookmarkAction.useColorFilter = false;
            bookmarkAction.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_vector_favorites);
        } else {
            bookmarkAction.useColorFilter = true;
            bookmarkAction.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_vector_bookmark);
        }

        this.titleBar.updateRightButtons();
        EventBus.getDefault().post(new DataChangedEvent());
        this.refreshLabel();
    }


    /**
     * Reads the first favorite row whose content equals rawContent, on the main thread. A null or
     * empty label hides the label line, and any other value is shown in tv_label.
     */
    public void refreshLabel() {
        // add label on top
        FavoriteDao qrFavoriteHelper = this.favoriteHelper;
        String content = this.rawContent;
        String favoriteLabel = null;
        SQLiteDatabase db = ((DataOpenHelper) qrFavoriteHelper.dbHelper).getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("favorite", new String[]{"label"}, "content = ?", new String[]{content}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                favoriteLabel = cursor.getString(cursor.getColumnIndex("label"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(favoriteLabel)) {
            this.findViewById(R.id.v_label_line).setVisibility(View.GONE);
        } else {
            this.findViewById(R.id.v_label_line).setVisibility(View.VISIBLE);
            TextView viewById = this.findViewById(R.id.tv_label);
            viewById.setText(favoriteLabel);
        }
    }

    /** Told whether the code image could be prepared. */
    public interface OnCodeImagePreparedListener {
        void onPrepared(boolean success);
    }
}
