/*
 * Wraps the engine's music and sound-effect players in static, lazily created instances, and
 * reports the device's audio output settings to native code once. initAudioDeviceInfo checks for
 * low-latency support and, where the SDK level and brand allow, reads the output sample rate and
 * buffer size from AudioManager by reflection. It then passes them to native code through
 * Cocos2dxHelper and sets a flag, so later calls return at once. Every playback call goes through
 * getMusic or getSound, which build a player from Cocos2dxHelper's Activity on first use. The
 * lifecycle hooks only notify players that already exist.
 */
package org.cocos2dx.lib.lua;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;

import org.cocos2dx.lib.Log;

public class AudioHelper {
    private static final String TAG = AudioHelper.class.getSimpleName();

    /**
     * Defaults of 44100 Hz and 192 frames, used when the properties cannot be queried or parsed.
     */
    private static final int DEFAULE_SAMPLE_RATE = 44100;
    private static final int DEFAULE_BUFFER_FRAME = 192;
	/**
	 * Matched as substrings of the lowercased Build.BRAND; a listed brand needs API 21 instead of
	 * 17 before the properties are queried.
	 */
	private static final String GET_PROPERTY_BLACK_LIST_BRAND[] = { "asus", "samsung", "htc" };
	
	static Cocos2dxMusic sCocos2dMusic = null;
	static Cocos2dxSound sCocos2dSound = null;
	/**
	 * Set only after the values reach native code, so a failure before that lets a later call try
	 * again.
	 */
	private static boolean isAudioDeviceInfoSet = false;
	
	/**
	 * initAudio overwrites this from EngineData; willPlayBackgroundMusicFlag is refreshed only
	 * while it is true, and otherwise keeps its previous value, true at start.
	 */
	public static boolean autoSwitchExternalAppMusic = true;
	public static boolean willPlayBackgroundMusicFlag = true;
	

	public static void initAudioDeviceInfo(Activity activity) {
		if(isAudioDeviceInfoSet){
			
			return;
			
		}
		
		boolean isSupportLowLatency = isSupportLowLatency(activity);
		int sampleRate = DEFAULE_SAMPLE_RATE;
		int bufferFrame = DEFAULE_BUFFER_FRAME;
		if(canGetDeviceAudioPorperty()) {
			// Only devices with API >= 17 have the PROPERTY_OUTPUT_SAMPLE_RATE and PROPERTY_OUTPUT_FRAMES_PER_BUFFER properties.
			sampleRate = getSuggestSampleRate(activity);
			bufferFrame = getSuggestBufferFrame(activity);
		}
		Log.d(TAG, "sampleRate: " + sampleRate + ", framesPerBuffer: " + bufferFrame);
		Cocos2dxHelper.nativeSetAudioDeviceInfo(isSupportLowLatency, sampleRate, bufferFrame);
		isAudioDeviceInfoSet = true;
	}
	
	/**
	 * Matches by substring, so a brand string that contains a listed name anywhere also counts.
	 */
	private static boolean isInIgnoreBandList(){
		
		String currentBrand = android.os.Build.BRAND;
		currentBrand = currentBrand.toLowerCase();
		
		for (String s : GET_PROPERTY_BLACK_LIST_BRAND) {
			
			if(currentBrand.contains(s)) {
				
				return true;
				
			}
			
		}
		
		return false;
		
	}
	
	/**
	 * Returns false for a null activity or package manager; otherwise reports the platform's
	 * low-latency audio feature flag.
	 */
	public static boolean isSupportLowLatency(Activity activity) {
		boolean ret = false;
		
		if(activity == null) {
			return false;
		}
		
		PackageManager pm = activity.getPackageManager();
		
		if(pm == null) {
			return false;
		}
		
		ret = pm.hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
		
		Log.d(TAG, "isSupportLowLatency:" + ret);
		
		return ret;
	}

