/*
 * Reports a page_view event with the page name and, when the activity implements IActivityPoint,
 * its page code, every time the observed lifecycle resumes.
 */
package com.xy.track.observer

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.xy.analytics.sdk.AnalysisManager
import com.xy.track.ui.IActivityPoint
import org.json.JSONObject

/** 页面浏览埋点: 页面每次显示时上报 page_view */
class ActivityLifecycleObserver(private val activity: Activity, private val pageName: String) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // For other activities page_code is null, and JSONObject.put then leaves the key out.
        val props = JSONObject().put("page_name", pageName).put("page_code", (activity as? IActivityPoint)?.pageCode)
        AnalysisManager.getInstance().track("page_view", props)
    }
}
