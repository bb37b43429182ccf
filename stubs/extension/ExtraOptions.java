// Stand-in for CameraX internal CaptureRequestOptions (same as request.RequestOptions).
package extension;

import request.RequestOptions;

public class ExtraOptions extends RequestOptions {
}
