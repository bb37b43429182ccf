/*
 * Extends the base apply with a zero-shutter-lag setting. When the config holds CAPTURE_MODE and a
 * ZslQuirk is registered for the device, mode 0 turns CONTROL_ENABLE_ZSL on and mode 1 turns it
 * off. Any other mode, a missing option or a missing quirk leaves it unset. DEFAULT is one shared
 * instance with a fresh workaround.
 */
package app.dispatch;

import android.hardware.camera2.CaptureRequest;

import core.OptionReader;
import core.ProcessorConfig;
import f0.DeviceQuirks;
import quirks.ZslQuirk;
import request.RequestOptions;
import workaround.ZslWorkaround;
import z.ConfigOption;

public final class ZslCaptureOption extends ScanTime
{
    public final ZslWorkaround zslProvider;
    public static final ZslCaptureOption DEFAULT = new ZslCaptureOption(new ZslWorkaround());

    public ZslCaptureOption(ZslWorkaround zslProvider) {
        this.zslProvider = zslProvider;
    }

    @Override
    public final void apply(OptionReader cameraConfig, ProcessorConfig.Builder sessionBuilder)
    {
        // Base options are added first, and the ZSL options are added after them.
        super.apply(cameraConfig, sessionBuilder);
        RequestOptions.Builder captureRequestBuilder = new RequestOptions.Builder();
        ConfigOption zslEnabledKey = OptionReader.CAPTURE_MODE;
        if (cameraConfig.containsOption(zslEnabledKey))
        {
            int zslEnabledMode = (Integer) cameraConfig.retrieveOption(zslEnabledKey);
            // getClass() throws NullPointerException if zslProvider is null, and the provider is
            // used only for this check.
            zslProvider.getClass();
            ZslQuirk isEmulatedCoreFlag = (ZslQuirk) DeviceQuirks.get(ZslQuirk.class);
            if (isEmulatedCoreFlag != null)
            {
                if (zslEnabledMode == 0)
                    captureRequestBuilder.set(CaptureRequest.CONTROL_ENABLE_ZSL, Boolean.TRUE);
                else if (zslEnabledMode == 1)
                    captureRequestBuilder.set(CaptureRequest.CONTROL_ENABLE_ZSL, Boolean.FALSE);
            }
        }
        // This always runs, so an empty options set is added when no ZSL value was chosen.
        sessionBuilder.addOptions(captureRequestBuilder.build());
    }
}
