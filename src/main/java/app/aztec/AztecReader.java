package app.aztec;

import dg.d_2;

import java.util.List;
import java.util.Map;

import xf.c_2;
import xf.e_2;
import xf.h;
import xf.l_2;
import xf.o_2;
import xf.p_2;
import xf.q_2;
import xf.r_2;
import xf.s_2;
import xf.t_2;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements o_2 {

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return the decoded result
   * @throws l_2 if an Aztec code cannot be found
   * @throws h  if an Aztec code cannot be decoded
   */
  @Override
  public q_2 a(c_2 image, Map<e_2,?> hints) throws l_2, h {
    dg.b_2 matrix = image.a();

    l_2 notFoundException = null;
    h formatException = null;
    p_2 lastException = null;
    d_2 decoderResult = null;
    s_2[] points = null;
    ag.a_2 detector = new ag.a_2(matrix);
    // First attempt runs with the detector flag false. Both exception kinds are kept so they can
    // be rethrown if the retry also fails.
    try {
      AztecDetectorResult detectorResult = detector.a(false);
      points = (s_2[]) detectorResult.b;
      decoderResult = new zf.a_2().a(detectorResult);
    } catch (l_2 e) {
      notFoundException = e;
    } catch (h e) {
      formatException = e;
    }
    // Retry with the flag true, only when the first attempt produced no result.
    if (decoderResult == null) {
      try {
        AztecDetectorResult detectorResult = detector.a(true);
        points = (s_2[]) detectorResult.b;
        decoderResult = new zf.a_2().a(detectorResult);
      } catch (l_2 | h e) {
        lastException = e;
      }
    }
    // Errors from the first attempt take precedence: not-found, then format, and only then the
    // retry's error.
    if (decoderResult == null) {
      if (notFoundException != null) {
        throw notFoundException;
      }
      if (formatException != null) {
        throw formatException;
      }
      throw lastException;
    }

    t_2 resultPointCallback = null;
    // Points come from whichever attempt succeeded, so the callback sees the corners that were
    // actually decoded.
    if (hints != null) {
      resultPointCallback = (t_2)
          hints.get(e_2.NEED_RESULT_POINT_CALLBACK);
      if (resultPointCallback != null) {
        for (s_2 point : points) {
          resultPointCallback.a(point);
        }
      }
    }

    System.currentTimeMillis();
    q_2 result = new q_2(decoderResult.b,
                          decoderResult.a,
                          points,
                          xf.a_2.AZTEC,
                          0);
    List byteSegments = decoderResult.c;
    // Optional metadata is attached only when the decoder supplied it.
    if (byteSegments != null) {
      result.b(r_2.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.d;
    if (ecLevel != null) {
      result.b(r_2.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

}
