/*
 * One adapter class implementing several callback interfaces, each method answering a different
 * caller. Only a(Bundle) reads the instance field; every other method behaves the same whatever
 * value was passed to the constructor. The methods cover dispatching a native ad event, enabling
 * and initializing the event tracker, parsing a thread record from JSON, and reporting the device
 * form factor as a short string.
 */
package app.callbacks;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.impl.m6_2;
import com.applovin.impl.o2_2;
import com.applovin.impl.xq;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adtype.AdType;
import crash.CrashReporter;
import app.events.EventTracker;
import androidx.arch.core.util.Function;
import app.platform.VersionComponent;
import app.report.ReportJsonParser;
import app.report.encoding.DataEncoder;
import app.report.model.ThreadRecord;
import util.StringUtils;

public final class MultiCallbackAdapter implements Function, com.velvotra.core.AdsPendingCallbacks.CallbackDispatcher, o2_2.a_2, com.facebook.internal.s_2.a_2, VersionComponent.Extractor, ReportJsonParser.ObjectParser, SuccessContinuation {
    // Selects which factory a(Bundle) delegates to
    public final int instance;

    public MultiCallbackAdapter(int instance) {
        this.instance = instance;
    }

    @Override
    public final Object apply(Object obj) {
        final List list = (List) obj;
        final ImageCapture.ConfigDefaults defaults = ImageCapture.DEFAULTS;
        return null;
    }

    @Override
    public final o2_2 a(Bundle bundle) {
        // Only the value 3 is singled out; every other value, zero and negatives included, falls
        // to the default branch.
        switch (instance) {
            case 3: {
                return m6_2.f_2.b(bundle);
            }
            default: {
                return xq.b(bundle);
            }
        }
    }


    @Override
    public final void onEvent(com.velvotra.core.AdsManager.AdsDefaultListener adsDefaultListener) {
        // The ad type is fixed: the listener always receives AdType.Native.
        adsDefaultListener.onAdEvent(AdType.Native);
    }

    @Override
    public final void f(boolean z) {
        // Nothing happens for false, or when the crash reporter has disabled the tracker class.
        if (z) {
            EventTracker tracker = EventTracker.INSTANCE;
            if (!CrashReporter.isDisabled(EventTracker.class)) {
                try {
                    // The flag is set before initialize runs, so it stays true even if initialize
                    // throws. Any such throwable goes to the crash reporter instead of the caller.
                    EventTracker.enabled.set(true);
                    EventTracker.initialize();
                } catch (Throwable th) {
                    CrashReporter.handleThrowable(EventTracker.class, th);
                }
            }
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        final com.google.firebase.remoteconfig.internal.b_2.a_2 result = (com.google.firebase.remoteconfig.internal.b_2.a_2) obj;
        // Returns a task that is already complete with a null result, so the chain continues
        // without further work.
        return Tasks.forResult(null);
    }

    @Override
    public final Object readJson(JsonReader jsonReader) throws IOException {
        final DataEncoder encoder = ReportJsonParser.ENCODER;
        jsonReader.beginObject();
        Integer value = null;
        List list = null;
        String string = null;
        // Keys may come in any order. Unknown keys are skipped, and a repeated key overwrites the
        // earlier value.
        while (jsonReader.hasNext()) {
            final String nextName = jsonReader.nextName();
            switch (nextName) {
                default: {
                    jsonReader.skipValue();
                    continue;
                }
                case "frames": {
                    final ArrayList list2 = new ArrayList();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        // Each array element is parsed as a frame by the report parser, in order,
                        // and the list is then wrapped as unmodifiable.
                        list2.add(ReportJsonParser.parseFrame(jsonReader));
                    }
                    jsonReader.endArray();

                    list = Collections.unmodifiableList(list2);

                    if (list == null) {
                        throw new NullPointerException("Null frames");
                    }
                    continue;
                }
                case "name": {
                    string = jsonReader.nextString();
                    if (string == null) {
                        throw new NullPointerException("Null name");
                    }
                    continue;
                }
                case "importance": {
                    value = jsonReader.nextInt();
                    continue;
                }
            }
        }
        jsonReader.endObject();
        // Missing fields are collected into one message rather than failing on the first. For an
        // object with only frames, the error reads "Missing required properties: name importance".
        String string2 = "";
        if (string == null) {
            string2 = " name";
        }
        if (value == null) {
            string2 = string2 + " importance";
        }
        if (list == null) {
            string2 = StringUtils.concat(string2, " frames");
        }
        if (!string2.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + string2);
        }
        return new ThreadRecord(string, value, list);
    }


    @Override // VersionComponent.Extractor
    public final String extract(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;

        // Feature checks run in the order television, watch, automotive, embedded, and the first
        // match wins, so a device reporting both television and watch yields "tv". The embedded
        // check runs only on API 26 and above; with no match the result is an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "embedded" : "";
    }
}
