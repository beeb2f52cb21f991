/*
 * Pairs a newly captured photo file with its entry uid and capture result.
 */
package ch.renlevio.jo.app.entry.attachments

import java.io.File

data class EditNewPhotoRequest(val file: File, val entryUid: String, val imageCaptureResult: ImageCaptureResult)
