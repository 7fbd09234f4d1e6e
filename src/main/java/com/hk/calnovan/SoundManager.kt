/*
 * Plays a notification sound with vibration and replays it while a shared countdown stays
 * non-negative. startPlay ignores a repeated id, and does nothing while isStop is true. init sets
 * isStop back to false, and stop releases the player and sets it again.
 */
package com.hk.calnovan

import android.content.Context
import android.media.MediaPlayer
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.VibrateUtils
import com.dalvotra.property.R

object SoundManager {

    private var mMediaPlayer: MediaPlayer? = null

    private var sound: Int = 0

    var last = ""
    var isStop = true

    fun init() {
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.notify)
        }
        isStop = false
    }

    private fun play() {
        init()
        mMediaPlayer!!.start()
        VibrateUtils.vibrate(1800)
        // Replays the sound while the remaining loop count allows it
        mMediaPlayer!!.setOnCompletionListener {
            // Starting from 10, completions at 10 down to 0 each replay, so the clip plays 12
            // times in all before sound reaches -1.
            if (sound >= 0) {
                sound--
                init()
                mMediaPlayer!!.start()
                VibrateUtils.vibrate(1800)
            }
        }
    }

    fun startPlay(id: String) {
        if (last == id) {
            return
        } else {
            last = id
        }
        if (isStop) {
            return
        }
        if (sound <= 0) {
            if (!mMediaPlayer!!.isPlaying()) {
                sound = 10
                play()
                return
            }
        }
        // While the clip is still playing, a new id only resets the countdown to 10, which extends
        // the repeats.
        sound = 10

    }

    fun stop() {
        sound = 0
        if (mMediaPlayer != null) {
            mMediaPlayer!!.stop()
            mMediaPlayer!!.release()
        }
        mMediaPlayer = null
        isStop = true
    }
}
