/*
 * Treats a null, empty or whitespace-only string as null.
 */
package com.net.common.ext

fun String?.isNull(): Boolean = isNullOrBlank()
