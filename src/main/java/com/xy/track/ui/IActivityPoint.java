/*
 * Implemented by activities so page-view events can carry their page code.
 */
package com.xy.track.ui;

/** 埋点的页面标识 */
public interface IActivityPoint {
    String getPageCode();

    String getPageName();
}
