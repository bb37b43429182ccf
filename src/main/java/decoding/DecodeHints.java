package decoding;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.yzq.zxinglibrary.view.ViewfinderView;

/**
 * The ZXing hint that receives the points a reader finds while it looks for a code, and shows
 * them in the viewfinder.
 */
public final class DecodeHints implements ResultPointCallback {
    public final ViewfinderView viewfinderView;

    public DecodeHints(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.addPossibleResultPoint(point);
    }
}
