/*
 * Bundles several SDK callback interfaces in one class, with the kind value chosen at construction
 * deciding which Bundle factory a uses. f, when called with true, installs a crash handler. If the
 * CrashShield feature is on, it also uploads stored crash reports as one batch of POST requests,
 * and it then touches ThreadCheck if that feature is on. The remaining methods each forward their
 * argument to a single static helper or listener call.
 */
package app.ads;

import android.os.Bundle;
import android.util.Log;

import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.applovin.impl.fo_2;
import com.applovin.impl.o2_2;
import com.applovin.impl.tl_2;
import com.applovin.impl.tr;
import com.applovin.impl.vb_2;
import com.facebook.internal.a1_2;
import com.facebook.internal.z0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.adtype.AdType;
import crashguard.CrashGuard;
import crashhandler.CrashShieldHandler;
import crashreport.CrashReport;
import crashreport.CrashReportCallback;
import crashreport.CrashReportFileFilter;
import crashreport.CrashReportFiles;
import crashreport.CrashShieldState;
import androidx.arch.core.util.Function;
import sdkcore.EventRequest;
import sdkcore.EventRequestBatch;
import sdkcore.EventRequestTask;
import sdkcore.SdkSettings;
import sdkcore.UserSettings;
import threadcheck.ThreadCheck;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkCallback implements AdsPendingCallbacks.CallbackDispatcher, vb_2.b_2, o2_2.a_2, Function, com.facebook.internal.s_2.a_2 {
  /**
   * Selects the branch in a(Bundle): 2 picks fo_2.d_2.b, and any other value picks u_2.b.
   */
  public final int kind;

  public SdkCallback(int n) {
    this.kind = n;
  }

  @Override
  public final Object apply(Object value) {
    // The argument must be a tl_2, or the cast throws ClassCastException.
    return com.applovin.impl.sdk.ad.b_2.x((tl_2) value);
  }
  
  @Override
  public final void f(boolean enabled) {
    // Passing false does nothing, and nothing here undoes an earlier enable.
    if (enabled) {
      // The lock keeps two concurrent enables from each installing a handler, and the instance
      // check makes a repeat call only log a warning.
      synchronized (CrashShieldHandler.lock) {
        SdkSettings sdkSettings = SdkSettings.INSTANCE;
        if (UserSettings.isAutoLogEnabled())
          CrashShieldHandler.Reports.sendPending(); 
        if (CrashShieldHandler.instance != null) {
          Log.w("c7.c", "Already enabled!");
        } else {
          // The previous default handler is passed to the new one, which then becomes the
          // process-wide default.
          Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
          CrashShieldHandler crashShieldHandler = new CrashShieldHandler(uncaughtExceptionHandler);
          CrashShieldHandler.instance = crashShieldHandler;
          Thread.setDefaultUncaughtExceptionHandler(crashShieldHandler);
        } 
      } 
      com.facebook.internal.s_2 shieldFeatures = com.facebook.internal.s_2.a;
      // Report upload and the CrashGuard flag depend on this feature check, separately from the
      // handler installed above.
      if (com.facebook.internal.s_2.c(com.facebook.internal.s_2.b_2.CrashShield)) {
        CrashShieldState.enabled = true;
        if (UserSettings.isAutoLogEnabled() && !z0_2.y()) {
          // stored crash reports are uploaded together in one batch
          File dir = CrashReportFiles.getReportsDir();
          File[] files;
          // A missing directory and a failed listing both yield an empty array, so the loop below
          // runs zero times.
          if (dir == null) {
            files = new File[0];
          } else {
            files = dir.listFiles(new CrashReportFileFilter());
            if (files == null) {
              files = new File[0];
            } 
          } 
          ArrayList<EventRequest> requests = new ArrayList();
          int count = files.length;
          int index = 0;
          while (index < count) {
            File reportFile = files[index];
            index++;
            CrashReport report = new CrashReport(reportFile);
            // Reports that fail isValid, or whose JSON cannot be built, are left out of the batch.
            if (report.isValid()) {
              JSONObject json = new JSONObject();
              try {
                json.put("crash_shield", report.toString());
                String tag = EventRequest.TAG;
                // The path is the app id followed by /instruments; e.g. app id 123 gives
                // 123/instruments.
                String path = String.format("%s/instruments", Arrays.copyOf(new Object[] { SdkSettings.getAppId() }, 1));
                // Each request carries its own callback built from its own report.
                CrashReportCallback callback = new CrashReportCallback(report);
                EventRequest eventRequest = EventRequest.Factory.newPost(null, path, json, callback);
                requests.add(eventRequest);
              } catch (JSONException jsonException) {}
            } 
          } 
          // An empty batch is never sent; otherwise the batch runs as an EventRequestTask on the
          // SDK executor.
          if (!requests.isEmpty()) {
            EventRequestBatch batch = new EventRequestBatch(requests);
            String tag = EventRequest.TAG;
            a1_2.e(batch);
            (new EventRequestTask(batch)).executeOnExecutor(SdkSettings.getExecutor(), new Void[0]); 
          } 
        } 
        CrashGuard.enabled = true;
      } 
      com.facebook.internal.s_2 threadFeatures = com.facebook.internal.s_2.a;
      if (com.facebook.internal.s_2.c(com.facebook.internal.s_2.b_2.ThreadCheck)) {
        // reading the field makes sure the class gets initialized
        int state;
        state = ThreadCheck.state;
      } 
    } 
  }
  
  @Override
  public final o2_2 a(Bundle bundle) {
    switch (this.kind) {
        default:
          return com.applovin.impl.u_2.b(bundle);
        case 2:
          break;
      } 
    // Reached only when kind is 2.
    return fo_2.d_2.b(bundle);
  }
  
  @Override
  public final void notifyRewarded(AdsManager.AdsDefaultListener listener) {
    // Delivers a rewarded-loaded event to the one listener it is given.
    listener.onAdLoaded(AdType.Rewarded);
  }
  
  @Override
  public final void a(Object adView) {
    // The argument is cast to the AppLovin ad view type before being handed on, so any other type
    // throws ClassCastException.
    tr.b((com.applovin.impl.adview.b_2) adView);
  }
}
