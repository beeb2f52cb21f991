package ch.renlevio.jo.data.storages

interface ProfileSyncStateStorage {
    fun setProfileChangedFlag()

    val isProfileChanged: Boolean
}
