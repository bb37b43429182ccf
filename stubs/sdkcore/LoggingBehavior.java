// Stand-in for Facebook SDK: the kinds of debug logging that can be switched on.
package sdkcore;

public enum LoggingBehavior {
    APP_EVENTS,
    DEVELOPER_ERRORS
}
