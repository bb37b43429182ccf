/*
 * Deferred actions of unrelated kinds share one Runnable. A mismatched type and object pair
 * therefore fails with ClassCastException only when run executes. The cases close capture
 * sessions, load an emoji font, resume ads, refresh views, wait on a remote-config latch, push
 * analytics consent flags and commit removed tabs; case 0 does nothing. The emoji case is the
 * longest: it fetches a font, builds a typeface and metadata under trace sections, and reports
 * success or failure to a callback it reads under the m.d lock.
 */
package androidx.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Trace;

import androidx.emoji2.text.f_2;

import analytics.FirebaseTracker;

import manager.TabDatabase;
import app.log.AppHolder;
import app.log.TagLogger;
import app.remoteconfig.FrcManager;
import app.remoteconfig.FrcRefreshRunnable;

import app.dispatch.CaptureSessionRepository;
import app.dispatch.SyncCaptureSession;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.y1_2;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmeren.qrcode.main.service.ToolbarService;


import fontprovider.FontInfo;

import java.nio.MappedByteBuffer;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import screens.ScreenController;

import tracing.TraceSupport;

import typeface.TypefaceFactory;
import typeface.TypefaceUtils;

/**
 * Runnable that selects its action by b_4 and casts c to that case's type. Any value without a
 * case goes to default, which calls TabDatabase.commitPendingRemoves.
 */
public final class k_2 implements Runnable {

    public final int b_4;
    public final Object c;

    public k_2(Object object, int type) {
        b_4 = type;
        c = object;
    }

    @Override
    public void run() {
        switch (b_4) {
            case 0: {
                // Was ComponentActivity's own report-fully-drawn task; activity 1.2.4 has no such executor, so nothing posts this kind.
                return;
            }
            case 1: {
                // Each session reports its own closure to the repository it returns. The set is
                // walked once, in insertion order, because it is a LinkedHashSet.
                Set<SyncCaptureSession> set = (LinkedHashSet<SyncCaptureSession>) c;
                int initState = CaptureSessionRepository.INIT_STATE;
                Iterator<SyncCaptureSession> iterator = set.iterator();

                while (iterator.hasNext()) {
                    SyncCaptureSession session = iterator.next();
                    session.getSessionRepository().onSessionClosed(session);
                }
                return;
            }
            case 2: {
                androidx.emoji2.text.m_2.b_2 m = (androidx.emoji2.text.m_2.b_2) c;
                // If m.h is null under the lock, run returns before any font is fetched.
                synchronized (m.d) {
                    if (m.h == null) {
                        return;
                    }
                }

                try {
                    FontInfo fontRequestResult = m.d();
                    // A resultCode of 0 continues; any other code throws and lands in the outer
                    // catch. Example: code 1 yields the message "fetchFonts result is not OK.
                    // (1)".
                    int resultCode = fontRequestResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (m.d) {}
                    }

                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    } else {
                        androidx.emoji2.text.o_2 metadataRepo;
                        try {
                            int apiLevel = TraceSupport.apiLevel;
                            // Trace sections nest: buildTypeface is the outer section and
                            // MetadataRepo.create the inner one. Each error path ends exactly the
                            // sections it opened before rethrowing, so begin and end counts
                            // balance on every path.
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            androidx.emoji2.text.m_2.a_2 fontHelper = m.c;
                            Context context = m.a;
                            fontHelper.getClass();
                            Typeface typeface = TypefaceFactory.impl.createFromFonts(context, new FontInfo[]{fontRequestResult}, 0);
                            MappedByteBuffer buffer = TypefaceUtils.mapFile(m.a, fontRequestResult.uri);
                            // A missing mapped buffer or typeface throws "Unable to open file.",
                            // which the outer catch reports through callback.a.
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                metadataRepo = new androidx.emoji2.text.o_2(typeface, androidx.emoji2.text.n_2.a(buffer));
                            } catch (Throwable createError) {
                                int innerApiLevel = TraceSupport.apiLevel;
                                Trace.endSection();
                                throw createError;
                            }
                            Trace.endSection();
                        } catch (Throwable buildError) {
                            int outerApiLevel = TraceSupport.apiLevel;
                            Trace.endSection();
                            throw buildError;
                        }

                        Trace.endSection();
                        // The callback is read again under the lock; if m.h has become null in the
                        // meantime, the metadata is dropped without notice. m.b() follows on the
                        // success path here and on the failure path too.
                        synchronized (m.d) {
                            f_2.i_2 callback;
                            callback = m.h;
                            if (callback != null) {
                                callback.b(metadataRepo);
                            }
                        }

                        m.b();
                    }
                } catch (Throwable error) {
                    synchronized (m.d) {
                        f_2.i_2 callback;
                        callback = m.h;
                        if (callback != null) {
                            callback.a(error);
                        }
                    }

                    m.b();
                }

