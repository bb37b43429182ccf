package push;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Knows which languages push content exists in: the app's own languages (English, French,
 * Spanish, Russian, Portuguese, Italian, German, Arabic, Thai, Vietnamese, Indonesian, Turkish,
 * Japanese, Korean, Hindi and Chinese).
 */
public interface SupportedLanguages {
    List<String> SUPPORTED = Collections.unmodifiableList(Arrays.asList(
            "en", "fr", "es", "ru", "pt", "it", "de", "ar", "th", "vi", "in", "id", "tr", "ja", "ko", "hi", "zh"));

    /** Lower-case language codes; "in" and "id" both stand for Indonesian. */
    static List<String> getSupported() {
        return SUPPORTED;
    }
}
