/*
 * Presents hosts in a bottom sheet list and passes the tapped host's index to onHostSelected
 * before closing. The caller must set availableHosts and onHostSelected before the sheet is shown.
 * Both are held only in fields, so when the system recreates the fragment they are null, and the
 * sheet dismisses itself instead of drawing.
 */
package ch.renlevio.jo.app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.allowDialogToExpandCompletelyInLandscapeMode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AvailableHostsDialog : BottomSheetDialogFragment() {

    companion object {
        val TAG: String = this::class.java.name
    }

    var availableHosts: List<AvailableHost>? = null
    var onHostSelected: ((Int) -> Unit)? = null

    /**
     * A row click first invokes the callback and then closes the sheet; if the callback is null,
     * the sheet just closes.
     */
    private val availableHostAdapter = AvailableHostAdapter {
        onHostSelected?.invoke(it)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When recreated, no view is returned, so nothing is drawn while the dismissal takes
        // effect.
        if (isDialogRecreated()) {
            dismiss()
            return null
        }

        // The fallback is needed because a mutable property cannot be smart-cast after the null
        // check above.
        availableHostAdapter.updateHosts(availableHosts ?: emptyList())
        return createDialogView(inflater, container)
    }

    private fun createDialogView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_available_hosts, container, false)

        val list = view.findViewById<RecyclerView>(R.id.list_available_hosts)
        list.adapter = availableHostAdapter
        initializeSeparator(view)

        view.findViewById<Button>(R.id.cancel_hosts_selection).setOnClickListener {
            dismiss()
        }

        return view
    }

    private fun initializeSeparator(view: View) {
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_available_hosts)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        if (dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable)
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.list_available_hosts)
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    private fun isDialogRecreated(): Boolean = availableHosts == null || onHostSelected == null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        allowDialogToExpandCompletelyInLandscapeMode()
    }
}
