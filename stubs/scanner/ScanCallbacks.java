// Stand-in for ML Kit's document scanner callbacks binder, handed to the scanning activity in the launch intent.
package scanner;

import android.os.Binder;

public class ScanCallbacks extends Binder {
}
