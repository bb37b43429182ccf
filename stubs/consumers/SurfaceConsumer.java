// Stand-in for CameraX internal: the consumer told how a provided surface was used (its result code and surface).
package consumers;

import app.callbacks.SurfaceRequestData;

public interface SurfaceConsumer {
    void accept(SurfaceRequestData.SurfaceOutputResult result);
}
