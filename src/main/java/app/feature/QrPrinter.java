/*
 * Prints a barcode through the Android print framework. A background task draws the code, and the
 * listener fills an HTML page with the title, the PNG as base64 and the escaped content. The page
 * is loaded into an off-screen WebView, and once loading finishes its print adapter goes to the
 * PrintManager. If the caller's context has been collected before the bitmap arrives, nothing is
 * printed; a failed bitmap only logs an error.
 */
package app.feature;

import android.content.Context;
import android.graphics.Bitmap;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

import app.log.TagLogger;
import app.share.GenerateQrCodeTask;
import app.util2.ShareUtils;

public final class QrPrinter {
    public static final TagLogger log = TagLogger.forClass(QrPrinter.class);
    public static QrPrinter instance = null;
    // Holds the page being printed so it is not collected while loading or printing.
    private static WebView printWebView;

    /**
     * Double-checked creation of a shared instance; printCode is static and does not use it.
     */
    public static QrPrinter getInstance() {
        if (instance == null) {
            synchronized (QrPrinter.class) {
                if (instance == null) {
                    instance = new QrPrinter();
                }
            }
        }
        return instance;
    }

    public static void printCode(Context context, final com.google.zxing.BarcodeFormat format, final String content) {
        if (context == null)
            return;

        // The weak reference keeps the pending task from holding an activity alive while the code
        // is generated.
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        GenerateQrCodeTask task = new GenerateQrCodeTask(content, format);
        task.listener = new GenerateQrCodeTask.ListenerAdapter() {
            @Override
            public final void onBitmap(Bitmap bitmap, boolean ok) {
                if (ok && bitmap != null) {
                    final Context context = contextRef.get();
                    if (context == null) {
                        return;
                    }
                    String formatName = ShareUtils.barcodeFormatName(format);
                    // A format with no known name gets the fixed title.
                    String title = formatName == null ? "QR Scanner" : formatName;
                    String template = "<html>\n    <head>\n    </head>\n    <body>\n    \t<div style=\"text-align: center; margin-top: 200px;\">\n    \t\t<h1>${title}</h1>\n            <div style=\"height: 250px;\">\n                <img style=\"width: 250px; position: relative;top: 50%;transform: translateY(-50%);\" src=\"data:image/png;base64, ${bitmap-data}\" />\n    \t    </div>\n    \t    <h5 style=\"margin-left: 50px; margin-right: 50px;\">${content}</h5>\n    \t</div>\n    </body>\n</html>";
                    String fullHtml = template.replace("${title}", title);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Quality 100 has no effect on PNG, which is lossless; flag 0 is
                    // Base64.DEFAULT, which wraps long output into lines.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    String val = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
                    fullHtml = fullHtml.replace("${bitmap-data}", val);
                    // The content is HTML-escaped before it goes in, so for example a < b becomes
                    // a &lt; b and scanned text cannot change the page markup.
                    fullHtml = fullHtml.replace("${content}", TextUtils.htmlEncode(content));
                    WebView webView = new WebView(context.getApplicationContext());
                    printWebView = webView;
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            PrintDocumentAdapter printDocumentAdapter = view.createPrintDocumentAdapter();
                            // Uses the context obtained when the bitmap arrived, which this
                            // callback holds strongly until the page finishes.
                            PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
                            String jobName = "QRScanner - " + System.currentTimeMillis();
                            PrintAttributes prtAttr = new PrintAttributes.Builder().build();
                            printManager.print(jobName, printDocumentAdapter, prtAttr);
                        }
                    });
                    // The page is base64-encoded for loadData, so characters such as # or % in the
                    // content are not read as URL syntax.
                    webView.loadData(Base64.encodeToString(fullHtml.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
                    return;
                }
                log.error("Fail to generate code bitmap", null);
            }
        };
        // Runs generation asynchronously: printCode returns at once and the result arrives through
        // onBitmap.
        async.AsyncTaskRunner.execute(task, new Void[0]);
    }
}
