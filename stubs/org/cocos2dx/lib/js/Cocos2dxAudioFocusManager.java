// Stand-in for cocos2d-x's audio-focus handling (JS engine side): requests music focus while a
// game runs and gives it back when it pauses.
package org.cocos2dx.lib.js;

import android.content.Context;
import android.media.AudioManager;

public class Cocos2dxAudioFocusManager {
    private static final AudioManager.OnAudioFocusChangeListener sListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only records the latest change; cocos2d-x's own listener passes each focus change on
            // to the engine's native audio.
            sFocusChange = focusChange;
        }
    };
    private static volatile int sFocusChange = AudioManager.AUDIOFOCUS_LOSS;

    public static boolean registerAudioFocusListener(Context context) {
        if (context == null) return false;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) return false;
        int result = am.requestAudioFocus(sListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) sFocusChange = AudioManager.AUDIOFOCUS_GAIN;
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public static void unregisterAudioFocusListener(Context context) {
        if (context == null) return;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) am.abandonAudioFocus(sListener);
        sFocusChange = AudioManager.AUDIOFOCUS_LOSS;
    }

    public static int getFocusChange() {
        return sFocusChange;
    }
}
