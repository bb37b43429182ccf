/*
 * An empty final class: no fields, no methods, and no subclasses allowed.
 */
package app.codec;

public final class Stub {
}
