// Stand-in for protobuf-lite's GeneratedMessageLite (obfuscated s_2) and its Builder (a_2): a message and the builder that fills it.
package com.google.protobuf;

public abstract class s_2 {

    public static class a_2 {
        /** The message being built. */
        public Object c;

        public a_2(Object message) {
            this.c = message;
        }

        /** Makes the message ready for a write (a builder here writes in place). */
        public void o() {
        }

        /** The built message. */
        public Object m() {
            return c;
        }
    }
}
