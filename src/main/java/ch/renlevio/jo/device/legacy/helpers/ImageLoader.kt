package ch.renlevio.jo.device.legacy.helpers

import android.widget.ImageView

import androidx.annotation.DrawableRes

import ch.renlevio.jo.data.models.MediaModel

/**
 * Displays media files or drawable resources in an ImageView.
 */
interface ImageLoader {
    /**
     * Loads a media to the provided target view.
     */
    fun loadMedia(media: MediaModel, targetView: ImageView)

    /**
     * Loads a @DrawableRes to the provided target view.
     */
    fun loadResource(@DrawableRes iconResourceId: Int, targetView: ImageView)
}
