package codec2;

/** A record written by FourLevelEncoder PayloadDEncoder; the encoder writes its fields in tag order. */
public final class PayloadD {
}