	/**
	 * A listed brand on SDK 19 gives false, so the defaults are kept, while an unlisted brand on
	 * 19 gives true; the refusal is logged with both inputs.
	 */
	private static boolean canGetDeviceAudioPorperty() {
		boolean ret = false;
		boolean backListBrand = isInIgnoreBandList();
		int sdkVersion = android.os.Build.VERSION.SDK_INT;
		
		if(backListBrand){
			
			if(sdkVersion >= 21){
				
				ret = true;
			}
			
		}else{
			
			if(sdkVersion >= 17){
				
				ret = true;
			}
            
        }
		
		if(!ret) {
            
            Log.d(TAG, "Can Not getDeviceAudioPorperty: Android version is lower than 17 or in blacklist, backListBrand=" + 
							backListBrand + " sdkVersion=" + sdkVersion);
            
         }
		
		return ret;
	}
	
	/**
	 * Looks up the named AudioManager constant by reflection, passes its value to getProperty, and
	 * parses the returned string as an int. For example, "48000" becomes 48000. A null activity or
	 * AudioManager returns defValue. A string that cannot be parsed, including null, is logged and
	 * also leaves defValue.
	 */
	public static int getDeviceAudioProperty(Activity activity, String property, int defValue) {
		if(activity == null) {
			return defValue;
		}

        AudioManager am = ((AudioManager)activity.getSystemService(Context.AUDIO_SERVICE));
		
		if(am == null) {
			return defValue;
		}
		
		String strResult = "";
		int result = defValue;
		Object[] args = {Cocos2dxReflectionHelper.getConstantValue(AudioManager.class, property)};
		
		strResult = (String) Cocos2dxReflectionHelper.invokeInstanceMethod(am, "getProperty",
			    new Class[] {String.class}, args);
		
		try {
			
			result = Integer.parseInt(strResult);
			
		}catch (NumberFormatException e) {
			
			Log.e(TAG, "getDeviceAudioProperty parseInt failed strResult=" + strResult, e);
			
		}
	
		return result;
		
	}
	
	public static int getSuggestSampleRate(Activity activity) {
		
  		return getDeviceAudioProperty(activity, "PROPERTY_OUTPUT_SAMPLE_RATE", DEFAULE_SAMPLE_RATE);
		
	}
	
	public static int getSuggestBufferFrame(Activity activity) {
      	
		return getDeviceAudioProperty(activity, "PROPERTY_OUTPUT_FRAMES_PER_BUFFER", DEFAULE_BUFFER_FRAME);
		
	}

	/**
	 * Creates the music player here, replacing any existing one, but leaves the sound player to be
	 * created on first use. The will-play query goes through getMusic, so it uses the player just
	 * built.
	 */
	public static void initAudio(Context context) {
		
		sCocos2dMusic = new Cocos2dxMusic(context);
		autoSwitchExternalAppMusic = EngineData.getData().getExternalAppMusic();
		Log.d(TAG, "initAudio autoSwitchExternalAppMusic=" + autoSwitchExternalAppMusic);
		if(autoSwitchExternalAppMusic){
			willPlayBackgroundMusicFlag = willPlayBackgroundMusic();
			Log.d(TAG, "initAudio willPlayBackgroundMusicFlag=" + willPlayBackgroundMusicFlag);
		}
		
	}
	
	/**
	 * Each existing player is ended before its reference is dropped; the next getMusic or getSound
	 * builds a fresh one.
	 */
	public static void cleanAudio() {
		
		end();
		sCocos2dMusic = null;
		sCocos2dSound = null;
		
	}
	
	/**
	 * Returns null, without caching, when Cocos2dxHelper has no Activity; a later call tries
	 * again.
	 */
	public static Cocos2dxMusic getMusic() {
		
		if(sCocos2dMusic != null) {
			return sCocos2dMusic;
		}
		
		Activity activity = Cocos2dxHelper.getActivity();
		
		if(activity == null) {
			return null;
		}
		
		sCocos2dMusic = new Cocos2dxMusic(activity);
		return sCocos2dMusic;
		
	}
	
