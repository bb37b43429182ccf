// Stand-in for the Facebook SDK's FetchedAppSettings (none are ever fetched).
package com.facebook.internal;

public class FetchedAppSettings {
}
