/*
 * Supplies the file path where the profile picture is stored.
 */
package ch.renlevio.jo.device.profile

interface ProfilePictureNameProvider {
    val profilePictureName: String
}
