/*
 * Routes many unrelated single-method callbacks through one class: each instance stores a target
 * object and a kind number, and every callback method casts the target to the concrete type it
 * expects, then forwards to it or acts on its fields. Only onPermissionResult and apply read kind;
 * the other methods assume one fixed target type, so pairing an instance with the wrong target
 * fails with ClassCastException at the first cast. The default branch of apply is the heaviest
 * path: it sends a gzip-compressed JSON POST, maps connection, encoding, redirect and status
 * outcomes onto a response object, and rethrows anything else unchecked through rethrow.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.velvotra.core.AdsManager;
import com.applovin.impl.h4_2;
import com.applovin.impl.hc_2;
import com.applovin.impl.tl_2;
import com.google.ads.mediation.thgoogleadmanager.GamNativeAd;
import com.google.android.gms.internal.ads.z20;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.obmeren.qrcode.main.ui.activity.PreviewCodeActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.activity.WebBrowserActivity;
import com.aldaren.ui.activity.WebBrowserDownloadsActivity;
import com.aldaren.ui.view.BrowserMessageBar;

import app.adapters.CouponAdapter;
import app.ads2.NativeAdConfig;
import app.ads.UiEventHandler;
import analytics.tracker.AnalyticsManager;
import app.callback.MainFragment;
import cct.CctBackend;
import app.browser.dialog.AdLoadErrorCallback;
import app.browser.dialog.ExitConfirmDialog;
import encoding.EncodeException;
import app.log.TagLogger;
import androidx.arch.core.util.Function;
import permission.PermissionRequester;
import response.ServerResponse;
import app.browser.ui.ShortcutAdapter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

// Shared callback object; "kind" selects which behaviour a multi-purpose callback runs.
// The callback the decompiler called Logger2.Callback left no method here, so the class no longer claims it.
public final class CallbackAdapter implements h4_2.c_2, hc_2.a_2, Function, o9.a_2.c_2, SuccessContinuation, CouponAdapter.CouponActionListener, PermissionRequester.PermissionCallback, TitleBar.ButtonAction, BrowserMessageBar.MessageBarListener, AdsManager.NativeAdListener, ShortcutAdapter.ShortcutClickListener {
    /**
     * Owner of the callback; each method casts it to the one type that method needs, so the value
     * must match the callback the instance is handed to.
     */
    public final Object target;

    /**
     * Read only by onPermissionResult (9 versus anything else) and apply (3 versus anything else);
     * every other method ignores it.
     */
    public final int kind;


    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(h4_2.b_2 result) {
        // Passes both the target and the result to the static f, so the target must be an h4_2
        // instance.
        h4_2.f((h4_2) this.target, result);
    }

    @Override
    public final void onAction() {
        ScanResultProductActivity activity = (ScanResultProductActivity) this.target;
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        HashMap params = new HashMap<>();
        // The event parameter records the product source type by its enum constant name.
        params.put("scene", activity.productSource.type.name());
        analytics.sendEvent("CLK_Save_ScanResult", params);
        if (activity.productSource != null) {
            // Bitmap generation receives a UiEventHandler built with the activity and kind 9.
            activity.generateCodeBitmap(new UiEventHandler(activity, 9));
        }
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        int caseKind = this.kind;
        Object owner = this.target;
        switch (caseKind) {
            case 9:
                PreviewCodeActivity act = (PreviewCodeActivity) owner;
                if (granted) {
                    // A grant only raises the flag; no saving happens in this callback.
                    act.pendingSave = true;
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT; the activity itself serves as the Context.
                    Toast.makeText(act, R.string.msg_failed_grant_permission, 0).show();
                }
                break;
            default:
                // Every kind other than 9 expects a MainFragment target.
                MainFragment scanFragment = (MainFragment) owner;
                if (granted) {
                    // A grant and a denial each log their own analytics event before any UI work.
                    AnalyticsManager.getInstance().sendEvent("ACT_SuccessGiveAccess", null);
                    androidx.activity.result.ActivityResultLauncher launcher = scanFragment.galleryLauncher;
                    // With no launcher set, a grant ends after the analytics event and nothing is
                    // opened.
                    if (launcher == null) {
                        break;
                    } else {
                        // The MIME filter limits the picker to images.
                        launcher.launch("image/*");
                        break;
                    }
                } else {
                    AnalyticsManager.getInstance().sendEvent("ACT_FailToGiveAccess", null);
                    Toast.makeText(scanFragment.getContext(), R.string.msg_failed_grant_permission, 0).show();
                    break;
                }
        }
    }

    @Override
    public final void openDownloads() {
        WebBrowserActivity activity = (WebBrowserActivity) this.target;
        // An explicit intent opens the downloads screen on top of the browser activity.
        activity.startActivity(new Intent((Context) activity, WebBrowserDownloadsActivity.class));
    }

    @Override
    public final void onNativeAdLoaded(o9.a_2 nativeAd) {
        // The ad argument is cast to z20 because forwardAdLoaded takes that type; any other
        // implementation fails here.
        GamNativeAd.forwardAdLoaded((GamNativeAd) this.target, (z20) nativeAd);
    }

    @Override
    public final void a(Object value) {
        // Both the stored target and the incoming value are cast to the exact parameter types of
        // d0 before the static call.
        com.applovin.impl.r0_2.d0((com.applovin.impl.s0_2.a_2) this.target, (com.applovin.impl.s0_2) value);
    }

    @Override
    public final void onNativeAdLoaded() {
        ExitConfirmDialog dialog = (ExitConfirmDialog) this.target;
        // 8 is View.GONE, so the fade-in runs only when the container is fully hidden; a container
        // that is already visible keeps its state and is not animated again.
        if (dialog.adContainer.getVisibility() == 8) {
            Animation anim = AnimationUtils.loadAnimation(dialog.getActivity(), R.anim.fade_in);
            dialog.adContainer.startAnimation(anim);
            dialog.adContainer.setVisibility(View.VISIBLE);
        }
        AdsManager.NativeAdPresenter adHandle = dialog.adHandle;
        if (adHandle != null) {
            // The config lists the layout and the view ids the ad is bound into, tagged with the
            // placement name; a null presenter skips showing entirely, leaving the container
            // visible but empty.
            adHandle.show(dialog.adContainer, new NativeAdConfig(R.layout.view_ads_native_3, R.id.v_mediaViewContainer, R.id.iv_icon, R.id.tv_title, R.id.tv_body, R.id.v_options, R.id.btn_cta), "N_BrowserExit", new AdLoadErrorCallback(dialog));
        }
    }

    @Override
    public final Object apply(Object arg) {
        // Every checked exception from the network path reaches the outer catch and is rethrown
        // unchanged, because Function.apply cannot declare checked exceptions.
        try {
            int caseKind = this.kind;
            Object owner = this.target;
            switch (caseKind) {
                case 3:
                    com.applovin.impl.sdk.ad.b_2 currentAd = (com.applovin.impl.sdk.ad.b_2) owner;
                    tl_2 adResult = (tl_2) arg;
                    // Kind 3 forwards the argument to the static T together with the stored
                    // target.
                    return com.applovin.impl.sdk.ad.b_2.T(currentAd, adResult);
                default:
                    CctBackend transport = (CctBackend) owner;
                    CctBackend.HttpRequest request = (CctBackend.HttpRequest) arg;
                    URL endpoint = request.url;

                    String tag = TagLogger.getTag("CctTransportBackend");
                    // Level 4 is Log.INFO, so the request URL is logged only when info logging is
                    // enabled for the tag.
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Making request to: %s", endpoint));
                    }

                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // Connect timeout is fixed at 30000 ms (30 s) while the read timeout comes
                    // from the transport instance.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(transport.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically so that 301, 302 and 307 reach the
                    // branch below and are returned with their Location to the caller.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    // The body is gzip-compressed JSON, and the Accept-Encoding header asks for a
                    // gzip reply, which the reading code below handles.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");

                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        // The API key header is sent only when the request carries a key.
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }

                    try {
                        OutputStream output = connection.getOutputStream();

                        try {
                            GZIPOutputStream gzipOutput = new GZIPOutputStream(output);
                            try {
                                // The encoder writes the body through a writer over the gzip
                                // stream; closing the gzip stream flushes it and writes the gzip
                                // trailer.
                                transport.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipOutput)));
                            } catch (Throwable writeError) {
                                try {
                                    gzipOutput.close();
                                } catch (Throwable closeError) {
                                    writeError.addSuppressed(closeError);
                                }
                                // As in try-with-resources, a failure while closing is attached as
                                // suppressed and the original write error is thrown.
                                throw writeError;
                            }
                            gzipOutput.close();
                        } catch (Throwable streamError) {
                            if (output != null) {
                                try {
                                    output.close();
                                } catch (Throwable closeError) {
                                    streamError.addSuppressed(closeError);
                                }
                            }
                            throw streamError;
                        }

                        if (output != null) {
                            // The raw output stream is closed after the gzip stream, in reverse
                            // order of opening.
                            output.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        TagLogger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        // Connection failures during the write are reported as status 500 with no
                        // redirect and no wait instead of throwing.
                        return new CctBackend.HttpResponse(500, null, 0L);
                    } catch (EncodeException | IOException e) {
                        TagLogger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        // Encoding or I/O failures while writing the body become status 400;
                        // failures after this point, such as in getResponseCode, are not caught
                        // here.
                        return new CctBackend.HttpResponse(400, null, 0L);
                    }

                    int statusCode = connection.getResponseCode();

                    String statusLogTag = TagLogger.getTag("CctTransportBackend");
                    if (Log.isLoggable(statusLogTag, 4)) {
                        Log.i(statusLogTag, String.format("Status Code: %d", statusCode));
                    }

                    String contentType = connection.getHeaderField("Content-Type");
                    // Both response headers are logged at debug level and may be null when the
                    // server omits them.
                    TagLogger.debug(contentType, "CctTransportBackend", "Content-Type: %s");

                    String contentEncoding = connection.getHeaderField("Content-Encoding");
                    TagLogger.debug(contentEncoding, "CctTransportBackend", "Content-Encoding: %s");

                    if (statusCode != 302 && statusCode != 301 && statusCode != 307) {

                        if (statusCode != 200) {
                            // Any status other than 200 and the three redirect codes, for example
                            // 404 or 503, returns just the code with no URL and a wait of 0.
                            return new CctBackend.HttpResponse(statusCode, null, 0L);
                        } else {

                            InputStream input = connection.getInputStream();
                            CctBackend.HttpResponse result;
                            try {
                                InputStream responseStream;
                                // The reply is decompressed only when the server labels it exactly
                                // gzip; otherwise the raw stream is read as is.
                                if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                                    responseStream = new GZIPInputStream(input);
                                } else {
                                    responseStream = input;
                                }

                                try {
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));
                                    // Only the waitMillis of the parsed server response is kept;
                                    // for example a parsed value of 5000 yields a response of
                                    // (200, null, 5000).
                                    long waitMillis = ServerResponse.parse(reader).waitMillis;
                                    result = new CctBackend.HttpResponse(statusCode, null, waitMillis);
                                } catch (Throwable readError) {
                                    if (responseStream != null) {
                                        try {
                                            responseStream.close();
                                        } catch (Throwable closeError) {
                                            readError.addSuppressed(closeError);
                                        }
                                    }
                                    throw readError;
                                }

                                if (responseStream != null) {
                                    // The wrapping stream is closed before the raw input, and on
                                    // error each close failure is added as suppressed to the error
                                    // being thrown.
                                    responseStream.close();
                                }

                            } catch (Throwable inputError) {
                                if (input != null) {
                                    try {
                                        input.close();
                                    } catch (Throwable closeError) {
                                        inputError.addSuppressed(closeError);
                                    }
                                }
                                throw inputError;
                            }

                            if (input != null) {
                                input.close();
                            }
                            return result;
                        }
                    } else {
                        String redirectUrl = connection.getHeaderField("Location");
                        // A 301, 302 or 307 returns the status with the Location header turned
                        // into a URL, so the caller can retry against it.
                        return new CctBackend.HttpResponse(statusCode, new URL(redirectUrl), 0L);
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Task then(Object value) {
        // The incoming value is ignored; the task completes at once with the target cast to the
        // expected result type.
        return Tasks.forResult((com.google.firebase.remoteconfig.internal.b_2.a_2) this.target);
    }

    // Throws any throwable without declaring it, as apply has no throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(...) so the compiler
        // treats the path as ending there.
        throw (T) thrown;
    }
}
