/*
 * An immutable pair of a result text and an integer code, both set once in the constructor.
 */
package app.model.filter;

public final class ResultValue {
    /**
     * Result.
     */
    public final String text;
    /**
     * Code.
     */
    public final int code;

    public ResultValue(String text, int code) {
        this.text = text;
        this.code = code;
    }
}
