/*
 * Holds a detector result that also records whether the Aztec symbol is compact, how many layers
 * it has and how many data blocks it holds.
 */
package app.aztec;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

/**
 * <p>
 * Detector result carrying Aztec-specific parameters.
 * </p>
 */
public final class AztecDetectorResult extends DetectorResult {

  public final boolean compact;
  public final int layers;
  public final int dataBlocks;

  /**
   * The constructor takes dataBlocks before layers, which is the reverse of the field order, so
   * callers must pass the two ints in this order.
   */
  public AztecDetectorResult(BitMatrix bits,
                      ResultPoint[] points,
                      boolean compact,
                      int dataBlocks,
                      int layers) {
    super(bits, points);
    this.compact = compact;
    this.dataBlocks = dataBlocks;
    this.layers = layers;
  }

}
