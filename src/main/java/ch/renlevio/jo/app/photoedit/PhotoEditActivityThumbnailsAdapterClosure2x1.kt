/*
 * Forwards each thumbnail click to the activity's onThumbnailClicked, so the adapter can invoke it
 * as a plain function.
 */
package ch.renlevio.jo.app.photoedit

/**
 * A thumbnail click callback
 */
internal class PhotoEditActivityThumbnailsAdapterClosure2x1(private val activity: PhotoEditActivity) : (ImageThumbnail) -> Unit {

    override fun invoke(thumbnail: ImageThumbnail) { activity.onThumbnailClicked(thumbnail) }
}
