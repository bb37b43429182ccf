package app.aztec;

import m9.e_2;

import xf.s_2;

/**
 * <p>
 * Detector result carrying Aztec-specific parameters.
 * </p>
 */
public final class AztecDetectorResult extends e_2 {

  public final boolean compact;
  public final int layers;
  public final int dataBlocks;

  /**
   * dataBlocks comes before layers here, the reverse of the field order, so positional callers
   * must keep that order.
   */
  public AztecDetectorResult(dg.b_2 bits,
                      s_2[] points,
                      boolean compact,
                      int dataBlocks,
                      int layers) {
    super(bits, points);
    this.compact = compact;
    this.dataBlocks = dataBlocks;
    this.layers = layers;
  }

}
