// Stand-in for Facebook SDK: where the fields of an app-event request go in a conversions API gateway event.
package n6;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class AppEventMapping {
    /** Where a top-level field goes. The dispatcher reads the ordinal: 0 user data, 1 app data. */
    public enum DataSection {
        USER_DATA,
        APP_DATA
    }

    /** Top-level fields passed on as they are: the stand-in knows none. */
    public enum CommonField {
        ;

        public final String rawValue;

        CommonField(String rawValue) {
            this.rawValue = rawValue;
        }
    }

    /** A field name of the gateway event. */
    public static final class TargetField {
        public final String rawValue;

        public TargetField(String rawValue) {
            this.rawValue = rawValue;
        }
    }

    /** A top-level field's section and its name there; a field merged flat into the section has none. */
    public static final class SectionField {
        public final DataSection section;
        public final TargetField field;

        public SectionField(DataSection section, TargetField field) {
            this.section = section;
            this.field = field;
        }
    }

    /** A custom-event parameter's name in the gateway event, and the section it is nested under (null: top level). */
    public static final class ParamTransformation {
        public final TargetField target;
        public final CustomEventSection section;

        public ParamTransformation(TargetField target, CustomEventSection section) {
            this.target = target;
            this.section = section;
        }
    }

    public static final Map<AppEventField, SectionField> topLevelTransformations;
    public static final Map<AppEventParam, ParamTransformation> customEventTransformations;
    /** Event names replaced by the gateway's own: the stand-in renames none. */
    public static final Map<String, TargetField> standardEventTransformations = Collections.emptyMap();

    static {
        EnumMap<AppEventField, SectionField> topLevel = new EnumMap<>(AppEventField.class);
        topLevel.put(AppEventField.USER_DATA, new SectionField(DataSection.USER_DATA, null));
        topLevelTransformations = Collections.unmodifiableMap(topLevel);
        EnumMap<AppEventParam, ParamTransformation> params = new EnumMap<>(AppEventParam.class);
        params.put(AppEventParam.EVENT_NAME, new ParamTransformation(new TargetField("event_name"), null));
        params.put(AppEventParam.EVENT_TIME, new ParamTransformation(new TargetField("event_time"), null));
        customEventTransformations = Collections.unmodifiableMap(params);
    }

    private AppEventMapping() {
    }

    /** The value a parameter takes in the gateway event: passed on as it is. */
    public static Object transformValue(Object value, String key) {
        return value;
    }
}
