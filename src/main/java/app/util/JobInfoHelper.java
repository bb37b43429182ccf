package app.util;

import android.app.job.JobInfo;

/**
 * Helper class for JobInfo.Builder.
 */
public final class JobInfoHelper {

    /**
     * Marks the job as important while the app is in the foreground.
     */
    public static void makeImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
