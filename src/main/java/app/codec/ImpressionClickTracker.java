package app.codec;

/** Base of the encoded message types here. */
public abstract class ImpressionClickTracker {
}
