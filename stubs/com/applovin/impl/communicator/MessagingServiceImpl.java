// Stand-in for AppLovin SDK internals: com.applovin.impl.communicator.MessagingServiceImpl (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.communicator;

public class MessagingServiceImpl {
    public static void b(Object a0) {
    }
}
