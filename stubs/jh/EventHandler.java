// Stand-in for an SDK-internal event handler (obfuscated jh): only its type is used, as the payload logger's client info.
package jh;

public interface EventHandler {
}
