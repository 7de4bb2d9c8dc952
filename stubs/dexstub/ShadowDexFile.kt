// Stands in for the host's dex under Robolectric, which runs no dex: ARouter's init scans the app's
// DexFile for its route tables, so entries() lists the route-table classes
// (com.alibaba.android.arouter.routes.*) found on the class path instead.
package dexstub

import dalvik.system.DexFile
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.net.JarURLConnection
import java.util.Collections
import java.util.Enumeration

@Implements(DexFile::class)
class ShadowDexFile {

    /**
     * fileName is ignored and nothing is opened, unlike DexFile, which reads the file and throws
     * IOException when it cannot.
     */
    @Implementation
    fun __constructor__(fileName: String) {
    }

    @Implementation
    fun entries(): Enumeration<String> {
        val names = javaClass.classLoader.getResources(DIR).toList().flatMap { url ->
            if (url.protocol == "file") File(url.toURI()).list()!!.toList()
            else (url.openConnection() as JarURLConnection).jarFile.entries().toList()
                .map { it.name }.filter { it.startsWith("$DIR/") }.map { it.substringAfterLast('/') }
        }
        return Collections.enumeration(
            names.filter { it.endsWith(".class") }.map { DIR.replace('/', '.') + "." + it.removeSuffix(".class") }.distinct()
        )
    }

    @Implementation
    fun close() {
    }

    private companion object {
        const val DIR = "com/alibaba/android/arouter/routes"
    }
}
