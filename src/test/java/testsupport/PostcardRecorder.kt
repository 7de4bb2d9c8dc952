package testsupport

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.service.PretreatmentService

/** Records every postcard ARouter is asked to navigate, found or not (test route tables "navtest"). */
class PostcardRecorder : PretreatmentService {
    override fun init(context: Context?) {}

    override fun onPretreatment(context: Context?, postcard: Postcard): Boolean {
        postcards.add(postcard)
        // Returning true lets ARouter go on with the navigation.
        return true
    }

    companion object {
        /**
         * Shared by all tests, so a test clears it before relying on it.
         */
        val postcards = mutableListOf<Postcard>()
    }
}
