/*
 * Builds the signed-in user's display name and avatar from the session and a stored profile image,
 * and publishes them through LiveData. loadUserData posts the name at once. A coroutine then tries
 * the profile image first, falls back to initials, and posts a null icon as the last fallback.
 * Every value is sent with postValue, so it can be posted from any thread.
 */
package ch.renlevio.jo.app.login

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities
import ch.renlevio.jo.data.models.UserModel
import ch.renlevio.jo.device.common.session.UserSessionManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * coroutineContext defaults to Dispatchers.Default and decides where the image check and loading
 * run.
 */
class UserProfileViewModel(
    private val userSessionManager: UserSessionManager,
    private val bitmapFileUtilities: BitmapFileUtilities,
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) : ViewModel() {
    val showUserInitials = MutableLiveData<String>()
    val showUserIcon = MutableLiveData<Drawable?>()
    val displayUserName = MutableLiveData<String>()

    fun loadUserData() {
        displayUserName.postValue(getUserNameForDisplay())

        // The file check and the image loading run in the injected context, not on the caller's
        // thread.
        GlobalScope.launch(coroutineContext) {
            if (bitmapFileUtilities.profileImageExists()) {
                showProfileImage()
            } else {
                showNonEmptyUserInitials()
            }
        }
    }

    private fun showProfileImage() {
        try {
            val drawable = bitmapFileUtilities.loadProfileImage()
            showUserIcon.postValue(drawable)
        } catch (e: Exception) {
            showNonEmptyUserInitials()
        }
    }

    private fun showNonEmptyUserInitials() {
        val loginInitials = getLoggedInInitials()

        if (loginInitials.isNotEmpty()) {
            showUserInitials.postValue(loginInitials)
        } else {
            // With no initials at all, a null icon is posted as the final fallback.
            val icon: Drawable? = null
            showUserIcon.postValue(icon)
        }
    }

    private fun getUserNameForDisplay(): String {
        val currentUser = userSessionManager.currentUser
        val isLoggedIn = userSessionManager.isLoggedIn

        // The contractor flag is checked before isLoggedIn, so a contractor gets the username even
        // when isLoggedIn is false.
        return if (userSessionManager.isContractor) {
            getContractorDisplayName(currentUser)
        } else if (isLoggedIn) {
            gerRegularUserDisplayName(currentUser)
        } else {
            ""
        }
    }

    private fun gerRegularUserDisplayName(currentUser: UserModel?): String {
        val firstName = currentUser?.firstname ?: ""
        val lastName = currentUser?.lastname ?: ""
        // Missing names become empty strings, and trim drops the leftover space. For example,
        // firstname "Ana" with no lastname gives "Ana " and then "Ana"; if both names are missing,
        // the result is "".
        val username = "$firstName $lastName"
        return username.trim()
    }

    private fun getContractorDisplayName(currentUser: UserModel?) = currentUser?.username ?: ""

    private fun getLoggedInInitials(): String {
        val currentUser = userSessionManager.currentUser
        // Each name adds its first character, or nothing if it is null or empty. For example,
        // "Ana" and "Berg" give "AB", and "Ana" alone gives "A".
        val firstInitial = currentUser?.firstname?.firstOrNull()?.toString() ?: ""
        val lastInitial = currentUser?.lastname?.firstOrNull()?.toString() ?: ""

        return firstInitial + lastInitial
    }
}
