/*
 * Runs one of several jobs, chosen by the opcode given at construction, on whatever thread
 * executes it, casting payload to the type that job expects. Most branches forward to another
 * object. They quit a handler thread, dispatch process lifecycle pause and stop events, record a
 * consent end time, hand work to SDK or scheduler helpers, paste into an edit-URL presenter, or
 * load bookmarks for a presenter. Opcode 6 turns an EventRequest's graph object into event maps
 * and appends them to the shared AppEventQueue, which it trims. It then removes a batch of up to
 * ten, POSTs it as JSON and hands the batch and status to ActionRunnable(4, ...). The private
 * extensions at the end give the lifecycle branch reflective access to private
 * ProcessLifecycleOwner state.
 */
package app.callbacks

import android.database.Cursor
import android.os.HandlerThread
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import contract.EditUrlPresenter
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.SdkTaskRunner
import com.facebook.internal.z0_2 as Utility
import com.aldaren.ui.activity.WebBrowserEditUrlActivity
import com.aldaren.ui.presenter.WebBrowserBookmarkPresenter
import consent.ActivityProvider
import consent.ConsentHelper
import ads.director.AdDirector
import ads.director.ActivityHolder
import analytics.tracker.AnalyticsManager
import ads.adapter.WorkCallback
import sdkcore.EventRequest
import sdkcore.LoggingBehavior
import sdkcore.SdkLogger
import n6.AppEventField
import n6.AppEventMapping
import n6.AppEventParam
import upload.AppEventQueue
import n6.AppEventType
import n6.CustomEventSection
import app.db.helper.DataOpenHelper
import app.dispatch.ActionRunnable
import app.dispatch.MainThreadRunnable
import s8.WorkScheduler
import app.db.BookmarkDatabase
import tabs.TabRecord
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.function.Consumer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * payload is untyped, so a payload of the wrong type for the opcode throws ClassCastException
 * inside run rather than at construction.
 */
