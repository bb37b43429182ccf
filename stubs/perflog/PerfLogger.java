// Stand-in for Firebase Performance internal: its logger (android.util.Log under the "FirebasePerformance" tag).
package perflog;

import android.util.Log;

public class PerfLogger {
    public void debug(String message) {
        Log.d("FirebasePerformance", message);
    }
}
