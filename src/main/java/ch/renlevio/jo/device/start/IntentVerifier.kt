/*
 * Declares a check of whether any activity can handle a given intent.
 */
package ch.renlevio.jo.device.start

import android.content.Intent

interface IntentVerifier {
    fun hasActivityForIntent(intent: Intent): Boolean
}
