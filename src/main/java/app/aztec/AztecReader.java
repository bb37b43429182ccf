/*
 * Finds and decodes one Aztec code in a binary bitmap by making up to two attempts with the same
 * detector: first unmirrored, then mirrored if the first attempt gives no result. If both attempts
 * fail, the exception from the first attempt is thrown ahead of the one from the second. On
 * success, it passes the corner points to any point callback in the hints and builds an AZTEC
 * Result with optional byte-segment and error-correction metadata.
 */
package app.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements Reader {

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    return decode(image, null);
  }

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return the decoded result
   * @throws NotFoundException if an Aztec code cannot be found
   * @throws FormatException if an Aztec code cannot be decoded
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, FormatException {
    BitMatrix matrix = image.getBlackMatrix();

    // Each attempt's failure is kept in a separate variable so that the first attempt's error can
    // take precedence once both attempts have failed.
    NotFoundException notFoundException = null;
    FormatException formatException = null;
    ReaderException lastException = null;
    DecoderResult decoderResult = null;
    ResultPoint[] points = null;
    // One detector over one black matrix serves both attempts. The false and true arguments select
    // unmirrored and mirrored detection.
    Detector detector = new Detector(matrix);
    try {
      com.google.zxing.aztec.AztecDetectorResult detectorResult = detector.detect(false);
      // Points are saved before decoding, so after a successful decode they belong to the attempt
      // that produced decoderResult.
      points = detectorResult.getPoints();
      decoderResult = new Decoder().decode(detectorResult);
    } catch (NotFoundException e) {
      notFoundException = e;
    } catch (FormatException e) {
      formatException = e;
    }
    // The mirrored attempt runs only when the first attempt threw, since a successful decode
    // leaves decoderResult non-null.
    if (decoderResult == null) {
      try {
        com.google.zxing.aztec.AztecDetectorResult detectorResult = detector.detect(true);
        points = detectorResult.getPoints();
        decoderResult = new Decoder().decode(detectorResult);
      } catch (NotFoundException | FormatException e) {
        lastException = e;
      }
    }
    if (decoderResult == null) {
      // Precedence: a NotFoundException from the first attempt is checked first, then its
      // FormatException, and only then the second attempt's exception.
      if (notFoundException != null) {
        throw notFoundException;
      }
      if (formatException != null) {
        throw formatException;
      }
      if (lastException instanceof FormatException) {
        throw (FormatException) lastException;
      }
      throw (NotFoundException) lastException;
    }

    ResultPointCallback resultPointCallback = null;
    // The callback is read only from a non-null hints map and is told about every point of the
    // decoded symbol. points is non-null here because it is set before decode can succeed.
    if (hints != null) {
      resultPointCallback = (ResultPointCallback)
          hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (resultPointCallback != null) {
        for (ResultPoint point : points) {
          resultPointCallback.foundPossibleResultPoint(point);
        }
      }
    }

    long timestamp = System.currentTimeMillis();
    Result result = new Result(decoderResult.getText(),
                          decoderResult.getRawBytes(),
                          points,
                          BarcodeFormat.AZTEC,
                          timestamp);
    // Byte segments and the EC level are attached only when the decoder supplied them, so a null
    // value adds no metadata key.
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

}
