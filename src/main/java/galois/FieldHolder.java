/*
 * Holds a reference to the shared LogTable instance created at class load.
 */
package galois;

public final class FieldHolder {
    public final LogTable field;
    public FieldHolder(){
        field = LogTable.instance;
    }
}
