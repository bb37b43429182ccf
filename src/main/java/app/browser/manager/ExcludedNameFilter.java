/*
 * Accepts a file unless its bare name, without directories, exactly matches one in the excluded
 * set; a null set accepts every file.
 */
package app.browser.manager;

import java.io.File;
import java.io.FileFilter;
import java.util.HashSet;
import java.util.Set;

public final class ExcludedNameFilter implements FileFilter {
    public final Set excludedNames;

    public ExcludedNameFilter(HashSet excludedNames) {
        this.excludedNames = excludedNames;
    }

    @Override
    public final boolean accept(File file) {
        Set excludedNames = this.excludedNames;
        return excludedNames == null || !excludedNames.contains(file.getName());
    }
}
