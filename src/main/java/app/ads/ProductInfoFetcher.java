/*
 * Bundles three callbacks whose meaning depends on the constructor used. When built from a view
 * and a scanned code, execute performs a blocking product-info HTTP GET, sends analytics about the
 * outcome, and emits the parsed ProductInfo or null. When built from a share dialog fragment and
 * an activity, onPrepared saves the activity's code bitmap to cache once the code image is ready.
 * invoke reports an app open ad click, reading argument as the scene and receiver as the request
 * id.
 */
package app.ads;

import android.content.Context;

import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.obmeren.qrcode.main.ui.presenter.ScanResultProductPresenter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.tracker.AnalyticsManager;
import app.adtype.AdType;
import app.dispatch.Analytics;
import app.api.ProductApi;
import app.async.AsyncCall;
import async.AsyncTaskRunner;
import app.log.TagLogger;
import app.model.filter.ProductInfo;
import app.product.ProductInfoRepository;
import app.share.SaveBitmapToCacheTask;
import app.util.SystemUtils;
import app.contract.ScanResultProductView;
import app.work.BlockingWork;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Callback holder for product info requests, code image preparation and app open ad clicks.
 */
public final class ProductInfoFetcher implements AdsPendingCallbacks.CallbackDispatcher,
        ScanResultActivity.OnCodeImagePreparedListener, BlockingWork {
    /**
     * Cast per role: the product view in execute, the activity in onPrepared, and the request id
     * string in invoke.
     */
    public final Object receiver;
    /**
     * Cast per role: the scanned code in execute, the share fragment in onPrepared, and the scene
     * string in invoke.
     */
    public final Object argument;
    /** Address of the product-info API (a setting, so that a test can point it at a local server). */
    public static String productInfoUrl = "https://products.example/api/product/info";

    public ProductInfoFetcher(ScanResultProductView view, String code) {
        receiver = view;
        this.argument = code;
    }

    /** Shares the code image once the activity has its code bitmap (see onPrepared). */
    public static final class ResultCallback implements ScanResultActivity.ResultCallback {
        public final ScanResultActivity.ShareDialogFragment fragment;
        public final ScanResultActivity activity;

        public ResultCallback(ScanResultActivity.ShareDialogFragment fragment, ScanResultActivity activity) {
            this.fragment = fragment;
            this.activity = activity;
        }

        @Override
        public void onResult(boolean success) {
            // Uses the (fragment, activity) constructor, which puts the fragment in argument and
            // the activity in receiver, matching the casts in onPrepared.
            new ProductInfoFetcher(this.fragment, this.activity).onPrepared(success);
        }
    }

    @Override
    public void onPrepared(boolean success) {
        ScanResultActivity.ShareDialogFragment fragment = (ScanResultActivity.ShareDialogFragment) this.argument;
        ScanResultActivity activity = (ScanResultActivity) receiver;
        int mode = ScanResultActivity.ShareDialogFragment.defaultMode;
        // On failure only an error is logged, and no share task starts.
        if (!success) {
            ScanResultActivity.logger.error("Fail to prepare code image", null);
        } else {
            SaveBitmapToCacheTask task = new SaveBitmapToCacheTask(activity, activity.codeBitmap);
            task.listener = new ScanResultActivity.ShareDialogFragment.ImageTaskListener(activity);
            // The cache task is started through AsyncTaskRunner and reports to an
            // ImageTaskListener bound to the activity.
            AsyncTaskRunner.execute(task, new Void[0]);
        }
    }

    @Override
    public void execute(AsyncCall.Emitter emitter) throws IOException {
        ScanResultProductView view = (ScanResultProductView) receiver;
        String code = (String) this.argument;
        TagLogger presenterLog = ScanResultProductPresenter.logger;
        Context context = view.getContext();
        ProductInfoRepository repository;
        // Double-checked creation of the shared ProductInfoRepository from the view's context. The
        // second null test inside the lock stops two threads from each creating one.
        if (ProductInfoRepository.instance == null) {
            synchronized (ProductInfoRepository.class) {
                if (ProductInfoRepository.instance == null) {
                    ProductInfoRepository.instance = new ProductInfoRepository(context);
                }
                repository = ProductInfoRepository.instance;
            }
        } else {
            repository = ProductInfoRepository.instance;
        }
        TagLogger apiLog = ProductApi.LOG;
        // Region is the country code from the repository's context, and language is the default
        // locale's language code, such as en.
        String region = SystemUtils.getCountryCode(repository.context);
        String language = Locale.getDefault().getLanguage();
        ProductInfo productInfo = null;
        HttpUrl baseUrl = null;
        try {
            // HttpUrl.get throws IllegalArgumentException for a malformed address.
            baseUrl = HttpUrl.get(productInfoUrl);
        } catch (IllegalArgumentException e) {
            // baseUrl stays null
        }
        HttpUrl.Builder queryBuilder = baseUrl.newBuilder();
        // Four query parameters are added: code, region, language and a fixed version of 1.
        queryBuilder.addQueryParameter("code", code);
        queryBuilder.addQueryParameter("region", region);
        queryBuilder.addQueryParameter("language", language);
        queryBuilder.addQueryParameter("version", "1");
        HttpUrl requestUrl = queryBuilder.build();
        // A new client is built for each call, with connect, read and write timeouts all set to
        // ScanApiClient.TIMEOUT_SECONDS seconds.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(app.feature.ScanApiClient.TIMEOUT_SECONDS, unit);
        clientBuilder.readTimeout(app.feature.ScanApiClient.TIMEOUT_SECONDS, unit);
        clientBuilder.writeTimeout(app.feature.ScanApiClient.TIMEOUT_SECONDS, unit);
        OkHttpClient client = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(requestUrl.toString());
        requestBuilder.method("GET", null);
        // The call blocks the current thread until the response arrives. An IOException from it
        // leaves this method before emitter.onResult runs.
        Response response = client.newCall(requestBuilder.build()).execute();
        TagLogger log = ProductApi.LOG;
        int statusCode = response.code();
        ResponseBody body = response.body();
        if (statusCode == 200) {
            // A response body can be read only once, so its text is kept for both logging and
            // parsing.
            String bodyText = body.string();
            log.debug(bodyText);
            try {
                JSONObject object = new JSONObject(bodyText);
                log.debug("responseJson = " + object);
                // A missing or non-object data field throws JSONException and goes to the catch
                // below, leaving productInfo null.
                ProductInfo parsedInfo = ProductInfo.parse(object.getJSONObject("data"));
                AnalyticsManager analytics = AnalyticsManager.getInstance();
                HashMap map = new HashMap<>();
                map.put("result", "product");
                map.put("product_category", parsedInfo.productGroup);
                // The product result event is sent before the price check, with the parsed product
                // group as the category.
                analytics.sendEvent("request_product_api_result", map);
                ProductInfo.PriceInfo priceInfo = parsedInfo.priceInfo;
                if (priceInfo != null) {
                    List<ProductInfo.PriceMethod> priceMethods = priceInfo.priceMethods;
                    // The price event reports YES only when priceInfo exists and has at least one
                    // price method; a null priceInfo, a null list and an empty list all report NO.
                    if (priceMethods != null && priceMethods.size() > 0) {
                        AnalyticsManager priceAnalytics = AnalyticsManager.getInstance();
                        HashMap priceMap = new HashMap<>();
                        priceMap.put("result", "YES");
                        priceAnalytics.sendEvent("get_price_method_api", priceMap);
                    } else {
                        AnalyticsManager priceAnalytics = AnalyticsManager.getInstance();
                        HashMap priceMap = new HashMap<>();
                        priceMap.put("result", "NO");
                        priceAnalytics.sendEvent("get_price_method_api", priceMap);
                    }
                } else {
                    AnalyticsManager priceAnalytics = AnalyticsManager.getInstance();
                    HashMap priceMap = new HashMap<>();
                    priceMap.put("result", "NO");
                    priceAnalytics.sendEvent("get_price_method_api", priceMap);
                }
                // Assigned only after parsing and analytics finish, so a JSONException leaves the
                // emitted value null.
                productInfo = parsedInfo;
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure is reported as result null under the same
                // request_product_api_result event.
                Analytics.logEvent("result", "null", AnalyticsManager.getInstance(), "request_product_api_result");
            }
        } else {
            // Any status other than 200, including other 2xx codes, is reported as error, and the
            // body is logged.
            AnalyticsManager analytics = AnalyticsManager.getInstance();
            HashMap map = new HashMap<>();
            map.put("result", "error");
            analytics.sendEvent("request_product_api_result", map);
            log.error(body.string(), null);
        }
        // Reached after both status branches, so the emitter gets the product or null; only a
        // thrown IOException skips it.
        emitter.onResult(productInfo);
    }

    @Override
    public void invoke(AdsManager.AdsDefaultListener listener) {
        String scene = (String) this.argument;
        String requestId = (String) receiver;
        // Reports a click for the app open ad type with the stored scene and request id.
        listener.onAdClicked(AdType.AppOpen, scene, requestId);
    }

    public ProductInfoFetcher(ScanResultActivity.ShareDialogFragment fragment, ScanResultActivity activity) {
        argument = fragment;
        receiver = activity;
    }
}
