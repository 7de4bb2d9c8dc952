package f.m.a

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.net.common.MyApplication

/** Short toast on the main thread; blank messages show nothing. */
object o {
    fun i(msg: CharSequence?) {
        if (msg.isNullOrBlank()) return
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
