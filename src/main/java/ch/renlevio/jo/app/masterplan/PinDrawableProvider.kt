/*
 * Contract for building a pin drawable tinted with a given color int.
 */
package ch.renlevio.jo.app.masterplan

import android.graphics.drawable.Drawable

interface PinDrawableProvider {
    fun providePinDrawable(color: Int): Drawable
}
