/*
 * Describes the cct destination to the datatransport runtime: its name, no extras, and the
 * encodings it accepts, built from the proto and json names.
 */
package destination;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedDestination;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import event.EventName;

/** The log backend events are sent to, and the encodings it accepts. */
public final class BackendDestination implements EncodedDestination {
    public static final String NAME = "cct";
    /**
     * Kept as EventName values and turned into Encoding objects on each call to
     * getSupportedEncodings.
     */
    public static final Set<EventName> SUPPORTED_ENCODINGS = Collections.unmodifiableSet(
            new HashSet<>(java.util.Arrays.asList(new EventName("proto"), new EventName("json"))));
    public static final BackendDestination INSTANCE = new BackendDestination();

    private BackendDestination() {
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public byte[] getExtras() {
        // The runtime gets null here, so no extra destination bytes are attached.
        return null;
    }

    @Override
    public Set<Encoding> getSupportedEncodings() {
        // A fresh mutable set on every call, so a caller changing it leaves SUPPORTED_ENCODINGS
        // untouched.
        HashSet<Encoding> encodings = new HashSet<>();
        for (EventName name : SUPPORTED_ENCODINGS) {
            encodings.add(name.toEncoding());
        }
        return encodings;
    }
}
