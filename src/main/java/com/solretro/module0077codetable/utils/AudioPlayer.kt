/*
 * Plays a melody of bike-computer notes (ElinkChords) on the phone, so the user hears an alert
 * sound before it is sent to the device. Each note is a sine tone of the note's frequency,
 * synthesised into 16-bit PCM and streamed to an AudioTrack on a worker thread. The progress
 * listener gets the share of notes played after each note (single is true for a one-note
 * melody). pause holds the melody where it is and a later playNotes of the same melody goes on
 * from there; stop ends it and reports progress 0.
 */
package com.solretro.module0077codetable.utils

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import com.callatro.businesslib.codeTable.ble.ElinkChords
import kotlin.math.PI
import kotlin.math.sin

class AudioPlayer {

    companion object {
        private const val SAMPLE_RATE = 22050
        /** Length of one note. */
        private const val NOTE_MS = 300
        /** Silence after each note, so repeated notes stay apart. */
        private const val GAP_MS = 40
    }

    private val lock = Object()
    private var listener: PlaybackProgressListener? = null
    private var worker: Thread? = null
    private var audioTrack: AudioTrack? = null
    private var notes: List<ElinkChords> = emptyList()
    /** Index of the next note to play; kept while paused. */
    private var nextIndex = 0
    private var paused = false
    /** Bumped by stop and by a new melody, so an old worker ends at its next note. */
    private var generation = 0

    fun setPlaybackProgressListener(listener: PlaybackProgressListener) {
        this.listener = listener
    }

    fun playNotes(chords: List<ElinkChords>) {
        synchronized(lock) {
            if (paused && chords == notes && worker?.isAlive == true) {
                // Resumes the paused melody at the note where it stopped.
                paused = false
                audioTrack?.play()
                lock.notifyAll()
                return
            }
        }
        stop()
        if (chords.isEmpty()) return
        synchronized(lock) {
            notes = chords.toList()
            nextIndex = 0
            paused = false
            val track = createTrack()
            audioTrack = track
            val myGeneration = ++generation
            worker = Thread({ playLoop(myGeneration, track) }, "AudioPlayer").apply { start() }
        }
    }

    fun pause() {
        synchronized(lock) {
            if (worker?.isAlive != true) return
            paused = true
            audioTrack?.pause()
        }
    }

    fun stop() {
        val single: Boolean
        synchronized(lock) {
            if (worker == null && audioTrack == null) return
            generation++
            paused = false
            single = notes.size == 1
            worker = null
            releaseTrack()
            lock.notifyAll()
        }
        listener?.onProgress(single, 0f)
    }

    private fun playLoop(myGeneration: Int, track: AudioTrack) {
        track.play()
        while (true) {
            val note: ElinkChords
            val total: Int
            synchronized(lock) {
                while (paused && generation == myGeneration) {
                    lock.wait()
                }
                if (generation != myGeneration || nextIndex >= notes.size) {
                    if (generation == myGeneration) {
                        // The melody ended by itself: the track is freed for the next one.
                        worker = null
                        releaseTrack()
                    }
                    return
                }
                note = notes[nextIndex]
                total = notes.size
            }
            val pcm = tone(note.frequencies)
            track.write(pcm, 0, pcm.size)
            synchronized(lock) {
                if (generation != myGeneration) return
                nextIndex++
            }
            listener?.onProgress(total == 1, nextIndex.toFloat() / total)
        }
    }

    /** One note: a sine at the given frequency, faded in and out to avoid clicks, then silence. */
    private fun tone(frequency: Double): ShortArray {
        val noteSamples = SAMPLE_RATE * NOTE_MS / 1000
        val gapSamples = SAMPLE_RATE * GAP_MS / 1000
        val fade = noteSamples / 10
        val pcm = ShortArray(noteSamples + gapSamples)
        for (i in 0 until noteSamples) {
            val envelope = when {
                i < fade -> i.toDouble() / fade
                i > noteSamples - fade -> (noteSamples - i).toDouble() / fade
                else -> 1.0
            }
            pcm[i] = (sin(2 * PI * frequency * i / SAMPLE_RATE) * envelope * Short.MAX_VALUE * 0.6).toInt().toShort()
        }
        return pcm
    }

    private fun createTrack(): AudioTrack {
        val minBuffer = AudioTrack.getMinBufferSize(
            SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        return AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            .setAudioFormat(
                AudioFormat.Builder()
                    .setSampleRate(SAMPLE_RATE)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build()
            )
            .setBufferSizeInBytes(maxOf(minBuffer, SAMPLE_RATE / 5))
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build()
    }

    private fun releaseTrack() {
        audioTrack?.let {
            runCatching { it.stop() }
            it.release()
        }
        audioTrack = null
    }
}
