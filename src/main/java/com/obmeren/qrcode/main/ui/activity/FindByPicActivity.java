/*
 * Runs a camera screen where the user takes or picks a picture for one scan type, read from the
 * key_AiScanScene extra, and hands it to the presenter for scanning. onCreate sets up the
 * edge-to-edge window, the per-type button and tip, a banner ad, the camera provider listener and
 * the gallery launcher. processImage covers the preview with the picture in imageUri, shows a
 * progress dialog chosen by scanType, turns the torch off, fills an AiScanUploadInfo and calls the
 * presenter's scanPicture. The view callbacks onLensUrlGet and onLensUrlGetFailed hide that same
 * dialog and the mask, then open a browser on the result URL or show a toast. scanType and
 * imageUri are the state that all of these paths share.
 */
package com.obmeren.qrcode.main.ui.activity;

import config.DefaultListener;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.view.PreviewView;

import app.scanner.dialog.AiScanProgressDialog;
import dialog.TakePhotoTipDialog;

import app.base.BaseActivity;
import app.billing.LicenseStore;
import app.callback2.ClickActionListener;
import app.callback2.FindByPicAdListener;
import app.callback2.ViewClickDispatcher;
import app.callback2.ViewClickListener;
import app.dialog2.ProgressDialogFragment;
import app.log.TagLogger;
import app.model.filter.AiScanUploadInfo;
import app.util.SystemUtils;

import com.applovin.impl.kv;
import com.obmeren.qrcode.main.ui.presenter.FindByPicPresenter;

import ads.director.InterstitialAdHelper;
import ads.director.ScreenClickListener;

import analytics.tracker.AnalyticsManager;

import app.contract.FindByPicContract;
import app.contract.FindByPicView;

import permission.PermissionRequester;

import mvp.RequiresPresenter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import photo.upload.UploadFileHelper;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import app.dispatch.ActionCallback;
import app.dispatch.TaskRunnable2;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import com.google.common.util.concurrent.ListenableFuture;

@RequiresPresenter(FindByPicPresenter.class)
public class FindByPicActivity extends BaseActivity<FindByPicContract> implements FindByPicView {

    // Constants
    public static final TagLogger LOG = TagLogger.forClass(FindByPicActivity.class);

    // View
    public PermissionRequester cameraHelper;
    /**
     * Live camera output; previewMask sits over it and takes its place while a picture is
     * processed.
     */
    public PreviewView previewView;
    /**
     * Shown by showPreviewMask with the chosen picture, and hidden by both hide methods and by
     * onResume when no ProgressDialogFragment is attached.
     */
    public ImageView previewMask;
    public ImageView flashButton;

    // Ads
    public ViewGroup adContainer;
    public com.velvotra.core.AdsManager.BannerAdPresenter bannerAd;

    // Camera
    public ImageCapture cameraSelector;
    /**
     * Compared by reference to the CameraSelector default constants. It starts null: finish treats
     * null as not the back camera, and flipCamera turns null into the back camera.
     */
    public CameraSelector lensFacing;
    /**
     * Stays null until assigned; toggleFlashLight and the torch check in processImage do nothing
     * while it is null.
     */
    public Camera camera;

    // Data
    public androidx.activity.result.ActivityResultLauncher<String> galleryLauncher;
    /**
     * onCreate replaces this default with the key_AiScanScene extra, so the extra must be present:
     * the later equals and toLowerCase calls dereference it.
     */
    public String scanType = "TRANSLATIONS";
    /**
     * Picture to scan; processImage and the mask loading skip work while it is null, and
     * onLensUrlGet deletes the file behind it.
     */
    public Uri imageUri;
    public long lastClickTime = 0;
    /**
     * Set to true once a banner presenter is created; while true the banner branch in onCreate
     * only logs.
     */
    public boolean isLoadingBannerAd = false;

    /**
     * A null lensFacing also counts as not the back camera, so it goes through flipCamera.
     */
    @Override
    public final void finish() {
        // Switch back to the default camera before closing
        if (lensFacing != CameraSelector.DEFAULT_BACK_CAMERA) {
            // This path calls super.finish once the flip callback runs, so the exit event,
            // RESULT_OK and the interstitial only happen when lensFacing is already the back camera.
            // Calling finish() here instead would come back into this override.
            flipCamera(() -> super.finish());
        } else {
            // Reached only when lensFacing already is the back camera.
            onExitClicked();
        }
    }

