// Stand-in for AppLovin SDK internals: com.applovin.impl.te_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class te_2 {
    public void notifyDataSetChanged() {
    }
}
