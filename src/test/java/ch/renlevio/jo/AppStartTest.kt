package ch.renlevio.jo

import org.robolectric.RuntimeEnvironment
import ch.renlevio.jo.app.login.LoginActivity
import ch.renlevio.jo.app.start.StartActivity
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0, StubServer.DEFAULT_SEED)
            System.setProperty("jo.server.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun startActivityHandsOverToTheLoginScreenWhenNobodyIsSignedIn() {
        assertTrue(RuntimeEnvironment.getApplication() is JournalApplication)
        assertNotNull(CouchDatabase.getInstance())

        val host = AppHost()
        host.launch(StartActivity::class.java)

        host.waitFor(LoginActivity::class.java)
    }
}
