package ch.renlevio.jo

import android.widget.Button
import android.widget.EditText
import ch.renlevio.jo.app.login.LoginActivity
import ch.renlevio.jo.app.projects.ProjectsActivity
import ch.renlevio.jo.app.start.StartActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File

/**
 * The README's start command (not part of the test run): starts the stub server, then the app as Android starts it
 * (JournalApplication, then StartActivity as launcher), saving each screen under target/screens. With -Djo.user and
 * -Djo.password it signs in through the login screen and shows the projects screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            val server = StubServer.start(Integer.getInteger("jo.port", 0), System.getProperty("jo.seed", StubServer.DEFAULT_SEED))
            System.setProperty("jo.server.url", server.url())
        }
    }

    @Test
    fun run() {
        val host = AppHost(File("target/screens"))
        host.launch(StartActivity::class.java)
        val login = host.waitFor(LoginActivity::class.java)
        val user = System.getProperty("jo.user") ?: return
        login.findViewById<EditText>(R.id.username_input_text_field).setText(user)
        login.findViewById<EditText>(R.id.password_input_text_field).setText(System.getProperty("jo.password", ""))
        host.shot()
        login.findViewById<Button>(R.id.login_button).performClick()
        host.waitFor(ProjectsActivity::class.java, 60_000)
        host.settle(3_000)
        host.shot()
    }
}
