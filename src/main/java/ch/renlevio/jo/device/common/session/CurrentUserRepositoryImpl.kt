/*
 * Stores the signed-in user's fields in a private SharedPreferences file and rebuilds a fresh
 * UserModel from them on every read. saveUser writes all fields in one editor batch. The user
 * getter reads them back and resolves the host through HostsRepository from the saved host name,
 * falling back to the default host. cleanUserCredentials removes only the password, access token
 * and persist flag, so the username, names, roles and host remain.
 */
package ch.renlevio.jo.device.common.session

import android.content.Context
import android.content.SharedPreferences

import ch.renlevio.jo.data.models.HostModel
import ch.renlevio.jo.data.models.UserModel
import ch.renlevio.jo.device.legacy.host.HostsRepository

import timber.log.Timber

class CurrentUserRepositoryImpl(
    applicationContext: Context,
    private val hostsRepository: HostsRepository
) : CurrentUserRepository {

    /**
     * These keys must match between saveUser and the user getter; renaming one makes already saved
     * values unreadable. The public ones can be referenced outside this class.
     */
    companion object {
        const val PREFERENCES_FILENAME = "journal"
        const val PREFERENCES_USERNAME = "username"
        private const val PREFERENCES_PASSWORD = "password"
        private const val PREFERENCES_IS_ADMIN = "IS_ADMIN"
        private const val PREFERENCES_IS_CONTRACTOR = "is_contractor"
        private const val PREFERENCES_ACCESS_TOKEN = "access_token"
        const val PREFERENCES_FIRSTNAME = "firstname"
        const val PREFERENCES_LASTNAME = "lastname"
        const val PREFERENCES_PERSIST = "autologin"
        const val PREFERENCES_HOST = "host"
    }

    /**
     * Opened eagerly when the object is constructed.
     */
    private val sharedPreferences: SharedPreferences =
        applicationContext.getSharedPreferences(PREFERENCES_FILENAME, Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * later read of user already sees the new values.
     */
    override fun saveUser(userModel: UserModel) {
        val editor = sharedPreferences.edit()
        editor.run {
            putString(PREFERENCES_USERNAME, userModel.username)
            putString(PREFERENCES_PASSWORD, userModel.password)
            putString(PREFERENCES_ACCESS_TOKEN, userModel.accessToken)
            putString(PREFERENCES_FIRSTNAME, userModel.firstname)
            putString(PREFERENCES_LASTNAME, userModel.lastname)
            // Only the host name is stored; the full HostModel is looked up again by name on read.
            putString(PREFERENCES_HOST, userModel.host.name)
            putBoolean(PREFERENCES_PERSIST, userModel.persist)
            putBoolean(PREFERENCES_IS_ADMIN, userModel.isAdmin)
            putBoolean(PREFERENCES_IS_CONTRACTOR, userModel.isContractor)
            apply()
        }
    }

    /**
     * Whether a model is returned depends only on the username key. Example: after
     * cleanUserCredentials the username is still stored, so this returns a model with null
     * password and access token and persist false.
     */
    override val user: UserModel?
        get() {
            val username = sharedPreferences.getString(PREFERENCES_USERNAME, null)
            val password = sharedPreferences.getString(PREFERENCES_PASSWORD, null)
            val firstname = sharedPreferences.getString(PREFERENCES_FIRSTNAME, null)
            val lastname = sharedPreferences.getString(PREFERENCES_LASTNAME, null)
            val accessToken = sharedPreferences.getString(PREFERENCES_ACCESS_TOKEN, null)
            val isAdmin = sharedPreferences.getBoolean(PREFERENCES_IS_ADMIN, false)
            val isContractor = sharedPreferences.getBoolean(PREFERENCES_IS_CONTRACTOR, false)
            val persist = sharedPreferences.getBoolean(PREFERENCES_PERSIST, false)
            // Resolved even when no username is stored.
            val host = host
            var model: UserModel? = null
            if (username != null) {
                model = UserModel().apply {
                    this.username = username
                    this.password = password
                    this.firstname = firstname
                    this.lastname = lastname
                    this.persist = persist
                    this.isContractor = isContractor
                    this.isAdmin = isAdmin
                    this.accessToken = accessToken
                    this.host = host
                }
            }
            return model
        }

    /**
     * Never null here: a missing name or an unknown name both end in the default host.
     */
    override val host: HostModel
        get() {
            val hostName = sharedPreferences.getString(PREFERENCES_HOST, null)
            Timber.e("getHost " + hostName)
            return getHostModel(hostName)
        }

    /**
     * Username, first and last name, admin and contractor flags and host are kept, so the user
     * getter still returns a model afterwards.
     */
    override fun cleanUserCredentials() {
        val editor = sharedPreferences.edit()
        editor.run {
            remove(PREFERENCES_PASSWORD)
            remove(PREFERENCES_ACCESS_TOKEN)
            remove(PREFERENCES_PERSIST)
            apply()
        }
    }

    /**
     * Example: a saved name that getHostByName does not find yields null, and the elvis operator
     * then returns getDefaultHost().
     */
    private fun getHostModel(hostName: String?): HostModel {
        return hostName?.let { hostsRepository.getHostByName(it) } ?: hostsRepository.getDefaultHost()
    }
}
