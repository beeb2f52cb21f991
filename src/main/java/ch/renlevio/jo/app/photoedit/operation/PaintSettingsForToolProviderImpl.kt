/*
 * Builds paint settings for a tool from Android resources: the stroke width comes from a dimension
 * for each tool, and the brush also swaps the color's alpha for a configured integer.
 */
package ch.renlevio.jo.app.photoedit.operation

import android.content.res.Resources
import android.graphics.Color
import androidx.annotation.ColorInt
import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.R
import ch.renlevio.jo.app.photoedit.operation.model.DrawingTool

class PaintSettingsForToolProviderImpl(
        private val application: JournalApplication,
        private val resources: Resources = application.resources
) : PaintSettingsForToolProvider {

    override fun getPaintSettingsForToolAndColor(tool: DrawingTool, @ColorInt color: Int): PaintSettings {
        // A when over the sealed tool type needs no else branch, so adding a new tool subtype
        // forces a new case here.
        return when(tool) {
            DrawingTool.Pencil -> getPencilPaintSettings(color)
            DrawingTool.Brush -> getBrushPaintSettings(color)
        }
    }

    private fun getBrushPaintSettings(@ColorInt color: Int): PaintSettings {
        // getDimensionPixelSize gives whole pixels, so the float width never has a fractional
        // part.
        return PaintSettings(
                resources.getDimensionPixelSize(R.dimen.drawing_brush_stroke_width).toFloat(),
                applyBrushAlphaToColor(color)
        )
    }

    private fun getPencilPaintSettings(@ColorInt color: Int): PaintSettings {
        return PaintSettings(resources.getDimensionPixelSize(R.dimen.drawing_pencil_stroke_width).toFloat(), color)
    }

    /**
     * Keeps red, green and blue but drops the incoming alpha; for example, 0x80FF0000 with a
     * resource alpha of 255 becomes opaque 0xFFFF0000.
     */
    @ColorInt
    private fun applyBrushAlphaToColor(color: Int) = Color.argb(
            resources.getInteger(R.integer.drawing_brush_stroke_alpha),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
    )
}
