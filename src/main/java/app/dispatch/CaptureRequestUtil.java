/*
 * Turns a ProcessorConfig into a platform CaptureRequest. It resolves each of the config's output
 * surfaces to a configured Surface and creates a builder from the config's template. It then
 * copies every option in the config's bag and sets JPEG orientation and quality, the targets and
 * the tag.
 */
package app.dispatch;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.callbacks.Logger;
import request.RequestOptions;
import core.OptionBag;
import z.ConfigOption;
import cameraimpl.OptionsSnapshot;
import camera.OutputSurface;
import core.ProcessorConfig;

public final class CaptureRequestUtil {
    /**
     * Each option's key is cast to CaptureRequest.Key, so the bag must hold only camera request
     * keys. A key the builder rejects with IllegalArgumentException is logged and skipped, and the
     * remaining options are still applied.
     */
    public static void applyParameters(CaptureRequest.Builder builder, OptionBag optionConfig) {
        OptionsSnapshot snapshot = RequestOptions.Builder.from(optionConfig).build();
        Iterator it = snapshot.listOptions().iterator();
        while (it.hasNext()) {
            ConfigOption option = (ConfigOption) it.next();
            CaptureRequest.Key key = (CaptureRequest.Key) option.getKey();
            try {
                builder.set(key, snapshot.retrieveOption(option));
            } catch (IllegalArgumentException unused) {
                Logger.d("CaptureRequestBuilder", "CaptureRequest.Key is not supported: " + key);
            }
        }
    }

    public static CaptureRequest createCaptureRequest(ProcessorConfig config, CameraDevice cameraDevice, HashMap hashMap) throws CameraAccessException {
        // A null device gives null without reading the config.
        if (cameraDevice == null) {
            return null;
        }
        List<OutputSurface> surfaces = config.getSurfaces();
        ArrayList<Surface> arrayList = new ArrayList<>();
        for (OutputSurface outputSurface : surfaces) {
            Surface surface = (Surface) hashMap.get(outputSurface);
            if (surface != null) {
                arrayList.add(surface);
            } else {
                // Every surface must be present in hashMap; a single missing one fails the whole
                // request with IllegalArgumentException.
                throw new IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap");
            }
        }
        // With no surfaces there is nothing to target, so null is returned instead of a request.
        if (arrayList.isEmpty()) {
            return null;
        }
        CaptureRequest.Builder createCaptureRequest = cameraDevice.createCaptureRequest(config.templateType);
        OptionBag options = config.options;
        applyParameters(createCaptureRequest, options);
        ConfigOption orientationKey = ProcessorConfig.OPTION_JPEG_ORIENTATION;
        // These two keys are set after applyParameters, so they override any value the generic
        // copy wrote for the same keys.
        if (options.containsOption(orientationKey)) {
            createCaptureRequest.set(CaptureRequest.JPEG_ORIENTATION, (Integer) options.retrieveOption(orientationKey));
        }
        ConfigOption qualityKey = ProcessorConfig.OPTION_JPEG_QUALITY;
        if (options.containsOption(qualityKey)) {
            // The Integer is narrowed to the byte JPEG_QUALITY takes; a quality of 95 is written
            // as 95.
            createCaptureRequest.set(CaptureRequest.JPEG_QUALITY, (byte) ((int) ((Integer) options.retrieveOption(qualityKey)).shortValue()));
        }
        for (Surface addTarget : arrayList) {
            createCaptureRequest.addTarget(addTarget);
        }
        // The tag travels with the request into its results, where listeners such as
        // CaptureResultMatcher read it back through getRequest().getTag().
        createCaptureRequest.setTag(config.tag);
        return createCaptureRequest.build();
    }
}
