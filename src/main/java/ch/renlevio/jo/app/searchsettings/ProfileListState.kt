/*
 * Profiles to list, plus the selected profile's uid, or null when none is selected.
 */
package ch.renlevio.jo.app.searchsettings

import ch.renlevio.jo.data.models.LwProfileModel

data class ProfileListState(val data: List<LwProfileModel>, val selectedUid: String?)
