package app.analytics

import android.app.Application
import app.startup.StartupTracker
import app.statistic.EventFactory
import app.statistic2.EventDispatcher
import device.DeviceIds
import record.RecordStore
import record.StatisticRecord

object StatisticTracker {
    fun init(application: Application) {
        StartupTracker.register(application)
    }

    val deviceId: String?
        get() = DeviceIds.getDeviceId()

    fun setUserId(userId: String?) {
        // Null or empty ids return early, so DeviceIds.setUserId is never called with a blank
        // value.
        if (userId.isNullOrEmpty()) {
            return
        }
        DeviceIds.setUserId(userId)
    }

    fun trackEventSimple(event: String?, params: Map<String, String?>? = null) {
        EventFactory.createAgreeEvent(event, params)
            .also(EventDispatcher::dispatch)
    }

    fun postRecord(event: StatisticRecord?) {
        // The record goes to RecordStore and bypasses EventDispatcher.
        RecordStore.save(event)
    }

    fun trackTimedEvent(eventName: String, eventParams: Map<String, String?>? = null) {
        // The timestamp is taken here, at call time, in epoch milliseconds. It is not taken when
        // the event is dispatched.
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
}
