package ch.renlevio.jo.app.masterplan

import android.graphics.Matrix
import android.os.SystemClock
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.DragClipRecorder
import ch.renlevio.jo.PdfDocumentWriter
import ch.renlevio.jo.R
import ch.renlevio.jo.StubServerApp
import ch.renlevio.jo.openInvitation
import ch.renlevio.jo.app.addEntry
import ch.renlevio.jo.app.assertPdfPageDrawn
import ch.renlevio.jo.app.entries.EntriesActivity
import ch.renlevio.jo.app.entry.EntryActivity
import ch.renlevio.jo.app.entry.pin.SelectMasterplanDialog
import ch.renlevio.jo.app.field.text.EntryTextActivity
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutActivity
import ch.renlevio.jo.app.masterplan.cutout.CreatePinCutoutHint
import ch.renlevio.jo.app.enterText
import ch.renlevio.jo.app.newEntry
import ch.renlevio.jo.app.openList
import ch.renlevio.jo.app.openProject
import ch.renlevio.jo.app.pdfFragment
import ch.renlevio.jo.app.pindetail.PinDetailActivity
import ch.renlevio.jo.app.plan.MarkerType
import ch.renlevio.jo.app.plan.PlanActivity
import ch.renlevio.jo.app.projectinfo.ProjectInfoActivity
import ch.renlevio.jo.app.projects.ProjectsActivity
import ch.renlevio.jo.app.rowWithText
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowDialog

/**
 * StubServerApp provides the stub server that the invitation test connects to.
 */
@RunWith(RobolectricTestRunner::class)
class MasterplanJobsTest : StubServerApp() {

    /** Adds an entry titled [title] to the Defects list once the masterplans are down, and stays on its screen. */
    private fun newDefect(host: AppHost, title: String): EntryActivity {
        val entries = openList(host)
        // Waits until the project's masterplans are stored locally, so the entry's pin icon has
        // plans to offer.
        host.until { CouchDatabase.getInstance().masterplanStorage.hasMasterplans("p-seefeld") }
        val entry = newEntry(host, entries)
        enterText(host, entry, "Title", title)
        return entry
    }

