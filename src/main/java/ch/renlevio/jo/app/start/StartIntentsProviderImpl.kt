/*
 * Builds Android ACTION_VIEW intents from optional url strings for the start screen.
 */
package ch.renlevio.jo.app.start

import android.content.Intent
import android.net.Uri

/**
 * Implementation of the [StartIntentsProvider].
 */
class StartIntentsProviderImpl : StartIntentsProvider {

    override fun getIntentFromUrl(url: String?): Intent {
        // A null url gives an intent with no data; any other string is parsed into a Uri without
        // checking.
        return Intent(Intent.ACTION_VIEW).apply { data = url?.let { Uri.parse(it) } }
    }

}
