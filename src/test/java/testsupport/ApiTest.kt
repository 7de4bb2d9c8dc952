package testsupport

import apistub.ApiServer
import org.junit.BeforeClass
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/** Tests that run the app against the API stand-in, which starts before the app does. */
abstract class ApiTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() {
            ApiServer.start()
            // the tests reach this machine only: calls to other hosts (an SDK's servers) go to a closed port
            val direct = ProxySelector.getDefault()
            ProxySelector.setDefault(object : ProxySelector() {
                override fun select(uri: URI) =
                    if (uri.host == "localhost") direct.select(uri) else listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("localhost", 1)))

                override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
            })
        }
    }
}
