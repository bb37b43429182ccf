/*
 * Launches the on-device document scanner from onCreate and receives its result. onCreate builds
 * ScanOptions and logs a UI-create event. It then runs a labelled check block: too little RAM, or
 * Play services that are too old or lack the scan activity, each yield a failed Task. Otherwise it
 * builds an explicit launch intent, wraps it in an immutable PendingIntent and yields its
 * IntentSender. The Task's success listener starts the scanner through resultLauncher, and
 * handleActivityResult receives what the scanner returns. resultLauncher and loadingHelper are
 * registered at creation and unregistered in onDestroy, so both live exactly as long as the
 * activity.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;

import analytics.tracker.AnalyticsManager;
import app.base.BaseActivity;
import config.ScanConfigBuilder;
import androidx.activity.result.contract.ActivityResultContracts;
import errors.ScanException;
import app.callback.DocExportDialogFragment;
import app.log.TagLogger;
import permission.PermissionRequester;
import playservices.PlayServicesChecker;
import scanner.DocumentScannerClient;
import scanner.ScanCallbacks;
import scanoptions.ScanOptions;
import setup.ScanInitializer;
import app.util.SystemUtils;
import writer.ScanErrorType;
import writer.ScanEventBuilder;
import writer.ScanEventRecord;
import writer.ScanEventType;
import writer.ScanIntentUtil;
import writer.ScanMetadata;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Screen that opens the document scanner as soon as it is created and offers the scanned document
 * for export. It finishes itself only when the scanner returns without RESULT_OK.
 */
public class DocScanResultActivity extends BaseActivity {

