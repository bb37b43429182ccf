/*
 * Declares only a static volatile field of its own type.
 */
package app.browser.manager;

public final class InstanceHolder {
    public static volatile InstanceHolder instance;
}
