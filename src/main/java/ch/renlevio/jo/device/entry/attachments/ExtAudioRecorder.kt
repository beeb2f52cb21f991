/*
 * Captures microphone audio on a background thread and keeps a WAV header at the start of the file
 * that is rewritten with the real sizes once recording ends. Calls must come in the order
 * setOutputFile, prepare, start, stop; release may follow stop or replace it, since it calls stop
 * itself. prepare opens the recorder and the file, start launches the thread that appends sample
 * blocks and tracks byte count and peak, and stop joins that thread before patching the header.
 * maxAmplitude and duration may be polled from other threads while it records.
 */
package ch.renlevio.jo.device.entry.attachments

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlin.math.max

// Records 16-bit mono PCM from the microphone into an uncompressed WAV file
class ExtAudioRecorder private constructor(private val sampleRate: Int) {

    /**
     * Only read by prepare, which fails with IllegalStateException while it is null.
     */
    private var outputPath: String? = null
    /**
     * Created by prepare and freed and cleared only by release.
     */
    private var audioRecord: AudioRecord? = null
    /**
     * Opened by prepare; stop closes and clears it after writing the final header, and release
     * closes it if stop did not.
     */
    private var output: RandomAccessFile? = null
    /**
     * Computed by prepare; the reading thread sizes its sample and byte buffers from it.
     */
    private var bufferSizeInBytes = 0
    private var readingThread: Thread? = null

    /**
     * Volatile because the reading thread polls it to end its loop while stop clears it from the
     * caller's thread.
     */
    @Volatile
    private var recording = false

    /**
     * Written only by the reading thread, so the += there has a single writer; duration reads it
     * from other threads, and stop reads it only after the join.
     */
    @Volatile
    private var payloadSizeInBytes = 0L

    /**
     * Guards peakAmplitude, which the reading thread raises per block and maxAmplitude reads and
     * resets, so no block peak is lost between the read and the reset.
     */
    private val amplitudeLock = Any()
    private var peakAmplitude = 0

    // Highest absolute sample value since the previous read
    val maxAmplitude: Int
        get() = synchronized(amplitudeLock) { peakAmplitude.also { peakAmplitude = 0 } }

    // Recorded length in milliseconds
    val duration: Long
        get() = payloadSizeInBytes * 1000 / (sampleRate * BYTES_PER_FRAME)

    /**
     * Takes effect on the next prepare; a recording already prepared keeps its file.
     */
    fun setOutputFile(path: String?) {
        outputPath = path
    }

