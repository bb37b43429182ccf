// Stand-in for Firebase Crashlytics internal CrashlyticsReport (obfuscated f0_2): a crash report.
package hd;

public abstract class f0_2 {
}
