// Stand-in for Play services' IObjectWrapper (obfuscated ka.a): an object handed across a dynamic-module boundary.
package ka;

public interface a_2 {
}
