package ch.renlevio.jo.device.legacy.helpers

import android.content.Intent

import java.io.File

/**
 * Builds intents for picking media from the device gallery.
 */
interface MediaIntentProvider {
    /**
     * Creates intent for selecting only images.
     *
     * @param temporaryFile temporary file whose uri is set as the output extra.
     * @return Intent for selecting media images.
     */
    fun createGalleryOnlyChooserIntent(temporaryFile: File): Intent
}
