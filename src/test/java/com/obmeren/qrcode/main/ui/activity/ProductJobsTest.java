/*
 * Exercises product lookup, the try-now sample, find-by-picture, document scan, the coupon list
 * and the product parsing and merging rules, each through the app's own activities under
 * Robolectric. Network-backed tests swap the static endpoints ProductInfoFetcher.productInfoUrl
 * and ScanApiClient.baseUrl for local servers via startProducts and startScans. The @After method
 * stops those servers and restores the endpoints saved when the class loaded, so one test's server
 * never leaks into the next. Asynchronous work is awaited with waitFor, which alternates
 * main-looper idling and short sleeps. WebView pages are driven by hand in pageAnswers: it
 * finishes the page load, checks the injected script and feeds back a scripted answer.
 */
package com.obmeren.qrcode.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.ui.activity.WebBrowserActivity;
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;
import com.google.zxing.BarcodeFormat;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.ads.ProductInfoFetcher;
import app.callback.DocExportDialogFragment;
import app.feature.ScanApiClient;
import app.model.filter.ProductInfo;
import app.model.filter.ProductParser;
import app.remoteconfig.FrcManager;
import app.scanner.dialog.TryNowDialogFragment;
import com.obmeren.qrcode.main.ui.presenter.ScanResultProductPresenter;
import productapi.LocalProductApi;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import scanapi.LocalScanApi;

