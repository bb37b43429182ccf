// Stand-in for AppLovin MAX SDK: a served ad (never produced: every request ends in no fill).
package com.applovin.mediation;

public interface MaxAd {
    double getRevenue();
}
