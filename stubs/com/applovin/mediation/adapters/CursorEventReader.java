// Stand-in for AppLovin SDK class: com.applovin.mediation.adapters.CursorEventReader (a plain stand-in; only imported, nothing calls it).
package com.applovin.mediation.adapters;

public class CursorEventReader {
}
