/*
 * Saves a bitmap as a timestamped PNG in a QR_Code folder under the public Downloads directory.
 * Before writing, the bitmap goes through BitmapScaler.fitToSquare, and the bitmap that call
 * returns is recycled after writing. The saved File is kept in savedFile. doInBackground returns
 * true only if that file exists, and onPostExecute hands the listener the file with true or null
 * with false. Cancellation calls onCancelled.
 */
package app.share;

import android.graphics.Bitmap;
import android.os.Environment;

import app.feedback2.BitmapScaler;
import app.log.TagLogger;
import app.task.BackgroundTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveBitmapToDownloadsTask extends BackgroundTask {
    public static final TagLogger LOG = TagLogger.forClass(SaveBitmapToDownloadsTask.class);
    public final Bitmap bitmap;
    public File savedFile;
    public Listener listener;

    public SaveBitmapToDownloadsTask(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        boolean exists;
        if (bitmap == null) {
            return Boolean.FALSE;
        }
        try {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
            String separator = File.separator;
            StringBuilder sb = new StringBuilder();
            sb.append(path);
            sb.append(separator);
            sb.append("QR_Code");
            String dirPath = sb.toString();
            // A false from mkdirs is only logged and the write is still attempted. If the folder
            // really is missing, the FileOutputStream constructor throws and the catch below
            // handles it.
            if (!new File(dirPath).mkdirs()) {
                TagLogger tagLogger = LOG;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Fail to make dirs, path: ");
                sb2.append(dirPath);
                tagLogger.error(sb2.toString(), null);
            }
            StringBuilder sb3 = new StringBuilder();
            sb3.append(dirPath);
            sb3.append(separator);
            sb3.append("qrcode_");
            // The current time in milliseconds gives each save its own file name: qrcode_ followed
            // by that number and .png.
            sb3.append(System.currentTimeMillis());
            sb3.append(".png");
            String filePath = sb3.toString();
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            Bitmap fitToSquare = BitmapScaler.fitToSquare(bitmap);
            fitToSquare.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            // The stream is closed before recycling and before savedFile is set, so a completed
            // write is what marks success.
            fileOutputStream.close();
            // Only the bitmap returned by fitToSquare is recycled; the bitmap field passed in by
            // the caller is not.
            fitToSquare.recycle();
            // savedFile is set only after the stream is closed, so any IOException before this
            // point leaves it null.
            savedFile = new File(filePath);
        } catch (IOException e) {
            LOG.error(null, e);
        }
        if (savedFile == null || !savedFile.exists()) {
            exists = false;
        } else {
            exists = true;
        }
        return Boolean.valueOf(exists);
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        if (listener != null) {
            if (!success.booleanValue() || savedFile == null) {
                listener.onSaved(null, false);
            } else {
                listener.onSaved(savedFile, true);
            }
        }
    }

    @Override
    public final void onCancelled() {
        Listener currentListener = listener;
        if (currentListener != null) {
            currentListener.onCancelled();
        }
    }

    public interface Listener {
        void onCancelled();

        void onSaved(File file, boolean success);
    }
}
