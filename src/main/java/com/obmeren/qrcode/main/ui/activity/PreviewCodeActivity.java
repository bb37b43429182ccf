/*
 * Shows a QR code generated from the text in the qr_content_value extra, with the parsed text and
 * its content type, and offers save, share, copy, print and bookmark actions. onCreate parses the
 * text once for display and analytics, starts a background DispatchTask thread and runs an async
 * GenerateQrCodeTask that reports to PreviewBitmapCallback. Saving reads qrBitmap, so it does
 * nothing while that is null. A save deferred through pendingSave runs on the next onStart.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.dispatch.ActionCallback;
import app.dispatch.MultiCallback;

import analytics.tracker.AnalyticsManager;

import async.AsyncTaskRunner;

import com.google.android.material.datepicker.r_2;
import com.google.zxing.BarcodeFormat;
import com.welvelix.common.ui.view.TitleBar;

import app.db.FavoriteDao;

import app.scanner.dialog.AddFavoriteDialog;

import app.util2.ShareUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callback2.ActionClickListener;
import app.callback2.PreviewBitmapCallback;

import app.log.TagLogger;

import permission.PermissionRequester;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import app.model.filter.ContentType;
import app.model.filter.ScanResult;

import app.callbacks.DispatchTask;

import storage.StorageVolumeInfo;

import app.share.GenerateQrCodeTask;
import app.share.SaveBitmapToDownloadsTask;
import app.share.SaveFavoriteTask;

import util.StorageUtils;

public class PreviewCodeActivity extends BannerAdActivity
        implements AddFavoriteDialog.FavoriteCallback {

    public static final TagLogger LOG4 = TagLogger.forClass(PreviewCodeActivity.class);
    public PermissionRequester appBootstrap;

    /**
     * Created with the no-argument constructor in onCreate, so it is bound to the main thread's
     * looper.
     */
    public Handler mainHandler;

    public TextView contentTypeView;
    public ImageView qrCodeImageView;
    public TextView resultContentView;

    public Bitmap qrBitmap;
    /**
     * When true, the next onStart saves the QR image and resets this to false.
     */
    public boolean pendingSave;
    public FavoriteDao scanHistoryManager;
    /**
     * Kept so updateBookmarkIcon can change this same item after it has been placed among the
     * title bar's right buttons.
     */
    public TitleBar.TitleButtonInfo bookmarkItem;
    public TitleBar titleBar;

    /**
     * Null if the activity was started without the extra; the same value feeds parsing, bitmap
     * generation and favourites.
     */
    public String qrContent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview_code);

        Context appCtx = this.getApplicationContext();

        Intent intent = getIntent();
        if (intent != null) {
            qrContent = intent.getStringExtra("qr_content_value");
        }

        mainHandler = new Handler();
        scanHistoryManager = new FavoriteDao(appCtx);
        // Title Button
        ArrayList<TitleBar.TitleButtonInfo> rightButtonInfo = new ArrayList<>();
        bookmarkItem = new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_bookmark), new TitleBar.NameResHolder(R.string.bookmarks), new MultiCallback(this, 6));
        rightButtonInfo.add(bookmarkItem);

        TitleBar.TitleButtonInfo printItem = new TitleBar.TitleButtonInfo();
        printItem.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_vector_print);
        printItem.nameResHolder = new TitleBar.NameResHolder(R.string.print);
        printItem.onClickListener = new ActionCallback(this, 8);
        rightButtonInfo.add(printItem);

        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configurator titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitleRes(R.string.title_view_qrcode);
        // 返回按钮
        titleBarConfigure.setLeftButton(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 3));
        // The right buttons are assigned before refresh so the bookmark and print items are drawn
        // with the first configuration.
        titleBar.rightButtonItems = rightButtonInfo;
        titleBarConfigure.refresh();

        contentTypeView = findViewById(R.id.iv_content_type);
        qrCodeImageView = findViewById(R.id.iv_qr_code_image);
        resultContentView = findViewById(R.id.tv_qr_result_content);
        // 获取布局文件中的 "保存二维码图片" 按钮
        findViewById(R.id.btn_save_code).setOnClickListener(new ActionClickListener(this, 0));

        // 获取布局文件中的 "分享" 按钮
        findViewById(R.id.btn_share).setOnClickListener(new r_2(this, 2));

        // 获取布局文件中的 "复制" 按钮
        findViewById(R.id.tv_copy)
                .setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.b_2(this, 2));

        // 设置二维码图片和内容类型
        String content = qrContent;
        // Parsed as QR_CODE; the result supplies the displayed text and the content type.
        ScanResult scanResult = ScanResult.parse(this, BarcodeFormat.QR_CODE,
                content);
        resultContentView.setText(scanResult.text);
        ContentType type = scanResult.type;
        // With no recognised type, the label stays unset and no ACT_EnterCreateResult event is
        // sent.
        if (type != null) {
            contentTypeView.setText(type.getLabel(this));
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            HashMap<String, String> params = new HashMap<>();
            params.put("type", type.getLabel(this));
            analyticsManager.sendEvent("ACT_EnterCreateResult", params);
        }

        // Runs DispatchTask on a new plain thread, off the main thread.
        Thread thread = new Thread(new DispatchTask(this, 9));
        thread.start();

        GenerateQrCodeTask generateQrCodeTask = new GenerateQrCodeTask(qrContent,
                BarcodeFormat.QR_CODE);
        generateQrCodeTask.listener = new PreviewBitmapCallback(this);
        // The bitmap is generated through executeParallel, and PreviewBitmapCallback receives the
        // result.
        AsyncTaskRunner.executeParallel(generateQrCodeTask, new Void[0]);

        appBootstrap = new PermissionRequester(this, com.google.ads.mediation.pangle.R.string.app_name);
        appBootstrap.register();
    }

    @Override
    public final void onDestroy() {
        appBootstrap.unregister();
        super.onDestroy();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Intentionally does not save any state
    }

    @Override
    public final void onStart() {
        super.onStart();

        // A deferred save runs once here; clearing the flag keeps later starts from saving again.
        if (pendingSave) {
            saveQrCodeImage();
            pendingSave = false;
        }
    }

    /**
     * Writes qrBitmap in the background with SaveBitmapToDownloadsTask and reports the outcome in
     * a toast; returns at once while the bitmap is null. Cancellation shows nothing.
     */
    public final void saveQrCodeImage() {
        if (qrBitmap == null) {
            return;
        }

        SaveBitmapToDownloadsTask saveTask = new SaveBitmapToDownloadsTask(qrBitmap);
        saveTask.listener = new SaveBitmapToDownloadsTask.Listener() {
            @Override
            public void onSaved(File file, boolean result) {
                // Failure covers a false result, a null file, or a file that does not exist after
                // the task.
                if (!result || file == null || !file.exists()) {
                    Toast.makeText(PreviewCodeActivity.this, R.string.toast_save_failed,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                String path = file.getAbsolutePath();

                ShareUtils.scanMediaFile(PreviewCodeActivity.this, path);

                List<StorageVolumeInfo> volumes;
                // The storage volume list is cached in StorageUtils under a class lock. Callers
                // get a copy, and the first call loads the list and caches a copy of it.
                synchronized (StorageUtils.class) {
                    if (StorageUtils.cachedVolumes != null) {
                        volumes = new ArrayList<>(StorageUtils.cachedVolumes);
                    } else {
                        volumes = StorageUtils.loadStorageVolumes();
                        StorageUtils.cachedVolumes = new ArrayList<>(volumes);
                    }
                }
                // The first volume's path is stripped from the front to shorten the toast; e.g.
                // volume /storage/emulated/0 and file /storage/emulated/0/Download/a.png show
                // /Download/a.png. With no volumes, or a file outside that volume, the full path
                // is shown.
                String topPath = volumes.size() >= 1 ? volumes.get(0).path : null;
                String newPath = topPath != null && path.startsWith(topPath)
                        ? path.substring(topPath.length()) : path;
                Context ctx = PreviewCodeActivity.this;
                Toast.makeText(ctx, ctx.getString(R.string.toast_saved_qr_code_with_path, newPath),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled() {
                /* Do Nothing */
            }
        };
        AsyncTaskRunner.executeParallel(saveTask, new Void[0]);
    }

    /**
     * useColorFilter is cleared for the bookmarked icon and set again for the plain one.
     */
    public final void updateBookmarkIcon(boolean bookmark) {
        if (bookmark) {
            bookmarkItem.useColorFilter = false;
            bookmarkItem.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_vector_favorites);
        } else {
            bookmarkItem.useColorFilter = true;
            bookmarkItem.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_vector_bookmark);
        }
        // Redraws the right buttons after bookmarkItem's fields have changed.
        titleBar.updateRightButtons();
    }

    @Override
    public final void onFavoriteAdded(String customLabel) {
        String text = qrContent;
        ScanResult scanResult = ScanResult.parse(this, BarcodeFormat.QR_CODE, text);
        SaveFavoriteTask saveFavoriteTask = new SaveFavoriteTask(this, scanResult, customLabel);
        saveFavoriteTask.listener = new SaveFavoriteTask.SaveListener() {
            @Override
            public void onSaveResult(boolean result, boolean bookmark) {
                if (result) {
                    Toast.makeText(PreviewCodeActivity.this, R.string.toast_add_to_favorites_success, Toast.LENGTH_SHORT).show();
                    updateBookmarkIcon(bookmark);
                } else {
                    Toast.makeText(PreviewCodeActivity.this, R.string.toast_add_to_favorite_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSaveCancelled() {
                /* Do Nothing */
            }
        };
        AsyncTaskRunner.executeParallel(saveFavoriteTask, new Void[0]);
    }
}
