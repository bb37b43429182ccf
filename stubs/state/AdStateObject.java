// Stand-in for a library-internal lazy holder: get2() returns the value it was made with.
package state;

public class AdStateObject {
    private final Object value;

    public AdStateObject(Object value) {
        this.value = value;
    }

    public Object get2() {
        return value;
    }
}
