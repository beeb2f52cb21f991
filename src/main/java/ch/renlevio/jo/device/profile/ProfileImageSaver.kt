/*
 * Turns a temporary photo and a list of edit operations into the stored profile picture; failures
 * surface as IO, interruption or execution exceptions.
 */
package ch.renlevio.jo.device.profile

import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation

import java.io.IOException
import java.util.concurrent.ExecutionException

interface ProfileImageSaver {
    @Throws(IOException::class, InterruptedException::class, ExecutionException::class)
    fun saveProfileImage(locationTemporaryProfilePhoto: String, operations: List<PhotoEditOperation>)
}
