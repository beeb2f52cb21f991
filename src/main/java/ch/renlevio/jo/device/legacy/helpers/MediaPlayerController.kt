package ch.renlevio.jo.device.legacy.helpers

/**
 * Controller class for playing and stopping media files.
 */
interface MediaPlayerController {
    /**
     * Starts playback of the given media file.
     *
     * @param mediaFilePath file path pointing to the media file.
     * @param listener      listener instance which is informed about playback results.
     */
    fun startAudioPlayback(mediaFilePath: String, listener: MediaPlayerControllerListener)

    /**
     * Stops audio playback.
     */
    fun stopAudioPlayback()
}
