// Stand-in for AppLovin MAX SDK: com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters {
}
