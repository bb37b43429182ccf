// Stand-in for Firebase Performance internal (obfuscated ie.a): the module whose provider hands out the SessionManager.
package ie;

public class a_2 {
}
