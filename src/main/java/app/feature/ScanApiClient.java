/*
 * Talks to the scan server through synchronous OkHttp calls. It can ask for an AI scan page
 * address, resolve a stored key to a URL, request presigned upload fields and post an image with
 * them. uploadImage takes the object that getUploadPresignedInfo builds, reading the POST address
 * that method stores in it. Each call builds its own client with the shared timeout and blocks its
 * thread, so callers must stay off the Android main thread. Replies are read as JSON with a data
 * object, and failure replies are logged through the upload helper's logger.
 */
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
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;


public final class ScanApiClient {
    /** Connect, read and write timeout of every call; the original value did not survive, so 60 s is used. */
    public static final long TIMEOUT_SECONDS = 60;
    /**
     * Slot for a shared instance; all methods of the class are static.
     */
    public static volatile ScanApiClient instance = null;
    /** Address of the scan server (a setting, so that a test can point it at a local server). */
    public static String baseUrl = "https://scanner.appmaker.example";

    /**
     * Asks the server for the AI scan page address of an uploaded file and returns data.url from a
     * 200 JSON reply. A non-200 reply or unusable JSON falls back to the web scanner address with
     * the same query, and a missing body gives null. Network failures surface as IOException.
     */
    public static String requestAiScanUrl(AiScanUploadInfo info, String filename) throws IOException {
        Uri uri = Uri.parse(baseUrl + "/api/ai_scan");
        Uri.Builder uriBuilder = uri.buildUpon();
        // toLowerCase uses the root locale.
        uriBuilder.appendQueryParameter("type", info.scanType.toLowerCase(Locale.ROOT));
        // The language comes from the default locale, such as en or de, with no region part.
        uriBuilder.appendQueryParameter("lang", Locale.getDefault().getLanguage());
        uriBuilder.appendQueryParameter("model", "gpt-4o");
        uriBuilder.appendQueryParameter("src", filename);
        uri = uriBuilder.build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(TIMEOUT_SECONDS, unit);
        clientBuilder.readTimeout(TIMEOUT_SECONDS, unit);
        clientBuilder.writeTimeout(TIMEOUT_SECONDS, unit);
        OkHttpClient client = clientBuilder.build();
        Request.Builder builder1 = new Request.Builder();
        builder1.url(uri.toString());
        builder1.method("GET", null);
        Request request = builder1.build();
        // Blocks until the reply arrives or a timeout ends the call.
        Response response = client.newCall(request).execute();

        ResponseBody body = response.body();
        String resBody = null;
        if (body != null) {
            resBody = body.string();
            TagLogger logger = UploadFileHelper.logger;
            int resCode = response.code();
            if (resCode == 200) {
                String resTxt = resBody;
                logger.debug(resTxt);
                try {
                    JSONObject resJson = new JSONObject(resTxt);
                    logger.debug("responseJson = " + resJson);
                    // getJSONObject throws when data is absent, so such a reply takes the fallback
                    // path; optString returns an empty string, not null, when url is absent.
                    JSONObject dataJson = resJson.getJSONObject("data");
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
            uriBuilder.appendQueryParameter("type", info.scanType.toLowerCase(Locale.ROOT));
            uriBuilder.appendQueryParameter("lang", Locale.getDefault().getLanguage());
            uriBuilder.appendQueryParameter("model", "gpt-4o");
            uriBuilder.appendQueryParameter("src", filename);
            uri = uriBuilder.build();
            // Example: scanType TEXT, language en and filename a.jpg give the fallback page with
            // the query type=text&lang=en&model=gpt-4o&src=a.jpg.
            resBody = uri.toString();
        }
        // At this point resBody is either the fallback address or null when no body came back.
        return resBody;
    }

    /**
     * Looks up the URL stored for a key path by calling the glens endpoint, with the path sent as
     * an encoded key query parameter. Returns data.url from a 200 reply. Returns null for a
     * malformed base address, a missing body, a non-200 status, unparsable JSON or a reply without
     * a data object.
     */
    public static String fetchGlensUrl(String path) throws IOException {
        String url2 = null;
        HttpUrl url = null;
        try {
            // HttpUrl.get throws IllegalArgumentException for a malformed address.
            url = HttpUrl.get(baseUrl + "/api/glens/url");
        } catch (IllegalArgumentException e) {
        }
        // A malformed base address skips the call and yields null instead of throwing.
        if (url != null) {
            HttpUrl.Builder keyBuilder = url.newBuilder();
            keyBuilder.addQueryParameter("key", path);
            HttpUrl keyUrl = keyBuilder.build();
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(TIMEOUT_SECONDS, unit);
            clientBuilder.readTimeout(TIMEOUT_SECONDS, unit);
            clientBuilder.writeTimeout(TIMEOUT_SECONDS, unit);
            OkHttpClient client = clientBuilder.build();
            Request.Builder builder2 = new Request.Builder();
            builder2.url(keyUrl.toString());
            builder2.method("GET", null);
            Request request = builder2.build();
            Response response = client.newCall(request).execute();
            ResponseBody body = response.body();
            if (body != null) {
                String resBody = body.string();
                TagLogger logger = UploadFileHelper.logger;
                if (response.code() == 200) {
                    logger.debug(resBody);
                    try {
                        JSONObject json = new JSONObject(resBody).optJSONObject("data");
                        if (json != null) {
                            // A data object without url still yields a non-null, empty result.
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
     * Requests presigned upload fields for one scan image, sending device, license, region,
     * language and scan details as query parameters. On a 200 reply the upload helper parses the
     * data object, and data.url is stored in field b for uploadImage to post to. Returns null for
     * a missing body, a non-200 status or JSON without data.
     */
    public static qr2 getUploadPresignedInfo(AiScanUploadInfo info) throws IOException {
        HttpUrl url = null;
        try {
            // HttpUrl.get throws IllegalArgumentException for a malformed address.
            url = HttpUrl.get(baseUrl + "/api/upload/scan/presigned");
        } catch (IllegalArgumentException e) {
        }
        // A malformed base address leaves url null, so this throws NullPointerException instead of
        // returning null as fetchGlensUrl does.
        Objects.requireNonNull(url);
        HttpUrl.Builder builder2 = url.newBuilder();
        Application context = AppHolder.application;
        // Sent below as the text true or false.
        boolean proVersion = LicenseController.isLicensed(context);
        builder2.addQueryParameter("dcid", DeviceIdProvider.getDeviceId(context));
        builder2.addQueryParameter("is_pro", proVersion ? "true" : "false");
        // Region and language go through the same normalizer before they are sent.
        builder2.addQueryParameter("region", LanguageCodes.normalize(SystemUtils.getCountryCode(context)));
        builder2.addQueryParameter("language", LanguageCodes.normalize(LocaleUtils.getLocale().getLanguage()));
        builder2.addQueryParameter("is_internal_user", String.valueOf(UserTypeUtils.isInternalUser(context)));
        builder2.addQueryParameter("filename", info.fileName);
        builder2.addQueryParameter("code", info.code);
        builder2.addQueryParameter("pic_resolution", info.picResolution);
        builder2.addQueryParameter("pic_size", info.picSize);
        builder2.addQueryParameter("pic_type", info.picType);
        builder2.addQueryParameter("scan_type", info.scanType);
        // scan_result, scan_cost_time and the ai_scan detail fields are fixed here, not taken from
        // info; the four detail fields are sent with empty values.
        builder2.addQueryParameter("scan_result", "success");
        builder2.addQueryParameter("ai_scan_type", info.aiScanType);
        builder2.addQueryParameter("ai_scan_transl_lang_from", "");
        builder2.addQueryParameter("ai_scan_transl_lang_to", "");
        builder2.addQueryParameter("ai_scan_plant", "");
        builder2.addQueryParameter("ai_scan_animal", "");
        builder2.addQueryParameter("ai_scan_description", "");
        builder2.addQueryParameter("scan_cost_time", "2000");
        builder2.addQueryParameter("scan_model", info.scanModel);
        builder2.addQueryParameter("scan_datetime", info.scanDateTime);
        url = builder2.build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(TIMEOUT_SECONDS, unit);
        clientBuilder.readTimeout(TIMEOUT_SECONDS, unit);
        clientBuilder.writeTimeout(TIMEOUT_SECONDS, unit);
        OkHttpClient client = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url.toString());
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();
        Response response = client.newCall(request).execute();
        qr2 presignedInfo = null;
        ResponseBody body = response.body();
        if (body != null) {
            String resBody = body.string();
            TagLogger logger = UploadFileHelper.logger;
            if (response.code() == 200) {
                logger.debug(resBody);
                try {
                    JSONObject resJson = new JSONObject(resBody);
                    logger.debug("responseJson = " + resJson);
                    JSONObject dataJson = resJson.getJSONObject("data");
                    String picUrl = dataJson.optString("url");
                    // The helper builds the result from data; the url is read separately and put
                    // into b before the result is returned.
                    qr2 parsed = UploadFileHelper.parseUploadFields(dataJson);
                    parsed.b = picUrl;
                    presignedInfo = parsed;
                } catch (JSONException e) {
                    // A parse error is logged and leaves the result null.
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
     * Posts the file behind uri as a multipart form to the address in info.b, with the fields from
     * c to g ahead of the file. Returns true only for a 204 reply. A uri that yields no file
     * returns false without a request, and other statuses are logged and return false.
     */
    public static boolean uploadImage(Uri uri, qr2 info, Context context) throws IOException {
        File file = UploadFileHelper.uriToFile(uri, context);
        boolean uploaded = false;
        if (file != null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(TIMEOUT_SECONDS, unit);
            clientBuilder.readTimeout(TIMEOUT_SECONDS, unit);
            clientBuilder.writeTimeout(TIMEOUT_SECONDS, unit);
            OkHttpClient client = clientBuilder.build();
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // String.valueOf on a null field sends the literal text null rather than leaving the
            // field out.
            builder.addFormDataPart("Content-Type", String.valueOf((String) info.c));
            builder.addFormDataPart("key", String.valueOf((String) info.d));
            builder.addFormDataPart("AWSAccessKeyId", String.valueOf((String) info.e));
            builder.addFormDataPart("policy", String.valueOf((String) info.f));
            builder.addFormDataPart("signature", String.valueOf((String) info.g));
            String fn = file.getName();
            MediaType contentType = null;
            try {
                // MediaType.get throws IllegalArgumentException only for malformed text, so this
                // constant always sets contentType.
                contentType = MediaType.get("multipart/form-data");
            } catch (IllegalArgumentException e) {
            }
            // MultipartBody keeps parts in the order they are added, so the file is sent after the
            // form fields.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", fn, RequestBody.create(contentType, file));
            builder.addPart(filePart);
            MultipartBody requestBody = builder.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");
            // The cast requires info.b to hold a String, which is what getUploadPresignedInfo
            // stores there.
            requestBuilder.url((String) info.b);
            requestBuilder.method("POST", requestBody);
            Request request = requestBuilder.build();

            Response response = client.newCall(request).execute();
            ResponseBody body = response.body();
            if (body != null) {
                String responseBody = body.string();
                // Only 204 No Content counts as success; a 200 or 201 reply is logged and returns
                // false.
                if (response.code() == 204) {
                    uploaded = true;
                } else {
                    UploadFileHelper.logger.error(responseBody, null);
                }
            }
        }
        return uploaded;
    }

}
