/*
 * Stores the two cutout creation flags as booleans in a private SharedPreferences file that is
 * separate for each user. The file is opened once at construction, and each property reads or
 * writes its own key directly, so values persist across instances.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.content.Context
import android.content.SharedPreferences

import ch.renlevio.jo.device.legacy.CurrentUserProvider

class CreateCutoutPreferencesImpl(
    applicationContext: Context,
    currentUserProvider: CurrentUserProvider
) : CreateCutoutPreferences {

    /**
     * The file name joins a fixed prefix with the current username, which is read only here, so a
     * later user change needs a new instance.
     */
    private val skipCreateCutoutDialogPreference: SharedPreferences =
        applicationContext.getSharedPreferences(
            "$CREATE_PIN_CUTOUT_PREFERENCES_NAME-${currentUserProvider.getCurrentUser().username}",
            Context.MODE_PRIVATE
        )

    /**
     * Reads false when the key has never been written.
     */
    override var skipCreateCutoutConfirmation: Boolean
        get() = skipCreateCutoutDialogPreference.getBoolean(SKIP_CREATE_CUTOUT_DIALOG, false)
        set(value) {
            // apply updates the in-memory value at once and writes to disk in the background, so a
            // read right after a set sees the new value.
            skipCreateCutoutDialogPreference.edit()
                .putBoolean(SKIP_CREATE_CUTOUT_DIALOG, value)
                .apply()
        }

    override var createPinCutout: Boolean
        get() = skipCreateCutoutDialogPreference.getBoolean(CREATE_PIN_CUTOUT, false)
        set(value) {
            skipCreateCutoutDialogPreference.edit()
                .putBoolean(CREATE_PIN_CUTOUT, value)
                .apply()
        }

    companion object {
        private const val CREATE_PIN_CUTOUT_PREFERENCES_NAME = "CreatePinCutoutPreferences"
        private const val SKIP_CREATE_CUTOUT_DIALOG = "SkipCreateCutoutDialog"
        private const val CREATE_PIN_CUTOUT = "CreatePinCutout"
    }
}
