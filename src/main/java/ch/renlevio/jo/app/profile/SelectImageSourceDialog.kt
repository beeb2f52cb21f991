/*
 * Bottom sheet that lets the user pick the camera or the media library as an image source. The
 * host assigns the two callbacks. Each source button runs its callback and then dismisses the
 * sheet, and cancel only dismisses.
 */
package ch.renlevio.jo.app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.allowDialogToExpandCompletelyInLandscapeMode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectImageSourceDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Inside the companion, this is the companion object, so the tag is the companion's class
         * name, which ends in $Companion.
         */
        val TAG: String = this::class.java.name
    }

    /**
     * Null until the host assigns it; a null callback leaves the button just closing the sheet.
     */
    var onCameraOptionSelected: (() -> Unit)? = null
    var onMediaLibraryOptionSelected: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_select_image_source, container, false)

        // The callback runs before dismiss(), so the host reacts while the fragment is still
        // attached.
        view.findViewById<Button>(R.id.image_from_camera).setOnClickListener {
            onCameraOptionSelected?.invoke()
            dismiss()
        }

        view.findViewById<Button>(R.id.image_from_media_library).setOnClickListener {
            onMediaLibraryOptionSelected?.invoke()
            dismiss()
        }

        view.findViewById<Button>(R.id.cancel_image_source_selection).setOnClickListener {
            dismiss()
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Called after super, once the hosting activity has been created.
        allowDialogToExpandCompletelyInLandscapeMode()
    }
}
