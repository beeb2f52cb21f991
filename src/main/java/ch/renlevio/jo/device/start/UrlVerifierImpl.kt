/*
 * Decides whether a URL can be opened: it converts the URL to an intent, then asks whether any
 * activity handles that intent.
 */
package ch.renlevio.jo.device.start

import ch.renlevio.jo.app.start.StartIntentsProvider

class UrlVerifierImpl(
  private val startIntentsProvider: StartIntentsProvider,
  private val intentVerifier: IntentVerifier
) : UrlVerifier {

  override fun canHandleUrl(url: String): Boolean {
    val intent = startIntentsProvider.getIntentFromUrl(url)
    return intentVerifier.hasActivityForIntent(intent)
  }
}
