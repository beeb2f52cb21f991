/*
 * Carries a media path, which may be null, and its MIME type for display.
 */
package ch.renlevio.jo.app.entry.attachments

data class DisplayMediaRequest(val path: String?, val mimeType: String)
