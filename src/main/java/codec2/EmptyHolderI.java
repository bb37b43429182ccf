package codec2;

/**
 * Declares a final class that carries no fields and no methods.
 */
public final class EmptyHolderI {}
