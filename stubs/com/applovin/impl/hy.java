// Stand-in for AppLovin SDK: com.applovin.impl.hy (plain stand-in, no ad service behind it).
package com.applovin.impl;

public class hy {
}
