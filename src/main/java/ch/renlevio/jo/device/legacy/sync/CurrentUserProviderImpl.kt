/*
 * Exposes the user held by the shared context through CurrentUserProvider, reading it again on
 * each call.
 */
package ch.renlevio.jo.device.legacy.sync

import ch.renlevio.jo.data.models.UserModel
import ch.renlevio.jo.device.legacy.CurrentUserProvider
import ch.renlevio.jo.device.legacy.RenlevioContext

class CurrentUserProviderImpl(private val renlevioContext: RenlevioContext) : CurrentUserProvider {
    override fun getCurrentUser(): UserModel =
            renlevioContext.user
}
