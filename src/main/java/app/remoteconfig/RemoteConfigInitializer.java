/*
 * FrcCallback that FrcManager drives. initialize wires a new FrcClient, storage, evaluator,
 * resolver and value reader into the RemoteConfigManager2 singleton, loads placeholders, and
 * records the first init time. It then marks the manager ready and notifies app modules, event
 * filters and listeners, in that order. refresh does nothing until ready is set. After that it
 * drops parsed JSON, calls the client's b, sends one analytics event per key named in
 * com_SendEventKeys, reloads placeholders, and repeats the notifications with onMainAttach and
 * onRefreshed.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmeren.qrcode.application.MainApplication;

import java.util.ArrayList;

import analytics.tracker.AnalyticsManager;
import app.lifecycle.ApplicationHolder;
import app.log.AppHolder;
import app.ui.LogHelper;
import appinit.AppLifecycle;

public final class RemoteConfigInitializer implements FrcManager.FrcCallback {
    public final RemoteConfigComponents2 components;

    public RemoteConfigInitializer(RemoteConfigComponents components) {
        this.components = components;
    }

    public final void initialize() {
        RemoteConfigLogger.logger.debug("");
        RemoteConfigComponents2 setup = this.components;
        FrcClient frcClient = new FrcClient();
        // The stored components must be a RemoteConfigComponents, or this cast throws
        // ClassCastException.
        RemoteConfigComponents parts = (RemoteConfigComponents) setup;
        RemoteConfigManager2 manager = RemoteConfigManager2.getInstance();
        ConfigSettings settings = parts.settings;
        ConfigStorage storage = new ConfigStorage(settings.defaultValues);
        manager.settings = settings;
        manager.frcClient = frcClient;
        manager.storage = storage;
        manager.fetcher = new ConditionEvaluator(manager.conditionChecker);
        manager.resolver = new ConfigResolver(settings);
        // The adapter reads manager.frcClient, which was assigned a few steps earlier.
        manager.resolver.source = new RemoteConfigAdapter(manager);
        manager.valueReader = new RemoteConfigValueReader(manager.storage, settings);
        manager.storage.keyPrefix = "";
        // Runs after storage, resolver and valueReader exist, because it writes placeholder maps
        // into all three.
        manager.loadPlaceholders();

        // Remember when remote config was initialized for the first time.
        SharedPreferences preferences = AppHolder.application.getSharedPreferences("app_remote_config", 0);
        // A missing preferences object or a stored value of 0 or less counts as never initialized.
        // Once a time is written, later runs keep the first one.
        if ((preferences == null ? 0L : preferences.getLong("first_init_time", 0L)) <= 0L) {
            Context context = AppHolder.application;
            long now = System.currentTimeMillis();
            SharedPreferences editablePreferences = context.getSharedPreferences("app_remote_config", 0);
            SharedPreferences.Editor editor;
            if (editablePreferences == null) {
                editor = null;
            } else {
                editor = editablePreferences.edit();
            }
            if (editor != null) {
                editor.putLong("first_init_time", now);
                editor.apply();
            }
        }

        // Set only after wiring, so any getter called earlier returns its default. The filters and
        // listeners below depend on this flag to read real values.
        manager.ready = true;
        AppComponent callback = parts.callback;
        if (callback != null) {
            MainApplication application = ((ApplicationHolder) callback).application;
            for (AppLifecycle lifecycle : (ArrayList<AppLifecycle>) application.modules) {
                lifecycle.onMainCreate(application);
            }
        }
        RemoteConfigManager2.applyEventFilters(parts.remoteConfig);
        // Iterates over a copy, so a listener that adds or removes listeners during onReady does
        // not disturb the loop.
        for (RemoteConfigManager2.Listener listener : new ArrayList<>(parts.remoteConfig.listeners)) {
            listener.onReady();
        }
    }

    public final void refresh() {
        RemoteConfigLogger.logger.debug("");
        RemoteConfigComponents parts = (RemoteConfigComponents) this.components;
        RemoteConfigManager2 manager = RemoteConfigManager2.getInstance();
        if (manager.ready) {
            // Clearing the caches forces the next object and array reads to parse the refreshed
            // values.
            manager.jsonObjectCache.clear();
            manager.jsonArrayCache.clear();
            if (manager.frcClient != null) {
                manager.frcClient.b();
            }
            String[] eventKeys = manager.getStringArray(manager.createKey("com_SendEventKeys"), null);
            if (eventKeys != null && eventKeys.length > 0) {
                for (String eventKey : eventKeys) {
                    boolean nested = eventKey.contains(".");
                    String value = "null";
                    if (nested) {
                        String[] path = eventKey.split("\\.");
                        // A key such as "a." splits into only one segment and is skipped without
                        // sending an event.
                        if (path.length < 2) {
                            continue;
                        }
                        JsonObjectWrapper root = manager.getJsonObject(manager.createKey(path[0]));
                        if (root != null) {
                            // Segments after the first are walked from index 1. Example: "a.b.c"
                            // reads the object under "a" and then the string at b.c.
                            value = RemoteConfigBase.getValueByPath(root, path, 1);
                        }
                    } else {
                        // The text "null" is the default, so a key with no value still produces an
                        // event.
                        value = manager.getString(manager.createKey(eventKey), "null");
                    }
                    String event = LogHelper.join(eventKey, "-", value);
                    AnalyticsManager.getInstance().sendEvent(event, null);
                }
            } else {
                RemoteConfigBase.logger.debug("No Event for KeyValues to send");
            }
            manager.loadPlaceholders();
            AppComponent callback = parts.callback;
            if (callback != null) {
                MainApplication application = ((ApplicationHolder) callback).application;
                for (AppLifecycle lifecycle : (ArrayList<AppLifecycle>) application.modules) {
                    lifecycle.onMainAttach(application);
                }
            }
            RemoteConfigManager2.applyEventFilters(parts.remoteConfig);
            for (RemoteConfigManager2.Listener listener : new ArrayList<>(parts.remoteConfig.listeners)) {
                listener.onRefreshed();
            }
        }
    }
}
