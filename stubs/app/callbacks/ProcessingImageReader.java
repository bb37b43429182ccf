// Stand-in for CameraX internal ProcessingImageReader: an image reader whose images go through a
// capture processor; tells its listener on the listener's executor when an image is available.
package app.callbacks;

import androidx.camera.core.impl.ImageReaderProxy;

public class ProcessingImageReader {
    public final Object lock = new Object();
    /** Told once the reader is closed. */
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer closeCompleter;

    /** Tells a listener that the reader has an image. */
    public static final class ImageAvailableTask implements Runnable {
        public final ImageReaderProxy reader;
        public final ImageReaderProxy.OnImageAvailableListener listener;

        public ImageAvailableTask(ImageReaderProxy reader, ImageReaderProxy.OnImageAvailableListener listener) {
            this.reader = reader;
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onImageAvailable(reader);
        }
    }
}
