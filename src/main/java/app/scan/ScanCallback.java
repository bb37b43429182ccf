/*
 * Adapts the scan outcome to the engine callback. Found barcodes are copied into an ArrayList and
 * wrapped in an ElementList. An error is logged under MlKitScanner's logger and turned into an
 * empty list, so either outcome ends in one onResult call.
 */
package app.scan;

import app.dispatch.SwitchCallback;
import app.engine.ElementList;
import barcode.MlKitBarcodeHelper;
import app.processor.ProcessorEngine;
import app.model.filter.ScanResult;
import app.util.ListUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * 解码回调适配器（MLKit 结果 → 应用层封装）
 */
public final class ScanCallback implements MlKitBarcodeHelper.BarcodeErrorCallback {

    public final MlKitScanner scanner;
    public final ProcessorEngine.Callback callback;

    public ScanCallback(MlKitScanner scanner, SwitchCallback callback) {
        this.scanner = scanner;
        this.callback = callback;
    }

    @Override
    public final void onBarcodesScanned(List<ScanResult> barcodes) {
        ArrayList barcodeList = ListUtils.toArrayList(barcodes);
        ElementList<Object> resultList = new ElementList<>(barcodeList);
        callback.onResult(resultList);
    }

    @Override
    public final void onError(Exception e) {
        // The exception itself is not passed on; the caller only sees that nothing was found.
        MlKitScanner.logger.error("onScannerFailed ===" + e.getMessage(), null);
        ElementList<Object> resultList = new ElementList<>(new ArrayList<>());
        callback.onResult(resultList);
    }
}
