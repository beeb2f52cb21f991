/*
 * Returns the current user's model, which is non-null by its declared type.
 */
package ch.renlevio.jo.device.legacy

import ch.renlevio.jo.data.models.UserModel

interface CurrentUserProvider {
    fun getCurrentUser(): UserModel
}