                return;
            }
            case 3: {
                AdsManager m = (AdsManager) c;
                m.getClass();
                // Nothing happens while the app is in the background. In the foreground, ads
                // loading resumes only if the manager is initialized, while backToFrontAd.loadAd
                // runs in either case.
                if (AdsAppStateController.isAppInForeground()) {
                    if (m.initialized) {
                        AdsManager.logger.debug("Resume ads loading");
                        AdsManager.resumeLoadAds(m);
                    }

                    m.backToFrontAd.loadAd();
                }

                return;
            }
            case 4: {
                MessagingServiceImpl.b((AppLovinCommunicatorMessage) c);
                return;
            }
            case 5: {
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) c);
                return;
            }
            case 6: {
                com.applovin.impl.sdk.j_2.k((com.applovin.impl.sdk.j_2) c);
                return;
            }
            case 7: {
                com.facebook.internal.r_2.f((com.facebook.internal.r_2) c);
                return;
            }
            case 8: {
                ((TextInputLayout) c).getEditText().requestLayout();
                return;
            }
            case 9: {
                ToolbarService.RefreshTask m = (ToolbarService.RefreshTask) c;
                int initState = ToolbarService.RefreshTask.INIT_STATE;
                m.getClass();
                TagLogger logger = ToolbarService.logger;
                m.this$0.updateToolbar();
                return;
            }
            case 10: {
                ((ScreenController) c).applyPendingUpdate();
                return;
            }


            case 11: {
                CountDownLatch countDownLatch = (CountDownLatch) c;
                TagLogger logger = FrcManager.log;

                try {
                    // Blocks whichever thread runs this task for up to 15 seconds. If the latch
                    // has not reached zero by then, a FrcRefreshRunnable is posted; reaching zero
                    // in time does nothing more.
                    boolean completed = countDownLatch.await(15, TimeUnit.SECONDS);
                    if (!completed) {
                        logger.debug("timeout after 15 s");
                        AppHolder.post(new FrcRefreshRunnable());
                    }
                } catch (InterruptedException e) {
                    // An interruption is logged and no refresh is posted.
                    logger.error(null, e);
                }
                return;
            }
            case 12: {
                FirebaseTracker tracker = (FirebaseTracker) c;
                int initialFlags = FirebaseTracker.INITIAL_FLAGS;
                tracker.getClass();
                // All four consent types are set to GRANTED in an EnumMap, then each one is turned
                // into a string entry in the Bundle.
                Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> flags =
                        new EnumMap<>(FirebaseAnalytics.ConsentType.class);
                flags.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
                flags.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
                flags.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.GRANTED);
                flags.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.GRANTED);

                FirebaseAnalytics firebaseAnalytics = tracker.analytics;
                firebaseAnalytics.getClass();
                Bundle bundle = new Bundle();
                // Each type is checked for a null entry first; a missing type adds no key. Ordinal
                // 0 (GRANTED) writes "granted" and 1 (DENIED) writes "denied", so with the map
                // above all four keys end up "granted".
                if (flags.get(FirebaseAnalytics.ConsentType.AD_STORAGE) != null) {
                    switch (flags.get(FirebaseAnalytics.ConsentType.AD_STORAGE).ordinal()) {
                        case 0:
                            bundle.putString("ad_storage", "granted");
                            break;
                        case 1:
                            bundle.putString("ad_storage", "denied");
                    }
                }

                if (flags.get(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE) != null) {
                    switch (flags.get(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE).ordinal()) {
                        case 0:
                            bundle.putString("analytics_storage", "granted");
                            break;
                        case 1:
                            bundle.putString("analytics_storage", "denied");
                    }
                }

                if (flags.get(FirebaseAnalytics.ConsentType.AD_USER_DATA) != null) {
                    switch (flags.get(FirebaseAnalytics.ConsentType.AD_USER_DATA).ordinal()) {
                        case 0:
                            bundle.putString("ad_user_data", "granted");
                            break;
                        case 1:
                            bundle.putString("ad_user_data", "denied");
                    }
                }

                if (flags.get(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION) != null) {
                    switch (flags.get(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION).ordinal()) {
                        case 0:
                            bundle.putString("ad_personalization", "granted");
                            break;
                        case 1:
                            bundle.putString("ad_personalization", "denied");
                    }
                }

                p1_2 client = firebaseAnalytics.a;
                client.getClass();
                client.f(new y1_2(client, bundle));
                return;
            }


            default: {
                ((TabDatabase) c).commitPendingRemoves();
            }
        }
    }
}
