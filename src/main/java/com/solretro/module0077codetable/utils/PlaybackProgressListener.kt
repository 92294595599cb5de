/*
 * Reports playback progress as a Float, passed along with a single flag.
 */
package com.solretro.module0077codetable.utils

/**
 * 回放进度回调。
 */
interface PlaybackProgressListener {
    fun onProgress(single: Boolean, progress: Float)
}
