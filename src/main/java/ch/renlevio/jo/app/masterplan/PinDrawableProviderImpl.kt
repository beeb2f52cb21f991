/*
 * Builds a two-layer pin drawable from vector resources. The background layer is tinted with the
 * requested color, and an untinted content layer is drawn on top, since LayerDrawable draws its
 * array in order.
 */
package ch.renlevio.jo.app.masterplan

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import ch.renlevio.jo.R

class PinDrawableProviderImpl(
    private val resources: Resources,
    private val theme: Resources.Theme
) : PinDrawableProvider {

    override fun providePinDrawable(color: Int): Drawable {
        val pinBackground =
            VectorDrawableCompat.create(resources, R.drawable.pin_small, theme)
                ?: throw IllegalStateException("Unable to create pin drawable.")
        // mutate gives this drawable its own state, so the tint does not leak to other drawables
        // loaded from the same resource.
        pinBackground.mutate()
        DrawableCompat.setTint(pinBackground, color)

        val pinContent =
            VectorDrawableCompat.create(resources, R.drawable.pin_small_content, theme)
                ?: throw IllegalStateException("Unable to create pin drawable.")

        return LayerDrawable(arrayOf(pinBackground, pinContent))
    }
}