    /**
     * Null while the dialog is not yet shown, which lets callers poll it inside until.
     */
    private fun dialogView(activity: FragmentActivity, tag: String): View? =
        (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view

    /** Drags the plan's pin view to the point ([fx], [fy]) of the plan, given as parts of its width and height. */
    private fun dropPin(container: ViewGroup, fx: Float = 0.5f, fy: Float = 0.5f) {
        val pin = container.findViewById<View>(R.id.pin_view)
        // The gesture starts at the pin's centre so that the down event lands on the pin view.
        val fromX = pin.x + pin.width / 2f
        val fromY = pin.y + pin.height / 2f
        val t = SystemClock.uptimeMillis()
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0))
        // Target example: fx = 0.5 on a 1080 px wide container gives x = 540; the move and the up
        // both use this point, 50 ms apart.
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, container.width * fx, container.height * fy, 0))
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, container.width * fx, container.height * fy, 0))
    }

    /** Taps, a little above its tip, the pin whose tip is at the view point ([x], [y]) of the plan. */
    private fun tapPin(container: ViewGroup, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        // View y grows downwards, so y − 4 is 4 px above the tip, still inside the pin.
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y - 4f, 0))
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y - 4f, 0))
    }

    /** Taps the pin that [dropPin] set in the middle of the plan. */
    private fun tapPinInTheMiddle(container: ViewGroup) = tapPin(container, container.width / 2f,
        container.height / 2f + container.resources.getDimensionPixelSize(R.dimen.highlighted_pin_height) / 2f)

    /** The data rows of the entry shown in the masterplan's sheet, once loaded. */
    private fun MasterplanActivity.sheetRows(): RecyclerView? = findViewById(R.id.entry_data_list)

    /** Goes back from the entries list to the project overview and opens the masterplan "Ground floor". */
    private fun openMasterplan(host: AppHost, entries: EntriesActivity): MasterplanActivity {
        // back until the list is left (a first back may only close the list's search)
        host.until { if (it === entries && !entries.isFinishing) entries.onBackPressed(); it is ProjectInfoActivity }
        // Rows of the list load later, so the row is waited for before it is clicked.
        val lists = host.waitFor(ProjectInfoActivity::class.java).findViewById<RecyclerView>(R.id.list_definitions)
        host.until { lists.rowWithText("Ground floor") != null }
        // The click goes to row_content, the view that handles it, not to the row itself.
        lists.rowWithText("Ground floor")!!.findViewById<View>(R.id.row_content).performClick()
        val plan = host.waitFor(MasterplanActivity::class.java)
        host.until { plan.findViewById<View>(R.id.add_pin_floating_action_button).visibility == View.VISIBLE }
        return plan
    }

    /** Adds a pin in the masterplan at ([fx], [fy]) and taps the expanded pin's button [action] (new or link entry). */
    private fun addPinAndChoose(host: AppHost, plan: MasterplanActivity, fx: Float, fy: Float, action: Int) {
        val container = plan.findViewById<ViewGroup>(R.id.plan_container)
        plan.findViewById<View>(R.id.add_pin_floating_action_button).performClick()
        host.until { container.findViewById<View>(R.id.pin_view).visibility == View.VISIBLE }
        dropPin(container, fx, fy)
        // Either the left or the right expanded pin may be the one shown, so both are watched and
        // the visible one is used.
        val expanded = listOf(R.id.pin_view_expanded_left, R.id.pin_view_expanded_right).map { container.findViewById<View>(it) }
        host.until { expanded.any { it.visibility == View.VISIBLE } }
        expanded.first { it.visibility == View.VISIBLE }.findViewById<View>(action).performClick()
        val definitions = plan.findViewById<RecyclerView>(R.id.list_definitions)
        host.until { definitions.rowWithText("Defects") != null }
        // The chosen action then asks for a list; Defects is the list the entries here belong to.
        definitions.rowWithText("Defects")!!.performClick()
    }

    /** From the entry's pin icon: chooses the masterplan "Ground floor" and places a new pin on it. */
    private fun placeNewPin(host: AppHost, entry: EntryActivity): PinDetailActivity {
        host.until { entry.findViewById<View>(R.id.pin_icon).visibility == View.VISIBLE }
        entry.findViewById<View>(R.id.pin_icon).performClick()
        // The dialog and its rows appear asynchronously, so the whole lookup chain is retried.
        host.until { dialogView(entry, SelectMasterplanDialog.TAG)?.findViewById<RecyclerView>(R.id.list_masterplans)?.rowWithText("Ground floor") != null }
        dialogView(entry, SelectMasterplanDialog.TAG)!!.findViewById<RecyclerView>(R.id.list_masterplans).rowWithText("Ground floor")!!.findViewById<View>(R.id.row_content).performClick()

        val detail = host.waitFor(PinDetailActivity::class.java)
        val addPin = detail.findViewById<View>(R.id.add_pin_floating_action_button)
        host.until { addPin.visibility == View.VISIBLE }
        addPin.performClick()
        host.until { detail.findViewById<View>(R.id.plan_container).findViewById<View>(R.id.pin_view).visibility == View.VISIBLE }
        // Default fractions drop the pin in the middle, which tapPinInTheMiddle relies on later.
        dropPin(detail.findViewById(R.id.plan_container))
        val confirm = detail.findViewById<View>(R.id.confirm_edit_button)
        host.until { confirm.isShown }
        confirm.performClick()
        // Returns with the cutout hint open; each caller decides whether to confirm or dismiss it.
        host.until { dialogView(detail, CreatePinCutoutHint.TAG) != null }
        return detail
    }

    /** Job 22: the pin icon of an entry leads through the masterplan choice to a new pin; the pin screen deletes it again. */
    @Test
    fun entryIsPinnedOnAMasterplanAndThePinDeleted() {
        val host = AppHost()
        val entry = newDefect(host, "Leaking siphon, kitchen flat 2.2")
        // Throws unless exactly one entry of the list is new, which identifies the entry just
        // made.
        val entryUid = CouchDatabase.getInstance().couchEntryStorageLegacy.getByDefinitionUid("d-defects").single { it.isNew }.uid

        val detail = placeNewPin(host, entry)
        // Dismissing the hint with this button keeps the pin; the next lines wait for it to be
        // stored.
        dialogView(detail, CreatePinCutoutHint.TAG)!!.findViewById<Button>(R.id.cancel_pin_deletion).performClick()
        val pins = CouchDatabase.getInstance().entryPinStorage
        host.until { pins.getByEntryUid(entryUid).isNotEmpty() }
        // The pin must be on the masterplan chosen as "Ground floor", expected to be stored with
        // uid "1".
        assertEquals("1", pins.getByEntryUid(entryUid).single().masterplanUid)
        detail.onBackPressed()
        val icon = entry.findViewById<ImageView>(R.id.pin_icon)
        // Back on the entry, the icon switches to the set-pin drawable once the pin is known.
        host.until { it === entry && shadowOf(icon.drawable).createdFromResId == R.drawable.icon_pin_set }

        icon.performClick()
        val existing = host.waitFor(PinDetailActivity::class.java)
        // the pin's menu is offered once the pin is tapped; it is drawn once the plan is loaded
        val overflow = existing.findViewById<View>(R.id.icon_overflow)
        host.until { if (overflow.visibility != View.VISIBLE) tapPinInTheMiddle(existing.findViewById(R.id.plan_container)); overflow.visibility == View.VISIBLE }
        overflow.performClick()
        existing.findViewById<View>(R.id.pin_deletion).performClick()
        host.until { dialogView(existing, DeletePinDialog.TAG) != null }
        dialogView(existing, DeletePinDialog.TAG)!!.findViewById<Button>(R.id.confirm_pin_deletion).performClick()
        host.until { pins.getByEntryUid(entryUid).isEmpty() }
    }

    /** Job 23: after a new pin, the cutout hint leads to the cutout screen, which saves an image of the plan around the pin. */
    @Test
    fun cutoutAroundANewPinIsSavedAsImage() {
        val host = AppHost()
        val entry = newDefect(host, "Door frame scratched, flat 1.4")
        val detail = placeNewPin(host, entry)
        dialogView(detail, CreatePinCutoutHint.TAG)!!.findViewById<Button>(R.id.confirm_action).performClick()

        val cutout = host.waitFor(CreateCutoutActivity::class.java)
        // The cutout screen carries the entry's uid, which is used to look up the saved media.
        val entryUid = cutout.intent.getStringExtra(CreateCutoutActivity.ENTRY_UID)!!
        host.until { cutout.findViewById<ImageView>(R.id.plan_bitmap_container).drawable != null }
        cutout.findViewById<View>(R.id.save_pin_cutout).performClick()
        // Saving closes the cutout screen and returns to the pin screen.
        host.until { it === detail }
        val media = CouchDatabase.getInstance().couchMediaStorage.getByEntryUid(entryUid).single()
        assertTrue(media.isMasterplanCutout)
        assertTrue(media.mimetype.startsWith("image/"))
    }

    /** Job 25: the masterplan from the project overview shows the plan and the entry's pin; the search suggests the entry and a tap on the pin opens it in the sheet. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pinnedEntryIsFoundAndOpenedOnTheMasterplan() {
        val host = AppHost()
        val entry = newDefect(host, "Cracked tile, bathroom 3.2")
        val detail = placeNewPin(host, entry)
        dialogView(detail, CreatePinCutoutHint.TAG)!!.findViewById<Button>(R.id.cancel_pin_deletion).performClick()
        detail.onBackPressed()
        host.until { it === entry }
        entry.onBackPressed()
        val plan = openMasterplan(host, host.waitFor(EntriesActivity::class.java))

        plan.findViewById<View>(R.id.icon_search).performClick()
        val search = plan.findViewById<EditText>(R.id.search_text)
        val suggestions = plan.findViewById<RecyclerView>(R.id.search_suggestions)
        // suggestions come from the entries of the plan's pins, loaded in the background: typed again until they are there
        host.until {
            val shown = suggestions.visibility == View.VISIBLE && suggestions.rowWithText("Cracked tile, bathroom 3.2") != null
            // Alternating between two texts makes each retry a real text change, so the search
            // runs again.
            if (!shown) search.setText(if (search.text.toString() == "Cracked") "Cracke" else "Cracked")
            shown
        }
        plan.findViewById<View>(R.id.close_search_button).performClick()

        // the pin was set in the middle of the plan; pins are drawn once the plan is loaded
        val sheetTabs = plan.findViewById<View>(R.id.entry_tabs_container)
        host.until { if (sheetTabs.visibility != View.VISIBLE) tapPinInTheMiddle(plan.findViewById(R.id.plan_container)); sheetTabs.visibility == View.VISIBLE }
        host.until { plan.sheetRows()?.rowWithText("Cracked tile, bathroom 3.2") != null }
        assertPdfPageDrawn(plan)
    }

    /** Job 25: a pin that came from the server stands on the masterplan where the server placed it; a tap there opens its entry. */
    @Test
    fun pinFromTheServerStandsWhereItWasPlaced() {
        val host = AppHost()
        openInvitation(host, server.url())
        val lists = openProject(host, host.waitFor(ProjectsActivity::class.java, 120_000))
        host.until { lists.rowWithText("3rd floor") != null }
        lists.rowWithText("3rd floor")!!.findViewById<View>(R.id.row_content).performClick()
        val plan = host.waitFor(MasterplanActivity::class.java)
        host.until { plan.pdfFragment()?.document != null }

        // the seed places the pin of "Socket without cover" at (150, 90) on the page, in PDF points
        val tip = floatArrayOf(150f, 90f).also { plan.pdfFragment()!!.getPageToViewTransformation(0, null, true).mapPoints(it) }
        val sheetTabs = plan.findViewById<View>(R.id.entry_tabs_container)
        // The tap is repeated until the sheet opens, because pins exist only once the plan is
        // drawn.
        host.until { if (sheetTabs.visibility != View.VISIBLE) tapPin(plan.findViewById(R.id.plan_container), tip[0], tip[1]); sheetTabs.visibility == View.VISIBLE }
        host.until { plan.sheetRows()?.rowWithText("Socket without cover, flat 3.1") != null }
    }

    /** Job 26: a pin placed on the masterplan starts a new entry of the chosen list, which gets its title in the sheet. */
    @Test
    fun pinOnTheMasterplanStartsANewEntry() {
        val host = AppHost()
        val plan = openMasterplan(host, openList(host))
        // 0.4 keeps the new pin away from the middle, where other tests drop theirs.
        addPinAndChoose(host, plan, 0.4f, 0.4f, R.id.pin_new_entry)

        host.until { plan.sheetRows()?.rowWithText("Title") != null }
        plan.sheetRows()!!.rowWithText("Title")!!.performClick()
        val text = host.waitFor(EntryTextActivity::class.java)
        text.findViewById<EditText>(R.id.data_text).setText("Missing skirting board, flat 2.1")
        text.findViewById<Button>(R.id.done_button).performClick()
        host.until { it === plan && plan.sheetRows()?.rowWithText("Missing skirting board, flat 2.1") != null }

        val stored = CouchDatabase.getInstance().couchEntryStorageLegacy.getByDefinitionUid("d-defects").single { it.isNew }
        // The title is stored as the first element of the "prop-title" JSON array.
        assertEquals("Missing skirting board, flat 2.1", stored.data.getJSONArray("prop-title").getString(0))
        assertEquals("1", CouchDatabase.getInstance().entryPinStorage.getByEntryUid(stored.uid).single().masterplanUid)
    }

    /** Job 26: a pin placed on the masterplan is linked to an existing entry without pin, chosen from the list's entries. */
    @Test
    fun pinOnTheMasterplanIsLinkedToAnExistingEntry() {
        val host = AppHost()
        val entries = openList(host)
        addEntry(host, entries, "Loose handrail, staircase B")
        val plan = openMasterplan(host, entries)
        // At 0.6 the pin sits clear of the plan's middle.
        addPinAndChoose(host, plan, 0.6f, 0.6f, R.id.pin_link_entry)

        val candidates = plan.findViewById<RecyclerView>(R.id.entry_list)
        host.until { candidates.rowWithText("Loose handrail, staircase B") != null }
        candidates.rowWithText("Loose handrail, staircase B")!!.performClick()
        // The entry added before opening the plan is the only new one, so it is the one the pin
        // must be linked to.
        val entryUid = CouchDatabase.getInstance().couchEntryStorageLegacy.getByDefinitionUid("d-defects").single { it.isNew }.uid
        val pins = CouchDatabase.getInstance().entryPinStorage
        host.until { pins.getByEntryUid(entryUid).isNotEmpty() }
        assertEquals("1", pins.getByEntryUid(entryUid).single().masterplanUid)
        host.until { plan.sheetRows()?.rowWithText("Loose handrail, staircase B") != null }
    }

    /** Job 24: the Cutouts tab's "+" opens the chosen plan, which is panned, gets a marker dragged onto it and is saved as a cutout with the marker. */
    @Test
    @Config(shadows = [PdfDocumentWriter::class, DragClipRecorder::class])
    fun planCutoutWithAMarkerIsSaved() {
        val host = AppHost()
        val entry = newDefect(host, "Socket missing, corridor 1.1")
        val entryUid = CouchDatabase.getInstance().couchEntryStorageLegacy.getByDefinitionUid("d-defects").single { it.isNew }.uid
        val tabs = entry.findViewById<TabLayout>(R.id.tab_layout)
        // The cutouts tab is the third, so the test waits until at least three tabs exist.
        host.until { tabs.tabCount > 2 }
        tabs.getTabAt(2)!!.select()
        host.until { entry.findViewById<View>(R.id.add_cutout_floating_action_button)?.isShown == true }
        entry.findViewById<View>(R.id.add_cutout_floating_action_button).performClick()
        host.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val plans = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        host.until { plans.childCount > 0 }
        // Throws unless exactly one plan row has this title.
        val row = (0 until plans.childCount).map { plans.getChildAt(it) }.single { it.findViewById<TextView>(R.id.row_title).text == "Seefeld_EG.png" }
        plans.performItemClick(row, plans.indexOfChild(row), 0)

        val plan = host.waitFor(PlanActivity::class.java)
        val image = plan.findViewById<ImageView>(R.id.map_bitmap_container)
        host.until { image.drawable != null }
        // pan: a finger moved across the plan
        val map = plan.findViewById<ViewGroup>(R.id.map_container)
        // A copy, because the check below compares the image's matrix against its state before the
        // pan.
        val shown = Matrix(image.imageMatrix)
        val t = SystemClock.uptimeMillis()
        // One finger moves left from the centre by 0, 60 and 120 px, 40 ms apart.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 120f).forEachIndexed { i, (action, dx) ->
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + 40L * i, action, map.width / 2f - dx, map.height / 2f, 0))
        }
        // A changed image matrix shows the pan has been applied.
        host.until { image.imageMatrix != shown }

        // the "up" marker button is pressed and the drag it starts dropped in the middle of the plan
        val button = plan.findViewById<View>(R.id.marker_up)
        // Pressing the marker button starts a drag; its clip is recorded by DragClipRecorder.
        button.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, button.width / 2f, button.height / 2f, 0))
        val clip = DragClipRecorder.last
        val markers = plan.findViewById<ViewGroup>(R.id.markers_container)
        // Drag coordinates are window based, so the drop point adds the markers container's offset
        // in the window.
        val at = IntArray(2).also { markers.getLocationInWindow(it) }
        // Started, drop and ended are sent in the order a real drag produces them.
        listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED).forEach {
            plan.window.decorView.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(it).setClipDescription(clip.description)
                .setClipData(clip).setX(at[0] + markers.width / 2f).setY(at[1] + markers.height / 2f).setResult(true).build())
        }
        host.until { markers.childCount == 1 }
        // the marker is drawn where it was dropped (from the view to the plan's coordinates and back)
        val icon = markers.getChildAt(0) as ImageView
        // The icon's centre (left margin plus half its width) must come back to the drop point
        // within 1.5 px after the conversion to plan coordinates and back.
        assertEquals(markers.width / 2f, (icon.layoutParams as ViewGroup.MarginLayoutParams).leftMargin + icon.drawable.intrinsicWidth / 2f, 1.5f)
        plan.findViewById<View>(R.id.save_plan_cutout).performClick()
        host.until { it === entry && entry.findViewById<RecyclerView>(R.id.map_list).adapter?.itemCount == 1 }

        val cutout = CouchDatabase.getInstance().planCutoutStorage.getPlanCutoutsByEntryUid(entryUid).single()
        assertEquals("plan-seefeld-eg", cutout.planUid)
        assertEquals(MarkerType.UpArrow, CouchDatabase.getInstance().planMarkerStorage.getMarkersByCutoutUid(cutout.uid!!).single().markerType)
        val media = CouchDatabase.getInstance().couchMediaStorage.getByUid(cutout.mediaModelWithNewMarkers)
        assertEquals(5, media.status)
        // The plan used is also remembered as the last plan for the Defects list.
        assertEquals("plan-seefeld-eg", CouchDatabase.getInstance().lastPlanStorage.getByDefinitionUid("d-defects")!!.planUid)
    }
}
