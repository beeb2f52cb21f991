/*
 * Request codes that tell apart the microphone, camera and fine-location results.
 */
package ch.renlevio.jo.app.common.permission

object PermissionRequest {
    const val RECORD_VOICE = 1
    const val CAMERA = 2
    const val FINE_LOCATION = 3
}
