/*
 * Wraps the minimap view rectangle that marks the currently visible pdf area.
 */
package ch.renlevio.jo.app.masterplan.minimap

import android.graphics.RectF

data class HighlightBounds(val bounds: RectF)
