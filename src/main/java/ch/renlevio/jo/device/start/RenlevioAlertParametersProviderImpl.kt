/*
 * Converts a phone-home result into RenlevioAlertParameters and uses string resources in place of
 * a missing or empty title or message. The positive action is kept only when the result explicitly
 * allows login. The link name is kept only when both the link and the link name are non-empty. The
 * negative action is always passed through unchanged.
 */
package ch.renlevio.jo.device.start

import android.content.Context

import ch.renlevio.jo.R
import ch.renlevio.jo.apilegacy.client.model.PhoneHomeResult

class RenlevioAlertParametersProviderImpl(
    private val applicationContext: Context
) : RenlevioAlertParametersProvider {


    override fun getAlertDialogParameters(
        phoneHomeResult: PhoneHomeResult,
        onPositiveAction: () -> Unit,
        onNegativeAction: () -> Unit
    ): RenlevioAlertParameters {
        val allowed = phoneHomeResult.allowed
        val message = phoneHomeResult.message
        val link = phoneHomeResult.link
        val linkName = phoneHomeResult.linkName

        val alertTitle = getAlertTitle(phoneHomeResult.title)
        val alertMessage = getAlertMessage(message)
        val alertPositiveAction = getAlertPositiveAction(allowed, onPositiveAction)
        val alertUrl = getAlertUrl(link, linkName)
        return RenlevioAlertParameters(
            title = alertTitle,
            message = alertMessage,
            negativeAction = onNegativeAction,
            positiveAction = alertPositiveAction,
            urlName = alertUrl,
            link = link
        )
    }

    private fun getAlertPositiveAction(loginAllowed: Boolean?, onPositiveAction: () -> Unit): (() -> Unit)? {
        // Comparing with true treats null as not allowed, so allowed = null drops the positive
        // action.
        return if (loginAllowed == true)
            onPositiveAction
        else
            null
    }

    private fun getAlertTitle(title: String?): String {
        return if(title.isNullOrEmpty())
            applicationContext.getString(R.string.server_info_title)
        else
            title
    }

    private fun getAlertMessage(message: String?): String {
        return if(message.isNullOrEmpty())
            applicationContext.getString(R.string.server_info_default_message)
        else
            message
    }

    private fun getAlertUrl(url: String?, urlName: String?): String? {
        // With link "" and name "Help", the name is dropped, yet the link itself is still passed
        // unchanged into the parameters.
        return if(!url.isNullOrEmpty() && !urlName.isNullOrEmpty())
            urlName
        else
            null
    }

}
