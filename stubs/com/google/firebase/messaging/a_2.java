// Stand-in for Firebase Messaging's token store (obfuscated a_2): no token is ever issued, so it holds nothing.
package com.google.firebase.messaging;

public final class a_2 {
}
