// Stand-in for AppLovin SDK internals: com.applovin.impl.adview.b_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.adview;

public class b_2 {
}