    fun prepare() {
        val path = checkNotNull(outputPath) { "No output file set" }
        // getMinBufferSize returns a negative error code for an unsupported setting, in which case
        // max keeps the computed size.
        val minBufferSize = AudioRecord.getMinBufferSize(sampleRate, CHANNEL_CONFIG, ENCODING)
        // A buffer holds at least a tenth of a second: at 44100 Hz that is 44100 * 2 / 10 = 8820
        // bytes, unless the device minimum is larger.
        bufferSizeInBytes = max(minBufferSize, sampleRate * BYTES_PER_FRAME / READS_PER_SECOND)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, CHANNEL_CONFIG, ENCODING, bufferSizeInBytes)
        // The record is released before throwing, so a failed prepare holds no native recorder.
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            throw IllegalStateException("Audio recording could not be initialised")
        }
        audioRecord = record
        // setLength(0) truncates a file left over from an earlier, longer recording, and the
        // zero-size header reserves the first 44 bytes for the rewrite in stop.
        output = RandomAccessFile(path, "rw").apply {
            setLength(0)
            write(wavHeader(0))
        }
        // Resets the counter so duration starts from zero for this file.
        payloadSizeInBytes = 0
    }

    fun start() {
        val record = checkNotNull(audioRecord) { "Recorder is not prepared" }
        // Fails if stop or release already closed the file and prepare was not called again.
        val file = checkNotNull(output)
        // The recorder is started before the flag and the thread, so the first read in
        // writeSamples finds a running source.
        record.startRecording()
        recording = true
        readingThread = thread(name = "ExtAudioRecorder") { writeSamples(record, file) }
    }

    fun stop() {
        // A second call, or a call before start, does nothing; in that case the header keeps its
        // zero sizes.
        if (!recording) return
        recording = false
        // Joining before the seek ensures the thread has written its last block, so no samples
        // land after or inside the rewritten header.
        readingThread?.join()
        readingThread = null
        audioRecord?.stop()
        output?.apply {
            // Rewrites the header at offset 0 with the final payload size.
            seek(0)
            write(wavHeader(payloadSizeInBytes))
            close()
        }
        output = null
    }

    fun release() {
        // stop runs first so the thread is finished before the recorder it reads from is released.
        stop()
        audioRecord?.release()
        audioRecord = null
        output?.close()
        output = null
    }

    /**
     * Runs on the reading thread until recording is cleared; a negative read result, an error
     * code, ends the loop even while recording is still true.
     */
    private fun writeSamples(record: AudioRecord, file: RandomAccessFile) {
        // One short per frame: 8820 buffer bytes give 4410 samples and an equally sized byte
        // array.
        val samples = ShortArray(bufferSizeInBytes / BYTES_PER_FRAME)
        val bytes = ByteArray(samples.size * BYTES_PER_FRAME)
        while (recording) {
            val read = record.read(samples, 0, samples.size)
            if (read < 0) break
            var blockPeak = 0
            for (i in 0 until read) {
                val sample = samples[i].toInt()
                // toByte keeps the low 8 bits and shr 8 gives the high byte, so -2 (0xFFFE)
                // becomes 0xFE then 0xFF.
                bytes[2 * i] = sample.toByte() // little endian
                bytes[2 * i + 1] = (sample shr 8).toByte()
                // abs is taken on the Int value, so -32768 yields 32768 without overflow.
                blockPeak = max(blockPeak, abs(sample))
            }
            // Only the frames just read are written, so a short read never writes stale bytes from
            // the previous block.
            file.write(bytes, 0, read * BYTES_PER_FRAME)
            payloadSizeInBytes += read * BYTES_PER_FRAME
            synchronized(amplitudeLock) { peakAmplitude = max(peakAmplitude, blockPeak) }
        }
    }

    /**
     * Builds the 44-byte header; the RIFF size is 36 plus the payload, so one second at 44100 Hz
     * (88200 bytes) gives 88236, and both sizes are cut to Int.
     */
    private fun wavHeader(payloadSize: Long): ByteArray = ByteBuffer.allocate(WAV_HEADER_SIZE)
        .order(ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray())
        .putInt((WAV_HEADER_SIZE - 8 + payloadSize).toInt())
        .put("WAVE".toByteArray())
        .put("fmt ".toByteArray())
        .putInt(16)
        .putShort(1) // PCM
        .putShort(CHANNELS.toShort())
        .putInt(sampleRate)
        .putInt(sampleRate * BYTES_PER_FRAME)
        .putShort(BYTES_PER_FRAME.toShort())
        .putShort(BITS_PER_SAMPLE.toShort())
        .put("data".toByteArray())
        .putInt(payloadSize.toInt())
        .array()

    companion object {
        // Ordered highest first, because createInstance takes the first rate with a positive
        // minimum buffer size and falls back to 8000 when none has one.
        private val SAMPLE_RATES = intArrayOf(44100, 22050, 11025, 8000)
        private const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        private const val CHANNELS = 1
        private const val BITS_PER_SAMPLE = 16
        // One channel of 16 bits gives 2 bytes per frame.
        private const val BYTES_PER_FRAME = CHANNELS * BITS_PER_SAMPLE / 8
        // Number of reads per second of audio, fixing the target buffer at a tenth of a second.
        private const val READS_PER_SECOND = 10
        private const val WAV_HEADER_SIZE = 44

        // Uses the highest sample rate the device supports
        fun createInstance(): ExtAudioRecorder = ExtAudioRecorder(
            SAMPLE_RATES.firstOrNull { AudioRecord.getMinBufferSize(it, CHANNEL_CONFIG, ENCODING) > 0 } ?: SAMPLE_RATES.last()
        )
    }
}
