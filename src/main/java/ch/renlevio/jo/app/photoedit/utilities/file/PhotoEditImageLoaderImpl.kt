/*
 * Loads an image path through Glide as a Bitmap, skipping the disk cache and downsampling so that
 * neither side goes past a square bound. The bound is the display's longest length in pixels times
 * two, and it is read again on each load. load builds a CustomTarget that passes a finished bitmap
 * to onImageLoaded and a failure to onError, and it stores that target so cancel can clear its
 * request. Clearing makes the target reset the view's bitmap.
 */
package ch.renlevio.jo.app.photoedit.utilities.file

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import ch.renlevio.jo.app.photoedit.PhotoEditView
import ch.renlevio.jo.device.common.DisplayInformationProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import timber.log.Timber

class PhotoEditImageLoaderImpl(
    private val activity: Activity,
    private val displayInformationProvider: DisplayInformationProvider
) : PhotoEditImageLoader {

    /**
     * Only the most recent target is kept, so cancel clears only the latest request.
     */
    private var currentTarget: CustomTarget<Bitmap>? = null

    override fun load(path: String, intoView: PhotoEditView, onImageLoaded: (Bitmap) -> Unit, onError: () -> Unit) {
        // With AT_MOST, the decoded image is not scaled above the target size, and
        // DiskCacheStrategy.NONE makes each load decode from the path again.
        currentTarget =
            Glide.with(activity).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(path).downsample(DownsampleStrategy.AT_MOST).into(
                    photoEditViewTarget(
                        intoView,
                        requestedImageSize,
                        onImageLoaded,
                        onError
                    )
                )
    }

    override fun cancel() {
        // Cancels the in-progress operation.
        currentTarget?.request?.clear()
    }

    /**
     * Example: a longest display length of 1920 px gives a bound of 3840 px for both sides.
     */
    private val requestedImageSize: Int
        get() {
            val maxSize = displayInformationProvider.getMaxDisplayLengthPx()
            return (maxSize * DISPLAY_SIZE_TO_MAX_IMAGE_SIZE_MULTIPLIER)
        }

    private fun photoEditViewTarget(
        editView: PhotoEditView,
        maxDisplayLength: Int,
        onImageLoaded: (Bitmap) -> Unit,
        onError: () -> Unit
    ): CustomTarget<Bitmap> {
        Timber.d("Requesting image of max size $maxDisplayLength x $maxDisplayLength")
        // The target size is square, so with AT_MOST the longer image side is the one that gets
        // bounded.
        return object : CustomTarget<Bitmap>(maxDisplayLength, maxDisplayLength) {
            // Glide calls this when the request is cleared, for example through cancel, and the
            // bitmap it delivered must not be used after that, so the view drops it.
            override fun onLoadCleared(placeholder: Drawable?) {
                editView.resetPhotoBitmap()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onError()
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                Timber.d("Loaded image of size ${resource.width} ${resource.height}")
                onImageLoaded(resource)
            }
        }
    }

    companion object {
        private const val DISPLAY_SIZE_TO_MAX_IMAGE_SIZE_MULTIPLIER = 2
    }
}
