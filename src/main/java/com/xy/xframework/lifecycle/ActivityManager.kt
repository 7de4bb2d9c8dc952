package com.xy.xframework.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity 栈: 由 Application 启动时注册的生命周期回调维护, 栈顶为当前 Activity
 */
object ActivityManager : Application.ActivityLifecycleCallbacks {
    /**
     * Ordered oldest first; the last entry is the current activity.
     */
    private val activities = mutableListOf<Activity>()

    /** Registers the callbacks; a new application starts with no activities. */
    fun init(application: Application) {
        activities.clear()
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Null before the first activity is created or after all are destroyed.
     */
    fun getCurrentActivity(): Activity? = activities.lastOrNull()

    /** 栈中最上面的 [cls] 类 Activity */
    fun <T : Activity> getActivity(cls: Class<T>): T? = activities.filterIsInstance(cls).lastOrNull()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // A resumed activity is on top again
        activities.remove(activity)
        activities.add(activity)
    }

    /**
     * Entries leave only on destroy, so stopped activities stay in the list.
     */
    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
