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
import app.analytics.AnalyticsHelper;
import app.api.ProductApi;
import app.async.AsyncCall;
import async.AsyncTaskRunner;
import app.log.TagLogger;
import app.model.filter.ProductInfo;
import app.product.ProductInfoRepository;
import app.share.SaveBitmapToCacheTask;
import app.util.AndroidUtils;
import app.view.ProductInfoView;
import app.work.BlockingWork;
import sn.f0_2;

/**
 * Callback holder for product info requests, code image preparation and app open ad clicks.
 */
public final class ProductInfoFetcher implements AdsPendingCallbacks.CallbackDispatcher,
        ScanResultActivity.OnCodeImagePreparedListener, BlockingWork {
    /**
     * Meaning of these two fields depends on the constructor. Each entry point casts them to its
     * own types and throws ClassCastException on a mismatch.
     */
    public final Object receiver;
    public final Object argument;

    public ProductInfoFetcher(ProductInfoView view, String code) {
        receiver = view;
        this.argument = code;
    }

    @Override
    public void onPrepared(boolean success) {
        ScanResultActivity.CodeImageFragment fragment = (ScanResultActivity.CodeImageFragment) this.argument;
        ScanResultActivity activity = (ScanResultActivity) receiver;
        int mode = ScanResultActivity.CodeImageFragment.MODE;
        // On failure the error is only logged and no save task runs.
        if (!success) {
            ScanResultActivity.LOG.error("Fail to prepare code image", null);
        } else {
            SaveBitmapToCacheTask task = new SaveBitmapToCacheTask(activity, activity.codeBitmap);
            task.listener = new ScanResultActivity.CodeImageFragment.ImageTaskListener(activity);
            AsyncTaskRunner.execute(task, new Void[0]);
        }
    }

    @Override
    public void execute(AsyncCall.Emitter emitter) throws IOException {
        ProductInfoView view = (ProductInfoView) receiver;
        String code = (String) this.argument;
        TagLogger presenterLog = ScanResultProductPresenter.LOG;
        Context context = view.getContext();
        ProductInfoRepository repository;
        // Double-checked lazy creation; the repository keeps the context of whichever caller
        // creates it first.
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
        // Region comes from the repository context; language comes from the default Locale at call
        // time.
        String region = AndroidUtils.getRegion(repository.context);
        String language = Locale.getDefault().getLanguage();
        ProductInfo productInfo = null;
        sn.t_2 baseUrl = null;
        try {
            sn.t_2.a_2 urlBuilder = new sn.t_2.a_2();
            urlBuilder.c(null, "https://products.example/api/product/info");
            baseUrl = urlBuilder.b();
        } catch (IllegalArgumentException e) {
            // baseUrl stays null
        }
        sn.t_2.a_2 queryBuilder = baseUrl.i();
        // Query parameters are code, region, language, and a fixed version of "1".
        queryBuilder.a("code", code);
        queryBuilder.a("region", region);
        queryBuilder.a("language", language);
        queryBuilder.a("version", "1");
        sn.t_2 requestUrl = queryBuilder.b();
        sn.x_2.b_2 clientBuilder = new sn.x_2.b_2();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.s = tn.c_2.d(unit);
        clientBuilder.t = tn.c_2.d(unit);
        clientBuilder.u = tn.c_2.d(unit);
        sn.x_2 client = new sn.x_2(clientBuilder);
        sn.a0_2.a_2 requestBuilder = new sn.a0_2.a_2();
        requestBuilder.d(requestUrl.i);
        requestBuilder.b("GET", null);
        // An IOException from the request leaves this method before emitter.onResult, so no result
        // is emitted.
        sn.e0_2 response = sn.z_2.d(client, requestBuilder.a(), false).b();
        TagLogger log = ProductApi.LOG;
        int statusCode = response.d;
        f0_2 body = response.i;
        // Only status 200 is parsed. Any other status logs the body, sends result "error" and
        // emits null.
        if (statusCode == 200) {
            String bodyText = body.string();
            log.debug(bodyText);
            try {
                JSONObject object = new JSONObject(bodyText);
                log.debug("responseJson = " + object);
                // A missing "data" object or bad JSON throws JSONException, which sends result
                // "null" and emits null.
                ProductInfo parsedInfo = ProductInfo.parse(object.getJSONObject("data"));
                AnalyticsManager analytics = AnalyticsManager.getInstance();
                HashMap map = new HashMap<>();
                map.put("result", "product");
                map.put("product_category", parsedInfo.category);
                analytics.sendEvent("request_product_api_result", map);
                ProductInfo.PriceInfo priceInfo = parsedInfo.priceInfo;
                // "YES" is sent only when price methods exist and are non-empty; a null priceInfo
                // or an empty list sends "NO".
                if (priceInfo != null) {
                    List<ProductInfo.PriceMethod> priceMethods = priceInfo.priceMethods;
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
                // Assigned only after all events are sent, so any parse failure leaves the emitted
                // value null.
                productInfo = parsedInfo;
            } catch (JSONException e) {
                e.printStackTrace();
                AnalyticsHelper.sendSingleValueEvent("result", "null", AnalyticsManager.getInstance(), "request_product_api_result");
            }
        } else {
            AnalyticsManager analytics = AnalyticsManager.getInstance();
            HashMap map = new HashMap<>();
            map.put("result", "error");
            analytics.sendEvent("request_product_api_result", map);
            log.error(body.string(), null);
        }
        emitter.onResult(productInfo);
    }

    @Override
    public void invoke(AdsManager.AdsDefaultListener listener) {
        String scene = (String) this.argument;
        String requestId = (String) receiver;
        listener.onAdClicked(AdType.AppOpen, scene, requestId);
    }

    public ProductInfoFetcher(ScanResultActivity.CodeImageFragment fragment, ScanResultActivity activity) {
        argument = fragment;
        receiver = activity;
    }
}
