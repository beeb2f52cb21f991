package ch.renlevio.jo.app.start

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RenlevioUriParserImplTest {

    private val parser = RenlevioUriParserImpl()

    @Test
    fun invitationLinkGivesContractorLoginData() {
        val data = parser.parseContractorLoginDataUri(
            Uri.parse("renlevio://login?email=anna%40example.com&activation_code=A1B2&server=https%3A%2F%2Fpp.example%2F&project_uid=p1")
        )

        assertEquals("anna@example.com", data.userEmail)
        assertEquals("A1B2", data.activationCode)
        assertEquals("https://pp.example/", data.host)
        assertEquals("p1", data.projectUid)
        // The link has no definition parameter, so this field stays null.
        assertNull(data.definitionUid)
    }

    @Test(expected = IllegalArgumentException::class)
    fun linkWithoutActivationCodeIsRefused() {
        parser.parseContractorLoginDataUri(Uri.parse("renlevio://login?email=anna%40example.com&server=h"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun linkWithAnotherSchemeIsRefused() {
        parser.parseContractorLoginDataUri(Uri.parse("https://login?email=a%40b.c&activation_code=1&server=h"))
    }
}
