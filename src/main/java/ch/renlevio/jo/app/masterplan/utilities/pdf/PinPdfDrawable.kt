/*
 * Draws a pin with a text chip at a fixed point in PDF coordinates on a PSPDFKit page. On each
 * transformation update, the point is mapped to view space. The bounds are then set so that the
 * pin's bottom centre sits on that point. draw does the same computation if the bounds are still
 * empty. The chip is placed relative to the pin's top-right corner. containsPosition hit-tests
 * against the pin bounds.
 */
package ch.renlevio.jo.app.masterplan.utilities.pdf

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Size

import com.pspdfkit.ui.drawable.PdfDrawable

import kotlin.math.roundToInt

class PinPdfDrawable(
    val x: Float,
    val y: Float,
    private val chipText: String,
    val pinVectorDrawable: Drawable,
    private val pinChipStyle: PinChipStyle
) : PdfDrawable() {

    // Pin drawable related properties
    private val pinDrawableSize = Size(pinVectorDrawable.intrinsicWidth, pinVectorDrawable.intrinsicHeight)

    // Some technical facilities
    private var documentPinPosition = FloatArray(2)
    /**
     * Both arrays are reused on every transformation update, so no array is allocated per update.
     */
    private var viewPinPosition = FloatArray(2)
    private val textBounds = Rect()
    private var chipRectPaint: Paint

    init {
        // Measured only once, since chipText never changes after construction.
        pinChipStyle.textPaint.getTextBounds(chipText, 0, chipText.length, textBounds)
        chipRectPaint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.BLACK
        }
    }

    /**
     * Maps the pin position from PDF coordinates to view coordinates.
     *
     * Computes the coordinates of the pin and the label accordingly.
     */
    private fun computeCoordinates() {
        documentPinPosition[0] = x
        documentPinPosition[1] = y
        getPDFToPageTransformation().mapPoints(viewPinPosition, documentPinPosition)
        computeAndSetBounds()
    }

    /**
     * Computes the bounds of the pin drawable.
     */
    private fun computeAndSetBounds() {
        // Integer division halves the width before it is applied to the float position. For width
        // 24 and view x 100, this gives left 88 and right 112; an odd width of 25 gives the same
        // result. The top is one pin height above the point, so for height 32 and view y 200 the
        // bounds run from 168 to 200.
        val left = (viewPinPosition[0] - (pinDrawableSize.width / 2)).roundToInt()
        val right = (viewPinPosition[0] + (pinDrawableSize.width / 2)).roundToInt()
        val top = (viewPinPosition[1] - pinDrawableSize.height).roundToInt()
        val bottom = viewPinPosition[1].roundToInt()
        bounds.set(left, top, right, bottom)
    }

    override fun updatePDFToViewTransformation(matrix: Matrix) {
        super.updatePDFToViewTransformation(matrix)
        computeCoordinates()
    }

    /**
     * Draws the pin [Drawable] and its chip label on the PDF.
     *
     * See [com.pspdfkit.ui.drawable.PdfDrawable.draw].
     */
    override fun draw(canvas: Canvas) {
        // The bounds stay empty until the first transformation update, so the first draw computes
        // them itself.
        if (bounds.isEmpty) computeCoordinates()
        drawPin(canvas)
        drawChipAndLabel(canvas)
    }

    /**
     * Draws the pin.
     */
    private fun drawPin(canvas: Canvas) {
        pinVectorDrawable.apply {
            setBounds(bounds)
            draw(canvas)
        }
    }

    /**
     * Draws the chip and label.
     */
    private fun drawChipAndLabel(canvas: Canvas) {
        // Centres the text on the pin's right edge, shifted by positionCorrectionX. Subtracting
        // textBounds.left offsets the glyphs' left bearing. Example: right 112, correction 4, text
        // left 2 and width 40 give x = 112 + 4 - 2 - 20 = 94.
        val leftText = bounds.right + pinChipStyle.positionCorrectionX - textBounds.left - textBounds.width() / 2f
        // The baseline sits one text height below the chip's top edge, which is the pin top plus
        // positionCorrectionY.
        val baselineText = bounds.top + pinChipStyle.positionCorrectionY + textBounds.height()
        drawChip(canvas, leftText, bounds.top + pinChipStyle.positionCorrectionY)
        drawLabel(canvas, leftText, baselineText)
    }

    /**
     * Draws the label.
     */
    private fun drawLabel(canvas: Canvas, textLeft: Float, textBaseline: Float) {
        canvas.drawText(chipText, textLeft, textBaseline, pinChipStyle.textPaint)
    }

    /**
     * Draws the chip.
     */
    private fun drawChip(canvas: Canvas, textLeft: Float, pinTop: Float) {
        // The rectangle extends by the paddings around the text box. With text left 94, width 40
        // and horizontal padding 6, it spans x 88 to 140.
        canvas.drawRoundRect(
            textLeft - pinChipStyle.paddingHorizontal,
            pinTop - pinChipStyle.paddingVertical,
            textLeft + textBounds.width() + pinChipStyle.paddingHorizontal,
            pinTop + textBounds.height() + pinChipStyle.paddingVertical,
            pinChipStyle.cornerRadius,
            pinChipStyle.cornerRadius,
            chipRectPaint
        )
    }

    /**
     * Checks if the given position is contained in the bounds of the pin.
     */
    fun containsPosition(pdfPositionX: Float, pdfPositionY: Float): Boolean {
        // The point goes through the same PDF-to-page mapping as the pin and is then compared with
        // the bounds inclusively on every side. The chip area lies outside these bounds, so it
        // does not count as a hit.
        val position = floatArrayOf(pdfPositionX, pdfPositionY)
        getPDFToPageTransformation().mapPoints(position)
        return position[0] >= bounds.left && position[0] <= bounds.right &&
                position[1] >= bounds.top && position[1] <= bounds.bottom
    }

    override fun getOpacity(): Int {
        // Reports OPAQUE whatever is drawn. setAlpha and setColorFilter below leave drawing
        // unchanged.
        return PixelFormat.OPAQUE
    }

    override fun setAlpha(alpha: Int) {
        // Do nothing
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Do nothing
    }
}
