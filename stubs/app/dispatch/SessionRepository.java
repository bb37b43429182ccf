// Stand-in for Camera2 internal CaptureSessionRepository (same as CaptureSessionRepository).
package app.dispatch;

public class SessionRepository extends CaptureSessionRepository {
}
