package app.barcode;

/** Holds the callback of a start request (ToolbarServiceController.startService). */
public final class BarcodeOptionsLoader {
    private BarcodeOptionsLoader() {}

    /** Told whether the request could be carried out. */
    public interface Callback {
        void onBarcodeOptionsResult(boolean success);
    }
}
