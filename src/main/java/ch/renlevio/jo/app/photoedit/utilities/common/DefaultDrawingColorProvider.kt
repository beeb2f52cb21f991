/*
 * Supplies the colour a drawing starts with, as a packed ARGB integer.
 */
package ch.renlevio.jo.app.photoedit.utilities.common

import androidx.annotation.ColorInt

interface DefaultDrawingColorProvider {
    @ColorInt
    fun getDefaultColor(): Int
}
