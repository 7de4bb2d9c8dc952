/*
 * Links the navtest group in three steps: the root maps the group name to its group class, the
 * group registers the recorder metadata under its path, and the provider group registers it again
 * under PretreatmentService. recorder() builds fresh metadata on every call, so no entry shares an
 * instance.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import testsupport.PostcardRecorder

// Test-only route tables, in the shape arouter-compiler emits: the postcard recorder as ARouter's
// PretreatmentService.

private fun recorder() = RouteMeta.build(
    RouteType.PROVIDER, PostcardRecorder::class.java, "/navtest/recorder", "navtest", null, -1, Int.MIN_VALUE
)

class `ARouter$$Root$$navtest` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>) {
        routes["navtest"] = `ARouter$$Group$$navtest`::class.java
    }
}

class `ARouter$$Group$$navtest` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/navtest/recorder"] = recorder()
    }
}

class `ARouter$$Providers$$navtest` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>) {
        // The key is the interface's class name, which lets a lookup by service type find the
        // recorder.
        providers[PretreatmentService::class.java.name] = recorder()
    }
}
