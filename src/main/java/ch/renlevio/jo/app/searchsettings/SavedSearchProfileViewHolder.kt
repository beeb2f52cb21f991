/*
 * Renders one saved search profile as a list row, styling it as disabled, selected or unselected
 * from the profile's enabled flag and whether its uid equals the selected uid. bind asks
 * getViewParameters for a parameter bundle, then applies that bundle to the title style and text,
 * the check mark, the hint and the row's click listener. Each state has its own builder, so every
 * row state is decided in one place before any view is touched.
 */
package ch.renlevio.jo.app.searchsettings

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.data.models.LwProfileModel

/**
 * onSavedSearchProfileSelected reaches the click listener only through the selected and unselected
 * bundles.
 */
class SavedSearchProfileViewHolder(val view: View, private val onSavedSearchProfileSelected: (profile: LwProfileModel) -> Unit) : RecyclerView.ViewHolder(view) {

    fun bind(
        savedSearchProfile: LwProfileModel,
        selectedUid: String?
    ) {
        // Parameters are rebuilt on every bind, so a recycled row takes no style, visibility or
        // callback from the profile it showed before.
        val viewParameters = getViewParameters(savedSearchProfile, selectedUid)
        itemView.findViewById<TextView>(R.id.item_title).apply {
            TextViewCompat.setTextAppearance(this, viewParameters.titleStyle)
        }
        itemView.findViewById<TextView>(R.id.item_title)?.apply {
            text = viewParameters.titleText
        }
        itemView.findViewById<AppCompatImageView>(R.id.item_checked).apply {
            visibility = viewParameters.checkMarkVisibility
        }
        itemView.findViewById<TextView>(R.id.saved_search_unselectable_hint).apply {
            visibility = viewParameters.hintVisibility
        }
        // The listener is set in every state. For a disabled profile onClickCallback is null, so
        // the safe call makes a click do nothing.
        itemView.setOnClickListener {
            viewParameters.onClickCallback?.invoke(savedSearchProfile)
        }
    }

    private fun getViewParameters(savedSearchProfile: LwProfileModel, selectedUid: String?): SavedSearchProfileViewParameters {
        // The enabled check comes first. With selectedUid "a", a disabled profile with uid "a"
        // shows the hint and no check mark.
        if (!savedSearchProfile.isEnabled) {
            return getParametersForDisabledSearchProfile(savedSearchProfile)
        }
        // When selectedUid is null, a profile counts as selected only if its uid is also null.
        if (savedSearchProfile.uid == selectedUid) {
            return getParametersForSelectedSearchProfile(savedSearchProfile)
        }
        return getParametersForUnselectedSearchProfile(savedSearchProfile)
    }

    // Disabled profiles show the hint and cannot be selected
    private fun getParametersForDisabledSearchProfile(savedSearchProfile: LwProfileModel): SavedSearchProfileViewParameters {
        val titleText = savedSearchProfile.name
        return SavedSearchProfileViewParameters(
            R.style.RegularUserDisabledSavedSearchTitleTextAppearance,
            titleText,
            View.GONE,
            View.VISIBLE,
            null
        )
    }

    private fun getParametersForSelectedSearchProfile(savedSearchProfile: LwProfileModel): SavedSearchProfileViewParameters {
        return SavedSearchProfileViewParameters(
            R.style.RegularUserSelectedSavedSearchTitleTextAppearance,
            savedSearchProfile.name,
            View.VISIBLE,
            View.GONE,
            onSavedSearchProfileSelected
        )
    }

    private fun getParametersForUnselectedSearchProfile(savedSearchProfile: LwProfileModel): SavedSearchProfileViewParameters {
        return SavedSearchProfileViewParameters(
            R.style.RegularUserUnselectedSavedSearchTitleTextAppearance,
            savedSearchProfile.name,
            View.GONE,
            View.GONE,
            onSavedSearchProfileSelected
        )
    }

    /**
     * A null onClickCallback marks a row whose clicks are ignored.
     */
    private data class SavedSearchProfileViewParameters(
        val titleStyle: Int,
        val titleText: String,
        val checkMarkVisibility: Int,
        val hintVisibility: Int,
        val onClickCallback: ((LwProfileModel) -> Unit)?
    )
}
