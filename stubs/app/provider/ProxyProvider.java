// Stand-in for Play Billing's pending-purchases parameters handed to the client when it is built; it carries nothing.
package app.provider;

public final class ProxyProvider {
}
