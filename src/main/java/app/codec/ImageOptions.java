/*
 * Holds twelve settings copied from an ImageOptionsBuilder: two Integers, eight Booleans, an
 * OptionSet and a BrowserFragment, all in public final fields.
 */
package app.codec;

public final class ImageOptions {
    public final Integer firstNumber;
    public final OptionSet optionSet;
    public final Boolean firstFlag;
    public final Boolean secondFlag;
    public final Boolean thirdFlag;
    public final Boolean fourthFlag;
    public final BrowserFragment browserFragment;
    public final Boolean fifthFlag;
    public final Boolean sixthFlag;
    public final Boolean seventhFlag;
    public final Boolean eighthFlag;
    public final Integer secondNumber;

    /**
     * Reads each builder field once, in declaration order. Because every field is boxed or a
     * reference type, a null in the builder stays null here, and no value is checked. A null
     * builder throws NullPointerException on the first read.
     */
    public ImageOptions(final ImageOptionsBuilder builder) {
        this.firstNumber = builder.firstNumber;
        this.optionSet = builder.optionSet;
        this.firstFlag = builder.firstFlag;
        this.secondFlag = builder.secondFlag;
        this.thirdFlag = builder.thirdFlag;
        this.fourthFlag = builder.fourthFlag;
        this.browserFragment = builder.browserFragment;
        this.fifthFlag = builder.fifthFlag;
        this.sixthFlag = builder.sixthFlag;
        this.seventhFlag = builder.seventhFlag;
        this.eighthFlag = builder.eighthFlag;
        this.secondNumber = builder.secondNumber;
    }
}
