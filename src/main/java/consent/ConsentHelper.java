package consent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.log.TagLogger;

/**
 * Runs the UMP consent flow: asks for the consent state, shows the form if it is required, then
 * ends the flow. Consent states here are numbered from 1: 1 unknown, 2 not required, 3 required,
 * 4 obtained.
 */
public final class ConsentHelper {
    public static final TagLogger LOG = new TagLogger("ConsentHelper");
    /** How long the consent state request may take before the flow goes on without it. */
    public static final long REQUEST_TIMEOUT_MS = 10000L;

    public static final Set<String> eeaCountryCodes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
            "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH")));

    /** Whether the device is in the EEA, once worked out; null until then. */
    public static volatile Boolean cachedInEea;
    /** Set from the UMP test entry of remote config: treat the device as in the EEA. */
    public static volatile boolean debugEeaGeography;
    /** Whether the consent flow is used at all. */
    public static volatile boolean enabled = true;
    public static volatile boolean consentEnabled = true;
    /** SystemClock.elapsedRealtime() when the flow last ended without asking for consent. */
    public static volatile long endTimeStampRealtime;

    private ConsentHelper() {
    }

    /** One consent state request; after a timeout its late answer is ignored. */
    public static final class UmpCallback {
        public final ConsentCallback callback;
        public volatile boolean timedOut;
        public volatile boolean finished;

        public UmpCallback(ConsentCallback callback) {
            this.callback = callback;
        }
    }

    public static int getConsentStatus(Context context) {
        return UserMessagingPlatform.getConsentInformation(context).getConsentStatus() + 1;
    }

    /** The consent state of the information, as a name. */
    public static String getConsentStatus(ConsentInformation information) {
        return config.DefaultListener.consentStatusName(information.getConsentStatus() + 1);
    }

    public static String getTcString(Context context) {
        return ConsentStorage.read(context);
    }

    public static void requestConsent(Activity activity, ConsentCallback callback) {
        requestConsentInfoUpdate(activity, callback);
    }

    /**
     * Asks for the consent state, then shows the form if required. The callback gets
     * onNetworkRequestComplete and later onComplete, also when the request fails or times out.
     */
    public static void requestConsentInfoUpdate(final Activity activity, final ConsentCallback callback) {
        final UmpCallback request = new UmpCallback(callback);
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable fallback = () -> finish(request, activity, false);
        handler.postDelayed(() -> {
            if (!request.finished) {
                LOG.debug("Request ump timeout. Force call onError");
                request.timedOut = true;
                fallback.run();
            }
        }, REQUEST_TIMEOUT_MS);
        ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        ConsentInformation information = UserMessagingPlatform.getConsentInformation(activity);
        information.requestConsentInfoUpdate(activity, parameters,
                () -> finish(request, activity, true),
                error -> {
                    LOG.warn("Request consent info failed", null);
                    finish(request, activity, false);
                });
    }

    private static void finish(final UmpCallback request, Activity activity, boolean showForm) {
        if (request.finished) {
            return;
        }
        request.finished = true;
        final ConsentCallback callback = request.callback;
        if (callback != null) {
            callback.onNetworkRequestComplete();
        }
        if (!showForm) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        if (callback != null) {
            callback.onStart();
        }
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormListener(activity, callback));
    }

    /** Ends the flow without asking for consent: runs the completion, then the report. */
    public static void finishWithoutConsent(Activity activity, Runnable onFinished, Runnable report) {
        if (onFinished != null) {
            onFinished.run();
        }
        if (report != null) {
            report.run();
        }
    }
}
