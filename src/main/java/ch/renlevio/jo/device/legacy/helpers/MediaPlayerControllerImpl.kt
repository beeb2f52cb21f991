/*
 * Plays one audio file at a time. Each start tears down the previous player, then creates,
 * prepares and starts a new one, reporting completion or any start error to the given listener.
 */
package ch.renlevio.jo.device.legacy.helpers

import android.media.AudioManager
import android.media.MediaPlayer

internal class MediaPlayerControllerImpl : MediaPlayerController {
    /**
     * The current player; null after a stop or a failed start.
     */
    private var player: MediaPlayer? = null

    override fun startAudioPlayback(mediaFilePath: String, listener: MediaPlayerControllerListener) {
        try {
            // Releases any earlier player first so two never play together; if the new start
            // throws, the field stays null.
            stopAudioPlayback()
            player = createStartedMediaPlayer(mediaFilePath, listener)
        } catch (e: Exception) {
            listener.onPlaybackFailed(e)
        }
    }

    override fun stopAudioPlayback() {
        if (player != null && player!!.isPlaying) {
            player?.stop()
        }
        // Release runs whether or not playback was active, e.g. after it completed.
        player?.release()
        player = null
    }

    private fun createStartedMediaPlayer(mediaFilePath: String, listener: MediaPlayerControllerListener): MediaPlayer {
        val player = MediaPlayer()
        player.setOnCompletionListener { listener.onPlaybackCompleted() }
        player.setDataSource(mediaFilePath)
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        // prepare() blocks until the file is ready, and any exception it throws reaches the catch
        // in startAudioPlayback.
        player.prepare()
        player.start()
        return player
    }
}
