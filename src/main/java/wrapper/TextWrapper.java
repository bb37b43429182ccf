/*
 * Holds one string in a final field, set once and accepted without checks, null included.
 */
package wrapper;

public final class TextWrapper {
    public final String text;

    public TextWrapper(String text) {
        this.text = text;
    }
}
