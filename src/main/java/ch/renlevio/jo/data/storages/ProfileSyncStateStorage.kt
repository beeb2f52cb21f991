/*
 * Declares a profile-changed flag that can be set and queried.
 */
package ch.renlevio.jo.data.storages

interface ProfileSyncStateStorage {
    fun setProfileChangedFlag()

    fun isProfileChanged(): Boolean
}
