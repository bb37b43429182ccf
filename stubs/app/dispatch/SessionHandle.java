// Stand-in for Camera2 internal SynchronizedCaptureSession: a capture session that state events are about.
package app.dispatch;

public class SessionHandle {
}
