// Stand-in for a Firebase components internal (obfuscated ed.c): the empty deferred component; handlers wait until a real one is set.
package ed;

public class c_2 implements b_2 {
    @Override
    public void a(a_2 handler) {
    }
}
