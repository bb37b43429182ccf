package app.inject;

/** A registered component that provides a T; dependency cycles are reported as a list of them. */
public final class Component<T> {
}
