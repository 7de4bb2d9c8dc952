/*
 * Holds one episode's title and the URL the player loads.
 */
package com.net.hlvideo.bean

/** 短剧的一集 */
class EpisodeBean {
    var title: String? = null
    var videoUrl: String? = null
}
