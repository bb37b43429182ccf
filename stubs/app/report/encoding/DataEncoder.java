// Stand-in for Firebase Crashlytics internal: the JSON encoder of crash reports; no members are used.
package app.report.encoding;

public final class DataEncoder {
}