class TaskRunnable2(val payload: Any?, val opcode: Int) : Runnable {
    override fun run() {
        // Opcodes 0 and 2 to 9 have their own branches; 1 and any other value treat payload as a
        // nullable Consumer and call accept(null), doing nothing when payload is null.
        when (opcode) {
            // quitSafely lets messages already due in the looper's queue finish before the
            // thread's looper stops.
            0 -> (payload as HandlerThread).quitSafely()
            2 -> {
                val owner = payload as ProcessLifecycleOwner
                // ON_PAUSE is dispatched only when no activity is resumed; pauseSent is set first
                // so the stop check below sees it in this same run.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs zero started activities and a pause already sent, so stop never
                // comes before pause; e.g. resumed 0 and started 0 sends both events here, while
                // resumed 0 and started 1 sends only ON_PAUSE.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }
            3 -> {
                // A null payload skips the analytics event, but the end timestamp below is still
                // recorded.
                val error = payload as ActivityProvider?
                if (error != null) {
                    // The consent status of the holder's activity is sent with the event.
                    val errorInfo = error as ActivityHolder
                    // The payload is typed as ActivityProvider yet must be an ActivityHolder; any
                    // other implementation throws ClassCastException here.
                    AnalyticsManager.getInstance().sendEvent("ump_disabled_status", AdDirector.getConsentStatusMap(errorInfo.activity))
                }
                // elapsedRealtime is monotonic and keeps counting in deep sleep, so this value can
                // be subtracted from another elapsedRealtime reading to get a duration.
                ConsentHelper.endTimeStampRealtime = SystemClock.elapsedRealtime()
            }
            // This branch and the next only pass the payload to a static entry point of its own
            // class.
            4 -> AppLovinFullscreenActivity.runDeferredAction(payload as AppLovinFullscreenActivity)
            5 -> SdkTaskRunner.runScheduledTask(payload as SdkTaskRunner)
            6 -> {
                val eventRequest = payload as EventRequest
                // The graph path must split on '/' into exactly two parts; e.g. "a/b" passes,
                // while "a", "a/b/c" or a null path goes to the developer-error log in the else
                // branch.
                val eventRequestString = eventRequest.graphPath?.split("/")
                if (eventRequestString?.size == 2) {
                    val requestURL: String
                    try {
                        // Reading credentials before they are assigned throws
                        // UninitializedPropertyAccessException; the branch then logs and returns
                        // without queuing or sending anything.
                        requestURL = "${AppEventQueue.credentials.gatewayUrl}/capi/${AppEventQueue.credentials.datasetId}/events"
                    } catch (e: UninitializedPropertyAccessException) {
                        SdkLogger.isLoggingEnabled(LoggingBehavior.DEVELOPER_ERRORS)
                        return
                    }
                    // Stays null unless the request is an install with a timestamp or a custom
                    // request with at least one parsed event; while null, nothing is queued and no
                    // batch is sent, even if older events wait in the queue.
                    var requestData: List<Map<String, Any?>>? = null
                    val requestDataMap = eventRequest.graphObject
                    if (requestDataMap != null) {
                        val requestMap = Utility.convertJSONObjectToHashMap(requestDataMap).toMutableMap()
                        // add the custom events carried in the request tag
                        requestMap["custom_events"] = eventRequest.tag as Any

                        val eventLog = StringBuilder()
                        for (key in requestMap.keys) {
                            eventLog.append(key)
                            eventLog.append(" : ")
                            eventLog.append(requestMap[key])
                            eventLog.append(System.getProperty("line.separator"))
                        }
                        SdkLogger.isLoggingEnabled(LoggingBehavior.APP_EVENTS)

                        val userData = LinkedHashMap<String, Any?>()
                        val appData = LinkedHashMap<String, Any?>()
                        val customEvents = ArrayList<Map<String, Any?>>()
                        val restOfData = LinkedHashMap<String, Any?>()
                        // The cast throws if the "event" key is missing or not a String; any name
                        // other than the two listed yields OTHER, which produces no request data.
                        val eventType = when (requestMap["event"] as String) {
                            "MOBILE_APP_INSTALL" -> AppEventType.MOBILE_APP_INSTALL
                            "CUSTOM_APP_EVENTS" -> AppEventType.CUSTOM
                            else -> AppEventType.OTHER
                        }
                        if (eventType != AppEventType.OTHER) {
                            // Keys naming an AppEventField go through the top-level mapping; other
                            // keys are either kept as common fields or, for custom requests,
                            // parsed as the custom event list.
                            for ((key, value) in requestMap) {
                                val field = AppEventField.values().firstOrNull { it.rawValue == key }
                                if (field != null) {
                                    val mapping = AppEventMapping.topLevelTransformations[field]
                                    if (mapping != null) {
                                        // ordinal 0 goes to the user data section, ordinal 1 to the app data section
                                        when (mapping.section.ordinal) {
                                            // USER_DATA holds a JSON object string whose entries
                                            // are merged flat into userData, and invalid JSON is
                                            // logged and ignored; other user-section fields are
                                            // stored under their mapped field's raw name.
                                            0 -> if (field == AppEventField.USER_DATA) {
                                                try {
                                                    userData.putAll(Utility.convertJSONObjectToHashMap(JSONObject(value as String)))
                                                } catch (e: JSONException) {
                                                    SdkLogger.isLoggingEnabled(LoggingBehavior.APP_EVENTS)
                                                }
                                            } else {
                                                val target = AppEventMapping.topLevelTransformations[field]?.field
                                                if (target != null) {
                                                    userData[target.rawValue] = value
                                                }
                                            }
                                            1 -> {
                                                val target = AppEventMapping.topLevelTransformations[field]?.field
                                                if (target != null) {
                                                    appData[target.rawValue] = value
                                                }
                                            }
                                        }
                                    }
                                } else if (eventType != AppEventType.CUSTOM || key != "custom_events" || value !is String) {
                                    // Any key except a String custom_events on a CUSTOM request
                                    // lands here and is kept unchanged only if it matches a
                                    // CommonField raw value; otherwise it is dropped.
                                    val commonField = AppEventMapping.CommonField.values().firstOrNull { it.rawValue == key }
                                    if (commonField != null) {
                                        restOfData[key] = value
                                    }
                                } else {
                                    val appEvents = value as String
                                    val parsedEvents = ArrayList<Map<String, Any?>>()
                                    // The labelled run lets both the parse failure and the empty
                                    // result return null for the whole list, so one malformed
                                    // element discards every event in the string.
                                    val events: List<Map<String, Any?>>? = run parse@{
                                        try {
                                            // The tag string must be a JSON array; each element is
                                            // turned into a JSONObject and converted to a map.
                                            for (eventJson in Utility.convertJSONArrayToList(JSONArray(appEvents))) {
                                                parsedEvents.add(Utility.convertJSONObjectToHashMap(JSONObject(eventJson)))
                                            }
                                        } catch (e: JSONException) {
                                            SdkLogger.isLoggingEnabled(LoggingBehavior.APP_EVENTS)
                                            return@parse null
                                        }
                                        if (parsedEvents.isEmpty()) {
                                            return@parse null
                                        }
                                        val transformedEvents = ArrayList<Map<String, Any?>>()
                                        for (event in parsedEvents) {
                                            val customData = LinkedHashMap<String, Any?>()
                                            val eventData = LinkedHashMap<String, Any?>()
                                            // Only keys that are known AppEventParams with a
                                            // custom-event transformation are kept; every other
                                            // key of the event is dropped.
                                            for (rawKey in event.keys) {
                                                val param = AppEventParam.values().firstOrNull { it.rawValue == rawKey }
                                                val transformation = param?.let { AppEventMapping.customEventTransformations[it] }
                                                if (param != null && transformation != null) {
                                                    val target = transformation.target
                                                    val section = transformation.section
                                                    if (section != null) {
                                                        // A non-null section other than CUSTOM_DATA writes
                                                        // nothing, so such parameters are left out of the
                                                        // event.
                                                        if (section == CustomEventSection.CUSTOM_DATA) {
                                                            customData[target.rawValue] = AppEventMapping.transformValue(event[rawKey] as Any, rawKey) as Any
                                                        }
                                                    } else {
                                                        // A null section marks a top-level event field; only
                                                        // EVENT_NAME and EVENT_TIME are written, and a value
                                                        // of the wrong type throws ClassCastException, which
                                                        // is logged and skips just that key.
                                                        try {
                                                            val targetName = target.rawValue
                                                            if (param == AppEventParam.EVENT_NAME && event[rawKey] as String? != null) {
                                                                var eventName = event[rawKey] as String
                                                                val standardEvents = AppEventMapping.standardEventTransformations
                                                                // Standard names are replaced by their mapped raw
                                                                // value, or by an empty string if the mapping is
                                                                // null; a name not in the map, such as a custom one,
                                                                // is kept as given.
                                                                if (standardEvents.containsKey(eventName)) {
                                                                    eventName = standardEvents[eventName]?.rawValue ?: ""
                                                                }
                                                                eventData[targetName] = eventName
                                                            } else if (param == AppEventParam.EVENT_TIME && event[rawKey] as Int? != null) {
                                                                // EVENT_TIME must be an Int; a Long or String value
                                                                // fails the cast above and ends in the catch.
                                                                eventData[targetName] = AppEventMapping.transformValue(event[rawKey] as Any, rawKey) as Any
                                                            }
                                                        } catch (e: ClassCastException) {
                                                            e.stackTraceToString()
                                                            SdkLogger.isLoggingEnabled(LoggingBehavior.APP_EVENTS)
                                                        }
                                                    }
                                                }
                                            }
                                            // custom_data is added only when non-empty, so an
                                            // event without custom fields carries only its
                                            // top-level fields.
                                            if (customData.isNotEmpty()) {
                                                eventData["custom_data"] = customData
                                            }
                                            // An event with no recognised keys still adds an empty
                                            // map, which later becomes a queued event holding only
                                            // the common data.
                                            transformedEvents.add(eventData)
                                        }
                                        transformedEvents
                                    }
                                    if (events != null) {
                                        customEvents.addAll(events)
                                    }
                                }
                            }
                        }
                        if (eventType != AppEventType.OTHER) {
                            val installTimestamp = requestMap["install_timestamp"]
                            val commonData = LinkedHashMap<String, Any?>()
                            commonData["action_source"] = "app"
                            commonData["user_data"] = userData
                            commonData["app_data"] = appData
                            // restOfData is applied after the fixed keys, so any same-named entry
                            // from it replaces them.
                            commonData.putAll(restOfData)
                            requestData = when (eventType) {
                                // An install request without install_timestamp yields null, so
                                // nothing is queued for it.
                                AppEventType.MOBILE_APP_INSTALL -> if (installTimestamp != null) {
                                    val installEvent = LinkedHashMap<String, Any?>()
                                    installEvent.putAll(commonData)
                                    installEvent["event_name"] = "MobileAppInstall"
                                    installEvent["event_time"] = installTimestamp
                                    listOf(installEvent)
                                } else {
                                    null
                                }
                                // Each custom event is laid over its own copy of commonData, so
                                // its keys override common ones; e.g. three parsed events give
                                // three queued maps sharing the same user_data and app_data maps.
                                AppEventType.CUSTOM -> if (customEvents.isNotEmpty()) {
                                    val mergedEvents = ArrayList<Map<String, Any?>>()
                                    for (customEvent in customEvents) {
                                        val mergedEvent = LinkedHashMap<String, Any?>()
                                        mergedEvent.putAll(commonData)
                                        mergedEvent.putAll(customEvent)
                                        mergedEvents.add(mergedEvent)
                                    }
                                    mergedEvents
                                } else {
                                    null
                                }
                                else -> null
                            }
                        }
                    }
                    if (requestData != null) {
                        AppEventQueue.eventQueue.addAll(requestData)
                        // keep at most the newest 1000 queued events
                        val size = Math.max(0, AppEventQueue.eventQueue.size - 1000)
                        if (size > 0) {
                            // drop builds a new list, so the queue reference is replaced rather
                            // than trimmed in place.
                            AppEventQueue.eventQueue = AppEventQueue.eventQueue.drop(size) as MutableList<Map<String, Any?>>
                        }

                        // sendEvents, at most 10 per request
                        val eventCount = Math.min(AppEventQueue.eventQueue.size, 10)
                        // e.g. 23 queued events gives eventCount 10 and a batch of the ten oldest;
                        // 4 queued gives all four; toList copies the view so the batch survives
                        // the clear.
                        val eventRequestBody = if (eventCount - 1 >= 0) AppEventQueue.eventQueue.subList(0, eventCount).toList() else emptyList<Map<String, Any?>>()

                        // The batch is copied into eventRequestBody and then removed from the queue
                        // before the request is made. Only the success path and the
                        // UnknownHostException path pass that batch on to ActionRunnable(4, ...).
                        // When eventCount is 0, this clears an empty range.
                        AppEventQueue.eventQueue.subList(0, eventCount).clear()

                        val requestBody = JSONArray(eventRequestBody)
                        // The body has the shape {"data": [...batch maps...], "accessKey": ...}.
                        val requestJson = JSONObject(mapOf("data" to requestBody, "accessKey" to AppEventQueue.credentials.accessKey))

                        requestJson.toString(2)
                        SdkLogger.isLoggingEnabled(LoggingBehavior.APP_EVENTS)

                        // The compact string, not the indented form above, is what gets written to
                        // the connection.
                        val requestPayload = requestJson.toString()

                        val headers = Collections.singletonMap("Content-Type", "application/json")

                        var response = StringBuilder()
                        var connection: HttpURLConnection? = null

                        try {
                            connection = URL(requestURL).openConnection() as HttpURLConnection
                            connection.requestMethod = "POST"
                            for (key in headers.keys) {
                                connection.setRequestProperty(key, headers.get(key))
                            }
                            // With the method fixed to POST this is always true, which is required
                            // before writing a request body.
                            connection.doOutput = (connection.requestMethod == "POST"            ||
                                                 connection.requestMethod == "PUT"             )

                            // Only the connect timeout is set; reading the response uses the
                            // connection's default read timeout.
                            connection.connectTimeout = 60000
                            val bufferedOutput = BufferedOutputStream(connection.outputStream)
                            BufferedWriter(OutputStreamWriter(bufferedOutput, "UTF-8")).use { writer ->
                                writer.write(requestPayload)
                                writer.flush()
                            }
                            bufferedOutput.close()
                            response = StringBuilder()
                            // The body is read only for status codes in successCodes; other
                            // statuses leave response empty but are still passed on below.
                            if (connection.responseCode in AppEventQueue.successCodes) {
                                BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use {
                                    while (true) {
                                        val line = it.readLine() ?: break
                                        response.append(line)
                                    }
                                }
                            }

                            response.toString()
                            connection.responseCode
                            SdkLogger.isLoggingEnabled(LoggingBehavior.APP_EVENTS)
                            // Every HTTP status, success or not, goes with the batch to
                            // ActionRunnable(4, ...) on a non-UI thread.
                            Utility.runOnNonUiThread(ActionRunnable(4, connection.responseCode, eventRequestBody))
                        } catch (e: UnknownHostException) {
                            e.toString()
                            SdkLogger.isLoggingEnabled(LoggingBehavior.APP_EVENTS)
                            // An unresolvable host is reported as 503 so the batch is still handed
                            // on even though no connection was made.
                            Utility.runOnNonUiThread(ActionRunnable(4, HttpURLConnection.HTTP_UNAVAILABLE, eventRequestBody))
                        } catch (e: IOException) {
                            e.toString()
                            SdkLogger.isLoggingEnabled(LoggingBehavior.DEVELOPER_ERRORS)
                        } finally {
                            // Runs on every path; connection is still null if URL parsing or
                            // openConnection threw, hence the safe call.
                            connection?.disconnect()
                        }
                    }
                } else {
                    // Reached when the graph path does not have exactly two segments; nothing is
                    // queued or sent.
                    SdkLogger.isLoggingEnabled(LoggingBehavior.DEVELOPER_ERRORS)
                }
            }
            7 -> {
                // The scheduler passes itself to the WorkCallback that it submits to its own
                // dispatcher.
                val scheduler = payload as WorkScheduler
                scheduler.dispatcher.submit(WorkCallback(scheduler))
            }
            // The presenter must be an EditUrlPresenter; the paste runs on the thread executing
            // this runnable.
            8 -> {
                ((payload as WebBrowserEditUrlActivity).presenter as EditUrlPresenter).pasteFromClipboard()
            }
            9 -> {
                val presenter = payload as WebBrowserBookmarkPresenter
                val controller = presenter.bookmarks
                // The query runs on the thread executing this runnable and returns rows newest
                // first by create_time_utc.
                val readableDatabase = (controller.database.dbHelper as DataOpenHelper).readableDatabase
                val bookmarks = ArrayList<TabRecord>()
                val cursor: Cursor? = readableDatabase.query(
                    "web_url",
                    arrayOf("_id", "url", "title", "create_time_utc", "last_visit_time_utc"),
                    null, null, null, null, "create_time_utc DESC"
                )
                // use closes the cursor when done; a null cursor leaves the list empty.
                cursor?.use {
                    // moveToFirst returns false when there are no rows, so the do-while is
                    // skipped.
                    if (it.moveToFirst()) {
                        do {
                            bookmarks.add(BookmarkDatabase.fromCursor(it))
                        } while (it.moveToNext())
                    }
                }
                // Rows whose id is in pendingRemoveIds are left out of the list handed to the
                // presenter.
                val visibleBookmarks = ArrayList<TabRecord>(bookmarks.size)
                val lock = controller.readLock
                // pendingRemoveIds is read only while holding the controller lock.
                lock.lock()
                try {
                    for (bookmark in bookmarks) {
                        if (!controller.pendingRemoveIds.contains(bookmark.id)) {
                            visibleBookmarks.add(bookmark)
                        }
                    }
                } finally {
                    lock.unlock()
                }
                // The filtered list is posted to the presenter's handler as MainThreadRunnable(11,
                // ...), so it is handled on that handler's thread.
                presenter.handler.post(MainThreadRunnable(11, presenter, visibleBookmarks))
            }
            else -> (payload as Consumer<Any?>?)?.accept(null)
        }
    }
}

// ProcessLifecycleOwner keeps its counters and flags private, so case 2 reaches them by reflection.
private fun ProcessLifecycleOwner.declared(name: String) =
    ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }

/**
 * Each access looks up the private field by name again; if the field is absent, getDeclaredField
 * throws NoSuchFieldException.
 */
private val ProcessLifecycleOwner.resumedCounter: Int
    get() = declared("mResumedCounter").getInt(this)

private val ProcessLifecycleOwner.startedCounter: Int
    get() = declared("mStartedCounter").getInt(this)

/**
 * The setter writes the private flag directly, so the owner sees the change on its next check.
 */
private var ProcessLifecycleOwner.pauseSent: Boolean
    get() = declared("mPauseSent").getBoolean(this)
    set(value) = declared("mPauseSent").setBoolean(this, value)

/**
 * Only run writes this, after ON_STOP has been dispatched.
 */
private var ProcessLifecycleOwner.stopSent: Boolean
    get() = declared("mStopSent").getBoolean(this)
    set(value) = declared("mStopSent").setBoolean(this, value)

/**
 * The cast requires lifecycle to be a LifecycleRegistry, because handleLifecycleEvent is defined
 * on that class.
 */
private val ProcessLifecycleOwner.registry: LifecycleRegistry
    get() = lifecycle as LifecycleRegistry
