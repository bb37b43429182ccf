package codec2;

/** A record written by OneLevelEncoderC PayloadJEncoder; the encoder writes its fields in tag order. */
public final class PayloadJ {
}
