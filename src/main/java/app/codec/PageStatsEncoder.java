/*
 * Writes a PageStats into an ObjectEncoderContext as four named fields. Class initialization
 * creates INSTANCE and then, in the static block, the four FieldDescriptors. Each descriptor pairs
 * a field name with a config numbered 1 to 4. encode casts its arguments and adds the four values
 * in that same order, so the descriptors must be set before any call.
 */
package app.codec;
import app.callback.MainFragment;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;

public final class PageStatsEncoder implements ObjectEncoder {
    public static final PageStatsEncoder INSTANCE = new PageStatsEncoder();
    public static final FieldDescriptor durationMs;
    public static final FieldDescriptor errorCode;
    public static final FieldDescriptor options;
    public static final FieldDescriptor pageCount;
    static {
        // The numbers follow the order of the fields: durationMs 1, errorCode 2, options 3,
        // pageCount 4. Keep each number unique when a field is added.
        durationMs = new FieldDescriptor("durationMs",
                android.support.v4.media.session.a_2.g(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                        new AdUnitConfig(1, ScalarMode.DEFAULT))));
        errorCode = new FieldDescriptor("errorCode",
                android.support.v4.media.session.a_2.g(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                        new AdUnitConfig(2, ScalarMode.DEFAULT))));
        options = new FieldDescriptor("options",
                android.support.v4.media.session.a_2.g(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                        new AdUnitConfig(3, ScalarMode.DEFAULT))));
        pageCount = new FieldDescriptor("pageCount",
                android.support.v4.media.session.a_2.g(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                        new AdUnitConfig(4, ScalarMode.DEFAULT))));
    }
    /**
     * Casts both arguments first, so a non-PageStats object or another context type throws
     * ClassCastException before anything is added.
     */
    @Override
    public final void encode(final Object object, final Object encoderContext) throws IOException {
        final PageStats pageStats = (PageStats) object;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        // Kept as a boxed Long, so a null duration reaches add unchanged.
        final Long duration = pageStats.durationMs;
        // Adds run in descriptor order, 1 through 4. Each value is paired with its own descriptor
        // rather than matched by position.
        objectEncoderContext.add(durationMs, duration);
        objectEncoderContext.add(errorCode, pageStats.errorCode);
        objectEncoderContext.add(options, pageStats.options);
        objectEncoderContext.add(pageCount, pageStats.pageCount);
    }
}
