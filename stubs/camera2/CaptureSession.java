// Stand-in for Camera2 internal SynchronizedCaptureSession: a capture session and the repository it is listed in.
package camera2;

public class CaptureSession {
    private final SessionRepositoryCallback repository;

    public CaptureSession(SessionRepositoryCallback repository) {
        this.repository = repository;
    }

    public SessionRepositoryCallback getSessionRepository() {
        return repository;
    }
}
