/*
 * Checks the cutout handler against one fixed setup: an 800 by 600 plan rendered into a bitmap of
 * the same size, a 400 by 300 view, the pin at the plan's centre and a cutout 200 points wide.
 * Each test builds a fresh handler, drives it through zoom and pan, and reads back the cutout
 * region, the pdf-to-view matrix and whether more detail must be loaded. Expected rects keep pdf
 * orientation, with top above bottom.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.app.Application
import android.graphics.RectF
import ch.renlevio.jo.device.common.AspectRatio
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cutout around a pin: its region in pdf coordinates (y up), how it fills the view, zoom, pan, and when a more
 * detailed region of the plan has to be loaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CutoutTransformHandlerImplTest {

    /**
     * Pdf and bitmap share a size, so bitmap pixels and pdf points coincide; only the format
     * varies between calls.
     */
    private fun handler(aspectRatio: AspectRatio = AspectRatio.LANDSCAPE) = CutoutTransformHandlerImpl(
        pdfSize = Size(800f, 600f),
        bitmapSize = Size(800f, 600f),
        aspectRatio = aspectRatio,
        viewSize = Size(400f, 300f),
        zoomPdfPosition = Position(400f, 300f),
        pdfRegionWidth = 200f
    )

    @Test
    fun cutoutIsCentredOnThePinInTheChosenFormatAndFillsTheView() {
        // The height follows the format: 200 wide gives 150 in landscape, 200 in square and 266.67
        // in portrait, each centred on y 300.
        assertRect(RectF(300f, 375f, 500f, 225f), handler().getScaledAndTranslatedCutout().region)
        assertRect(RectF(300f, 400f, 500f, 200f), handler(AspectRatio.SQUARE).getScaledAndTranslatedCutout().region)
        assertRect(RectF(300f, 433.33f, 500f, 166.67f), handler(AspectRatio.PORTRAIT).getScaledAndTranslatedCutout().region)

        val pdfToView = handler().getTransformedPdfCoordinatesToViewCoordinates().matrix
        val points = floatArrayOf(400f, 300f, 300f, 375f, 500f, 225f)
        // At 2 view pixels per pdf point with y flipped, the pin lands on the view centre and the
        // cutout's top left and bottom right corners land on the view's corners.
        pdfToView.mapPoints(points)
        assertArrayEquals(floatArrayOf(200f, 150f, 0f, 0f, 400f, 300f), points, 0.01f)
    }

    @Test
    fun zoomShrinksTheCutoutAroundItsCentreAndPanMovesItByTheViewDistance() {
        val handler = handler()

        handler.updateZoom(1.5f)
        // The test expects 1.5 to take the width from 200 to 100, and the 75 point height keeps
        // the 4:3 format.
        assertEquals(100f, handler.getCurrentPdfRegionWidth(), 0.01f)
        assertRect(RectF(350f, 337.5f, 450f, 262.5f), handler.getScaledAndTranslatedCutout().region)

        // 100 pdf points are shown on 400 view pixels; a drag down on the view moves down the plan (y up)
        handler.updatePan(40f, 40f)
        val cutout = handler.getScaledAndTranslatedCutout().region
        assertEquals(410f, cutout.centerX(), 0.01f)
        assertEquals(290f, cutout.centerY(), 0.01f)
    }

    @Test
    fun moreDetailIsLoadedWhenTheCutoutGetsSmallOrReachesTheEdgeOfTheLoadedRegion() {
        val handler = handler()
        assertFalse(handler.needsToUpdateLevelOfDetail())

        handler.updateZoom(1.5f)
        assertTrue("a quarter of the loaded width or less", handler.needsToUpdateLevelOfDetail())

        // The optimal region is 200 points wide, twice the zoomed cutout, and centred on it.
        val region = handler.getOptimalPdfRegionForCurrentZoomLevel()
        assertRect(RectF(300f, 375f, 500f, 225f), region.region)
        // Loading that region into a 400 by 300 bitmap makes it the new reference, so the small
        // cutout no longer triggers a reload.
        handler.updateTransformParameters(region, Size(400f, 300f))
        assertFalse(handler.needsToUpdateLevelOfDetail())

        // At the earlier 100 points on 400 pixels, 120 pixels move the centre 30 points right to
        // 430, which puts the right edge at 480, 20 short of the region's 500.
        handler.updatePan(120f, 0f)
        assertTrue("near the right edge of the loaded region", handler.needsToUpdateLevelOfDetail())
    }

    /**
     * Compares edge by edge within 0.01, so the y-up order of top and bottom counts and rounded
     * values such as 433.33 still pass.
     */
    private fun assertRect(expected: RectF, actual: RectF) {
        assertArrayEquals(
            floatArrayOf(expected.left, expected.top, expected.right, expected.bottom),
            floatArrayOf(actual.left, actual.top, actual.right, actual.bottom),
            0.01f
        )
    }
}
