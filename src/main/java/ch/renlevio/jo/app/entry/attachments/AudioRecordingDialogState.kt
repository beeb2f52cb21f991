/*
 * Describes the recording dialog as hidden, or visible with a current amplitude.
 */
package ch.renlevio.jo.app.entry.attachments

sealed class AudioRecordingDialogState {
    object Hidden : AudioRecordingDialogState()
    data class Visible(val amplitude: Int) : AudioRecordingDialogState()
}
