/*
 * Groups a corner's drawing path, transform matrix and hit box, each defaulting to a fresh
 * instance.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF

data class CornerInfo(
    val path: Path = Path(),
    val transform: Matrix = Matrix(),
    val hitBox: RectF = RectF(),
)
