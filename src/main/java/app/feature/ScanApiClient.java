package app.feature;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import app.log.AppHolder;
import app.log.DeviceIdProvider;
import app.log.TagLogger;
import app.model.filter.AiScanUploadInfo;
import app.util.LanguageCodes;
import app.util.LocaleUtils;
import app.util.SystemUtils;
import photo.upload.UploadFileHelper;

import com.google.android.gms.internal.ads.qr2;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import codec2.UserTypeUtils;

import sn.a0_2;
import sn.c0_2;
import sn.e0_2;
import sn.f0_2;
import sn.t_2;
import sn.v_2;
import sn.w_2;
import sn.x_2;
import sn.z_2;

/**
 * Static helpers for scan server calls. Each one builds its own client with the same three timeout
 * settings.
 */
public final class ScanApiClient {
    public static volatile ScanApiClient instance = null;

    /**
     * Returns data.url on a 200 with valid JSON. Otherwise it returns the fallback page address,
     * or null when the response has no body.
     */
    public static String requestAiScanUrl(AiScanUploadInfo info, String filename) throws IOException {
        Uri uri = Uri.parse("https://scanner.appmaker.example/api/ai_scan");
        Uri.Builder uriBuilder = uri.buildUpon();
        // toLowerCase uses the default locale.
        uriBuilder.appendQueryParameter("type", info.scanType.toLowerCase());
        uriBuilder.appendQueryParameter("lang", Locale.getDefault().getLanguage());
        uriBuilder.appendQueryParameter("model", "gpt-4o");
        uriBuilder.appendQueryParameter("src", filename);
        uri = uriBuilder.build();
        x_2.b_2 clientBuilder = new x_2.b_2();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.s = tn.c_2.d(unit);
        clientBuilder.t = tn.c_2.d(unit);
        clientBuilder.u = tn.c_2.d(unit);
        x_2 client = new x_2(clientBuilder);
        a0_2.a_2 builder1 = new a0_2.a_2();
        builder1.d(uri.toString());
        builder1.b("GET", null);
        a0_2 request = builder1.a();
        e0_2 response = z_2.d(client, request, false).b();

        f0_2 body = response.i;
        // Stays null when the response has no body, and the fallback is then skipped.
        String resBody = null;
        if (body != null) {
            resBody = body.string();
            TagLogger logger = UploadFileHelper.logger;
            int resCode = response.d;
            if (resCode == 200) {
                String resTxt = resBody;
                logger.debug(resTxt);
                try {
                    JSONObject resJson = new JSONObject(resTxt);
                    logger.debug("responseJson = " + resJson);
                    // getJSONObject throws when data is missing, which leads to the fallback
                    // below.
                    JSONObject dataJson = resJson.getJSONObject("data");
                    // optString gives "" when url is absent, and that empty string is returned
                    // without falling back.
                    String picUrl = dataJson.optString("url");
                    return picUrl;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                logger.error(resBody, null);
            }
            // Without a usable API answer, fall back to the web scanner page
            uri = Uri.parse("https://aiscan.appmaker.example");
            uriBuilder = uri.buildUpon();
            uriBuilder.appendQueryParameter("type", info.scanType.toLowerCase());
            uriBuilder.appendQueryParameter("lang", Locale.getDefault().getLanguage());
            uriBuilder.appendQueryParameter("model", "gpt-4o");
            uriBuilder.appendQueryParameter("src", filename);
            uri = uriBuilder.build();
            resBody = uri.toString();
        }
        return resBody;
    }

    /**
     * Returns data.url on a 200. It returns null if the address fails to parse, there is no body,
     * the status is not 200, data is missing, or the JSON is invalid.
     */
    public static String fetchGlensUrl(String path) throws IOException {
        String url2 = null;
        t_2 url = null;
        try {
            t_2.a_2 builder = new t_2.a_2();
            builder.c(null, "https://scanner.appmaker.example/api/glens/url");
            url = builder.b();
        } catch (IllegalArgumentException e) {
        }
        // No request is made when the fixed address failed to parse.
        if (url != null) {
            t_2.a_2 keyBuilder = url.i();
            keyBuilder.a("key", path);
            t_2 keyUrl = keyBuilder.b();
            x_2.b_2 clientBuilder = new x_2.b_2();
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.s = tn.c_2.d(unit);
            clientBuilder.t = tn.c_2.d(unit);
            clientBuilder.u = tn.c_2.d(unit);
            x_2 client = new x_2(clientBuilder);
            a0_2.a_2 builder2 = new a0_2.a_2();
            builder2.d(keyUrl.i);
            builder2.b("GET", null);
            a0_2 request = builder2.a();
            e0_2 response = z_2.d(client, request, false).b();
            f0_2 body = response.i;
            if (body != null) {
                String resBody = body.string();
                TagLogger logger = UploadFileHelper.logger;
                if (response.d == 200) {
                    logger.debug(resBody);
                    try {
                        JSONObject json = new JSONObject(resBody).optJSONObject("data");
                        if (json != null) {
                            // An absent url yields "".
                            url2 = json.optString("url");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    logger.error(resBody, null);
                }
            }
        }
        return url2;
    }

    /**
     * Returns the upload fields with the target URL on a 200, and null otherwise.
     */
    public static qr2 getUploadPresignedInfo(AiScanUploadInfo info) throws IOException {
        t_2 url = null;
        try {
            t_2.a_2 builder = new t_2.a_2();
            builder.c(null, "https://scanner.appmaker.example/api/upload/scan/presigned");
            url = builder.b();
        } catch (IllegalArgumentException e) {
        }
        // Unlike fetchGlensUrl, a parse failure here throws NullPointerException.
        Objects.requireNonNull(url);
        t_2.a_2 builder2 = url.i();
        Application context = AppHolder.application;
        // is_pro comes from the test-device check in LicenseController.
        boolean proVersion = LicenseController.isLicensed(context);
        builder2.a("dcid", DeviceIdProvider.getDeviceId(context));
        builder2.a("is_pro", proVersion ? "true" : "false");
        builder2.a("region", LanguageCodes.normalize(SystemUtils.getCountryCode(context)));
        builder2.a("language", LanguageCodes.normalize(LocaleUtils.getLocale().getLanguage()));
        builder2.a("is_internal_user", String.valueOf(UserTypeUtils.isInternalUser(context)));
        builder2.a("filename", info.fileName);
        builder2.a("code", info.code);
        builder2.a("pic_resolution", info.picResolution);
        builder2.a("pic_size", info.picSize);
        builder2.a("pic_type", info.picType);
        builder2.a("scan_type", info.scanType);
        // scan_result is always "success", and scan_cost_time is always "2000". The translation,
        // plant, animal and description values are sent empty.
        builder2.a("scan_result", "success");
        builder2.a("ai_scan_type", info.aiScanType);
        builder2.a("ai_scan_transl_lang_from", "");
        builder2.a("ai_scan_transl_lang_to", "");
        builder2.a("ai_scan_plant", "");
        builder2.a("ai_scan_animal", "");
        builder2.a("ai_scan_description", "");
        builder2.a("scan_cost_time", "2000");
        builder2.a("scan_model", info.scanModel);
        builder2.a("scan_datetime", info.scanDateTime);
        url = builder2.b();
        x_2.b_2 clientBuilder = new x_2.b_2();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.s = tn.c_2.d(unit);
        clientBuilder.t = tn.c_2.d(unit);
        clientBuilder.u = tn.c_2.d(unit);
        x_2 client = new x_2(clientBuilder);
        a0_2.a_2 requestBuilder = new a0_2.a_2();
        requestBuilder.d(url.i);
        requestBuilder.b("GET", null);
        a0_2 request = requestBuilder.a();
        e0_2 response = z_2.d(client, request, false).b();
        qr2 presignedInfo = null;
        f0_2 body = response.i;
        if (body != null) {
            String resBody = body.string();
            TagLogger logger = UploadFileHelper.logger;
            if (response.d == 200) {
                logger.debug(resBody);
                try {
                    JSONObject resJson = new JSONObject(resBody);
                    logger.debug("responseJson = " + resJson);
                    JSONObject dataJson = resJson.getJSONObject("data");
                    String picUrl = dataJson.optString("url");
                    qr2 parsed = UploadFileHelper.parseUploadFields(dataJson);
                    // uploadImage posts to this stored url.
                    parsed.b = picUrl;
                    presignedInfo = parsed;
                } catch (JSONException e) {
                    e.printStackTrace();
                    logger.debug("getUploadImagePreSignedInfo JSONException: " + e.getMessage());
                }
            } else {
                logger.error(resBody, null);
            }
        }
        return presignedInfo;
    }

    /**
     * True only on a 204 with a body. A file that can't be resolved, no body, or any other status
     * gives false.
     */
    public static boolean uploadImage(Uri uri, qr2 info, Context context) throws IOException {
        File file = UploadFileHelper.uriToFile(uri, context);
        boolean uploaded = false;
        if (file != null) {
            x_2.b_2 clientBuilder = new x_2.b_2();
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.s = tn.c_2.d(unit);
            clientBuilder.t = tn.c_2.d(unit);
            clientBuilder.u = tn.c_2.d(unit);
            x_2 client = new x_2(clientBuilder);
            w_2.a_2 builder = new w_2.a_2();
            // String.valueOf turns a null field into the text "null".
            builder.a("Content-Type", String.valueOf((String) info.c));
            builder.a("key", String.valueOf((String) info.d));
            builder.a("AWSAccessKeyId", String.valueOf((String) info.e));
            builder.a("policy", String.valueOf((String) info.f));
            builder.a("signature", String.valueOf((String) info.g));
            String fn = file.getName();
            v_2 contentType = null;
            try {
                // contentType stays null if parsing fails.
                contentType = v_2.a("multipart/form-data");
            } catch (IllegalArgumentException e) {
            }
            w_2.b_2 filePart = w_2.b_2.a("file", fn, new c0_2(contentType, file));
            // The file part goes after the signed fields; S3 POST uploads expect the file as the
            // last form field.
            builder.c.add(filePart);
            w_2 requestBody = builder.b();

            a0_2.a_2 requestBuilder = new a0_2.a_2();
            requestBuilder.c.a("Content-Type", "application/json;charset=UTF-8");
            requestBuilder.d((String) info.b);
            requestBuilder.b("POST", requestBody);
            a0_2 request = requestBuilder.a();

            e0_2 response = z_2.d(client, request, false).b();
            f0_2 body = response.i;
            if (body != null) {
                String responseBody = body.string();
                if (response.d == 204) {
                    uploaded = true;
                } else {
                    UploadFileHelper.logger.error(responseBody, null);
                }
            }
        }
        return uploaded;
    }

}
