/*
 * Packs many unrelated callbacks into one class: ad SDK factories, cursor and JSON readers,
 * Firebase component factories, feature-flag and barcode-option results, and an ad dispatcher. The
 * constructor's kind value selects a branch only in onBarcodeOptionsResult and in e; every other
 * method ignores it. onFeatureChecked and f share one path that gathers stored error reports and
 * passes them on for upload.
 */
package app.ads;

import android.database.Cursor;
import android.os.Bundle;

import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.applovin.impl.a7_2;
import com.applovin.impl.nw;
import com.applovin.impl.o2_2;
import com.applovin.impl.r4_2;
import com.facebook.internal.y0_2;
import com.facebook.internal.z0_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.obmeren.qrcode.application.MainApplication;
import com.welvelix.common.appupdate.UpdateByGPController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import l6.p0_2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adtype.AdType;
import app.barcode.BarcodeOptionsLoader;
import app.callback.MainFragment;
import app.feature.FeatureCheck;
import app.log.TagLogger;

public final class AppCallbacks implements AdsPendingCallbacks.CallbackDispatcher, o2_2.a_2, r4_2, com.facebook.internal.s_2.a_2, t8.n_2.a_2,
        FeatureCheck.Callback, OnSuccessListener, BarcodeOptionsLoader.Callback, zc.g_2 {
    // Selects which of the merged callbacks a shared method serves
    public final int kind;

    @Override
    public o2_2 a(Bundle bundle) {
        // Builds the o2_2 object from the bundle by delegating to com.applovin.impl.u_2.a_2.b.
        return com.applovin.impl.u_2.a_2.b(bundle);
    }

    @Override
    public void accept(Object obj) {
        ((a7_2.a_2) obj).c();
    }

    @Override
    public void onBarcodeOptionsResult(boolean success) {
        // Kind 5 logs through MainApplication's logger. Any other kind falls to the default branch
        // and logs through MainFragment's logger.
        switch (this.kind) {
            case 5:
                MainApplication.logger.debug("startToolbarService when getMLKitBarcodeScannerOptions, success: " + success);
                return;
            default:
                TagLogger tagLogger = MainFragment.LOG;
                String message = "startMainService when getMLKitBarcodeScannerOptions, success: " + success;
                MainFragment.LOG.debug(message);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        com.google.android.datatransport.Encoding eventName = t8.n_2.h;
        Cursor cursor = (Cursor) obj;
        // Returns the first column of the next row as a Long, or null once the cursor has no more
        // rows.
        if (cursor.moveToNext()) {
            return Long.valueOf(cursor.getLong(0));
        }
        return null;
    }

    @Override
    public Object e(zc.x_2 container) {
        // Kind 0 builds the Firebase Messaging component; every other kind builds the Firebase
        // Sessions component.
        switch (this.kind) {
            case 0:
                return FirebaseMessagingRegistrar.a(container);
            default:
                return FirebaseSessionsRegistrar.b(container);
        }
    }

    @Override // com.facebook.internal.s_2.a_2
    public void f(boolean enabled) {
        // Both feature callbacks share one implementation, so either interface triggers the same
        // report gathering.
        onFeatureChecked(enabled);
    }

    @Override
    public void onFeatureChecked(boolean enabled) {
        if (enabled) {
            l6.v_2 instance = l6.v_2.a;
            if (p0_2.b() && !z0_2.y()) {
                File[] fileArr = null;
                File reportDir = a7.g_2.j();
                // A missing report directory is treated as an empty file list rather than null, so
                // the loop below runs zero times.
                if (reportDir == null) {
                    fileArr = new File[0];
                } else {
                    fileArr = reportDir.listFiles(new y0_2(1));
                }
                ArrayList arrayList = new ArrayList();
                for (File file : fileArr) {
                    e7.a_2 report = new e7.a_2(file);
                    // Only reports whose b and c fields are both non-null are kept.
                    if (report.b != null && report.c != null) {
                        arrayList.add(report);
                    }
                }
                nw comparator = new nw(1);
                if (arrayList.size() > 1) {
                    Collections.sort(arrayList, comparator);
                }
                JSONArray jsonArray = new JSONArray();
                // At most 1000 reports go into the JSON array. With 1500 valid reports, for
                // example, the array holds the first 1000 after sorting, while e7.b_2 still
                // receives all 1500.
                for (int i = 0; i < arrayList.size() && i < 1000; i++) {
                    jsonArray.put(arrayList.get(i));
                }
                a7.g_2.p("error_reports", jsonArray, new e7.b_2(arrayList));
            }
        }
    }

    @Override
    public void dispatchCallback(AdsManager.AdsDefaultListener adsDefaultListener) {
        // Ignores kind and always reports a banner load to each listener it is dispatched to.
        adsDefaultListener.onAdLoaded(AdType.Banner);
    }

    @Override
    public void onSuccess(Object obj) {
        UpdateByGPController.LOG.debug("completeUpdate success");
    }

    public AppCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a(JSONObject jsonObject) {
        // opt yields null when the object has no "Value" key instead of throwing.
        return jsonObject.opt("Value");
    }
}
