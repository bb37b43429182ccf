// Stand-in for an obfuscated SDK internal (u6.e): b_2 is a waiter for a file; g and f receive the item and the file, then h_3 runs.
package u6;

import java.io.File;

public class e_2 {
    public static class b_2 {
        public u6.b_2 g;
        public File f;
        public Runnable h_3;
    }
}
