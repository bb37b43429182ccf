/*
 * Lists each activity that appears in the launcher and turns it into an AppEntry keyed by package
 * name and labelled with its trimmed label. The entries are sorted by AppEntry's own ordering and
 * passed to the emitter in a single call.
 */
package app.feature;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.filter.AppEntry;

public final class InstalledAppsLoader implements wl.b_2<List<AppEntry>> {
    public final android.content.Context context;
    public final PackageManager packageManager;

    public InstalledAppsLoader(PackageManager packageManager, android.content.Context context) {
        this.context = context;
        this.packageManager = packageManager;
    }

    @Override
    public final void b(em.b_2.a_2 emitter) {
        Intent intent = new Intent();
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setAction("android.intent.action.MAIN");
        PackageManager pm = this.packageManager;
        // Flag 0 adds no match filters; a package with several launcher activities yields several
        // entries.
        List<ResolveInfo> infoList = pm.queryIntentActivities(intent, 0);
        ArrayList<AppEntry> appEntries = new ArrayList<>();
        for (ResolveInfo info : infoList) {
            String pkgName = info.activityInfo.packageName;
            AppEntry appEntry = new AppEntry(pkgName);
            appEntry.appName = info.loadLabel(pm).toString().trim();
            // An empty trimmed label leaves displayName as AppEntry's constructor set it; only a
            // non-empty label replaces it.
            if (!TextUtils.isEmpty(appEntry.appName)) {
                appEntry.displayName = appEntry.appName;
            }
            appEntries.add(appEntry);
        }
        Collections.sort(appEntries);
        AppLog.log.debug("Get packages, size: " + appEntries.size());
        emitter.b(appEntries);
    }
}
