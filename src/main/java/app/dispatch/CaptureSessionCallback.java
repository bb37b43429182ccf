/*
 * Fills a ProcessorConfigHolder.Builder from a set of capture options. It starts from the options'
 * default holder, if there is one, and merges its device and session state callbacks into the
 * builder without repeats. It also copies that holder's processor callbacks, options and mode.
 * Values set in the options then take over the mode and add a device callback, a session callback
 * and a wrapped capture callback, with default instances when an option is unset. Last come the
 * two override lists and the full request options. INSTANCE holds no state, so one instance serves
 * every call.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import core.CaptureOptions;
import core.MutableOptionBag;
import core.OptionBag;
import core.OptionBags;
import core.ProcessorConfig;
import core.ProcessorConfigHolder;
import request.RequestOptions;
import z.ConfigOption;
import request.RequestOverride;
import request.RequestOverrides;

public final class CaptureSessionCallback
        implements ProcessorConfigHolder.Populator
{
    public static final CaptureSessionCallback INSTANCE;

    static {
        INSTANCE = new CaptureSessionCallback();
    }

    @Override
    public final void populate(CaptureOptions<?> config, ProcessorConfigHolder.Builder builder)
    {
        ProcessorConfigHolder holder =
                config.defaultHolder();
        // These fallbacks apply when the options have no default holder: empty options, and the
        // mode from the global defaults.
        OptionBag mutableListener = OptionBags.EMPTY;
        int timestampFallback = ProcessorConfigHolder.defaults().config.mode;
        ArrayList<CameraDevice.StateCallback> deviceStateCallbacks = builder.deviceStateCallbacks;
        ArrayList<CameraCaptureSession.StateCallback> sessionStateCallbacks = builder.sessionStateCallbacks;
        ProcessorConfig.Builder configBuilder = builder.configBuilder;

        if (holder != null)
        {
            ProcessorConfig tagBundle = holder.config;
            timestampFallback = tagBundle.mode;
            Iterator<CameraDevice.StateCallback> stateIter = holder.deviceStateCallbacks.iterator();
            while (stateIter.hasNext())
            {
                CameraDevice.StateCallback cb = stateIter.next();
                // Callbacks already in the builder are skipped, so calling populate twice with one
                // holder does not register them twice.
                if (deviceStateCallbacks.contains(cb))
                    continue;
                deviceStateCallbacks.add(cb);
            }
            Iterator<CameraCaptureSession.StateCallback> sessionIter = holder.sessionStateCallbacks.iterator();
            while (sessionIter.hasNext())
            {
                CameraCaptureSession.StateCallback cb = sessionIter.next();
                if (sessionStateCallbacks.contains(cb))
                    continue;
                sessionStateCallbacks.add(cb);
            }

            // The raw List cast lets the holder's callback list pass to addCallbacks whatever its
            // element type.
            configBuilder.addCallbacks((List) tagBundle.callbacks);
            mutableListener = tagBundle.options;
        }

        // getClass() throws NullPointerException when configBuilder is null, so the method stops
        // here rather than on the next line.
        configBuilder.getClass();
        configBuilder.options = MutableOptionBag.copyOf(mutableListener);

        ConfigOption configTimestampType = RequestOptions.MODE;
        // Precedence example: if the holder's mode is 2 and MODE is unset, the mode is 2; if MODE
        // is set to 1, the mode is 1 either way.
        Integer storedTimestamp = (Integer) config.getOrDefault(configTimestampType, timestampFallback);
        configBuilder.mode = storedTimestamp;

        CameraDevice.StateCallback internalStateCallback = new DefaultDeviceStateCallback();
        CameraDevice.StateCallback storedStateCallback =
                config.getOrDefault(RequestOptions.DEVICE_STATE_CALLBACK, internalStateCallback);
        if (!deviceStateCallbacks.contains(storedStateCallback))
        {
            deviceStateCallbacks.add(storedStateCallback);
        }

        CameraCaptureSession.StateCallback internalSessionCallback = new DefaultSessionStateCallback();
        CameraCaptureSession.StateCallback storedSessionCallback =
                config.getOrDefault(RequestOptions.SESSION_STATE_CALLBACK, internalSessionCallback);
        if (!sessionStateCallbacks.contains(storedSessionCallback))
        {
            sessionStateCallbacks.add(storedSessionCallback);
        }

        CameraCaptureSession.CaptureCallback frameActivityCallback = new DefaultCaptureCallback();
        CameraCaptureSession.CaptureCallback storedFrameCallback =
                config.getOrDefault(RequestOptions.CAPTURE_CALLBACK, frameActivityCallback);
        // The capture callback, whether chosen or default, is always wrapped in an adapter and
        // added, without a duplicate check.
        builder.addCaptureCallback(new CaptureCallbackAdapter(storedFrameCallback));

        MutableOptionBag fallbackOverrides = MutableOptionBag.create();
        ConfigOption primaryOverridesKey = RequestOptions.PRIMARY_OVERRIDES;
        RequestOverride[] primaryFallback = new RequestOverride[0];
        // An unset primary list becomes an empty RequestOverrides, but an unset secondary list is
        // stored as null.
        fallbackOverrides.put(primaryOverridesKey, config.getOrDefault(primaryOverridesKey, new RequestOverrides(primaryFallback)));
        ConfigOption secondaryOverridesKey = RequestOptions.SECONDARY_OVERRIDES;
        fallbackOverrides.put(secondaryOverridesKey, config.getOrDefault(secondaryOverridesKey, null));
        configBuilder.addOptions(fallbackOverrides);

        // All request options in config are added after the override lists, on top of the copied
        // holder options.
        configBuilder.addOptions(RequestOptions.Builder.from(config).build());
    }
}
