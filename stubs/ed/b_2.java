// Stand-in for a Firebase components internal (obfuscated ed.b): a deferred component that hands itself to handlers once available.
package ed;

public interface b_2 {
    void a(a_2 handler);
}
