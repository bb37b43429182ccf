/*
 * A ConfigKey whose candidate names run from most to least specific by adding language and region
 * postfixes to the base name. ConfigResolver.resolveKey walks these candidates in order and takes
 * the first that has a variant list.
 */
package app.remoteconfig;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A key with language and region postfixes: for key "Title", language "de" and region "at" the
 * candidates are "Title_de_AT", "Title_de", "Title_AT" and "Title".
 */
public final class PlaceholderKey extends ConfigKey {
    public final String language;
    public final String region;

    public PlaceholderKey(String prefix, String[] keys, String language, String region) {
        super(prefix, keys);
        this.language = language;
        this.region = region;
    }

    @Override
    public List<String> candidates() {
        String name = getName();
        ArrayList<String> names = new ArrayList<>();
        // Case is normalized with Locale.ROOT, so "at" and "AT" give the same names. An empty or
        // null part is dropped: with language "de" and an empty region the candidates are
        // "Title_de" and "Title".
        String region = TextUtils.isEmpty(this.region) ? null : this.region.toUpperCase(Locale.ROOT);
        String language = TextUtils.isEmpty(this.language) ? null : this.language.toLowerCase(Locale.ROOT);
        if (language != null && region != null) {
            names.add(name + "_" + language + "_" + region);
        }
        if (language != null) {
            names.add(name + "_" + language);
        }
        if (region != null) {
            names.add(name + "_" + region);
        }
        // The bare name is always the last fallback, even when neither postfix is set.
        names.add(name);
        return names;
    }

    @Override
    public String toString() {
        return getName() + "[" + this.language + "," + this.region + "]";
    }
}
