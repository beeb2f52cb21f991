package ch.renlevio.jo.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.AppHost
import ch.renlevio.jo.R
import ch.renlevio.jo.signIn
import ch.renlevio.jo.app.entries.EntriesActivity
import ch.renlevio.jo.app.entry.EntryActivity
import ch.renlevio.jo.app.field.multichoice.EntryMultiChoiceActivity
import ch.renlevio.jo.app.field.singlechoice.EntrySingleChoiceActivity
import ch.renlevio.jo.app.field.text.EntryTextActivity
import ch.renlevio.jo.app.projectinfo.ProjectInfoActivity
import ch.renlevio.jo.app.projects.ProjectsActivity
import ch.renlevio.jo.app.start.StartActivity
import com.pspdfkit.ui.PdfFragment
import org.junit.Assert.assertTrue

/** Starts the app, signs in as anna through the login screen and waits for the projects screen. */
fun signInAsAnna(host: AppHost): ProjectsActivity {
    // The host must start from the start screen; signIn then goes through the login screen and
    // returns the projects screen.
    host.launch(StartActivity::class.java)
    return signIn(host, "anna", "Anna#2024")
}

/** Opens the project [project] from the projects screen; gives the lists and masterplans of its overview. */
fun openProject(host: AppHost, projects: ProjectsActivity, project: String = "Wohnüberbauung Seefeld"): RecyclerView {
    val rows = projects.findViewById<RecyclerView>(R.id.project_list)
    // The project list fills in after the screen opens, so wait for the row before the !! below.
    host.until { rows.rowWithText(project) != null }
    rows.rowWithText(project)!!.performClick()
    return host.waitFor(ProjectInfoActivity::class.java).findViewById(R.id.list_definitions)
}

/** Signs in as anna and opens the list [list] of the project [project] from the project overview. */
fun openList(host: AppHost, project: String = "Wohnüberbauung Seefeld", list: String = "Defects"): EntriesActivity {
    val lists = openProject(host, signInAsAnna(host), project)
    host.until { lists.rowWithText(list) != null }
    lists.rowWithText(list)!!.performClick()
    val entries = host.waitFor(EntriesActivity::class.java)
    val rows = entries.findViewById<RecyclerView>(R.id.entry_list)
    // Either rows or the empty-list warning ends the wait, so a list without entries does not hang
    // here.
    host.until { rows.adapter!!.itemCount > 0 || entries.findViewById<View>(R.id.warning_no_entries).visibility == View.VISIBLE }
    return entries
}

/** Adds an entry with the title [title] through the "+" button and the text editor, then goes back to the list and waits until it shows the entry. */
fun addEntry(host: AppHost, entries: EntriesActivity, title: String) {
    val entry = newEntry(host, entries)
    enterText(host, entry, "Title", title)
    entry.onBackPressed()
    // The identity check waits until the entries screen is in front again, not just until the row
    // text exists.
    host.until { it === entries && entries.findViewById<RecyclerView>(R.id.entry_list).rowWithText(title) != null }
}

/** Opens a new entry through the list's "+" button, once its fields are shown. */
fun newEntry(host: AppHost, entries: EntriesActivity): EntryActivity {
    entries.findViewById<View>(R.id.add_entry_floating_action_button).performClick()
    val entry = host.waitFor(EntryActivity::class.java)
    // The list may not be inflated yet, hence the safe call; a shown "Title" row means the fields
    // are bound.
    host.until { entry.findViewById<RecyclerView>(R.id.entry_data_list)?.rowWithText("Title") != null }
    return entry
}

/** Gives the entry's field [field] the text [text] through the text editor. */
fun enterText(host: AppHost, entry: EntryActivity, field: String, text: String) {
    val rows = entry.findViewById<RecyclerView>(R.id.entry_data_list)
    rows.rowWithText(field)!!.performClick()
    val editor = host.waitFor(EntryTextActivity::class.java)
    editor.findViewById<EditText>(R.id.data_text).setText(text)
    editor.findViewById<Button>(R.id.done_button).performClick()
    // Waits until the entry screen is back in front and its row shows the new text.
    host.until { it === entry && rows.rowWithText(text) != null }
}

/** Picks [choices] for the entry's field [field] in its single or multiple choice editor. */
fun pickChoices(host: AppHost, entry: EntryActivity, field: String, vararg choices: String) {
    entry.findViewById<RecyclerView>(R.id.entry_data_list).rowWithText(field)!!.performClick()
    // Which editor opens depends on the field's type; until hands back whichever one came up.
    val editor = host.until { it is EntrySingleChoiceActivity || it is EntryMultiChoiceActivity }
    val list = editor.findViewById<RecyclerView>(
        if (editor is EntrySingleChoiceActivity) R.id.data_single_choice_filter else R.id.data_multi_choice_filter)
    // Only the first choice is awaited; the rest are taken to be loaded with it.
    host.until { list.rowWithText(choices.first()) != null }
    choices.forEach { list.rowWithText(it)!!.performClick() }
    // The done button can stay disabled until the picks are accepted, so clicking earlier would do
    // nothing.
    host.until { editor.findViewById<Button>(R.id.done_button).isEnabled }
    editor.findViewById<Button>(R.id.done_button).performClick()
    host.until { it === entry }
}

/** The shown row of this list holding a text view with [text], or null (lays the list out first). */
fun RecyclerView.rowWithText(text: String): View? {
    // Measures and lays out at a fixed 1080 x 4000 px so rows exist without a real window. Only
    // rows that fit in that height become children and can be found.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }.firstOrNull { it.hasText(text) }
}

/**
 * Matches the whole text exactly, searching nested groups depth first.
 */
private fun View.hasText(text: String): Boolean = when (this) {
    is TextView -> this.text.toString() == text
    is ViewGroup -> (0 until childCount).any { getChildAt(it).hasText(text) }
    else -> false
}

/** The screen's PDF view, once it is added. */
fun FragmentActivity.pdfFragment(): PdfFragment? = supportFragmentManager.findFragmentById(R.id.pdf_container) as? PdfFragment

/** Draws the activity's PDF view (needs native graphics) and checks that it shows the page: white paper with dark lines or text. */
fun assertPdfPageDrawn(activity: FragmentActivity) {
    val view = activity.pdfFragment()!!.requireView()
    // createBitmap throws for a zero width or height, so the PDF view must already be laid out.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val pixels = IntArray(view.width * view.height).also { bitmap.getPixels(it, 0, view.width, 0, 0, view.width, view.height) }
    // Near-white pixels count as paper. For a 1080 x 1920 view (2,073,600 pixels) more than
    // 207,360 are needed.
    val paper = pixels.count { Color.red(it) > 240 && Color.green(it) > 240 && Color.blue(it) > 240 }
    // Any single pixel dark in all three channels counts as drawn ink.
    val ink = pixels.count { Color.red(it) < 96 && Color.green(it) < 96 && Color.blue(it) < 96 }
    assertTrue("paper pixels: $paper of ${pixels.size}", paper > pixels.size / 10)
    assertTrue("dark pixels: $ink", ink > 0)
}