/** Jobs 7, 8, 13, 14, 17: product lookup, try-now sample, find by picture, document scan, coupons. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {
    /**
     * The code the local product server answers with the "Steel Mug" record.
     */
    static final String MUG = "012345678905";
    /**
     * Captured once when the class loads, before any test changes them, so stop() can restore
     * them.
     */
    static final String PRODUCT_URL = ProductInfoFetcher.productInfoUrl, SCAN_URL = ScanApiClient.baseUrl;
    /** The local product-info server (products from its product file) and the local upload/scan server. */
    LocalProductApi products;
    LocalScanApi scans;

    @After
    public void stop() {
        // Null checks because a test may start one server, both or neither.
        if (products != null) products.stop();
        if (scans != null) scans.stop();
        ProductInfoFetcher.productInfoUrl = PRODUCT_URL;
        ScanApiClient.baseUrl = SCAN_URL;
    }

    void startProducts() throws IOException {
        products = new LocalProductApi();
        // start() returns the server's base URL, which the fetcher reads from this static field.
        ProductInfoFetcher.productInfoUrl = products.start();
    }

    String startScans() throws IOException {
        scans = new LocalScanApi();
        // Returns the base URL so callers can match answer links against it.
        return ScanApiClient.baseUrl = scans.start();
    }

    /**
     * Polls up to 200 × 25 ms = 5 s and does not fail on timeout; the caller's next assertion
     * reports it. The last idle runs callbacks posted after the final check.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Passes the format as the BarcodeFormat ordinal and the content as a string, as the scan
     * screen does; there is no idle here, so callers wait with waitFor.
     */
    static ScanResultProductActivity openProduct(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultProductActivity.class)
                .putExtra("qr_format", BarcodeFormat.EAN_13.ordinal()).putExtra("qr_content_value", code);
        return Robolectric.buildActivity(ScanResultProductActivity.class, intent).setup().get();
    }

    @Test
    public void retailBarcodeShowsProductPricesAndOpensBrowserAndDetail() throws Exception {
        startProducts();
        ScanResultProductActivity activity = openProduct(MUG);
        TextView title = activity.findViewById(R.id.tv_product_title);
        waitFor(() -> "Steel Mug".contentEquals(title.getText()));
        assertEquals("Steel Mug", title.getText().toString());
        RecyclerView prices = activity.findViewById(R.id.rv_price);
        // The product server gives two offers, and the lowest one shows as "$12.5".
        assertEquals(2, prices.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.priceLayout.getVisibility());
        assertEquals("$12.5", ((TextView) activity.findViewById(R.id.tv_lowest_price)).getText().toString());
        // The hidden product and book pages load, and the app runs its price scripts (assets) in them.
        waitFor(() -> activity.hasPendingFavorite && activity.hasPendingOpenUrl);
        // Each page answer adds one offer: 2 becomes 3, then 4. The new prices, 999 and 899 cents
        // ($9.99 and $8.99), are below $12.5, so each lands at index 0, which shows the list is
        // kept cheapest first.
        pageAnswers(activity.upcWebView, "js/qrscanner.min.js", "ShopA", 999);
        assertEquals(3, prices.getAdapter().getItemCount());
        assertEquals("ShopA", ((ProductInfo.Offer) activity.priceAdapter.items.get(0)).source);
        pageAnswers(activity.upcBookWebView, "js/qrscanner_book.min.js", "ShopB", 899);
        assertEquals(4, prices.getAdapter().getItemCount());
        assertEquals("ShopB", ((ProductInfo.Offer) activity.priceAdapter.items.get(0)).source);

        // The Amazon search row opens the in-app browser on the product's shop URL.
        activity.findViewById(R.id.rl_amazon_search).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://shop.test/mug", browser.getDataString());

        activity.findViewById(R.id.rl_bar_code_product_info).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Builds the detail screen from the started intent to check it shows the release date and
        // categories from the server record.
        Activity detailScreen = Robolectric.buildActivity(ProductDetailActivity.class, detail).setup().get();
        assertEquals("Steel Mug", ((TextView) detailScreen.findViewById(R.id.tv_product_title)).getText().toString());
        assertEquals("2023-12-15", ((TextView) detailScreen.findViewById(R.id.tv_release_date)).getText().toString());
        assertEquals("Kitchen and Mugs", ((TextView) detailScreen.findViewById(R.id.tv_categories)).getText().toString());
    }

    /**
     * Finishes loading {@code page}, checks that the app runs its {@code script} asset there, and hands back the answer
     * that script gives for a page whose product metadata has one offer (Robolectric's WebView runs no JavaScript).
     */
    static void pageAnswers(android.webkit.WebView page, String script, String shop, int cents) throws IOException {
        // Calling onPageFinished with the last loaded URL is what makes the app inject its script.
        // The evaluated JavaScript must equal the asset text exactly.
        org.robolectric.shadows.ShadowWebView shadow = shadowOf(page);
        shadow.getWebViewClient().onPageFinished(page, shadow.getLastLoadedUrl());
        try (java.io.InputStream in = page.getContext().getAssets().open(script)) {
            assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8), shadow.getLastEvaluatedJavascript());
        }
        // JSONObject.quote wraps the payload as a JSON string literal, the form in which
        // evaluateJavascript hands a string result to its callback.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote("{\"title\":\"Steel Mug\",\"images\":[],"
                + "\"shopList\":[{\"shopname\":\"" + shop + "\",\"url\":\"https://a.test\",\"currency\":\"USD\",\"price\":" + cents + "}]}"));
    }

    @Test
    public void unknownBarcodeKeepsNoResultAndClosesProgress() throws Exception {
        startProducts();
        ScanResultProductActivity activity = openProduct("000000000000");
        // The progress dialog must be removed even when the server has no record for the code.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment") == null);
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment"));
        assertTrue("no-result message shown", activity.noResultTitleView.isShown());
        assertEquals(activity.getString(R.string.no_product_info_found), activity.noResultTitleView.getText().toString());
        assertFalse(activity.priceLayout.isShown() || activity.priceHistoryLayout.isShown());
        assertEquals(null, activity.product);
    }

    @Test
    public void tryNowOpensSampleThenSampleProduct() throws Exception {
        // A bare FragmentActivity is enough as host, since the dialog only needs a fragment
        // manager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TryNowDialogFragment dialog = new TryNowDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "TryNowDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.btn_try_now).performClick();
        Intent sample = shadowOf(host).getNextStartedActivity();
        assertEquals(TryNowSampleActivity.class.getName(), sample.getComponent().getClassName());

        TryNowSampleActivity activity = Robolectric.buildActivity(TryNowSampleActivity.class, sample).setup().get();
        // Advances the main looper's clock by 10 seconds so delayed work that the sample screen
        // posts runs and starts the result screen.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanResultProductActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("370839592176", result.getStringExtra("qr_content_value"));
        // 7 equals BarcodeFormat.EAN_13.ordinal(), the same encoding openProduct uses.
        assertEquals(7, result.getIntExtra("qr_format", -1));
        // The server starts before the product screen's setup because the lookup begins when the
        // screen is created.
        startProducts();
        ScanResultProductActivity product = Robolectric.buildActivity(ScanResultProductActivity.class, result).setup().get();
        TextView title = product.findViewById(R.id.tv_product_title);
        waitFor(() -> "Wireless Headphones".contentEquals(title.getText()));
        assertEquals("Wireless Headphones", title.getText().toString());
    }

    static FindByPicActivity scanPicture(String scene, File picture) throws InterruptedException {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FindByPicActivity.class).putExtra("key_AiScanScene", scene);
        FindByPicActivity activity = Robolectric.buildActivity(FindByPicActivity.class, start).setup().get();
        activity.findViewById(R.id.rl_photos).performClick();
        // Takes the picker launch from the for-result list; the next line drops the same launch
        // from the plain started list, so the caller's getNextStartedActivity sees only what the
        // result leads to.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        // Returns the file's Uri as the picked image, as a gallery pick would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Success starts a screen and failure shows a toast, so either one ends the wait; peek
        // leaves the started intent for the caller.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        // The progress dialog of either kind (AI scans have their own) is gone.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AIScanProgressDialog"));
        return activity;
    }

    @Test
    public void findByPictureUploadsAndOpensTheAnswer() throws Exception {
        String base = startScans();
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // A product picture goes to the lens answer; an animal (or plant) picture to the AI scan answer.
        for (String scene : new String[]{"PRODUCT", "ANIMAL"}) {
            File picture = new File(cache, scene + ".jpg");
            // Each scene writes distinct bytes, so its upload can be told apart on the server.
            Files.write(picture.toPath(), ("JPEGDATA-" + scene).getBytes(StandardCharsets.UTF_8));
            Intent web = shadowOf(scanPicture(scene, picture)).getNextStartedActivity();
            assertEquals(SimpleWebBrowserActivity.class.getName(), web.getComponent().getClassName());
            Uri answer = Uri.parse(web.getStringExtra("intent_extra_url"));
            // The answer URL is the server base plus "/result?key=scan…", and the key finds the
            // stored upload; only the ANIMAL scene adds type=animal.
            assertTrue(answer.toString(), answer.toString().startsWith(base + "/result?key=scan"));
            assertEquals(scene.equals("ANIMAL") ? "animal" : null, answer.getQueryParameter("type"));
            byte[] stored = scans.uploads.get(answer.getQueryParameter("key")).data;
            assertEquals("JPEGDATA-" + scene, new String(stored, StandardCharsets.UTF_8));
        }
        // A picture that can't be read is not uploaded: no answer opens, the scan-failed tip shows.
        FindByPicActivity failed = scanPicture("PLANT", new File(cache, "missing.jpg"));
        assertNull(shadowOf(failed).getNextStartedActivity());
        assertEquals(failed.getString(R.string.scan_failed_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(2, scans.uploads.size());
    }

    /** Starts the document scan screen as the app does, on a device that offers the document scanner. */
    static DocScanResultActivity startDocScan() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4,294,967,296 bytes (4 GiB) of total memory reported by the ActivityManager.
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.versionCode = 240000000;
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Installs the services package and registers an activity for the document-scan action, so
        // an intent lookup for that action resolves.
        shadowOf(pm).installPackage(gms);
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        scanner.activityInfo.packageName = gms.packageName;
        scanner.activityInfo.name = "DocumentScanningActivity";
        shadowOf(pm).addResolveInfoForIntent(new Intent("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT").setPackage(gms.packageName), scanner);
        // Idling after setup lets the screen start the scanner for a result.
        DocScanResultActivity activity = Robolectric.buildActivity(DocScanResultActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void documentScanCancelledClosesTheScreen() {
        DocScanResultActivity activity = startDocScan();
        ShadowActivity.IntentForResult launch = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(launch);
        // The document scanner stand-in ends cancelled; its result goes back to the screen.
        Activity scan = Robolectric.buildActivity(GmsDocumentScanningDelegateActivity.class, launch.intent).setup().get();
        shadowOf(activity).receiveResult(launch.intent, shadowOf(scan).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void documentScanExportOpensAndSharesThroughTheFileProvider() throws Exception {
        DocScanResultActivity activity = startDocScan();
        ShadowActivity.IntentForResult launch = shadowOf(activity).getNextStartedActivityForResult();
        // What a document scanner hands back: the page images and the PDF it wrote.
        File page = new File(activity.getCacheDir(), "page1.jpg");
        Files.write(page.toPath(), "JPEGDATA-page".getBytes(StandardCharsets.UTF_8));
        GmsDocumentScanningResult result = new GmsDocumentScanningResult(List.of(new GmsDocumentScanningResult.Page(Uri.fromFile(page))),
                new GmsDocumentScanningResult.Pdf(Uri.fromFile(new File(activity.getCacheDir(), "scan.pdf")), 1));
        // The result goes back under "extra_scanning_result", the extra the screen reads.
        shadowOf(activity).receiveResult(launch.intent, Activity.RESULT_OK, new Intent().putExtra("extra_scanning_result", result));
        shadowOf(Looper.getMainLooper()).idle();
        View tip = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DocScanExportTipDialog")).requireView();
        // Choosing image export and pressing the export button opens the export dialog, and the
        // screen stays open.
        tip.findViewById(R.id.rl_export_image).performClick();
        tip.findViewById(R.id.tv_export_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        View export = ((DocExportDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DocExportFragment")).requireView();
        // The export dialog shows the page image's file path.
        assertEquals(page.getPath(), ((TextView) export.findViewById(R.id.tv_file_path)).getText().toString());

        export.findViewById(R.id.tv_open).performClick();
        // The started intent carries the real ACTION_VIEW intent in EXTRA_INTENT, as a chooser
        // intent does.
        Intent open = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("image/*", open.getType());
        Uri uri = open.getData();
        // The content URI uses the "<package>.provider" authority and the "cache" path; reading it
        // back through the resolver returns the file's bytes.
        assertEquals("content://" + activity.getPackageName() + ".provider/cache/page1.jpg", uri.toString());
        assertEquals("JPEGDATA-page", new String(activity.getContentResolver().openInputStream(uri).readAllBytes(), StandardCharsets.UTF_8));
        export.findViewById(R.id.tv_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends the same content URI as its stream.
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void couponsListFromRemoteConfigOpenInBrowser() {
        Map<String, String> config = new HashMap<>();
        config.put(FrcManager.resolveTestKey("app_CouponList"),
                "[{\"name\":\"Shoes\",\"discount\":\"20% off\",\"link\":\"https://coupon.test/shoes\"}]");
        // Setting the remote-config defaults under the resolved key gives CouponActivity a
        // one-item coupon list.
        FrcManager.frc.setDefaults(config);
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_coupon);
        // Measuring and laying out the list makes the RecyclerView create its rows; without this
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Shoes", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleWebBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://coupon.test/shoes", web.getStringExtra("intent_extra_url"));
    }

    @Test
    public void productRules() {
        // The scraped page data: excluded shops and non-dollar offers are dropped, cents become dollars.
        ProductInfo.ProductDetails d = ProductParser.parseProduct("{\"title\":\"Mug\",\"images\":[\"i1\"],\"shopList\":["
                + "{\"shopname\":\"ShopA\",\"url\":\"u1\",\"currency\":\"USD\",\"price\":1999},"
                + "{\"shopname\":\"ShopB\",\"currency\":\"EUR\",\"price\":500}]}");
        assertEquals("Mug", d.title);
        assertEquals(1, d.offers.size());
        assertEquals(19.99f, d.offers.get(0).price, 0.001f);
        assertEquals("$", d.offers.get(0).currency);
        // Merged offers come cheapest first; the first list's Amazon offer stays, a new eBay one replaces the old.
        List<ProductInfo.Offer> merged = ScanResultProductPresenter.mergeProductLists(
                List.of(offer("amazon", 30f), offer("eBay", 25f)), List.of(offer("amazon", 5f), offer("eBay", 20f), offer("ShopA", 10f)));
        assertEquals(3, merged.size());
        assertEquals("ShopA", merged.get(0).source);
        assertEquals(20f, merged.get(1).price, 0f);
        assertEquals(30f, merged.get(2).price, 0f);
    }

    /**
     * Builds an offer with only source and price set, all the merge needs.
     */
    static ProductInfo.Offer offer(String source, float price) {
        ProductInfo.Offer o = new ProductInfo.Offer();
        o.source = source;
        o.price = price;
        return o;
    }
}
