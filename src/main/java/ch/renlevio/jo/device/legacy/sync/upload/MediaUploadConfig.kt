/*
 * Bundles user agent, installation id, host and token for media uploads.
 */
package ch.renlevio.jo.device.legacy.sync.upload

import ch.renlevio.jo.data.models.HostModel

data class MediaUploadConfig(
        val userAgent: String,
        val installationId: String,
        val host: HostModel,
        val accessToken: String)
