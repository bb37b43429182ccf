/*
 * A mutable holder of three strings, with no behaviour or checks.
 */
package app.model.filter;

public final class TextTriple {
    public String first;
    public String second;
    public String third;
}
