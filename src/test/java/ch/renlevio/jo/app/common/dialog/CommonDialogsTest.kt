/*
 * Shows each shared dialog fragment in a bare AppCompatActivity and checks which callback runs for
 * each button and for a cancel. Callback names collect in calls in the order they ran. The helpers
 * shown, click and cancelByBackPress each end with idle(), so the fragment transaction and dialog
 * callbacks have run before the next assertion. isShown looks the dialog up by the tag that shown
 * uses.
 */
package ch.renlevio.jo.app.common.dialog

import android.app.Application
import android.os.Looper
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import ch.renlevio.jo.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonDialogsTest {

    /**
     * setup() brings the activity to resumed, so dialogs can be shown on its fragment manager.
     */
    private val hostActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val calls = mutableListOf<String>()

    private fun <T : DialogFragment> T.shown(): T = also {
        // show commits the fragment transaction asynchronously; idle() lets it run so the dialog's
        // view exists for requireView.
        show(hostActivity.supportFragmentManager, "dialog")
        idle()
    }

    private fun DialogFragment.click(buttonId: Int) {
        requireView().findViewById<Button>(buttonId).performClick()
        idle()
    }

    private fun DialogFragment.cancelByBackPress() {
        // cancel() runs the same cancel path a back press would, reaching the dialog's cancel
        // listener without a key event.
        requireDialog().cancel()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun isShown() = hostActivity.supportFragmentManager.findFragmentByTag("dialog") != null

    @Test
    fun confirmDialogHandsBackConfirmOrCancel() {
        fun confirmDialog() = ConfirmDialog().apply {
            setOnConfirmAction { calls += "confirm" }
            setOnCancelAction { calls += "cancel" }
        }

        confirmDialog().shown().click(R.id.dialog_bold_button)
        assertEquals(listOf("confirm"), calls)
        assertFalse(isShown())

        // The regular button and a cancel both end in the cancel action.
        confirmDialog().shown().click(R.id.dialog_regular_button)
        confirmDialog().shown().cancelByBackPress()
        assertEquals(listOf("confirm", "cancel", "cancel"), calls)
    }

    @Test
    fun errorDialogHandsBackBoldActionOrCancelAndQuitsTheScreenOnlyWhenAsked() {
        // The bold action is set as a property here and through setOnBoldAction below; both forms
        // are tested.
        ErrorDialog().apply {
            onBoldAction = { calls += "bold" }
            setOnDialogCancel { calls += "cancel" }
        }.shown().click(R.id.dialog_bold_button)
        assertEquals(listOf("bold"), calls)
        assertFalse(isShown())
        // Without setQuitOnDismiss the host activity is left running.
        assertFalse(hostActivity.isFinishing)

        ErrorDialog().apply {
            setOnBoldAction { calls += "bold" }
            setOnDialogCancel { calls += "cancel" }
            // With quit on dismiss set, a cancel also finishes the host activity.
            setQuitOnDismiss(true)
        }.shown().cancelByBackPress()
        assertEquals(listOf("bold", "cancel"), calls)
        assertTrue(hostActivity.isFinishing)
    }

    @Test
    fun simpleMessageDialogReportsDismissalByButtonAndByBackPress() {
        // The dismiss action runs whether the dialog closes by its button or by a cancel.
        SimpleMessageDialog().apply { setOnDismissAction { calls += "dismissed" } }
                .shown().click(R.id.dialog_bold_button)
        SimpleMessageDialog().apply { setOnDismissAction { calls += "dismissed" } }
                .shown().cancelByBackPress()

        assertEquals(listOf("dismissed", "dismissed"), calls)
        assertFalse(isShown())
    }

    @Test
    fun unsavedChangesDialogHandsBackTheChosenOption() {
        fun unsavedChangesDialog() = UnsavedChangesDialog().apply {
            setOnSaveAction { calls += "save" }
            setOnDiscardAction { calls += "discard" }
            setOnCancelAction { calls += "cancel" }
        }

        // Each option maps to one button: bold saves, the discard button discards, and regular
        // cancels, as a cancel does.
        unsavedChangesDialog().shown().click(R.id.dialog_bold_button)
        unsavedChangesDialog().shown().click(R.id.dialog_discard_button)
        unsavedChangesDialog().shown().click(R.id.dialog_regular_button)
        unsavedChangesDialog().shown().cancelByBackPress()

        assertEquals(listOf("save", "discard", "cancel", "cancel"), calls)
        assertFalse(isShown())
    }
}