    /**
     * Sends the exit event tagged with the scan type, sets RESULT_OK, and closes only from the
     * interstitial callback, so the screen stays until onClosed runs.
     */
    public final void onExitClicked() {
        HashMap<String, String> map = new HashMap<>();
        map.put("function", scanType.toLowerCase());
        AnalyticsManager.getInstance().sendEvent("CLK_ExitAIScanCamera", map);

        setResult(RESULT_OK);
        InterstitialAdHelper.tryShowAd(this, "I_CloseFindByPic", new InterstitialAdHelper.InterstitialCallback() {
            @Override
            public final void onClosed() {
                // The qualified super call is needed inside the anonymous class to reach the base
                // finish and not re-enter the finish override of this class.
                FindByPicActivity.super.finish();
            }
        });
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Transparent status and navigation bars, content drawn behind them
        Window window = getWindow();
        // Colour 0 is fully transparent; together with setDecorFitsSystemWindows(false) below, the
        // layout draws under both system bars.
        window.setStatusBarColor(0);
        View decorView = window.getDecorView();
        // The compat controller picks its implementation by API level.
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        // false asks for light-coloured status bar icons.
        insetsController.setAppearanceLightStatusBars(false);
        insetsController.show(1);
        window.setNavigationBarColor(0);
        insetsController.show(2);
        WindowCompat.setDecorFitsSystemWindows(window, false);
        setContentView(R.layout.activity_find_by_pic);

        String aiScanType = getIntent().getStringExtra("key_AiScanScene");
        LOG.debug("onCreate aiScanType = " + aiScanType);
        // Every scan-type branch below and every analytics event reads this value.
        this.scanType = aiScanType;

        previewView = findViewById(R.id.preview_view);
        cameraHelper = new PermissionRequester(this, R.string.app_name);
        // Paired with unregister in onDestroy.
        cameraHelper.register();

        previewMask = findViewById(R.id.img_pause_preview_mask);
        ImageView photoButton = findViewById(R.id.img_take_photo);
        ImageView scanTipIcon = findViewById(R.id.iv_scan_tip);
        TextView takePhotoTipView = findViewById(R.id.tv_take_photo_tip);
        RelativeLayout photosButton = findViewById(R.id.rl_photos);
        RelativeLayout cameraFlipButton = findViewById(R.id.rl_camera_flip);

        photoButton.setOnClickListener(new ClickActionListener(this, 1));
        photosButton.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 1));
        cameraFlipButton.setOnClickListener(new ViewClickDispatcher(this, 0));

        flashButton = findViewById(R.id.img_flash);
        flashButton.setOnClickListener(new ViewClickListener(this, 0));

        adContainer = (ViewGroup) findViewById(R.id.ll_ad_container);

        View closeButton = findViewById(R.id.img_close);
        closeButton.setOnClickListener(new ScreenClickListener(this, 1));

        // Only TRANSLATIONS hides the flip button; INVISIBLE keeps its space in the layout, so the
        // other controls do not move.
        if (scanType.equals("TRANSLATIONS")) {
            photoButton.setImageResource(R.drawable.ic_vector_take_photo_translate);
            cameraFlipButton.setVisibility(View.INVISIBLE);
        } else {
            photoButton.setImageResource(R.drawable.ic_vector_find_by_pic_take_photo);
            cameraFlipButton.setVisibility(View.VISIBLE);
        }

        // PLANT and ANIMAL show the tip dialog once each, under separate keys: the flag defaults
        // to true and is written false before the dialog shows, so later launches skip it.
        if (scanType.equals("PLANT")) {
            boolean needShowTakePhotoTipPlant = true;
            SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                needShowTakePhotoTipPlant = sharedPreferences.getBoolean("needShowTakePhotoTipPlant", true);
            }

            if (needShowTakePhotoTipPlant) {
                SharedPreferences sharedPreferences1 = getSharedPreferences("main", Context.MODE_PRIVATE);
                // apply writes asynchronously, which is enough here because the flag is only read
                // on a later onCreate.
                SharedPreferences.Editor editor = sharedPreferences1 == null ? null : sharedPreferences1.edit();
                if (editor != null) {
                    editor.putBoolean("needShowTakePhotoTipPlant", false);
                    editor.apply();
                }
                Bundle tipArgs = DefaultListener.bundleOf("keyAiScanType", scanType);
                TakePhotoTipDialog tipDialog = new TakePhotoTipDialog();
                tipDialog.setArguments(tipArgs);
                tipDialog.showNamed(this, "TakePhotoTipDialog");
            }

            scanTipIcon.setVisibility(View.VISIBLE);
            scanTipIcon.setImageResource(R.drawable.ic_vector_plant_show);
            takePhotoTipView.setText(R.string.tv_take_photo_plant_tip);
        } else if (scanType.equals("ANIMAL")) {
            boolean needShowTakePhotoTipAnimate = true;
            SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                needShowTakePhotoTipAnimate = sharedPreferences.getBoolean("needShowTakePhotoTipAnimate", true);
            }

            if (needShowTakePhotoTipAnimate) {
                SharedPreferences sharedPreferences1 = getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences1 == null ? null : sharedPreferences1.edit();
                if (editor != null) {
                    editor.putBoolean("needShowTakePhotoTipAnimate", false);
                    editor.apply();
                }
                Bundle tipArgs = DefaultListener.bundleOf("keyAiScanType", scanType);
                TakePhotoTipDialog tipDialog = new TakePhotoTipDialog();
                tipDialog.setArguments(tipArgs);
                tipDialog.showNamed(this, "TakePhotoTipDialog");
            }
            scanTipIcon.setVisibility(View.VISIBLE);
            scanTipIcon.setImageResource(R.drawable.img_animate_show);
            takePhotoTipView.setText(R.string.tv_take_photo_animal_tip);
        } else if (scanType.equals("PRODUCT")) {
            scanTipIcon.setVisibility(View.VISIBLE);
            scanTipIcon.setImageResource(R.drawable.ic_vector_product_show);
            takePhotoTipView.setText(R.string.tv_take_photo_product_tip);
        } else if (scanType.equals("TRANSLATIONS")) {
            scanTipIcon.setVisibility(View.GONE);
            takePhotoTipView.setText(R.string.tv_take_photo_translate_tip);
        } else if (scanType.equals("MATH")) {
            scanTipIcon.setVisibility(View.VISIBLE);
            scanTipIcon.setImageResource(R.drawable.ic_vector_product_show);
            takePhotoTipView.setText(R.string.tv_take_photo_math_tip);
        }

        // The banner loads only off test devices, with a network, and when no load has been
        // flagged; an existing presenter is destroyed and the container emptied before a new one
        // is created in it.
        if (!LicenseStore.getInstance(this).isTestDevice()) {
            if (!SystemUtils.isNetworkAvailable(this)) {
                LOG.debug("No network. Cancel loading bottom ads");
            } else if (isLoadingBannerAd) {
                LOG.debug("Is loading banner ad. Don't load");
            } else {
                if (bannerAd != null) {
                    LOG.debug("mBannerAd already exist. Destroy first.");
                    bannerAd.destroy();
                    bannerAd = null;
                }

                adContainer.removeAllViews();
                adContainer.setVisibility(View.VISIBLE);
                bannerAd = com.velvotra.core.AdsManager.getInstance().createBannerAdPresenter(this, adContainer,
                    "B_FindByPic", new FindByPicAdListener(this));
                isLoadingBannerAd = true;
            }
        }

        ListenableFuture<ProcessCameraProvider> cameraFuture = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main thread once the provider is ready; the null sits where
        // flipCamera passes its completion runnable.
        cameraFuture.addListener(new kv(this, cameraFuture, null, 4), androidx.core.content.ContextCompat.getMainExecutor(this));

        // The Activity Result API needs registration before the activity starts, hence onCreate;
        // requestGallery checks for null before launching.
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActionCallback(this, 7));

        HashMap<String, String> map = new HashMap<>();
        map.put("function", scanType.toLowerCase());
        AnalyticsManager.getInstance().sendEvent("ACT_EnterAIScanCamera", map);
    }

    /**
     * Launches the system content picker limited to image MIME types; the pick comes back to the
     * callback registered in onCreate.
     */
    public final void requestGallery() {
        if (galleryLauncher != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("function", scanType.toLowerCase());
            AnalyticsManager.getInstance().sendEvent("CLK_AIScanOpenGallery", map);

            galleryLauncher.launch("image/*");
        }
    }

    /**
     * Toggles lensFacing and then asks the camera provider again with the same listener type as
     * onCreate, now carrying runnable; finish passes super.finish here.
     */
    public final void flipCamera(Runnable runnable) {
        HashMap<String, String> map = new HashMap<>();
        map.put("function", scanType.toLowerCase());
        AnalyticsManager.getInstance().sendEvent("CLK_AIScanCameraFlip", map);

        // lensFacing only alternates between the back and front cameras. Any other value,
        // including null, becomes the back camera.
        if (lensFacing == CameraSelector.DEFAULT_BACK_CAMERA) {
            lensFacing = CameraSelector.DEFAULT_FRONT_CAMERA;
        } else {
            lensFacing = CameraSelector.DEFAULT_BACK_CAMERA;
        }

        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        future.addListener(new kv(this, future, runnable, 4), androidx.core.content.ContextCompat.getMainExecutor(this));
    }

    /**
     * Flips the torch from its current state; nothing happens without a flash unit or before the
     * torch state LiveData holds a value.
     */
    public final void toggleFlashLight() {
        if (camera != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("function", scanType.toLowerCase());
            AnalyticsManager.getInstance().sendEvent("CLK_AIScanFlashLight", map);

            CameraControl controllable = camera.getCameraControl();
            CameraInfo lifecycleCamera = camera.getCameraInfo();
            if (camera.getCameraInfo().hasFlashUnit() && lifecycleCamera.getTorchState().getValue() != null) {
                // 1 is the CameraX TorchState.ON value, so isFlashOn means the torch is lit now
                // and enableTorch receives the opposite.
                boolean isFlashOn = ((Integer) lifecycleCamera.getTorchState().getValue()).intValue() == 1;
                controllable.enableTorch(!isFlashOn);
                if (isFlashOn) {
                    AnalyticsManager.getInstance().sendEvent("CLK_FlashON_FindByPic", null);
                    flashButton.setImageResource(R.drawable.ic_vector_flash_closed);
                } else {
                    AnalyticsManager.getInstance().sendEvent("CLK_FlashOFF_FindByPic", null);
                    flashButton.setImageResource(R.drawable.ic_vector_flash_opened);
                }
            }
        }
    }

    public final void processImage(boolean containsPdf) {
        if (imageUri != null) {
            // ANIMAL and PLANT use AiScanProgressDialog under tag AIScanProgressDialog; every
            // other type uses ProgressDialogFragment under tag ProgressDialogFragment. These tags
            // are what the hide methods and onResume look up, so they must stay in step.
            boolean isAiScan = scanType.equals("ANIMAL")
                    || scanType.equals("PLANT");
            if (isAiScan) {
                String str = this.scanType;
                Bundle bundle = DefaultListener.bundleOf("keyAiScanType", str);
                AiScanProgressDialog dialog = new AiScanProgressDialog();
                dialog.setArguments(bundle);
                dialog.setCancelable(false);
                dialog.imageUri = imageUri;
                // The picture is loaded into the dialog here only if it already has a context and
                // preview view; imageUri is set on the dialog above either way.
                Context dialogContext = dialog.context;
                if (dialogContext != null && dialog.previewImage != null) {
                    com.bumptech.glide.Glide.with(dialogContext).load(imageUri).into(dialog.previewImage);
                }
                dialog.showNamed(this, "AIScanProgressDialog");
                showPreviewMask();
            } else {
                ProgressDialogFragment.Params params = new ProgressDialogFragment.Params();
                params.message = getString(R.string.processing);
                params.ownerTag = "processing_scan_by_pic";
                ProgressDialogFragment progressDialog = new ProgressDialogFragment();
                Bundle b = new Bundle();
                b.putParcelable("parameter", params);
                progressDialog.setArguments(b);
                progressDialog.listener = null;
                // Shown through dialogManager rather than directly, unlike the AI dialog.
                dialogManager.showDialogFragmentSafely(progressDialog, "ProgressDialogFragment");

                showPreviewMask();
            }

            // Turn the torch off while the picture is processed
            boolean hasTorch = false;
            if (this.camera != null) {
                CameraInfo lifecycleCamera = this.camera.getCameraInfo();
                if (this.camera.getCameraInfo().hasFlashUnit() && lifecycleCamera.getTorchState().getValue() != null
                        && ((Integer) lifecycleCamera.getTorchState().getValue()).intValue() == 1) {
                    hasTorch = true;
                }
            }

            if (hasTorch) {
                toggleFlashLight();
            }

            String str = "url:" + imageUri;
            LOG.debug(str);

            AiScanUploadInfo info = new AiScanUploadInfo();
            info.uri = imageUri;
            String fileName = SystemUtils.getFileDisplayName(info.uri, this);
            info.fileName = fileName;
            // The same scan type is stored as scanType, aiScanType and code.
            String scanType = this.scanType;
            info.scanType = scanType;
            info.scanModel = "Test";
            info.aiScanType = scanType;
            info.code = scanType;
            info.scanResult = "success";
            info.picType = getContentResolver().getType(imageUri);
            info.scanCostTime = "2000";

            // Gives 24-hour, zero-padded date and time fields, formatted with the device locale.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String dateStr = formatter.format(new Date(System.currentTimeMillis()));
            info.scanDateTime = dateStr;

            Bitmap bitmap = null;
            // try-with-resources closes the stream; if opening or decoding fails, bitmap stays
            // null and picResolution and picSize are left unset.
            try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                LOG.debug("Image decode failed: " + e);
            }
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                LOG.debug("Image resolution: " + width + "X" + height + "P");
                // Example: a 4000 by 3000 image gives picResolution 12000000P and picSize
                // 4000X3000; the int product only overflows past about 2.1 billion pixels.
                int i = width * height;
                info.picResolution = i + "P";
                String size = width + "X" + height;
                info.picSize = size;
            }

            // Called even when decoding failed, since only the two size fields depend on the
            // bitmap.
            getPresenter().scanPicture(info);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        cameraHelper.unregister();

        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

        // Matches the camera future setup in onCreate and flipCamera, here with a TaskRunnable2 callback.
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        future.addListener(new TaskRunnable2(future, 4), androidx.core.content.ContextCompat.getMainExecutor(this));
    }

    @Override
    public final void onPause() {
        super.onPause();

        // A local copy keeps the null check and the call on the same reference.
        com.velvotra.core.AdsManager.BannerAdPresenter ad = this.bannerAd;
        if (ad != null) {
            ad.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        com.velvotra.core.AdsManager.BannerAdPresenter ad = this.bannerAd;
        if (ad != null) {
            ad.show();
        }

        // Only ProgressDialogFragment is checked, so after returning with just the AI dialog
        // attached the mask is hidden here.
        androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment");
        if (fragment instanceof ProgressDialogFragment) {
            showPreviewMask();
        } else {
            previewMask.setVisibility(View.GONE);
        }
    }

    public final void hideAiProgressDialog() {
        LOG.debug("hideProgressDialog");

        // The rotation animator is ended before dismissAllowingStateLoss is called. The mask is hidden even when no
        // dialog is found under the tag.
        androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag("AIScanProgressDialog");
        if (fragment instanceof AiScanProgressDialog) {
            AiScanProgressDialog dialog = (AiScanProgressDialog) fragment;
            Animator rotationAnimator = dialog.rotationAnimator;
            if (rotationAnimator != null) {
                rotationAnimator.end();
            }
            dialog.dismissAllowingStateLoss();
        }
        previewMask.setVisibility(View.GONE);
    }

    public final void showPreviewMask() {
        LOG.debug("stopPreview");
        // With a null Uri the mask becomes visible showing whatever it held before.
        if (imageUri != null) {
            com.bumptech.glide.Glide.with(this).load(imageUri).into(previewMask);
        }
        previewMask.setVisibility(View.VISIBLE);
    }

    /**
     * dismissAllowingStateLoss lets this run after the state is saved without throwing; the mask
     * is hidden even when no dialog is found.
     */
    public final void hideProgressDialog() {
        LOG.debug("hideProgressDialog");

        androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment");
        if (fragment instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) fragment).dismissAllowingStateLoss();
        }
        previewMask.setVisibility(View.GONE);
    }

    @Override
    public final void onLensUrlGet(String url) {
        LOG.debug("onGoogleLensUrlGet url = " + url);

        // A result that arrives after finishing has begun does nothing, not even hiding the
        // dialogs.
        if (isFinishing()) {
            return;
        }

        if (imageUri != null) {
            // The file that UploadFileHelper resolves for imageUri is deleted, while imageUri
            // itself stays set.
            File file = UploadFileHelper.uriToFile(imageUri, this);
            if (file != null) {
                file.delete();
            }
        }

        // Picks the hide method by the same rule processImage used to pick the dialog.
        if (scanType.equals("ANIMAL")
                || scanType.equals("PLANT")) {
            hideAiProgressDialog();
        } else {
            hideProgressDialog();
        }

        // The browser opens the URL in desktop mode, with the translate flag true only for
        // TRANSLATIONS.
        boolean isTranslations = scanType.equals("TRANSLATIONS");
        Intent intent = new Intent(this, SimpleWebBrowserActivity.class);
        intent.putExtra("intent_extra_url", url);
        intent.putExtra("desktop_mode", true);
        intent.putExtra("intent_extra_is_translate", isTranslations);
        startActivity(intent);
    }

    @Override
    public final void onLensUrlGetFailed() {
        LOG.debug("onGoogleLensUrlGetFailed");

        if (isFinishing()) {
            return;
        }

        if (scanType.equals("ANIMAL")
                || scanType.equals("PLANT")) {
            hideAiProgressDialog();
        } else {
            hideProgressDialog();
        }

        // Once the dialog and the mask are hidden, the camera preview shows again for another try.
        Toast.makeText(this, getString(R.string.scan_failed_tip), Toast.LENGTH_SHORT).show();
    }
}
