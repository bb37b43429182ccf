// Stand-in for CameraX internal: a transformation-result listener that hands each result to the consumer it wraps.
package listeners;

import java.util.function.Consumer;

import app.callbacks.SurfaceRequest;

public class ValueTriple implements SurfaceRequest.ResultCallback {
    public final Consumer<app.callbacks.SurfaceRequestData.TransformationResult> consumer;

    public ValueTriple(Consumer<app.callbacks.SurfaceRequestData.TransformationResult> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(app.callbacks.SurfaceRequestData.TransformationResult result) {
        consumer.accept(result);
    }
}
