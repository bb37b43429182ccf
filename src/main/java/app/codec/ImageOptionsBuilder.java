package app.codec;

/** Collects the values of an ImageOptions; unset values stay null. */
public final class ImageOptionsBuilder {
    public Integer firstNumber;
    public OptionSet optionSet;
    public Boolean firstFlag;
    public Boolean secondFlag;
    public Boolean thirdFlag;
    public Boolean fourthFlag;
    public BrowserFragment browserFragment;
    public Boolean fifthFlag;
    public Boolean sixthFlag;
    public Boolean seventhFlag;
    public Boolean eighthFlag;
    public Integer secondNumber;
}
