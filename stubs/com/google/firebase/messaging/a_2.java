// Stand-in for Firebase Messaging's token store (obfuscated a_2): in memory only.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    public final Map<String, String> tokens = new HashMap<>();
}
