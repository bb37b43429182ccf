/*
 * Logs the Boolean result of removing all cookies at debug level through WebBrowserUtils.LOG.
 */
package web.browser;

import android.webkit.ValueCallback;

public final class CookieRemovalCallback implements ValueCallback {

    @Override
    public final void onReceiveValue(Object obj) {
        Boolean value = (Boolean) obj;
        WebBrowserUtils.LOG.debug("Remove all cookies, result: " + value);
    }
}
