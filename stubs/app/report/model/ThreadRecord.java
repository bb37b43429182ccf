// Stand-in for Firebase Crashlytics internal: one thread of a crash report (name, importance, frames).
package app.report.model;

import java.util.List;

public final class ThreadRecord {
    public final String name;
    public final Integer importance;
    public final List<?> frames;

    public ThreadRecord(String name, Integer importance, List<?> frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
