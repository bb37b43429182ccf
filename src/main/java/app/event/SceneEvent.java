package app.event;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;

import barcode.MlKitBarcodeHelper;

/**
 * The success listener of an ML Kit barcode scan of a camera frame (MlKitScanner): hands the codes
 * found, as scan results, to {@link #target}, a MlKitBarcodeHelper.BarcodeErrorCallback.
 */
public final class SceneEvent implements OnSuccessListener<List<Barcode>> {
    public final Object target;
    public final int kind;

    public SceneEvent(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(List<Barcode> barcodes) {
        MlKitBarcodeHelper.deliver((MlKitBarcodeHelper.BarcodeErrorCallback) target, barcodes);
    }
}
