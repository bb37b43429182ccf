package common;

/** Unchecked base of the dependency-injection exceptions. */
public class BaseException extends RuntimeException {
    public BaseException(String message) {
        super(message);
    }
}
