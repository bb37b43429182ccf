// Stand-in for AppLovin MAX SDK debugger screen: com.applovin.mediation.MaxDebuggerAdUnitDetailActivity (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.mediation;

public class MaxDebuggerAdUnitDetailActivity extends android.app.Activity {
}
