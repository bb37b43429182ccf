// Stand-in for Google Mobile Ads SDK internals: a request waiting to run, with its context, token and key.
package i9;

import android.content.Context;

public class PendingRequest {
    public Context context;
    public String token;
    public String key;
}
