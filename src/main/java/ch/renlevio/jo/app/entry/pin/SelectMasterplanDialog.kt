package ch.renlevio.jo.app.entry.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.allowDialogToExpandCompletelyInLandscapeMode
import ch.renlevio.jo.app.projectinfo.DefinitionMasterplanAdapter
import ch.renlevio.jo.app.projectinfo.MasterplanListItemModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt

/**
 * Dialog listing available masterplans.
 */
class SelectMasterplanDialog : BottomSheetDialogFragment() {

    companion object {
        const val SELECT_MASTERPLAN_DIALOG_HEIGHT_RATIO = 0.7
        val TAG = this::class.java.name
    }

    private var adapter: DefinitionMasterplanAdapter? = null

    private var masterplans: List<MasterplanListItemModel>? = null
    private var dialogTitle: String? = null

    // initialized when firstly calling updateHeight
    private var contentHeight: Int? = null

    internal var onMasterplanSelected: ((MasterplanListItemModel) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogWithRoundedCornersTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_select_masterplan, container, false)

        val title = rootView.findViewById<TextView>(R.id.dialog_title)
        title.text = dialogTitle

        // apply the cached dialog height to the new view
        contentHeight?.let { setContentHeight(rootView, it) }

        return rootView
    }

    override fun onStart() {
        super.onStart()

        // set up adapter if masterplans arrived before the dialog was ready
        if (adapter == null && masterplans != null) {
            setupAdapter()
        }
    }

    fun updateTitle(title: String) {
        this.dialogTitle = title
        // already initialized if view is not null
        view?.findViewById<TextView>(R.id.dialog_title)?.text = title
    }

    internal fun showMasterplans(masterplans: List<MasterplanListItemModel>) {
        this.masterplans = masterplans
        // setupAdapter will be called on onStart if context is null
        if (context != null) {
            setupAdapter()
        }
    }

    private fun setupAdapter() {
        adapter = DefinitionMasterplanAdapter(
            resources,
            onDefinitionSelected = { },
            onMasterplanSelected = { onMasterplanSelected?.invoke(it) },
            onMasterplanDeleteRequest = { },
            showEditAndDelete = false
        )

        requireView().findViewById<RecyclerView>(R.id.list_masterplans).adapter = adapter

        // put data immediately if they are available
        masterplans?.let { masterplans ->
            adapter?.updateData(emptyList(), masterplans)
        }
    }

    private fun setContentHeight(rootView: View, contentHeight: Int) {
        val layoutParams = rootView.findViewById<LinearLayout>(R.id.select_masterplan_dialog_dynamic_content).layoutParams
        layoutParams.height = contentHeight
        rootView.findViewById<LinearLayout>(R.id.select_masterplan_dialog_dynamic_content).layoutParams = layoutParams
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        allowDialogToExpandCompletelyInLandscapeMode()
    }

    /**
     * Computes the max content height of the dialog from the screen height.
     *
     * If not called, the previous value is used from the [contentHeight] cache.
     */
    fun updateHeight(screenHeight: Int) {
        contentHeight = (screenHeight * SELECT_MASTERPLAN_DIALOG_HEIGHT_RATIO).roundToInt()
    }
}
