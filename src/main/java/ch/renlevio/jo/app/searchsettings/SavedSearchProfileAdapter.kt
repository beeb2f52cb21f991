/*
 * A RecyclerView adapter that lists saved search profiles from one ProfileListState and inflates
 * the same row layout for every item. Each row is bound with its own profile and the shared
 * selected uid, and the callback given to the constructor is passed to every view holder.
 */
package ch.renlevio.jo.app.searchsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.data.models.LwProfileModel

class SavedSearchProfileAdapter(private val onSavedSearchProfileSelected: (LwProfileModel) -> Unit) :
    RecyclerView.Adapter<SavedSearchProfileViewHolder>() {

    /**
     * Starts empty, so no rows show until updateSavedSearchProfiles is called.
     */
    private var savedSearchProfilesState: ProfileListState =
        ProfileListState(emptyList(), null)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedSearchProfileViewHolder {

        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_regular_user_saved_search, parent, false)

        return SavedSearchProfileViewHolder(
            view,
            onSavedSearchProfileSelected
        )
    }

    override fun getItemCount(): Int {
        return savedSearchProfilesState.data.size
    }

    override fun onBindViewHolder(holder: SavedSearchProfileViewHolder, position: Int) {
        holder.bind(
            savedSearchProfilesState.data[position],
            savedSearchProfilesState.selectedUid
        )
    }

    fun updateSavedSearchProfiles(profileListState: ProfileListState) {
        savedSearchProfilesState = profileListState
        // Rebinds every row, because a changed selectedUid can affect rows whose profile did not
        // change.
        notifyDataSetChanged()
    }
}
