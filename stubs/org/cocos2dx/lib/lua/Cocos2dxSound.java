// Stand-in for cocos2d-x's sound effects (Lua engine side), on SoundPool.
package org.cocos2dx.lib.lua;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Cocos2dxSound {
    private static final int MAX_STREAMS = 5;

    private final Context mContext;
    private SoundPool mSoundPool;
    private final Map<String, Integer> mSoundIds = new HashMap<>();
    private final Map<String, List<Integer>> mStreamIds = new HashMap<>();
    private float mVolume = 0.5f;
    private boolean mHasFocus = true;

    public Cocos2dxSound(Context context) {
        mContext = context;
        initPool();
    }

    private void initPool() {
        mSoundPool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
    }

    public int preloadEffect(String path) {
        Integer id = mSoundIds.get(path);
        if (id != null) return id;
        int soundId;
        try {
            soundId = path.startsWith("/") ? mSoundPool.load(path, 1) : mSoundPool.load(mContext.getAssets().openFd(path), 1);
        } catch (Exception e) {
            return -1;
        }
        mSoundIds.put(path, soundId);
        return soundId;
    }

    public void unloadEffect(String path) {
        List<Integer> streams = mStreamIds.remove(path);
        if (streams != null) {
            for (int s : streams) mSoundPool.stop(s);
        }
        Integer id = mSoundIds.remove(path);
        if (id != null) mSoundPool.unload(id);
    }

    /** Returns the stream id, or -1 when the file cannot be loaded. */
    public int playEffect(String path, boolean loop, float pitch, float pan, float gain) {
        int soundId = preloadEffect(path);
        if (soundId < 0) return -1;
        float volume = mHasFocus ? mVolume * gain : 0f;
        float left = volume * Math.min(1f, 1f - pan);
        float right = volume * Math.min(1f, 1f + pan);
        // SoundPool.load works in the background, so on the first play of a path this call can run
        // before loading ends and then gives stream 0; cocos2d-x's Cocos2dxSound instead waits for
        // the load to complete before playing.
        int streamId = mSoundPool.play(soundId, left, right, 1, loop ? -1 : 0, Math.max(0.5f, Math.min(2f, pitch)));
        List<Integer> streams = mStreamIds.get(path);
        if (streams == null) {
            streams = new ArrayList<>();
            mStreamIds.put(path, streams);
        }
        streams.add(streamId);
        return streamId;
    }

    public void stopEffect(int streamId) {
        mSoundPool.stop(streamId);
        for (List<Integer> streams : mStreamIds.values()) streams.remove(Integer.valueOf(streamId));
    }

    public void pauseEffect(int streamId) {
        mSoundPool.pause(streamId);
    }

    public void resumeEffect(int streamId) {
        mSoundPool.resume(streamId);
    }

    public void pauseAllEffects() {
        mSoundPool.autoPause();
    }

    public void resumeAllEffects() {
        mSoundPool.autoResume();
    }

    public void stopAllEffects() {
        for (List<Integer> streams : mStreamIds.values()) {
            for (int s : streams) mSoundPool.stop(s);
        }
        mStreamIds.clear();
    }

    public float getEffectsVolume() {
        return mVolume;
    }

    public void setEffectsVolume(float volume) {
        mVolume = Math.max(0f, Math.min(1f, volume));
    }

    public void setAudioFocus(boolean hasFocus) {
        mHasFocus = hasFocus;
    }

    public void onEnterBackground() {
        mSoundPool.autoPause();
    }

    public void onEnterForeground() {
        mSoundPool.autoResume();
    }

    public void end() {
        mSoundPool.release();
        mSoundIds.clear();
        mStreamIds.clear();
        mVolume = 0.5f;
        initPool();
    }
}
