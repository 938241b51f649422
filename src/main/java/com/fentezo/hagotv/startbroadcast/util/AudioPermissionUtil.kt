/*
 * Checks microphone access by briefly recording from the MIC source at 8000 Hz, mono, 16-bit PCM
 * and testing whether a read succeeds. It then stops and releases the recorder.
 */
package com.fentezo.hagotv.startbroadcast.util

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.fentezo.hagotv.framework.log.AppLog

object AudioPermissionUtil{
    fun checkAudioRecordPermission(): Boolean {
        val bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        // A negative minimum buffer size is an error code, so no recorder is created for these
        // parameters.
        if (bufferSize < 0) {
            return false
        }

        val mBuffer = ShortArray(bufferSize)
        val mRecord = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        } catch (ignored: Exception) {
            AppLog.log("AudioPermissionUtil","mRecord is error")
            null
        }

        try {
            mRecord?.startRecording()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            mRecord?.release()
            return false
        }

        val r = mRecord?.read(mBuffer, 0, mBuffer.size)
        // Only ERROR_INVALID_OPERATION from read counts as denied. A sample count or any other
        // error code counts as permitted.
        val audioPermission = r == null || AudioRecord.ERROR_INVALID_OPERATION != r
        // Stop and release are wrapped in a try, so an IllegalStateException there cannot change
        // the result already computed.
        try {
            mRecord?.stop()
            mRecord?.release()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        return audioPermission
    }
}
