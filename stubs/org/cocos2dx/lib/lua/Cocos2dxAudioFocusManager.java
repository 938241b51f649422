// Stand-in for cocos2d-x's audio-focus handling (Lua engine side). It requests music focus while a
// game runs; the focus state the engine is told about is kept here (0 gained, 1 lost).
package org.cocos2dx.lib.lua;

import android.content.Context;
import android.media.AudioManager;

public class Cocos2dxAudioFocusManager {
    private static volatile int sEngineFocusState = 1;

    private static final AudioManager.OnAudioFocusChangeListener sListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            nativeOnAudioFocusChange(focusChange == AudioManager.AUDIOFOCUS_GAIN ? 0 : 1);
        }
    };

    public static boolean registerAudioFocusListener(Context context) {
        if (context == null) return false;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) return false;
        boolean granted = am.requestAudioFocus(sListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        if (granted) nativeOnAudioFocusChange(0);
        return granted;
    }

    public static void unregisterAudioFocusListener(Context context) {
        if (context == null) return;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) am.abandonAudioFocus(sListener);
    }

    /** Tells the engine's audio whether it has focus: 0 gained, anything else lost. */
    public static void nativeOnAudioFocusChange(int state) {
        sEngineFocusState = state;
    }

    public static int getEngineFocusState() {
        return sEngineFocusState;
    }
}
