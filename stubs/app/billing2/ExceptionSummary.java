// Stand-in for Play Billing's internal exception summary: the exception's class and message, for a log line.
package app.billing2;

public final class ExceptionSummary {
    private ExceptionSummary() {
    }

    public static String summarize(Throwable throwable) {
        if (throwable == null) {
            return "null";
        }
        String message = throwable.getMessage();
        return throwable.getClass().getSimpleName() + (message == null ? "" : ": " + message);
    }
}
