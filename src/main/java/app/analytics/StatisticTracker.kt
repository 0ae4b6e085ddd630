/*
 * Wraps event creation and dispatch behind one object. Each track method asks EventFactory for a
 * particular kind of event and hands it straight to EventDispatcher.dispatch, while postRecord
 * instead saves a StatisticRecord through RecordStore. Device and user ids are read and written
 * through DeviceIds, and init registers StartupTracker with the Application.
 */
package app.analytics

import android.app.Application
import app.startup.StartupTracker
import app.statistic.EventFactory
import app.statistic2.EventDispatcher
import device.DeviceIds
import record.RecordStore
import record.StatisticRecord
import storage.SPManager

object StatisticTracker {
    fun init(application: Application) {
        StartupTracker.register(application)
    }

    val deviceId: String?
        get() = DeviceIds.getDeviceId()

    /**
     * A null or empty id returns early, so an id already stored in DeviceIds is not replaced by a
     * blank.
     */
    fun setUserId(userId: String?) {
        if (userId.isNullOrEmpty()) {
            return
        }
        DeviceIds.setUserId(userId)
    }

    fun trackEventSimple(event: String?, params: Map<String, String?>? = null) {
        // also hands the created event to dispatch and returns it, and that return value is
        // discarded.
        EventFactory.createAgreeEvent(event, params)
            .also(EventDispatcher::dispatch)
    }

    fun postRecord(event: StatisticRecord?) {
        RecordStore.save(event)
    }

    fun trackTimedEvent(eventName: String, eventParams: Map<String, String?>? = null) {
        // The event is stamped with the wall-clock time in milliseconds at the moment of the call.
        EventFactory.customEventAt(eventName, System.currentTimeMillis(), eventParams)
            .also(EventDispatcher::dispatch)
    }

    fun trackMapEvent(params: Map<String, String?>? = null) {
        EventFactory.registerEvent(params).also(EventDispatcher::dispatch)
    }

    fun trackAccountEvent(event: String?, params: Map<String, String?>? = null) {
        EventFactory.paidEvent(event, params).also(EventDispatcher::dispatch)
    }

    fun trackUserEvent(event: String?, params: Map<String, String?>? = null) {
        EventFactory.createOrderEvent(event, params).also(EventDispatcher::dispatch)
    }

    fun trackPlainEvent(event: String?, params: Map<String, String?>? = null) {
        EventFactory.signAgreeEvent(event, params).also(EventDispatcher::dispatch)
    }

    // ---- named UI events (app.event.AnalyticsTracker is this object)

    private const val KEY_REGISTER_REPORTED = "sp_stat_register_reported_"

    /**
     * trackEvent, track, trackEventWithParam and trackEventWithParams behave identically. None of
     * them takes a params argument, and each one funnels into trackEventSafely.
     */
    fun trackEvent(event: String) {
        trackEventSafely(event)
    }

    fun track(event: String) {
        trackEventSafely(event)
    }

    fun trackEventWithParam(event: String?) {
        trackEventSafely(event)
    }

    fun trackEventWithParams(event: String) {
        trackEventSafely(event)
    }

    /**
     * Null or empty names are dropped.
     */
    fun trackEventSafely(event: String?) {
        if (event.isNullOrEmpty()) {
            return
        }
        EventDispatcher.dispatch(EventFactory.customEvent(event))
    }

    /**
     * Sends the register event once per user id on this install.
     */
    fun reportRegisterOnce(userId: String?) {
        // Example: for userId "42", the flag key is the prefix followed by "42". The first call
        // finds the flag false, sets it, and sends the event. A second call with "42" returns at
        // this check. Because the flag is written before dispatch, a failed send is not retried.
        if (userId.isNullOrEmpty() || SPManager.getBoolean(KEY_REGISTER_REPORTED + userId)) {
            return
        }
        SPManager.putBoolean(KEY_REGISTER_REPORTED + userId, true)
        setUserId(userId)
        trackMapEvent(mapOf("user_id" to userId))
    }
}
