package imageloader;

import app.log.TagLogger;

/**
 * Log of the plain image downloads (a url decoded to a bitmap off the main thread).
 */
public final class ImageDownloader {
    public static final TagLogger logger = new TagLogger("ImageDownloader");

    private ImageDownloader() {
    }
}
