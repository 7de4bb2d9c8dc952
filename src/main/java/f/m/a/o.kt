package f.m.a

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.net.common.MyApplication

/** Short toast on the main thread. */
object o {
    fun i(msg: CharSequence?) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