	public static Cocos2dxSound getSound() {
		if(sCocos2dSound != null) {
			return sCocos2dSound;
		}
		
		Activity activity = Cocos2dxHelper.getActivity();
		
		if(activity == null) {
			return null;
		}
		
		sCocos2dSound = new Cocos2dxSound(activity);
		return sCocos2dSound;
	}
	
	/**
	 * Creates either player first if it does not exist yet.
	 */
	public static void setAudioFocus(boolean isFocus) {
		getMusic().setAudioFocus(isFocus);
		getSound().setAudioFocus(isFocus);
	}
	
	/**
	 * No player is created here; only existing ones are notified.
	 */
	public static void onEnterBackground() {
		if(sCocos2dSound != null) {
			sCocos2dSound.onEnterBackground();
		}
		
		if(sCocos2dMusic != null) {
			sCocos2dMusic.onEnterBackground();
		}
	}
	
	public static void onEnterForeground() {
		if(sCocos2dSound != null) {
			sCocos2dSound.onEnterForeground();
		}
		
		if(sCocos2dMusic != null) {
			sCocos2dMusic.onEnterForeground();
		}
	}
	
	public static void preloadBackgroundMusic(final String pPath) {
		getMusic().preloadBackgroundMusic(pPath);
	}

	public static void playBackgroundMusic(final String pPath, final boolean isLoop) {
		getMusic().playBackgroundMusic(pPath, isLoop);
	}

	public static void resumeBackgroundMusic() {
		getMusic().resumeBackgroundMusic();
	}

	public static void pauseBackgroundMusic() {
		getMusic().pauseBackgroundMusic();
		
	}

	public static void stopBackgroundMusic() {
		getMusic().stopBackgroundMusic();
	}

	public static void rewindBackgroundMusic() {
		getMusic().rewindBackgroundMusic();
	}

	public static boolean willPlayBackgroundMusic() {
		return getMusic().willPlayBackgroundMusic();
	}

	public static boolean isBackgroundMusicPlaying() {
		return getMusic().isBackgroundMusicPlaying();
	}

	public static float getBackgroundMusicVolume() {
		return getMusic().getBackgroundVolume();
	}

	public static void setBackgroundMusicVolume(final float pVolume) {
		getMusic().setBackgroundVolume(pVolume);
	}
	
	public static void preloadEffect(final String pPath) {
		getSound().preloadEffect(pPath);
	}

	public static int playEffect(final String pPath, final boolean pLoop,
			final float pPitch, final float pPan, final float pGain) {
		
		return getSound().playEffect(pPath, pLoop, pPitch, pPan, pGain);
		
	}

	public static void resumeEffect(final int pSoundId) {
		getSound().resumeEffect(pSoundId);
	}

	public static void pauseEffect(final int pSoundId) {
		getSound().pauseEffect(pSoundId);
	}

	public static void stopEffect(final int pSoundId) {
		getSound().stopEffect(pSoundId);
	}

	public static float getEffectsVolume() {
		return getSound().getEffectsVolume();
	}

	public static void setEffectsVolume(final float pVolume) {
		getSound().setEffectsVolume(pVolume);
	}

	public static void unloadEffect(final String pPath) {
		getSound().unloadEffect(pPath);
	}

	public static void pauseAllEffects() {
		getSound().pauseAllEffects();
	}	

	public static void resumeAllEffects() {
		getSound().resumeAllEffects();
	}
	
	public static void stopAllEffects() {
		getSound().stopAllEffects();
	}
	
	/**
	 * Unlike cleanAudio, this keeps the references, so getMusic and getSound keep returning the
	 * ended players.
	 */
	public static void end() {
		if(sCocos2dMusic != null) {
			sCocos2dMusic.end();
		}
		if(sCocos2dSound != null) {
			sCocos2dSound.end();
		}
	}
}
