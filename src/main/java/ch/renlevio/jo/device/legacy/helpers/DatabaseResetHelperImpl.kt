/*
 * On logout, resets the Couch database tied to the default host, building its context from the
 * application context and that host's URL.
 */
package ch.renlevio.jo.device.legacy.helpers

import android.content.Context

import ch.renlevio.jo.data.storages.couch.AppCouchDatabaseContext
import ch.renlevio.jo.data.storages.couch.CouchDatabase
import ch.renlevio.jo.device.legacy.host.HostsRepository

class DatabaseResetHelperImpl(val applicationContext: Context, val hostsRepository: HostsRepository) : DatabaseResetHelper {
    override fun handleLogout() {
        val host = hostsRepository.getDefaultHost().url
        CouchDatabase.reset(AppCouchDatabaseContext(applicationContext, host))
    }
}
