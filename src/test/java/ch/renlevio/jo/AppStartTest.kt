/*
 * Checks a cold start with nobody signed in. Robolectric has created JournalApplication and the
 * Couch database singleton exists before any activity runs. StartActivity, driven through AppHost,
 * then has to hand over to the login screen.
 */
package ch.renlevio.jo

import org.robolectric.RuntimeEnvironment
import ch.renlevio.jo.app.login.LoginActivity
import ch.renlevio.jo.app.start.StartActivity
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest : StubServerApp() {

    @Test
    fun startActivityHandsOverToTheLoginScreenWhenNobodyIsSignedIn() {
        assertTrue(RuntimeEnvironment.getApplication() is JournalApplication)
        assertNotNull(CouchDatabase.getInstance())

        val host = AppHost()
        host.launch(StartActivity::class.java)

        // waitFor fails the test on its timeout unless a LoginActivity that isn't finishing comes
        // to the top of the host's stack.
        host.waitFor(LoginActivity::class.java)
    }
}
