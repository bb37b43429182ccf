// Stand-in for Firebase Messaging's instance-id token source.
package tokens;

import com.google.android.gms.tasks.Task;

public interface TokenSource {
    Task<String> fetchToken();
}
