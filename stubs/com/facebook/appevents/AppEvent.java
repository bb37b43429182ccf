// Stand-in for the Facebook SDK's AppEvent: an event (only held and counted here, so its name and parameters are not kept).
package com.facebook.appevents;

public class AppEvent {
}
