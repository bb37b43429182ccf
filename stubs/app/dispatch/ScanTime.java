// Stand-in for CameraX internal Camera2CaptureOptionUnpacker: fills a capture request builder from a
// use case's options (its template and its capture request options).
package app.dispatch;

import core.OptionReader;
import core.ProcessorConfig;
import request.RequestOptions;

public class ScanTime {
    public void apply(OptionReader cameraConfig, ProcessorConfig.Builder sessionBuilder) {
        Integer template = cameraConfig.getOrDefault(RequestOptions.MODE, null);
        if (template != null) {
            sessionBuilder.mode = template;
        }
        sessionBuilder.addOptions(RequestOptions.Builder.from(cameraConfig).build());
    }
}
