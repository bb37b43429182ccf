// Stand-in for a Firebase components internal (obfuscated ed.a): a handler told when a deferred component becomes available.
package ed;

public interface a_2 {
    void a(Object provider);
}
