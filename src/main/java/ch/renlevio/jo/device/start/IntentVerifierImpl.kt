/*
 * Answers whether an intent can be resolved by asking PackageManager for matching activities with
 * no flags; any non-empty result counts as true.
 */
package ch.renlevio.jo.device.start

import android.content.Intent
import android.content.pm.PackageManager

class IntentVerifierImpl(private val packageManager: PackageManager) : IntentVerifier {

    override fun hasActivityForIntent(intent: Intent): Boolean {
        val activities = packageManager.queryIntentActivities(intent, 0)

        return activities.size > 0
    }
}
