/*
 * Presents a bottom sheet of attachment sources: camera, media library, an optional voice
 * recording entry and cancel. The host assigns the nullable callbacks and showVoiceRecording
 * before the view is created. Each source button invokes its callback, if one is set, and then
 * dismisses the sheet, while cancel only dismisses it.
 */
package ch.renlevio.jo.app.entry.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.allowDialogToExpandCompletelyInLandscapeMode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AddAttachmentDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Inside the companion, this is the companion object, so the tag is the companion's class
         * name.
         */
        val TAG: String = this::class.java.name
    }

    var onCameraOptionSelected: (() -> Unit)? = null
    var onMediaLibraryOptionSelected: (() -> Unit)? = null
    var onVoiceRecordingOptionSelected: (() -> Unit)? = null
    /**
     * Read only in onCreateView, so it must be set before the sheet is shown; later changes have
     * no effect.
     */
    var showVoiceRecording: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_add_attachment, container, false)
        view.findViewById<Button>(R.id.attachment_from_camera).setOnClickListener {
            onCameraOptionSelected?.invoke()
            dismiss()
        }
        view.findViewById<Button>(R.id.attachment_from_media_library).setOnClickListener {
            onMediaLibraryOptionSelected?.invoke()
            dismiss()
        }
        // When false, no listener is attached and the voice button and divider keep their layout
        // visibility.
        if (showVoiceRecording) {
            view.findViewById<Button>(R.id.attachment_from_voice_recording).setOnClickListener {
                onVoiceRecordingOptionSelected?.invoke()
                dismiss()
            }
            view.findViewById<Button>(R.id.attachment_from_voice_recording).visibility = View.VISIBLE
            view.findViewById<View>(R.id.voice_recording_divider).visibility = View.VISIBLE
        }
        view.findViewById<Button>(R.id.cancel_attachment_addition).setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        allowDialogToExpandCompletelyInLandscapeMode()
    }
}
