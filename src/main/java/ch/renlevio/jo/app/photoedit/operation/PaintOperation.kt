package ch.renlevio.jo.app.photoedit.operation

import android.graphics.Paint
import android.graphics.Path

/**
 * Paint operation, containing all parameters for execution the actual operation.
 */
internal data class PaintOperation(val path: Path, val paint: Paint)
