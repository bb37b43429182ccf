/*
 * Builds a helpdesk ticket and sends it as a multipart POST, blocking until the reply arrives, so
 * it must run off the main thread. sendTicket puts the subject, the HTML-formatted description,
 * the contact fields and the attachment files into the form and authenticates with HTTP Basic. It
 * returns true only for a 2xx reply. For a failing reply it inspects the first JSON error, and for
 * an invalid email it shows a toast through AppHolder's main-thread handler.
 */
package app.log;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import okio.ByteString;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

// Freshdesk 工单提交
public final class FreshdeskClient {
    public static final TagLogger logger = new TagLogger("FreshdeskApi");
    public final Context appContext;
    /** Address of the ticket API when set (a setting, so that a test can point it at a local server); else the helpdesk's. */
    public static String ticketsUrl = null;

    public FreshdeskClient(Context context) {
        appContext = context.getApplicationContext();
    }

    public final boolean sendTicket(String title, String desc, String email, String number, String name, ArrayList attachmentList) {
        List collection = Collections.emptyList();
        String domain = "acme";
        int priority = 1;
        int status = 2;

        // 格式化描述
        if (desc != null) {
            // Turns both CRLF and LF line ends into HTML breaks: "a\r\nb\nc" becomes
            // "a<br/>b<br/>c".
            desc = desc.replaceAll("(\\r\\n|\\n)", "<br/>");
        }
        // 多格式的消息
        MultipartBody.Builder builder = new MultipartBody.Builder();
        MediaType formType = MultipartBody.FORM;
        if (formType == null) {
            throw new NullPointerException("type == null");
        }
        if (!formType.type().equals("multipart")) {
            throw new IllegalArgumentException("multipart != " + formType);
        }
        builder.setType(formType);
        builder.addFormDataPart("product_id", "YOUR_PRODUCT_ID");
        builder.addFormDataPart("subject", title);
        builder.addFormDataPart("description", desc);
        builder.addFormDataPart("priority", String.valueOf(priority));
        builder.addFormDataPart("status", String.valueOf(status));
        builder.addFormDataPart("name", name);
        // The tag list is empty, so no tags[] parts are added.
        for (int i = 0; collection != null && i < collection.size(); i++) {
            builder.addFormDataPart("tags[]", (String) collection.get(i));
        }
        if (!TextUtils.isEmpty(email)) {
            builder.addFormDataPart("email", email);
        }
        if (!TextUtils.isEmpty(number)) {
            builder.addFormDataPart("phone", number);
        }
        // When neither email nor phone is given, a fixed anonymous email is sent instead.
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(number)) {
            builder.addFormDataPart("email", "anonymous@acme.example");
        }
        Iterator iterator = attachmentList.iterator();
        while (iterator.hasNext()) {
            File file = (File) iterator.next();
            if (file != null) {
                // Null entries are skipped, but a single missing file fails the whole call before
                // any request is made.
                if (!file.exists()) {
                    logger.error("Attachment file does not exit!", null);
                    return false;
                }
                String fileName = file.getName();
                String ext = MimeTypeMap.getFileExtensionFromUrl(file.toURI().toString());
                // The MIME type comes from the lower-cased extension of the file URI, so
                // report.TXT is looked up as txt. An unknown extension falls back to
                // application/octet-stream.
                String mime_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
                if (mime_type == null) {
                    mime_type = "application/octet-stream";
                }
                MediaType mediaType = null;
                try {
                    // If parsing throws, mediaType stays null and the part body is created with a
                    // null media type.
                    mediaType = MediaType.parse(mime_type);
                } catch (IllegalArgumentException e) {
                }
                builder.addPart(MultipartBody.Part.createFormData("attachments[]", fileName, RequestBody.create(mediaType, file)));
            }
        }
        Charset charset = java.nio.charset.StandardCharsets.UTF_8;
        if (charset == null) {
            throw new IllegalArgumentException("charset == null");
        }
        // The Basic credential is the Base64 of the API key and the fixed password X joined by a
        // colon, taken as UTF-8 bytes.
        String credentials = "Basic ".concat(ByteString.of("YOUR_API_KEY:X".getBytes(charset)).base64());
        Request.Builder builder2 = new Request.Builder();
        // ticketsUrl, when set, replaces the address built from the helpdesk subdomain.
        builder2.url(ticketsUrl != null ? ticketsUrl : String.format("https://%s.freshdesk.com/api/v2/tickets", domain));
        builder2.header("Content-Type", "multipart/form-data");
        builder2.header("Authorization", credentials);
        builder2.method("POST", builder.build());
        Request mRequest = builder2.build();
        try {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // With these settings OkHttp follows redirects, including ones that switch between
            // HTTP and HTTPS, and retries a failed connection before the call reports an
            // IOException.
            clientBuilder.followRedirects(true);
            clientBuilder.followSslRedirects(true);
            clientBuilder.retryOnConnectionFailure(true);
            int level = Defaults.defaultLevel;
            Response response = clientBuilder.build().newCall(mRequest).execute();
            int code = response.code();
            boolean isSuccess = code >= 200 && code < 300;
            ResponseBody body2 = response.body();
            // Any code from 200 to 299 counts as success, for example 201 or 204. The reply body
            // is read only to log it.
            if (isSuccess) {
                logger.debug(new StringBuilder().append("Response success, code: ").append(code).append(body2 != null ? ", body, " + body2.string() : "").toString());
                return true;
            } else if (body2 != null) {
                String responseBody = body2.string();
                try {
                    // Only the first entry of the errors array is examined. A body that is not a
                    // JSON object, has no errors key or holds an empty array ends in the
                    // JSONException handler and is only printed.
                    Object errObj = new JSONObject(responseBody).get("errors");
                    if (errObj instanceof JSONArray) {
                        Object jsonObj0 = ((JSONArray) errObj).get(0);
                        if (jsonObj0 instanceof JSONObject) {
                            String field = ((JSONObject) jsonObj0).optString("field");
                            String errCode = ((JSONObject) jsonObj0).optString("code");
                            if ("email".equals(field) && "invalid_value".equals(errCode)) {
                                // The toast is posted to the main thread through AppHolder,
                                // because this method runs on a background thread and a toast
                                // needs a looper.
                                AppHolder.post(() -> {
                                    logger.info("The email for booking support is invalid");
                                    Toast.makeText(appContext, "The email for receiving support feedback is invalid. reconfirm the email.", Toast.LENGTH_LONG).show();
                                });
                            }
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                logger.error("Request failed, responseCode: " + code + ", body: " + responseBody, null);
            }
        } catch (IOException e3) {
            logger.error(null, e3);
        }
        // Reached for a non-2xx reply, including one with no body, and for any IOException during
        // the call.
        return false;
    }
}
