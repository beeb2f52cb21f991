package ch.renlevio.jo

import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import stubserver.StubServer

/**
 * Tests of the whole app against the stub server: the server runs for the test class and jo.server.url points at it
 * before the app is created; the app's process ends (its static state is cleared) before and after each test.
 */
abstract class StubServerApp {

    companion object {
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 picks a free port, and the fixed seed gives the same data on every run.
            server = StubServer.start(0, StubServer.DEFAULT_SEED)
            System.setProperty("jo.server.url", server.url())
            // Clears static state that an earlier test class may have left before the first test
            // starts.
            endProcess()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun endProcessAfterTest() = endProcess()
}
