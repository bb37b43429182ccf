// Stand-in for the Facebook SDK's report-file filters (obfuscated y0_2); kind picks the report type.
package com.facebook.internal;

import java.io.File;
import java.io.FilenameFilter;

public final class y0_2 implements FilenameFilter {
    private final int kind;

    public y0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File dir, String name) {
        String prefix = kind == 0 ? "anr_log_" : kind == 1 ? "crash_log_" : "analysis_log_";
        return name.startsWith(prefix) && name.endsWith(".json");
    }
}
