/*
 * Wraps a non-null encoding name as a value object compared by name alone, and converts it to the
 * transport library's Encoding on request.
 */
package event;

import com.google.android.datatransport.Encoding;

/** The name of an event encoding, such as "json" or "proto". */
public final class EventName {
    public final String name;

    public EventName(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    public Encoding toEncoding() {
        return Encoding.of(this.name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EventName && ((EventName) other).name.equals(this.name);
    }

    @Override
    public int hashCode() {
        // Depends only on the name, matching equals; two instances named "json" hash alike.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
