/*
 * Maps a drawing tool and a chosen color to the stroke width and color used when painting.
 */
package ch.renlevio.jo.app.photoedit.operation

import androidx.annotation.ColorInt
import ch.renlevio.jo.app.photoedit.operation.model.DrawingTool

interface PaintSettingsForToolProvider {
    fun getPaintSettingsForToolAndColor(tool: DrawingTool, @ColorInt color: Int): PaintSettings
}
