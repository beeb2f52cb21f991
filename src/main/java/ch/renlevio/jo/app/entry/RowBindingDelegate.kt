/*
 * Fills a media row's views: it toggles an error label, loads the thumbnail through the injected
 * ImageLoader, and builds multi-line info text from a MediaModel. The image and info views are
 * optional and skipped when the row lacks them. The error label has no null check, so every row
 * must contain it.
 */
package ch.renlevio.jo.app.entry

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ch.renlevio.jo.R
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.device.legacy.helpers.ImageLoader

class RowBindingDelegate(
        private val imageLoader: ImageLoader
) {
    fun bindInvalidMediaError(itemView: View, isValid: Boolean) {
        if (isValid) {
            itemView.findViewById<TextView>(R.id.status_error).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.status_error).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.status_error).text =
                itemView.context.getString(R.string.invalid_media_item)
        }
    }


    fun loadImage(itemView: View, media: MediaModel) {
        itemView.findViewById<ImageView>(R.id.image)?.let {
            imageLoader.loadMedia(
                media,
                it
            )
        }
    }

    fun setMediaInfoString(itemView: View, media: MediaModel) {
        itemView.findViewById<TextView>(R.id.photo_infos)?.let { photoInfoTextView ->
            photoInfoTextView.text = getInfoString(media)
        }
    }

    /**
     * Always appends the four fields in this fixed order.
     */
    private fun getInfoString(media: MediaModel): String {
        val stringBuilder = StringBuilder()
        appendInfo(stringBuilder, media.infoName)
        appendInfo(stringBuilder, media.infoCreatedAtAsString)
        appendInfo(stringBuilder, media.infoFileSize)
        appendInfo(stringBuilder, media.infoDuration)
        return stringBuilder.toString()
    }

    /**
     * Every field after the first adds a newline even when it is empty, so name "a", date null,
     * size "2 MB" and duration null give "a\n\n2 MB\n". Leading empty fields leave the builder
     * empty and vanish entirely.
     */
    private fun appendInfo(stringBuilder: StringBuilder, info: String?) {
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.append('\n')
        }
        if (info.isNullOrEmpty().not()) {
            stringBuilder.append(info)
        }
    }

}
