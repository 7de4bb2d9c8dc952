// Stand-in for libpag's PAGFile: libpag decodes and renders through native code that cannot run on
// this host, so this only reads the .pag asset and keeps its path.
package org.libpag

import android.content.res.AssetManager
import java.io.IOException

class PAGFile private constructor(private val path: String) {

    fun path(): String = path

    companion object {
        /** The asset as a file, or null when it is missing. */
        @JvmStatic
        fun Load(manager: AssetManager, path: String): PAGFile? = try {
            // Only checks that the asset can be read, so any readable file gives a PAGFile here,
            // unlike libpag, which returns null when decoding fails.
            manager.open(path).use { it.readBytes() }
            PAGFile(path)
        } catch (e: IOException) {
            null
        }
    }
}
