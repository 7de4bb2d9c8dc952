/*
 * The three outcomes an AuthResult can carry: cancelled, failed or succeeded.
 */
package com.xy.xframework.bean

enum class AuthState {
    AUTH_CANCEL,
    AUTH_FAIL,
    AUTH_SUCCESS
}
