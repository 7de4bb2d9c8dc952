package testsupport

import apistub.ApiServer
import org.junit.BeforeClass

/** Tests that run the app against the API stand-in, which starts before the app does. */
abstract class ApiTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() {
            // This runs once per class, before any test of that class starts.
            ApiServer.start()
        }
    }
}
