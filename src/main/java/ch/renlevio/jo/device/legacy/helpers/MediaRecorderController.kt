/*
 * Records audio into a temporary file and reports progress through the dialog-state LiveData.
 * startAudioRecording creates the file, shows the dialog with amplitude 0, starts a recorder
 * writing to that file and launches a coroutine that polls the amplitude. stopMediaRecording
 * returns the file with its duration and hides the dialog. The mediaRecorder field is shared
 * state: it marks a recording as in progress, and it is also the loop condition of the amplitude
 * watcher, so clearing it ends polling.
 */
package ch.renlevio.jo.device.legacy.helpers

import androidx.lifecycle.MutableLiveData
import ch.renlevio.jo.app.entry.attachments.AudioRecordingDialogState
import ch.renlevio.jo.device.entry.attachments.AudioRecorderFactory
import ch.renlevio.jo.device.entry.attachments.ExtAudioRecorder
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

class MediaRecorderController(
    private val recordingDialogState: MutableLiveData<AudioRecordingDialogState>,
    private val temporaryFileProvider: TemporaryFileProvider,
    private val audioRecorderFactory: AudioRecorderFactory,
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) {

    /**
     * Non-null while a recording is active; startAudioRecording checks this so repeated starts are
     * ignored.
     */
    private var mediaRecorder: ExtAudioRecorder? = null
    private var mediaRecorderTempFile: File? = null

    private var recordingAmplitudeUpdateJob: Job? = null

    fun startAudioRecording() {
        if (!isRecordingAlreadyStarted()) {
            // The file must exist before startRecording, which passes its absolute path to
            // setOutputFile.
            mediaRecorderTempFile = temporaryFileProvider.createTemporaryFile()
            recordingDialogState.postValue(AudioRecordingDialogState.Visible(0))
            startRecording()
            startRecordingAmplitudeUpdateJob()
        }
    }

    /**
     * Stops and releases the recorder, then reads the duration, which is 0 when no recorder
     * exists; the finally block clears state and hides the dialog even if stop throws.
     */
    fun stopMediaRecording(): Pair<File?, Long> {
        try {
            mediaRecorder?.stop()
            mediaRecorder?.release()

            val file: File? = mediaRecorderTempFile
            val durationMs: Long = mediaRecorder?.duration ?: 0L
            return file to durationMs
        } finally {
            afterAudioRecordingStopped()
        }
    }
    private fun startRecordingAmplitudeUpdateJob() {
        // Any earlier watcher is cancelled and joined before the new one is launched as a child of
        // this coroutine; the job is kept so a later stop can cancel it.
        GlobalScope.launch(coroutineContext) {
            stopRecordingAmplitudeUpdateJob()

            recordingAmplitudeUpdateJob = launch { watchRecordingAmplitudeChanges() }
        }
    }

    private suspend fun watchRecordingAmplitudeChanges() {
        var maxAmplitude = 0
        var lastMaxAmplitude = 0

        // The loop ends once afterAudioRecordingStopped clears mediaRecorder; the elvis return
        // covers the field turning null between the check and the read.
        while (mediaRecorder != null) {
            maxAmplitude = mediaRecorder?.maxAmplitude ?: return

            // Only changes above 100 are posted: with a last value of 300, a reading of 350 is
            // skipped, while 450 is posted and becomes the new baseline.
            if (isAmplitudeChangeSignificant(currentMeasuredAmplitude = maxAmplitude, lastReportedAmplitude = lastMaxAmplitude))
            {
                recordingDialogState.postValue(AudioRecordingDialogState.Visible(maxAmplitude))
                lastMaxAmplitude = maxAmplitude
            }

            // Polls about five times per second.
            delay(200L)
        }
    }

    private fun isAmplitudeChangeSignificant(currentMeasuredAmplitude: Int, lastReportedAmplitude: Int): Boolean
            = abs(currentMeasuredAmplitude - lastReportedAmplitude) > 100

    private suspend fun stopRecordingAmplitudeUpdateJob() {
        if (recordingAmplitudeUpdateJob?.isActive == true) {
            recordingAmplitudeUpdateJob?.cancelAndJoin()
        }
    }

    private fun isRecordingAlreadyStarted() = mediaRecorder != null

    private fun startRecording() {
        mediaRecorder = audioRecorderFactory.create()
        mediaRecorder?.setOutputFile(mediaRecorderTempFile?.absolutePath)
        mediaRecorder?.prepare()
        mediaRecorder?.start()
    }

    private fun afterAudioRecordingStopped() {
        GlobalScope.launch(coroutineContext) {
            stopRecordingAmplitudeUpdateJob()
        }

        // Clearing the recorder lets startAudioRecording begin again and ends the watcher loop.
        mediaRecorder = null
        recordingDialogState.postValue(AudioRecordingDialogState.Hidden)
    }
}
