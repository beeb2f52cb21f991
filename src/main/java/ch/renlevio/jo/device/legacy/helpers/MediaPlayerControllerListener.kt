package ch.renlevio.jo.device.legacy.helpers

/**
 * Interface for notifying result of starting media playback.
 *
 * @see MediaPlayerController.startAudioPlayback
 */
interface MediaPlayerControllerListener {
    /**
     * Called when playback has successfully completed.
     */
    fun onPlaybackCompleted()

    /**
     * Called when playback has failed.
     *
     * @param e The thrown exception.
     */
    fun onPlaybackFailed(e: Exception)
}
