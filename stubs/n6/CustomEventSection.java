// Stand-in for Facebook SDK: the section of a gateway event that a custom-event parameter is nested under.
package n6;

public enum CustomEventSection {
    CUSTOM_DATA
}