    /**
     * Shared logger for this class; scan results, cancels and launch failures go here.
     */
    public static final TagLogger LOG = TagLogger.forClass(DocScanResultActivity.class);

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity reaches STARTED as AndroidX requires. launchScanner starts it, and every result
     * comes back to handleActivityResult.
     */
    public final ActivityResultLauncher<IntentSenderRequest> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), this::handleActivityResult);

    /**
     * Created and registered in onCreate before the saved-state early return, so it exists on
     * every creation; onDestroy unregisters it.
     */
    public PermissionRequester loadingHelper;

    /**
     * Any result code other than RESULT_OK, a user cancel included, closes this screen. On success
     * the activity stays open, logs page and PDF details and shows the export tip dialog.
     */
    private void handleActivityResult(ActivityResult results) {
        if (results.getResultCode() != Activity.RESULT_OK) {
            LOG.info("Canceled, resultCode: " + results.getResultCode());
            finish();
        } else {
            // Parses the scanner's result intent; a null return is only logged below.
            GmsDocumentScanningResult scanResult = GmsDocumentScanningResult.fromActivityResultIntent(results.getData());
            if (scanResult != null) {
                List<GmsDocumentScanningResult.Page> pages = scanResult.getPages();
                GmsDocumentScanningResult.Pdf pdf = scanResult.getPdf();
                // Pages and PDF are read only for debug logging; when either is missing, the error
                // is logged and the result is still handed on below.
                if (pages != null && pdf != null) {
                    int pageCount = pages.size();
                    int pdfPageCount = pdf.getPageCount();
                    String pdfUrl = pdf.getUri().toString();
                    LOG.debug("pageCount = " + pageCount);
                    LOG.debug("Pdf: pageCount = " + pdfPageCount + ", uri = " + pdfUrl);
                } else {
                    LOG.error("pages or pdf is null.", null);
                }
            } else {
                LOG.error("scanResult is null.", null);
            }
            // The result goes on to the export tip dialog (format choice, then the export dialog).
            new app.ads.UiEventHandler(this, 0).onActivityResult(results);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_doc_result);

        // Registered before the recreation check, so a recreated activity gets a fresh helper too,
        // matching the unconditional unregister in onDestroy.
        loadingHelper = new PermissionRequester(this, com.google.ads.mediation.pangle.R.string.app_name);
        loadingHelper.register();
        // On recreation the scanner opened by the earlier instance is still showing, and its
        // result comes back through resultLauncher.
        if (savedInstanceState != null) {
            return;
        }

        ScanOptions.Builder builder = new ScanOptions.Builder();
        // The scanner is launched without gallery import; this value is later copied into the
        // launch intent extras.
        builder.galleryImportAllowed = false;
        // result formats requested from the scanner
        builder.resultFormats = Arrays.copyOf(new int[]{102}, 2);
        // Arrays.copyOf pads the one-element array with a zero, giving {102, 0}; this line
        // replaces the zero, leaving {102, 101}.
        builder.resultFormats[1] = 101;
        builder.enableAllNewFeatures = true;
        builder.filterAllowed = true;
        builder.shadowRemovalAllowed = true;
        builder.stainRemovalAllowed = true;
        // These options are read back through scannerClient.options when the launch intent extras
        // are filled below.
        ScanOptions options = new ScanOptions(builder);

        DocumentScannerClient scannerClient = new DocumentScannerClient(options);
        // Both clocks are read once, before any check, and passed to every logFailure call, so
        // each failure is reported against the same start time.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long currentTimeMillis = System.currentTimeMillis();
        Context applicationContext = getApplicationContext();
        ScanEventBuilder eventBuilder = new ScanEventBuilder();
        ScanConfigBuilder configBuilder = new ScanConfigBuilder();
        configBuilder.scannerConfig = scannerClient.scannerConfig;
        eventBuilder.metadata = new ScanMetadata(configBuilder);
        ScanEventRecord eventRecord = new ScanEventRecord(eventBuilder);
        // The create event is logged before any availability check, so it is recorded even when
        // the scanner cannot be shown.
        scannerClient.eventLogger.log(eventRecord, ScanEventType.ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE);
        ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        Task<IntentSender> task;
        // task stays null when the scanner is available on this device
        check:
        {
            if (activityManager != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                // memoryInfo.totalMem is in bytes and is divided by 1024 three times to get GB:
                // 2147483648 bytes gives 2.0 and passes the check, while 1610612736 bytes gives
                // 1.5 and fails it. When activityManager is null, the RAM check is skipped.
                float totalRamGb = memoryInfo.totalMem / 1024.0F / 1024.0F / 1024.0F;
                String ramMessage = "total RAM (GB) = " + totalRamGb;
                if (Log.isLoggable("GmsDocumentScannerImpl", Log.DEBUG)) {
                    Log.d("GmsDocumentScannerImpl", ramMessage);
                }
                if (totalRamGb < 1.7F) {
                    scannerClient.logFailure(ScanErrorType.LOW_MEMORY, elapsedRealtime, currentTimeMillis);
                    task = Tasks.forException(new ScanException("Device RAM is below the minimal requirement for this feature: 1.7 GB",
                            18));
                    // Leaves the check block at once, so the initializer and version checks are
                    // not reached on low-memory devices.
                    break check;
                }
            }
            // The static flag makes ScanInitializer.init run only on the first creation in a
            // process; later instances reuse it.
            if (!DocumentScannerClient.initialized) {
                ScanInitializer.init(applicationContext, scannerClient.initConfig);
                DocumentScannerClient.initialized = true;
            }
            int gmsVersion = PlayServicesChecker.getApkVersion(applicationContext);
            String versionMessage = "gmsVersion=" + gmsVersion;
            if (Log.isLoggable("GmsDocumentScannerImpl", Log.DEBUG)) {
                Log.d("GmsDocumentScannerImpl", versionMessage);
            }
            // Versions below this number skip the activity lookup and fall through to the
            // version-too-old failure.
            if (gmsVersion >= 233900000) {
                PackageManager packageManager = applicationContext.getPackageManager();
                // resolveActivity returns null when no activity in that package handles the scan
                // action, so available is false and control also falls through to the failure.
                boolean available = new Intent().setPackage("com.google.android.gms")
                        .setAction("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT").resolveActivity(packageManager)
                        != null;
                String availableMessage = "isDocScanActivityAvailable=" + available;
                if (Log.isLoggable("GmsDocumentScannerImpl", Log.DEBUG)) {
                    Log.d("GmsDocumentScannerImpl", availableMessage);
                }
                if (available) {
                    task = null;
                    break check;
                }
            }
            // Reached when the version is below the threshold or when the scan activity does not
            // resolve.
            scannerClient.logFailure(ScanErrorType.GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD, elapsedRealtime, currentTimeMillis);
            task = Tasks.forException(new ScanException("Feature not available in the current version of the Google Play services",
                    14));
        }
        // Only the available branch leaves task null, so only that path builds the launch intent.
        if (task == null) {
            ScanCallbacks callbacks = new ScanCallbacks();
            Bundle callbackBundle = new Bundle();
            // The callbacks binder goes into its own Bundle, which is attached as an extra at the
            // end of the chain below.
            callbackBundle.putBinder("bundle_binder_extra_callbacks", callbacks);
            Intent scanIntent = new Intent(this, GmsDocumentScanningDelegateActivity.class)
                    .putExtra("boolean_extra_request_uris_in_result_intent", true);
            Intent extras = new Intent().putParcelableArrayListExtra("uri_array_extra_initial_image_uris", null)
                    .putExtra("int_extra_default_capture_mode", 1)
                    .putExtra("boolean_extra_flash_mode_change_allowed", true);
            ScanOptions scanOptions = scannerClient.options;
            // The extras intent is only a carrier: its extras are copied into scanIntent, whose
            // explicit class gives launchIntent its component.
            Intent launchIntent = scanIntent.putExtras(extras.putExtra("boolean_extra_gallery_import_allowed", scanOptions.galleryImportAllowed)
                    .putExtra("int_extra_page_limit_max", -1)
                    .putExtra("boolean_extra_page_edit_listener_enabled", false)
                    .putExtra("int_array_extra_result_formats", scanOptions.resultFormats)
                    .putExtra("boolean_extra_enable_all_new_features_by_default", scanOptions.enableAllNewFeatures)
                    .putExtra("boolean_extra_filter_allowed", scanOptions.filterAllowed)
                    .putExtra("boolean_extra_shadow_removal_allowed", scanOptions.shadowRemovalAllowed)
                    .putExtra("boolean_extra_stain_removal_allowed", scanOptions.stainRemovalAllowed))
                    .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .putExtra("bundle_binder_extra_callbacks", callbackBundle);
            // Only when the host package is the Play services package is the intent rewritten and
            // pointed at that package's scanning activity; in every other app, the delegate
            // activity component stays.
            if (applicationContext.getPackageName().equals("com.google.android.gms")) {
                launchIntent = GmsDocumentScanningDelegateActivity.A0(applicationContext, launchIntent)
                        .setComponent(new ComponentName("com.google.android.gms",
                        "com.google.android.gms.mlkit.docscan.ui.DocumentScanningActivity"));
            }
            // The static counter is post-incremented, so each launch in the process gets a new
            // request code and its PendingIntent is not matched to an earlier one.
            int requestCode = DocumentScannerClient.requestCodeCounter++;
            if (launchIntent.getComponent() == null) {
                throw new IllegalArgumentException("Must set component on Intent.");
            }
            if (ScanIntentUtil.hasFlags(0, 1)) {
                if (ScanIntentUtil.hasFlags(PendingIntent.FLAG_IMMUTABLE, PendingIntent.FLAG_IMMUTABLE)) {
                    throw new IllegalArgumentException("Cannot set mutability flags if PendingIntent.FLAG_IMMUTABLE is set.");
                }
            } else if (!ScanIntentUtil.hasFlags(PendingIntent.FLAG_IMMUTABLE, PendingIntent.FLAG_IMMUTABLE)) {
                throw new IllegalArgumentException("Must set PendingIntent.FLAG_IMMUTABLE for SDK >= 23 if no parts of intent are mutable.");
            }
            // The PendingIntent gets a copy, so the fields filled in below never alter
            // launchIntent.
            Intent pendingTarget = new Intent(launchIntent);
            if (!ScanIntentUtil.hasFlags(PendingIntent.FLAG_IMMUTABLE, PendingIntent.FLAG_IMMUTABLE)) {
                if (pendingTarget.getPackage() == null) {
                    // A missing package is taken from the explicit component, which the check
                    // above guarantees is set.
                    pendingTarget.setPackage(pendingTarget.getComponent().getPackageName());
                }
                if (!ScanIntentUtil.hasFlags(0, 3) && pendingTarget.getAction() == null) {
                    pendingTarget.setAction("");
                }
                if (!ScanIntentUtil.hasFlags(0, 9) && pendingTarget.getCategories() == null) {
                    pendingTarget.addCategory("");
                }
                if (!ScanIntentUtil.hasFlags(0, 5) && pendingTarget.getData() == null) {
                    pendingTarget.setDataAndType(Uri.EMPTY, "*/*");
                }
                if (!ScanIntentUtil.hasFlags(0, 17) && pendingTarget.getClipData() == null) {
                    pendingTarget.setClipData(ScanIntentUtil.EMPTY_CLIP_DATA);
                }
            }
            // The request code from the counter and FLAG_IMMUTABLE are used here. A null result
            // becomes a failed Task with code 13 instead of a crash.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, pendingTarget, PendingIntent.FLAG_IMMUTABLE);
            if (pendingIntent == null) {
                scannerClient.logFailure(ScanErrorType.UNKNOWN_ERROR, elapsedRealtime, currentTimeMillis);
                task = Tasks.forException(new ScanException("Failed to create IntentSender", 13));
            } else {
                task = Tasks.forResult(pendingIntent.getIntentSender());
            }
        }
        // Every branch above leaves task non-null. On success the scanner starts; on failure the
        // error is only logged and this screen stays open.
        task.addOnSuccessListener(this::launchScanner).addOnFailureListener(this::onScanFailed);
    }

    private void launchScanner(IntentSender intentSender) {
        // Wraps the sender so resultLauncher can start it; the outcome arrives in
        // handleActivityResult.
        resultLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
    }

    private void onScanFailed(Exception e) {
        LOG.error("Failed to show scanner UI.", e);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the launcher and permission helper that onCreate and the field initializer
        // registered.
        resultLauncher.unregister();
        loadingHelper.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the black status bar also returns after another screen
        // changes it.
        SystemUtils.setStatusBarColor(this.getWindow(), Color.BLACK);
        SystemUtils.setLightStatusBar(this.getWindow(), false);
    }

    /**
     * Records an export analytics event, then opens DocExportDialogFragment for the given file. A
     * dataType of 0 is reported as pdf and any other value as img; the raw dataType is also passed
     * as fileType. The dialog receives the absolute file path under keyFilePath and is shown
     * through the base class's dialogManager with the tag DocExportFragment.
     */
    public void showExportFragment(File export, int dataType){
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        HashMap<String, String> hashMap = new HashMap<>();
        if(dataType == 0){ // 0 pdf  1 img
            hashMap.put("format", "pdf");
        } else {
            hashMap.put("format", "img");
        }
        analyticsManager.sendEvent("CLK_DocScanExport", hashMap);

        String filePath = export.getAbsolutePath();
        Bundle args = new Bundle();
        args.putString("keyFilePath", filePath);
        args.putInt("fileType", dataType);
        DocExportDialogFragment exportFragment = new DocExportDialogFragment();
        exportFragment.setArguments(args);
        dialogManager.showDialogFragmentSafely(exportFragment, "DocExportFragment");
    }
}
