/*
 * Checks whether a timestamp falls on the current calendar day in the default time zone.
 */
package com.net.common.util

import java.util.Calendar

object TimeUtil {

    /** 是否为今天 (本地时区) */
    fun isToday(millis: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        // Compares both fields: the same date one year earlier has an equal DAY_OF_YEAR but a
        // different YEAR.
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
