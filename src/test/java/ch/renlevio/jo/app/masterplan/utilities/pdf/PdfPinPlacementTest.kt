/*
 * Renders a one-page PDF, made with PDFBox in a temporary folder, through the PSPDFKit view
 * provider inside a Robolectric activity, and checks the coordinates that pins rely on. Setup
 * passes one pin provider into two roles of the view provider and counts load and zoom callbacks
 * through a listener. The tests go from pdf points, with y up, to view pixels and back, zoom to
 * regions, drop pins through the pin helper and hit-test shown pins. The view is as wide as the
 * page, so unzoomed one pdf point is one pixel across.
 */
package ch.renlevio.jo.app.masterplan.utilities.pdf

import android.app.Application
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import ch.renlevio.jo.R
import ch.renlevio.jo.app.masterplan.DisplayedPin
import ch.renlevio.jo.app.masterplan.MasterplanPinHelper
import ch.renlevio.jo.app.masterplan.PdfPinPosition
import ch.renlevio.jo.app.masterplan.PersistentPinPosition
import ch.renlevio.jo.app.masterplan.PinDrawableProvider
import ch.renlevio.jo.app.masterplan.PlanContainer
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * Pins on a masterplan PDF shown by the PSPDFKit provider: projection between PDF and view coordinates, zoom,
 * pin placement and hit testing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PdfPinPlacementTest {

    /**
     * Holds the generated PDF, and JUnit deletes it after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var activity: FragmentActivity
    private lateinit var pdfPinProvider: PdfPinProvider
    private lateinit var pdfViewProvider: PdfViewPsPdfKitProvider
    /**
     * Set by the load callback, which setup waits for.
     */
    private var loaded = false
    /**
     * Counts zoom callbacks; one is expected per zoom request.
     */
    private var zoomed = 0

    private val viewListener = object : PdfViewListener {
        override fun onDocumentLoaded() {
            loaded = true
        }

        override fun onDocumentZoomed() {
            zoomed++
        }

        override fun onPdfScrollStateChanged(scrolling: Boolean) = Unit
        override fun onPdfScrolled() = Unit
    }

    @Before
    fun showPdf() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container gets the view size so the page is laid out in a known 842 by 1000 area.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.pdf_container },
            ViewGroup.LayoutParams(VIEW_WIDTH, VIEW_HEIGHT))
        pdfPinProvider = PdfPinProvider(
            object : PinDrawableProvider {
                // Every pin, whatever its colour, is a fixed 20 by 40 pixel drawable, and the hit
                // tests depend on that size.
                override fun providePinDrawable(color: Int) = GradientDrawable().apply { setSize(PIN_WIDTH, PIN_HEIGHT) }
            },
            "new",
            PinChipStyle(Paint(), 2f, 2f, 2f, 0f, 0f),
            PdfPinsHolder()
        )
        // The pin provider is passed twice, once for each of two roles of the view provider.
        pdfViewProvider = PdfViewPsPdfKitProvider(
            R.id.pdf_container,
            pdfPinProvider,
            pdfPinProvider,
            DocumentLoadedListenerImpl(viewListener),
            DocumentZoomedListenerImpl(viewListener)
        )
        pdfViewProvider.displayPdf(activity, viewListener, createPdf().absolutePath)
        // Loading is asynchronous, so the main looper is advanced 50 ms at a time, at most 20
        // times, until the load callback fires.
        repeat(20) {
            if (!loaded) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue("document loaded", loaded)
    }

    @Test
    fun projectsBetweenPdfPointsWithYUpAndViewPixels() {
        val information = pdfViewProvider.pdfInformationProvider
        assertEquals(PdfPinPosition(PAGE_WIDTH, PAGE_HEIGHT), information.getPdfSize())

        // The page is fitted into the view: its width fills the wider-than-page view and it is centred vertically
        val topLeft = information.pdfToViewCoordinates(PdfPinPosition(0f, PAGE_HEIGHT))
        val bottomRight = information.pdfToViewCoordinates(PdfPinPosition(PAGE_WIDTH, 0f))
        assertClose(0f, topLeft.x)
        assertClose(VIEW_WIDTH.toFloat(), bottomRight.x)
        // The page height of 595 centred in 1000 pixels puts its top at 202.5 and its bottom at
        // 797.5, which sum to the view height.
        assertClose(VIEW_HEIGHT.toFloat(), topLeft.y + bottomRight.y)
        assertTrue("y grows downwards in the view", bottomRight.y > topLeft.y)

        val inside = PdfPinPosition(123f, 456f)
        // A round trip through view pixels must come back within half a point.
        val back = information.viewToPdfCoordinates(information.pdfToViewCoordinates(inside))
        assertClose(inside.x, back.x)
        assertClose(inside.y, back.y)
    }

    @Test
    fun zoomShowsTheRequestedRegionAndZoomingOutShowsThePage() {
        val information = pdfViewProvider.pdfInformationProvider
        // A region of the view's aspect ratio, given top above bottom as pdf coordinates have it
        pdfViewProvider.updateZoom(ZoomState(RectF(200f, 425f, 368.4f, 225f)))

        // Exactly one zoom callback per updateZoom call.
        assertEquals(1, zoomed)
        // The region is 168.4 by 200, the view's 0.842 ratio, and its centre 284.2, 325 must land
        // on the view centre.
        val centre = information.pdfToViewCoordinates(PdfPinPosition(284.2f, 325f))
        assertClose(VIEW_WIDTH / 2f, centre.x)
        assertClose(VIEW_HEIGHT / 2f, centre.y)
        // The bounds come back with top as the smaller y, the reverse of the rect passed to
        // ZoomState.
        val bounds = information.getViewBoundsInPdfCoordinates()
        assertClose(200f, bounds.left)
        assertClose(368.4f, bounds.right)
        assertClose(225f, bounds.top)
        assertClose(425f, bounds.bottom)

        // A null region zooms out to the whole page, and the bounds must then cover it within half
        // a point on each side.
        pdfViewProvider.updateZoom(ZoomState(null))

        val page = information.getViewBoundsInPdfCoordinates()
        assertTrue(page.left <= 0.5f && page.right >= PAGE_WIDTH - 0.5f)
        assertTrue(page.top <= 0.5f && page.bottom >= PAGE_HEIGHT - 0.5f)
    }

    @Test
    fun droppedPinIsPlacedInPdfCoordinatesAndKeptOnThePage() {
        val information = pdfViewProvider.pdfInformationProvider
        val placed = mutableListOf<PersistentPinPosition>()
        // The first callback receives each placed position; the other two callbacks are unused
        // here.
        val helper = MasterplanPinHelper(information, pdfPinProvider, PlanContainer(activity), { placed += it }, {}, {}, true)

        val target = information.pdfToViewCoordinates(PdfPinPosition(300f, 200f))
        // The view point of pdf 300, 200 must convert back exactly, because the equality below
        // allows no tolerance.
        helper.pinDroppedAt(target.x, target.y)
        // Drops far outside the view are clamped to the page: above left lands on the top left
        // corner (0, 595) and below right on (842, 0).
        helper.pinDroppedAt(-1000f, -1000f)
        helper.pinDroppedAt(VIEW_WIDTH + 1000f, VIEW_HEIGHT + 1000f)

        assertEquals(PersistentPinPosition(PdfPinPosition(300f, 200f)), placed[0])
        assertEquals(PersistentPinPosition(PdfPinPosition(0f, PAGE_HEIGHT)), placed[1])
        assertEquals(PersistentPinPosition(PdfPinPosition(PAGE_WIDTH, 0f)), placed[2])
    }

    @Test
    fun tapOnAShownPinSelectsItsEntry() {
        val information = pdfViewProvider.pdfInformationProvider
        val selected = mutableListOf<DisplayedPin>()
        val helper = MasterplanPinHelper(information, pdfPinProvider, PlanContainer(activity), {}, { selected += it }, {}, true)
        val pin = DisplayedPin(PersistentPinPosition(PdfPinPosition(300f, 200f)), "entry-1", 3, false)

        // Shows the pin so the helper can hit-test it.
        helper.updatePins(listOf(pin))

        // The pin is drawn above its point: a tap just above the point hits, one below or aside does not
        val point = information.pdfToViewCoordinates(PdfPinPosition(300f, 200f))
        assertTrue(helper.hasExistingPinAt(point.x, point.y - PIN_HEIGHT / 2f))
        assertFalse(helper.hasExistingPinAt(point.x, point.y + PIN_HEIGHT / 2f))
        // Moving a full pin width aside clears the pin's 10 pixel half width.
        assertFalse(helper.hasExistingPinAt(point.x + PIN_WIDTH, point.y - PIN_HEIGHT / 2f))
        // View point 100, 100 lies above the page, which starts at 202.5, so no pin is found
        // there.
        assertNull(pdfPinProvider.getPinAt(100f, 100f))

        // A tap 1 pixel above the point reports the pin through the selection callback.
        helper.clickOnPinAt(point.x, point.y - 1f)
        assertEquals(listOf(pin), selected)

        // Zoomed in around it, the pin is found where it is now shown, no longer where it was
        pdfViewProvider.updateZoom(ZoomState(RectF(280f, 220f, 320f, 180f)))
        val zoomedPoint = information.pdfToViewCoordinates(PdfPinPosition(300f, 200f))
        // Only x is checked, because the 40 by 40 region does not have the view's ratio.
        assertClose(VIEW_WIDTH / 2f, zoomedPoint.x)
        assertTrue(helper.hasExistingPinAt(zoomedPoint.x, zoomedPoint.y - 1f))
        // The old view position misses because the pin moved with the zoom.
        assertFalse(helper.hasExistingPinAt(point.x, point.y - PIN_HEIGHT / 2f))
    }

    private fun createPdf(): File {
        val file = File(folder.root, "masterplan.pdf")
        // use closes the document after saving; the page is blank and only its size matters.
        PDDocument().use { document ->
            document.addPage(PDPage(PDRectangle(PAGE_WIDTH, PAGE_HEIGHT)))
            document.save(file)
        }
        return file
    }

    /**
     * Half a point or pixel of slack for rounding in the view's transforms.
     */
    private fun assertClose(expected: Float, actual: Float) = assertEquals(expected, actual, 0.5f)

    private companion object {
        const val PAGE_WIDTH = 842f
        const val PAGE_HEIGHT = 595f
        // Equal to the page width, so the fitted page has scale 1.
        const val VIEW_WIDTH = 842
        const val VIEW_HEIGHT = 1000
        const val PIN_WIDTH = 20
        const val PIN_HEIGHT = 40
    }
}
