/*
 * Logs each activity lifecycle event under the activity's local class name and keeps ActivityStack
 * in step with the activities that exist. An activity is pushed when it is created and dropped
 * when it is destroyed, so the stack only holds activities created after the tracker was
 * registered through ActivityStack.registerLifecycle.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.log.Logger

internal class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
        Logger.debugTag(activity.localClassName, "onActivityPaused")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Pushing on creation keeps the stack in creation order, so the newest activity is always
        // the last element that getTopActivity reads.
        ActivityStack.addActivity(activity)
        Logger.debugTag(activity.localClassName, "onActivityCreated")
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.debugTag(activity.localClassName, "onActivityStarted")
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.debugTag(activity.localClassName, "onActivityResumed")
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.debugTag(activity.localClassName, "onActivityStopped")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.debugTag(activity.localClassName, "onActivitySaveInstanceState")
    }

    override fun onActivityDestroyed(activity: Activity) {
        // If finishActivityInstance or finishActivity already removed this entry, removeActivity
        // finds no match and leaves the stack unchanged.
        ActivityStack.removeActivity(activity)
        Logger.debugTag(activity.localClassName, "onActivityDestroyed")
    }
}
