/*
 * Copies a source file to the writer's target file when write runs.
 */
package diagnostics.info;

import android.content.Context;

import app.util.FileUtils;
import app.util.LogFiles;

import java.io.File;
import java.io.IOException;

public final class FileCopyWriter extends LogFiles.LogWriter {

    public final File source;
    public final File destination;

    public FileCopyWriter(Context context, File source, File file) {
        super(context, file);
        this.source = source;
        this.destination = file;
    }

    @Override
    public final void write() {
        File file = this.source;
        // A missing source leaves the destination untouched, and a failed copy is ignored without
        // an error.
        try {
            if (file.exists()) {
                FileUtils.copyFile(file, destination);
            }
        } catch (IOException e) {

        }
    }
}
