/*
 * Bridges a rendered PDF plan and its pin overlay. Touch points arrive in view coordinates and are
 * converted to PDF coordinates through the information provider; the renderer is then asked which
 * pin lies there, and placements, taps and drags go to the callbacks given at construction. The
 * helper also pushes the highlighted pin and a conflicting remote pin onto the plan container. It
 * keeps each pin's PDF position so both can be re-projected into view coordinates whenever the PDF
 * scrolls. Construction registers the helper as the container's interaction listener, so the
 * container calls back into it from then on.
 */
package ch.renlevio.jo.app.masterplan

import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfInformationProvider
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinRenderer
import timber.log.Timber

class MasterplanPinHelper(
    private val pdfInformationProvider: PdfInformationProvider,
    private val pinRenderer: PdfPinRenderer,
    private val planContainer: PlanContainer,
    private val onPinPlaced: (coordinates: PersistentPinPosition) -> Unit,
    private val onPinSelected: (pin: DisplayedPin) -> Unit,
    private val onPinDragged: (pin: DisplayedPin) -> Unit,
    allowPinDrag: Boolean,
) : PinInteractionListener {

    init {
        // Registration happens during construction, before any touch can reach the container; the
        // drag flag is only handed on and never read here.
        planContainer.pinInteractionListener = this
        planContainer.allowPinDrag = allowPinDrag
    }

    /**
     * PDF position of the local highlighted or dropped pin; it starts at the origin, so a scroll
     * before any pin is shown projects the origin.
     */
    private var currentPdfPinPosition: PdfPinPosition = PdfPinPosition(0f, 0f)
    /**
     * Kept apart from the local pin so each pin follows scrolling from its own last PDF position.
     */
    private var currentRemotePinPdfPosition = PdfPinPosition(0f, 0f)

    fun updatePins(pins: List<DisplayedPin>) = pinRenderer.updateListOfPins(pins)

    fun showHighlightedPin(highlightedPin: HighlightedPin) {
        Timber.d("showHighlightedPin $highlightedPin")
        when (highlightedPin) {
            is HighlightedPin.None -> hidePin()
            is HighlightedPin.Unplaced -> planContainer.showUnsetPinView()
            is HighlightedPin.Visible -> updateVisiblePin(highlightedPin)
        }
    }

    /**
     * None hides the conflicting pin and Visible repositions it; Unplaced throws
     * IllegalStateException, because a remote conflict pin needs a position.
     */
    fun showRemotePinWithConflict(highlightedPin: HighlightedPin) {
        Timber.d("showRemotePinWithConflict $highlightedPin")
        if (highlightedPin is HighlightedPin.None) {
            planContainer.hideConflictedPin()
        }

        if (highlightedPin is HighlightedPin.Visible) {
            updateRemotePinWithConflict(highlightedPin)
        }

        if (highlightedPin is HighlightedPin.Unplaced) {
            throw IllegalStateException("Remote pin with conflict cannot be Unplaced")
        }
    }

    /**
     * Both pins are re-projected on every scroll, the remote one too even after it was hidden,
     * since its last PDF position stays stored.
     */
    fun onPdfScrolled() {
        updateExpandedPinPositionAccordingToScroll()
        updateRemotePinPositionAccordingToScroll()
    }

    /**
     * Converts the drop point to PDF coordinates, clamps it to the page, moves the pin view to the
     * clamped point and only then reports it, so a drop beyond the page edge is stored at the
     * edge.
     */
    override fun pinDroppedAt(x: Float, y: Float) {
        Timber.d("pinDroppedAt $x,$y")
        currentPdfPinPosition = pdfInformationProvider.viewToPdfCoordinates(ViewPinPosition(x, y))
        ensurePinPositionStaysInDocument()
        updateExpandedPinPositionAccordingToScroll()
        onPinPlaced(currentPinPersistentPosition)
    }

    /**
     * Zero is the lower bound and getPdfSize the upper bound on each axis; with a size of (1.0,
     * 1.4), a drop at (-0.2, 1.6) becomes (0.0, 1.4).
     */
    private fun ensurePinPositionStaysInDocument() {
        val pageSize = pdfInformationProvider.getPdfSize()
        ensureXIsWithinPageBounds(pageSize)
        ensureYIsWithinPageBounds(pageSize)
    }

    private fun ensureYIsWithinPageBounds(pageSize: PdfPinPosition) {
        if (currentPdfPinPosition.y < 0.0f) {
            currentPdfPinPosition = currentPdfPinPosition.copy(y = 0.0f)
        }

        if (currentPdfPinPosition.y > pageSize.y) {
            currentPdfPinPosition = currentPdfPinPosition.copy(y = pageSize.y)
        }
    }

    private fun ensureXIsWithinPageBounds(pageSize: PdfPinPosition) {
        if (currentPdfPinPosition.x < 0.0f) {
            currentPdfPinPosition = currentPdfPinPosition.copy(x = 0.0f)
        }
        if (currentPdfPinPosition.x > pageSize.x) {
            currentPdfPinPosition = currentPdfPinPosition.copy(x = pageSize.x)
        }
    }

    /**
     * Converts the touch point the same way as a drop, then asks the renderer whether a pin lies
     * at that PDF point.
     */
    override fun hasExistingPinAt(x: Float, y: Float): Boolean {
        val position = pdfInformationProvider.viewToPdfCoordinates(ViewPinPosition(x, y))
        return pinRenderer.hasPinAt(position.x, position.y)
    }

    /**
     * A tap or drag that finds no pin at the point is ignored without any callback.
     */
    override fun clickOnPinAt(x: Float, y: Float) {
        getDisplayedPinAt(x, y)?.let { onPinSelected(it) }
    }

    override fun dragPinAt(x: Float, y: Float) {
        getDisplayedPinAt(x, y)?.let { onPinDragged(it) }
    }

    /**
     * Recomputed on every read, so it reflects the latest clamped or highlighted position.
     */
    private val currentPinPersistentPosition: PersistentPinPosition
        get() = PersistentPinPosition(currentPdfPinPosition)

    private fun hidePin() {
        planContainer.hideChip()
        planContainer.hidePinView()
        planContainer.hideExpandedPin()
    }

    /**
     * Setting the position also overwrites currentPdfPinPosition, so later scrolls and drops start
     * from this pin.
     */
    private fun updateVisiblePin(visiblePin: HighlightedPin.Visible) {
        updateColor(visiblePin)
        updatePinPosition(visiblePin)
        updatePinExpansion(visiblePin)
        updatePinChip(visiblePin)
    }

    private fun updateRemotePinWithConflict(visiblePin: HighlightedPin.Visible) {
        currentRemotePinPdfPosition = visiblePin.position.toPdfPinPosition()
        val currentPinPositionInView = computeUpdatePinPositionInView(currentRemotePinPdfPosition)
        // A missing chip text is passed to the container as an empty string.
        planContainer.setConflictedPinPosition(currentPinPositionInView, visiblePin.chipText ?: "")
    }

    private fun updatePinExpansion(visiblePin: HighlightedPin.Visible) {
        if (visiblePin.expanded) {
            planContainer.showExpandedPin()
        } else {
            planContainer.hideExpandedPin()
        }
    }

    private fun updateColor(visiblePin: HighlightedPin.Visible) {
        planContainer.updatePinColor(visiblePin.displayAsActive, visiblePin.color)
    }

    private fun updatePinPosition(visiblePin: HighlightedPin.Visible) {
        currentPdfPinPosition = visiblePin.position.toPdfPinPosition()
        val currentPinPositionInView = computeUpdatePinPositionInView(currentPdfPinPosition)
        planContainer.setPlacedPinPosition(currentPinPositionInView)
    }

    /**
     * chipNew takes precedence over chipText; with neither, the chip is hidden.
     */
    private fun updatePinChip(visiblePin: HighlightedPin.Visible) {
        when {
            visiblePin.chipNew -> planContainer.showChipWithNewForUnsetPinView()
            visiblePin.chipText != null -> planContainer.showChipWithNumberForUnsetPinView(
                visiblePin.chipText
            )
            else -> planContainer.hideChip()
        }
    }

    private fun getDisplayedPinAt(x: Float, y: Float): DisplayedPin? {
        val position = pdfInformationProvider.viewToPdfCoordinates(ViewPinPosition(x, y))
        return pinRenderer.getPinAt(position.x, position.y)
    }

    private fun updateExpandedPinPositionAccordingToScroll() {
        val updatedPinViewCoordinates = computeUpdatePinPositionInView(currentPdfPinPosition)
        planContainer.updatePinPositionOnScroll(
            updatedPinViewCoordinates.x,
            updatedPinViewCoordinates.y
        )
    }

    private fun updateRemotePinPositionAccordingToScroll() {
        val updatedPinViewCoordinates =
            computeUpdatePinPositionInView(currentRemotePinPdfPosition)
        planContainer.updateConflictedPinPositionOnScroll(updatedPinViewCoordinates)
    }

    /**
     * Single PDF-to-view projection shared by highlight updates and scroll handling.
     */
    private fun computeUpdatePinPositionInView(pdfPinPosition: PdfPinPosition): ViewPinPosition =
        pdfInformationProvider.pdfToViewCoordinates(
            pdfPinPosition
        )
}
