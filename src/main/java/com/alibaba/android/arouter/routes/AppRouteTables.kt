/*
 * Registers three routes under the group "app". ARouter first asks the root class which class
 * holds each group, then calls that group's loadInto to fill its atlas with path-to-RouteMeta
 * entries.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.net.common.ad.SecondSplashAdActivity
import com.net.common.ui.dialog.ADWebDialog
import com.net.common.ui.web.WebActivity

// The route tables of group "app", in the shape arouter-compiler emits for the @Route classes
// (params: name to TypeKind ordinal, 8 = String).

class `ARouter$$Root$$app` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>) {
        // Maps the group name to the class whose loadInto supplies that group's routes.
        routes["app"] = `ARouter$$Group$$app`::class.java
    }
}

class `ARouter$$Group$$app` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // Declares one parameter, routerUrl, typed as String by the code 8.
        atlas["/app/SecondSplashAdActivity"] = RouteMeta.build(
            RouteType.ACTIVITY, SecondSplashAdActivity::class.java, "/app/secondsplashadactivity", "app",
            hashMapOf("routerUrl" to 8), -1, Int.MIN_VALUE
        )
        atlas["/app/WebActivity"] = RouteMeta.build(
            RouteType.ACTIVITY, WebActivity::class.java, "/app/webactivity", "app", null, -1, Int.MIN_VALUE
        )
        // A FRAGMENT route, so navigation returns an instance instead of starting a screen.
        atlas["/app/ADWebDialog"] = RouteMeta.build(
            RouteType.FRAGMENT, ADWebDialog::class.java, "/app/adwebdialog", "app", null, -1, Int.MIN_VALUE
        )
    }
}
