/*
 * Derives the profile picture path from the current user and places it in the app's private files
 * directory.
 */
package ch.renlevio.jo.device.profile

import android.app.Application

import ch.renlevio.jo.device.legacy.CurrentUserProvider

class ProfilePictureNameProviderImpl(
    private val application: Application,
    private val currentUserProvider: CurrentUserProvider
) : ProfilePictureNameProvider {

    override val profilePictureName: String
        get() {
            val name: String = currentUserProvider.getCurrentUser().host.name
            val firstname: String = currentUserProvider.getCurrentUser().firstname
            val lastname = currentUserProvider.getCurrentUser().lastname
            // A host name "h", first name "f" and last name "l" give <filesDir>/h-f-l.jpg; each
            // read of this property looks up the current user again.
            return "${application.filesDir}/$name-$firstname-$lastname.jpg"
        }

}
