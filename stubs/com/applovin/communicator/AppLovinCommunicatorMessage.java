// Stand-in for AppLovin SDK internals: com.applovin.communicator.AppLovinCommunicatorMessage (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.communicator;

public class AppLovinCommunicatorMessage {
}
