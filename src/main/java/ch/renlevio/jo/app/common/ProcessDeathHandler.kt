/*
 * Contract for sending a screen back to the start when needed.
 */
package ch.renlevio.jo.app.common

import android.content.Context

interface ProcessDeathHandler {
    fun handleProcessDeathIfRequired(context: Context)
}
