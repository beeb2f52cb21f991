/*
 * Builds a chooser around a gallery pick intent for images, titled by the string provider. A
 * content uri for the given temporary file goes into the output extra.
 */
package ch.renlevio.jo.device.legacy.helpers

import android.content.Intent
import android.provider.MediaStore

import java.io.File

internal class MediaIntentProviderImpl(
    private val mediaIntentStringProvider: MediaIntentStringProvider,
    private val fileContentUriProvider: FileContentUriProvider
) : MediaIntentProvider {
    override fun createGalleryOnlyChooserIntent(temporaryFile: File): Intent {
        val temporaryFileUri = fileContentUriProvider.getTemporaryFileUri(temporaryFile)
        val intent =
            Intent.createChooser(createGalleryIntent(), mediaIntentStringProvider.selectSource)
        // The output extra is set on the chooser, not on the wrapped pick intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, temporaryFileUri)
        return intent
    }

    private fun createGalleryIntent(): Intent {
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        // Lets the user pick several images at once.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        return intent
    }
}
