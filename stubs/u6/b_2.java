// Stand-in for an obfuscated SDK internal (u6.b): the item a ready file belongs to.
package u6;

public class b_2 {
}
