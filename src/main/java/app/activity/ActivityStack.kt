/*
 * Keeps a stack of weak references to activities and offers lookups and bulk finishing over it.
 * The stack is filled and emptied by ActivityLifecycleTracker once registerLifecycle has attached
 * it to the Application. Entries are appended in creation order, so the last element is the newest
 * activity. Cleared references are skipped by lookups and popped by finishActivitiesAbove. Some
 * finishing methods remove the entry before calling finish, while others leave it for the destroy
 * callback to remove.
 */
package app.activity

import android.app.Activity
import android.app.Application
import kotlin.jvm.JvmStatic
import app.log.Logger
import java.lang.ref.WeakReference
import java.util.Stack

/**
 * Activity管理器
 */
object ActivityStack {

    // Activity信息栈
    private val activityStack = Stack<WeakReference<Activity?>>()

    private val lifecycleTracker = ActivityLifecycleTracker()

    @JvmStatic
    fun registerLifecycle(application: Application) {
        application.registerActivityLifecycleCallbacks(lifecycleTracker)
    }

    @JvmStatic
    fun isActivityOpen(clazz: Class<out Activity>? = null): Boolean {
        if (clazz != null && !activityStack.isEmpty()) {
            for (i in 0 until activityStack.size) {
                val activity = activityStack[i]?.get()
                if (activity != null) {
                    val currentCls = activity::class.java
                    if (currentCls == clazz) {
                        return true
                    }
                }
            }
        }
        return false
    }

    @JvmStatic
    fun addActivity(activity: Activity?) {
        activity?.run {
            runCatching {
                activityStack.add(WeakReference(activity))
            }
        }
    }

    @JvmStatic
    fun removeActivity(activity: Activity?) {
        // Removes only the first entry whose referent equals this activity; the return inside
        // runCatching leaves the whole function because both lambdas are inline.
        activity?.run {
            runCatching {
                if (activityStack.isEmpty()) {
                    return
                }
                for (i in 0 until activityStack.size) {
                    val rf = activityStack[i]?.get()
                    if (rf == this) {
                        activityStack.removeAt(i)
                        break
                    }
                }
            }
        }
    }

    @JvmStatic
    fun getTopActivity(): Activity? {
        // Gives null both for an empty stack and when the top reference has already been cleared.
        return if (activityStack.isEmpty()) null else activityStack.lastElement().get()
    }

    @JvmStatic
    fun finishActivitiesAbove(clazz: Class<out Activity>? = null) {
        if (clazz == null) {
            finishTopActivity()
            return
        }
        // 从栈顶依次关闭，直到栈顶为指定类型的Activity
        while (true) {
            // Each pass removes the top entry, through finishActivityInstance for a live activity;
            // that is what shrinks the stack.
            val rf = activityStack.lastOrNull() ?: break

            val currentActivity = rf.get()
            // A cleared reference cannot be finished, so it is popped here; otherwise the loop
            // would keep seeing the same top entry.
            if (currentActivity == null) {
                activityStack.pop()
                continue
            }
            // The target itself stays open, and the search stops at the topmost instance of that
            // exact class.
            if (currentActivity::class.java == clazz) {
                break
            }
            finishActivityInstance(currentActivity)
        }
    }

    @JvmStatic
    @Synchronized
    fun finishActivityInstance(activity: Activity?) {
        activity?.run {
            runCatching {
                if (activityStack.isEmpty()) {
                    return
                }
                for (i in 0 until activityStack.size) {
                    val rf = activityStack[i]?.get()
                    if (rf == this) {
                        // Removing before finish means the later destroy callback finds nothing
                        // left to remove.
                        activityStack.removeAt(i)
                        rf.finish()
                        break
                    }
                }
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun finishTopActivity() {
        runCatching {
            // The entry is not removed here and leaves the stack only through the destroy
            // callback; a cleared top reference is logged as null and nothing is finished.
            activityStack.lastOrNull()?.get().let {
                Logger.errorTag("ActivityStackManager", it.toString())
                it?.finish()
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun finishAllActivities() {
        runCatching {
            // Walks from top to bottom, and getOrNull turns an out-of-range index into a skipped
            // entry.
            for(i in activityStack.size - 1 downTo 0) {
                activityStack.getOrNull(i)?.get()?.finish()
            }
        }
        // The clear sits outside runCatching, so the stack is emptied even if a finish call threw.
        activityStack.clear()
    }

    @JvmStatic
    @Synchronized
    fun finishActivity(clazz: Class<out Activity>?) {
        clazz
            ?: return
        runCatching {
            if (activityStack.isEmpty()) {
                return
            }
            // Scans from the bottom, so only the oldest instance of the exact class is removed and
            // finished.
            for (i in 0 until activityStack.size) {
                val rf = activityStack[i]?.get()
                if (rf != null && rf::class.java == clazz) {
                    activityStack.removeAt(i)
                    rf.finish()
                    break
                }
            }
        }
    }
}
