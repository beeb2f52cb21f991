/*
 * Sends any screen other than StartActivity to StartActivity's error intent when the shared flag
 * shows that the app never completed a proper start.
 */
package ch.renlevio.jo.app.common

import android.content.Context
import ch.renlevio.jo.app.start.StartActivity
import timber.log.Timber

class ProcessDeathHandlerImpl(private val processDeathFlag: ProcessDeathFlag) : ProcessDeathHandler {

    override fun handleProcessDeathIfRequired(context: Context) {
        if (context !is StartActivity && !processDeathFlag.isAppStartedProperly) {
            Timber.w("Process death detected, resetting back to StartActivity.")
            context.startActivity(StartActivity.getIntentGivenError(context))
        }
    }
}
