/*
 * Runs one of several unrelated jobs picked by taskType and casts target and payload to the types
 * that case expects. The jobs are delivering a billing response, writing a length-prefixed byte
 * array, adding a PNG of a bitmap to a shared builder, initializing mediation adapters with
 * grouped settings, forwarding a string, completing a callback from a Future, passing text on, and
 * merging default event parameters for measurement. Any taskType other than 0 to 6 takes the
 * default case. The casts are unchecked, so a target or payload of the wrong type fails with
 * ClassCastException only when run() executes.
 */
package app.billing2;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.ads.b81;
import com.google.android.gms.internal.ads.c70;
import com.google.android.gms.internal.ads.d02;
import com.google.android.gms.internal.ads.dn1;
import com.google.android.gms.internal.ads.f00;
import com.google.android.gms.internal.ads.fb_2;
import com.google.android.gms.internal.ads.g32;
import com.google.android.gms.internal.ads.if2;
import com.google.android.gms.internal.ads.j22;
import com.google.android.gms.internal.ads.jf2;
import com.google.android.gms.internal.ads.jg2;
import com.google.android.gms.internal.ads.jm2;
import com.google.android.gms.internal.ads.l22;
import com.google.android.gms.internal.ads.lf2;
import com.google.android.gms.internal.ads.mp2;
import com.google.android.gms.internal.ads.rl2;
import com.google.android.gms.internal.ads.t61;
import com.google.android.gms.internal.ads.t8_2;
import com.google.android.gms.internal.ads.tm1;
import com.google.android.gms.internal.ads.vf0;
import com.google.android.gms.internal.ads.vs2;
import com.google.android.gms.internal.ads.wy0;
import com.google.android.gms.internal.ads.wz;
import com.google.android.gms.internal.ads.xz;
import com.google.android.gms.internal.play_billing.o2_2;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import adslog.AdsLog;
import adsruntime.AdsRuntime;
import checks.ThreadChecks;
import androidx.datastore.preferences.protobuf.k1_2;
import measurement.ClientMetadata;
import measurement.MeasurementFrontend;
import measurement.MeasurementUtils;
import measurement.ServiceClient;
import measurement.SetDefaultEventParametersTask;
import ka.WrappedObject;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in both run() and toString(); only type 5 changes what toString()
     * returns.
     */
    public final int taskType;
    public final Object target;
    public final Object payload;

    public TaskRunnable(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each task type casts target and payload to its own types.
        switch (this.taskType) {
            case 0:
                BillingClientImpl billingClient = (BillingClientImpl) this.target;
                a_2 response = (a_2) this.payload;
                // With a listener set, the response goes to c() with a null second argument;
                // without one, the response is not delivered and o2_2.f is called with a message
                // instead.
                if (billingClient.broadcastManager.b != null) {
                    billingClient.broadcastManager.b.c(response, null);
                    return;
                } else {
                    o2_2.f("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            case 1:
                // Writes the payload length-prefixed, then closes the stream.
                OutputStream outputStream = (OutputStream) this.target;
                byte[] data = (byte[]) this.payload;
                DataOutputStream dataOutputStream = null;
                DataOutputStream openedStream = new DataOutputStream(outputStream);
                try {
                    // writeInt emits a 4-byte big-endian length before the bytes, so a 10-byte
                    // payload becomes 14 bytes on the stream: 00 00 00 0A followed by the data.
                    openedStream.writeInt(data.length);
                    openedStream.write(data);
                } catch (IOException e) {
                    dataOutputStream = openedStream;
                    try {
                        AdsLog.error("Error transporting the ad response", e);
                        AdsRuntime.instance.g.g("LargeParcelTeleporter.pipeData.1", e);
                    } catch (Throwable th) {
                        if (dataOutputStream == null) {
                            k1_2.e(outputStream);
                        } else {
                            k1_2.e(dataOutputStream);
                        }
                        throw th;
                    }
                    if (dataOutputStream == null) {
                        k1_2.e(outputStream);
                        return;
                    } else {
                        k1_2.e(dataOutputStream);
                        return;
                    }
                } catch (Throwable th) {
                    dataOutputStream = openedStream;
                    if (dataOutputStream == null) {
                        k1_2.e(outputStream);
                        throw th;
                    }
                    k1_2.e(dataOutputStream);
                    throw th;
                }
                // k1_2.e is applied once on every exit: here after a successful write, and in each
                // catch branch before returning or rethrowing.
                k1_2.e(openedStream);
                return;
            case 2:
                c70 collector = (c70) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                if2 defaultValue = lf2.c;
                jf2 pngStream = new jf2();
                // PNG is lossless, so quality 0 does not degrade the image; encoding happens
                // before collector.h is taken, so the lock is held only while the builder is
                // updated.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, pngStream);
                synchronized (collector.h) {
                    jg2 reportBuilder = collector.a;
                    jg2 imageBuilder = rl2.F();
                    lf2 pngBytes = pngStream.a();
                    imageBuilder.m();
                    rl2.J((rl2) imageBuilder.c, pngBytes);
                    imageBuilder.m();
                    rl2.I((rl2) imageBuilder.c);
                    imageBuilder.m();
                    rl2.H((rl2) imageBuilder.c);
                    rl2 image = (rl2) imageBuilder.k();
                    reportBuilder.m();
                    jm2.R((jm2) reportBuilder.c, image);
                }
                return;
            case 3:
                vf0 mediationInitializer = (vf0) this.target;
                Runnable initCallback = (Runnable) this.payload;
                // The main-thread check runs before anything else in this case.
                ThreadChecks.checkMainThread("Adapters must be initialized on the main thread.");
                Map adapterStatuses = AdsRuntime.instance.g.c().zzh().c;
                // With no adapter statuses, nothing runs, not even initCallback.
                if (!adapterStatuses.isEmpty()) {
                    if (initCallback != null) {
                        // If initCallback throws, the error is logged and the whole case ends, so
                        // no adapter is initialized.
                        try {
                            initCallback.run();
                        } catch (Throwable th) {
                            AdsLog.warn("Could not initialize rewarded ads.", th);
                            return;
                        }
                    }
                    // Adapters are initialized only when the AtomicReference reached through
                    // mediationInitializer.d.a.c holds a non-null value.
                    if (((AtomicReference) mediationInitializer.d.a.c).get() != null) {
                        // Groups settings strings by adapter class name across every status and
                        // config. A name gets a list even when its config's settings are null, so
                        // it is still visited below. For example, configs (A, B with s1) and (A
                        // with null) give A -> [s1] and B -> [s1].
                        HashMap adapterSettings = new HashMap();
                        for (Object status : adapterStatuses.values()) {
                            for (wz adapterConfig : (List<wz>) ((xz) status).a) {
                                String settings = adapterConfig.g;
                                for (String adapterClassName : (List<String>) adapterConfig.a) {
                                    if (!adapterSettings.containsKey(adapterClassName)) {
                                        adapterSettings.put(adapterClassName, new ArrayList());
                                    }
                                    if (settings != null) {
                                        ((List) adapterSettings.get(adapterClassName)).add(settings);
                                    }
                                }
                            }
                        }
                        JSONObject configJson = new JSONObject();
                        for (Map.Entry entry : (Set<Map.Entry>) adapterSettings.entrySet()) {
                            String adapterName = (String) entry.getKey();
                            try {
                                t61 adapterHolder = mediationInitializer.f.a(adapterName, configJson);
                                if (adapterHolder == null) {
                                    continue;
                                }
                                dn1 adapterWrapper = (dn1) adapterHolder.b;
                                // An adapter is skipped when a() is true or when i() returns
                                // false. Throws from i() or u1() become tm1, which the per-name
                                // catch logs, so the loop moves on to the next adapter.
                                if (!adapterWrapper.a()) {
                                    f00 adapter = adapterWrapper.a;
                                    boolean isAdapterReady;
                                    try {
                                        isAdapterReady = adapter.i();
                                    } catch (Throwable th) {
                                        throw new tm1(th);
                                    }
                                    if (isAdapterReady) {
                                        b81 adapterListener = (b81) adapterHolder.c;
                                        List configs = (List) entry.getValue();
                                        try {
                                            // u1 receives mediationInitializer.b wrapped in
                                            // WrappedObject, the holder's b81 listener and the
                                            // settings list gathered for this name.
                                            adapter.u1(new WrappedObject<>(mediationInitializer.b), adapterListener, configs);
                                        } catch (Throwable th) {
                                            throw new tm1(th);
                                        }
                                        AdsLog.info("Initialized rewarded video mediation adapter " + adapterName);
                                    } else {
                                        continue;
                                    }
                                }
                            } catch (tm1 e) {
                                AdsLog.warn("Failed to initialize rewarded video mediation adapter \"" + adapterName + "\"", e);
                            }
                        }
                    }
                }
                return;
            // Forwards the string payload to zza on target.d.
            case 4:
                ((wy0) this.target).d.zza((String) this.payload);
                return;
            case 5:
                Future future = (Future) this.target;
                // A g32 that already exposes a failure through b() passes it to zza directly,
                // without calling l22.k.
                if (future instanceof g32) {
                    Throwable failure = ((g32) future).b();
                    if (failure != null) {
                        ((j22) this.payload).zza(failure);
                        return;
                    }
                }
                Object futureResult;
                try {
                    // ExecutionException is unwrapped to its cause before zza; any other Throwable
                    // is passed as is. zzb runs only on success, so each path calls exactly one of
                    // zza and zzb.
                    futureResult = l22.k((Future) this.target);
                } catch (ExecutionException e) {
                    ((j22) this.payload).zza(e.getCause());
                    return;
                } catch (Throwable th) {
                    ((j22) this.payload).zza(th);
                    return;
                }
                ((j22) this.payload).zzb(futureResult);
                return;
            case 6:
                // Hands the text payload to H on eventDispatcher.b.b.p.
                vs2 eventDispatcher = (vs2) this.target;
                String text = (String) this.payload;
                int cachedValue = d02.a;
                ((mp2) eventDispatcher.b).b.p.H(text);
                return;
            default:
                MeasurementFrontend frontend = (MeasurementFrontend) this.target;
                Bundle parameters = (Bundle) this.payload;
                int limit;
                // Starts at 1 and is cleared only when the stored bundle already fits the cap, so
                // the limit report fires only after keys have been removed.
                int overLimit = 1;
                // A null payload skips merging and the service call and just persists an empty
                // Bundle, which clears every stored default.
                if (parameters != null) {
                    // Incoming values are merged into the stored bundle: names may be overwritten
                    // or removed, but keys absent from the payload stay.
                    Bundle storedParameters = frontend.getPersistedConfig().defaultEventParameters.a();
                    for (String name : parameters.keySet()) {
                        Object value = parameters.get(name);
                        if (value == null || (value instanceof String) || (value instanceof Long) || (value instanceof Double)) {
                            // Name validity is checked first, so an invalid name is logged and
                            // ignored even when its value is null and would otherwise remove a
                            // key.
                            if (MeasurementUtils.isInvalidParameterName(name)) {
                                frontend.getLogger().m.a(name, "Invalid default event parameter name. Name");
                            } else if (value == null) {
                                storedParameters.remove(name);
                            } else {
                                // A String, Long or Double is stored only if O() accepts it for
                                // the name; a rejected value leaves any earlier stored value for
                                // that name in place.
                                if (frontend.getUtils().O("param", frontend.runtime.config.f(null, false), name, value)) {
                                    frontend.getUtils().D(name, value, storedParameters);
                                }
                            }
                        } else {
                            frontend.getUtils();
                            // Any other value type is logged; error code 27 is also reported when
                            // isReportableValue is true.
                            if (MeasurementUtils.isReportableValue(value)) {
                                frontend.getUtils();
                                MeasurementUtils.reportError(frontend.errorReporter, null, 27, null, null, 0);
                            }
                            frontend.getLogger().m.b(name, "Invalid default event parameter type. Name, value", value);
                        }
                    }
                    frontend.getUtils();
                    // The cap is 100 when U(201500000) on the config returns true, otherwise 25.
                    if (frontend.runtime.config.b().U(201500000)) {
                        limit = 100;
                    } else {
                        limit = 25;
                    }
                    // Over the cap, keys are kept in sorted name order and every key after the
                    // first limit is removed. For example, limit 25 with 27 keys drops the two
                    // names that sort last.
                    if (storedParameters.size() <= limit) {
                        overLimit = 0;
                    } else {
                        int count = 0;
                        // Iterating a TreeSet copy lets keys be removed from the bundle inside the
                        // loop.
                        for (String key : new TreeSet<>(storedParameters.keySet())) {
                            count++;
                            if (count > limit) {
                                storedParameters.remove(key);
                            }
                        }
                    }
                    // Reports code 26 and logs once per call, however many keys were dropped.
                    if (overLimit != 0) {
                        frontend.getUtils();
                        MeasurementUtils.reportError(frontend.errorReporter, null, 26, null, null, 0);
                        frontend.getLogger().m.c("Too many default event parameters set. Discarding beyond event parameter limit");
                    }
                    // The trimmed bundle is persisted before it is sent, so the stored and sent
                    // parameters match.
                    frontend.getPersistedConfig().defaultEventParameters.b(storedParameters);
                    ServiceClient client = frontend.getServiceClient();
                    // Both checks run before the metadata is built and before
                    // SetDefaultEventParametersTask is handed to runOnService with the same
                    // bundle.
                    client.checkOnWorkerThread();
                    client.checkInitialized();
                    ClientMetadata metadata = client.createMetadata(false);
                    client.runOnService(new SetDefaultEventParametersTask(client, metadata, storedParameters));
                    return;
                }
                frontend.getPersistedConfig().defaultEventParameters.b(new Bundle());
                return;
        }
    }

    @Override
    public final String toString() {
        // Only type 5 customizes the text. It starts a t8_2 with this class's simple name, links a
        // new fb_2(6) after helper.f, stores the j22 callback in it and returns helper.toString();
        // other types use Object.toString.
        switch (this.taskType) {
            case 5:
                t8_2 helper = new t8_2(TaskRunnable.class.getSimpleName());
                j22 callback = (j22) this.payload;
                fb_2 holder = new fb_2(6);
                ((fb_2) helper.f).c = holder;
                helper.f = holder;
                holder.b = callback;
                return helper.toString();
            default:
                return super.toString();
        }
    }
}
