// Stand-in for cocos2d-x's background music player (Lua engine side), on MediaPlayer.
package org.cocos2dx.lib.lua;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class Cocos2dxMusic {
    private final Context mContext;
    private MediaPlayer mPlayer;
    private String mCurrentPath;
    private float mVolume = 0.5f;
    private boolean mPaused;
    private boolean mManualPaused;
    private boolean mIsLoop;
    private boolean mHasFocus = true;

    public Cocos2dxMusic(Context context) {
        mContext = context;
    }

    private MediaPlayer createPlayer(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            if (path.startsWith("/")) {
                player.setDataSource(path);
            } else {
                AssetFileDescriptor fd = mContext.getAssets().openFd(path);
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
            player.prepare();
            applyVolume(player);
            return player;
        } catch (Exception e) {
            player.release();
            return null;
        }
    }

    private void applyVolume(MediaPlayer player) {
        float v = mHasFocus ? mVolume : 0f;
        player.setVolume(v, v);
    }

    public void preloadBackgroundMusic(String path) {
        if (path == null || path.equals(mCurrentPath)) return;
        if (mPlayer != null) mPlayer.release();
        mPlayer = createPlayer(path);
        mCurrentPath = mPlayer == null ? null : path;
    }

    public void playBackgroundMusic(String path, boolean isLoop) {
        if (path == null) return;
        if (!path.equals(mCurrentPath) || mPlayer == null) {
            preloadBackgroundMusic(path);
        }
        if (mPlayer == null) return;
        mIsLoop = isLoop;
        try {
            mPlayer.setLooping(isLoop);
            // Only a paused player is sent back to the start here. cocos2d-x also seeks to 0 when
            // the music is already playing, but this stub just calls start() on the playing
            // player, which leaves its position as it is. So replaying the same path, or calling
            // rewindBackgroundMusic during playback, does not restart the track.
            if (mPaused) mPlayer.seekTo(0);
            mPlayer.start();
            mPaused = false;
            mManualPaused = false;
        } catch (IllegalStateException ignored) {
        }
    }

    public void stopBackgroundMusic() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = createPlayer(mCurrentPath == null ? "" : mCurrentPath);
            mPaused = false;
        }
    }

    public void pauseBackgroundMusic() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            mPaused = true;
            mManualPaused = true;
        }
    }

    public void resumeBackgroundMusic() {
        if (mPlayer != null && mPaused) {
            mPlayer.start();
            mPaused = false;
            mManualPaused = false;
        }
    }

    public void rewindBackgroundMusic() {
        if (mPlayer != null) playBackgroundMusic(mCurrentPath, mIsLoop);
    }

    public boolean willPlayBackgroundMusic() {
        return false;
    }

    public boolean isBackgroundMusicPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public float getBackgroundVolume() {
        return mVolume;
    }

    public void setBackgroundVolume(float volume) {
        mVolume = Math.max(0f, Math.min(1f, volume));
        if (mPlayer != null) applyVolume(mPlayer);
    }

    /** Without focus the music keeps playing silently. */
    public void setAudioFocus(boolean hasFocus) {
        mHasFocus = hasFocus;
        if (mPlayer != null) applyVolume(mPlayer);
    }

    public void onEnterBackground() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            mPaused = true;
        }
    }

    public void onEnterForeground() {
        if (!mManualPaused && mPlayer != null && mPaused) {
            mPlayer.start();
            mPaused = false;
        }
    }

    public void end() {
        if (mPlayer != null) mPlayer.release();
        mPlayer = null;
        mCurrentPath = null;
        mPaused = false;
        mVolume = 0.5f;
    }
}
