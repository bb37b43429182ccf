// Stand-in for CameraX internal Camera2ImplConfig (same as request.RequestOptions).
package config;

import request.RequestOptions;

public class RequestConfig extends RequestOptions {
}
