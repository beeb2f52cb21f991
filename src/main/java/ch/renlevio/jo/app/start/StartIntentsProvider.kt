package ch.renlevio.jo.app.start

import android.content.Intent

/**
 * Interface that provides access to intents over the different functions of the start activity.
 */
interface StartIntentsProvider {

    /**
     * Gets the intent that can be used to view the given [url].
     *
     * @param url - the url that will be opened by an action, or null for an intent without data.
     * @return the resulting intent.
     */
    fun getIntentFromUrl(url: String?): Intent

}
