/*
 * Loads media files and drawable resources into image views through Glide. Media is first turned
 * into a file by the media storage, and both paths apply the same shared request options.
 */
package ch.renlevio.jo.device.legacy.helpers

import android.widget.ImageView

import ch.renlevio.jo.R
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.data.storages.MediaStorage

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

internal class ImageLoaderGlideImpl(
    private val mediaStorage: MediaStorage
) : ImageLoader {

    /**
     * Glide shows this drawable when the model to load is null; one instance is shared by every
     * request.
     */
    private val defaultImageRequestOptions: RequestOptions =
        RequestOptions().fallback(R.drawable.ic_file_file)

    override fun loadMedia(media: MediaModel, targetView: ImageView) {
        val file = mediaStorage.getFile(media)
        Glide.with(targetView)
            .load(file)
            .apply(defaultImageRequestOptions)
            .into(targetView)
    }

    override fun loadResource(iconResourceId: Int, targetView: ImageView) {
        Glide.with(targetView)
            .load(iconResourceId)
            .apply(defaultImageRequestOptions)
            .into(targetView)
    }
}
