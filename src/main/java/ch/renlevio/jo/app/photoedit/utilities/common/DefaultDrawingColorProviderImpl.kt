package ch.renlevio.jo.app.photoedit.utilities.common

import android.app.Application
import androidx.annotation.ColorInt
import ch.renlevio.jo.R

/**
 * The default drawing colour is the first colour of the drawing palette.
 */
class DefaultDrawingColorProviderImpl(
        private val application: Application
) : DefaultDrawingColorProvider {

    @ColorInt
    override fun getDefaultColor(): Int = application.resources.getIntArray(R.array.drawing_colors).first()
}
