/*
 * Dialog button listener that tells the pending SslErrorHandler to proceed, so the WebView
 * continues loading despite the certificate error.
 */
package app.browser.listener;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;
    
    public SslProceedListener(SslErrorHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        handler.proceed();
    }
}
