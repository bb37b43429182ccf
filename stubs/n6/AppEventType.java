// Stand-in for Facebook SDK: the kinds of app-event request that its conversions API gateway passes on (OTHER is dropped).
package n6;

public enum AppEventType {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER
}
