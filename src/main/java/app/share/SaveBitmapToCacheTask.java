/*
 * Writes the given bitmap as a PNG to one fixed file, share_code_image.png, in a .tmp_images
 * folder under the app's external files directory, and keeps the File for the listener. Each run
 * overwrites that same file. The result is true only when the file field is set and the file
 * exists on disk. onPostExecute turns the result into onSaved(file, true) or onSaved(null, false),
 * and cancellation calls onCancelled.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.datastore.preferences.protobuf.k1_2;

import app.base.BaseActivity;
import app.log.TagLogger;
import app.task.BackgroundTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveBitmapToCacheTask extends BackgroundTask {
    public static final TagLogger LOG = TagLogger.forClass(SaveBitmapToCacheTask.class);
    public final Context appContext;
    public final Bitmap bitmap;
    public File file;
    public Listener listener;

    public SaveBitmapToCacheTask(BaseActivity baseActivity, Bitmap bitmap) {
        appContext = baseActivity.getApplicationContext();
        this.bitmap = bitmap;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // A null bitmap returns false before any file is touched, so the listener gets
        // onSaved(null, false).
        if (bitmap == null) {
            return Boolean.FALSE;
        }
        FileOutputStream fileOutputStream = null;
        try {
            File dir = new File(appContext.getExternalFilesDir(null), ".tmp_images");
            // The result of mkdirs is ignored. If the folder is missing, the FileOutputStream
            // constructor throws FileNotFoundException, which is an IOException caught below.
            dir.mkdirs();
            String path = dir + "/share_code_image.png";
            fileOutputStream = new FileOutputStream(dir + "/share_code_image.png");
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            // file is assigned only after compress returns, so a failure earlier leaves it null
            // and the result false.
            this.file = new File(path);
        } catch (IOException e) {
            LOG.error(null, e);
        } finally {
            k1_2.e(fileOutputStream);
        }
        boolean exists = this.file != null && this.file.exists();
        return Boolean.valueOf(exists);
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        if (this.listener != null) {
            if (!success.booleanValue() || this.file == null) {
                this.listener.onSaved(null, false);
            } else {
                this.listener.onSaved(this.file, true);
            }
        }
    }

    @Override
    public final void onCancelled() {
        Listener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onCancelled();
        }
    }

    public interface Listener {
        void onCancelled();

        void onSaved(File file, boolean success);
    }
}
