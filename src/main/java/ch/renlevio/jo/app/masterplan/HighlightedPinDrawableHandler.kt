/*
 * Builds and recolors the two-layer pin drawable: a tinted background layer under an untinted
 * centre layer, where reset and color updates change only the background tint.
 */
package ch.renlevio.jo.app.masterplan

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import ch.renlevio.jo.R

object HighlightedPinDrawableHandler {
    /**
     * Expects a LayerDrawable whose first layer is the background, as built below; any other
     * drawable type throws ClassCastException.
     */
    fun resetDrawable(context: Context, pinDrawable: Drawable) {
        DrawableCompat.setTint(
            (pinDrawable as LayerDrawable).getDrawable(0),
            ContextCompat.getColor(context, R.color.pin_light_blue_color)
        )
    }

    fun getHighlightedPinDrawable(resources: Resources, theme: Resources.Theme, color: Int): Drawable {
        val pinBackgroundDrawable = VectorDrawableCompat.create(resources, R.drawable.pin_big, theme)
            ?: throw IllegalStateException("Unable to create pin drawable.")
        // Mutated before tinting so the tint stays on this instance and not on others sharing the
        // vector's state.
        pinBackgroundDrawable.mutate()
        DrawableCompat.setTint(pinBackgroundDrawable, color)
        val pinCenterDrawable = VectorDrawableCompat.create(resources, R.drawable.pin_small_content, theme)
            ?: throw IllegalStateException("Unable to create pin drawable.")
        return LayerDrawable(arrayOf(pinBackgroundDrawable, pinCenterDrawable))
    }

    fun updatePinColor(pinView: ImageView, isActive: Boolean, pinColor: PinColor) {
        val drawable = (pinView.drawable as LayerDrawable).getDrawable(0)
        val colorRes = if (isActive) {
            // Active pins use pinColor's hex string; Color.parseColor throws
            // IllegalArgumentException if it cannot parse it.
            Color.parseColor(pinColor.hexColor)
        } else {
            ContextCompat.getColor(pinView.context, R.color.pin_gray_color)
        }
        drawable.mutate()
        DrawableCompat.setTint(drawable, colorRes)
        pinView.invalidate()
    }
}
