/*
 * Shows a short toast from any thread by posting it to the main looper with the application
 * context.
 */
package com.net.common.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.net.common.MyApplication

/** Short toast on the main thread. */
object ToastUtil {
    fun show(msg: CharSequence?) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
