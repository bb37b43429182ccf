package picker;

import com.google.zxing.Result;

/** Told the outcome of decoding a picked picture. */
public interface ResultCallback {
    void onPicDecoded(Result result);

    void onPicSelectFailed();
}
