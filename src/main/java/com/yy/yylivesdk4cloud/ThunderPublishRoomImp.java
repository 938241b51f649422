/*
 * Keeps the local publishing state for one channel and turns each public call into ThunderNative
 * calls. That state is the channel id, uid, play type, publish mode, the audio and video enable
 * flags, the publishing and owner flags, and the audio profiles. syncUserInfo must set the channel
 * id before any start call, since the interact and single-publish starts return -1 while it is
 * null. A start or update builds a video config with convertVideoConfig, an audio config with
 * convertAudioConfig and a layout with makeLayout or convertLayout. It then calls startPublishLive
 * or updatePublishLive, and mPublishing mostly decides which. convertPlayType maps the public play
 * type to the native one and forces 0 whenever mAudioOnly is set.
 */
package com.yy.yylivesdk4cloud;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.yy.mediaframework.gpuimage.custom.OrangeFilterWrapper;
import com.yy.yylivesdk4cloud.helper.ThunderLog;
import com.yy.yylivesdk4cloud.helper.ThunderNative;

import java.util.ArrayList;
import java.util.HashMap;

class ThunderPublishRoomImp implements ThunderPublishRoom {

    private static final String TAG = "ycall-Java";

    private ThunderVideoCapture mVideoCapture = null;
    private ThunderAudioCapture mAudioCapture = null;
    /**
     * Used when no video capture has been attached or when null is passed to attachVideoCapture;
     * startVideoPreview attaches it on first use.
     */
    private ThunderDefaultCamera mDefaultCamera = new ThunderDefaultCamera();
    /**
     * Used when no audio capture was attached; the start paths hand it straight to ThunderNative
     * without storing it in mAudioCapture.
     */
    private ThunderDefaultMic mDefaultMic = new ThunderDefaultMic();
    private String mChannelId = null;
    private String mUidString = null;
    /**
     * Parsed from mUidString only when syncUserInfo is asked to; otherwise it keeps its previous
     * value.
     */
    private long mUid = 0;
    /**
     * Read by stopLiveInteract and stopAudioInteract: when true they republish a single-channel
     * layout of this channel, when false they stop publishing entirely.
     */
    private boolean mOwner = false;
    /**
     * Chooses between startPublishLive and updatePublishLive in the interact paths, and becomes
     * the owner flag in makeLayout when speakers are given.
     */
    private boolean mPublishing = false;
    /**
     * While true, convertPlayType returns 0 for every input, so video configs and layout sizes are
     * fetched for play type 0.
     */
    private boolean mAudioOnly = false;
    private boolean mEnableVideo = false;
    private boolean mEnableAudio = false;

    /**
     * -1 is accepted by isPublishParamValid without checking the supported-mode map.
     */
    private int mPublishMode = -1;
    /**
     * Public play types 0, 1 and 2 map to native 0, 1 and 5; startLiveInteract forces 1, and the
     * stop and audio paths force 0.
     */
    private int mPlayType = 0;
    private int mCamaraPosition = 0;
    private int mPubOrientation = 0;
    private int mChannelProfile = 0;
    private int mAudioProfile = 0;
    private int mCommunitMode = 0;
    private int mScenarioMode = 0;

    @Override
    public int startVideoPreview(Object video, int palyType, int mode) {
        mPlayType = palyType;
        mPublishMode = mode;
        if (mVideoCapture == null) {
            attachVideoCapture(mDefaultCamera);
        }
        ThunderLog.info(TAG, "startVideoPreview view:%s", video.toString());
        return ThunderNative.startVideoPreview(video, convertPlayType(palyType), mode);
    }

    @Override
    public int stopVideoPreview() {
        ThunderLog.info(TAG, "stopVideoPreview");
        return ThunderNative.stopVideoPreview();
    }

    /**
     * Rejects a null channel id, a null layout, or a layout with no channels or no speakers,
     * returning -1 in each case; otherwise it returns 0 whatever the native calls return.
     */
    @Override
    public int startLiveInteract(ThunderLayout layout) {
        if (null == mChannelId) {
            ThunderLog.info(TAG, "startLiveInteract roomId null");
            return -1;
        }

        if (null == layout) {
            ThunderLog.info(TAG, "startLiveInteract layout error");
            return -1;
        }

        if (0 == layout.layouts.size() || 0 == layout.speakers.size()) {
            ThunderLog.info(TAG, "startLiveInteract param error");
            return -1;
        }

        mAudioOnly = false;
        mPlayType = 1;
        ThunderPublishVideoConfig videoConfig = convertVideoConfig();

        ThunderPublishAudioConfig audioConfig = convertAudioConfig();

        // With one channel, the layout goes unchanged to that channel's roomId, and the owner flag
        // is copied from that channel entry.
        if (1 == layout.layouts.size()) {
            ThunderChannelLayout owerLayout = layout.layouts.get(0);
            if (mPublishing) {
                ThunderNative.updatePublishLive(owerLayout.roomId, true, videoConfig, audioConfig, layout);
            } else {
                mPublishing = true;
                // mAudioCapture stays null here, so each later start repeats this default
                // attachment until attachAudioCapture is called.
                if (null == mAudioCapture) {
                    ThunderNative.attachAudioCapture(mDefaultMic);
                }
                ThunderNative.startPublishLive(owerLayout.roomId, true, videoConfig, audioConfig, layout);
            }
            mOwner = owerLayout.owner;
        } else {
            // With several channels, each roomId gets its own update whose layout holds only that
            // channel, and ownership is forced on. For example, layouts for rooms A and B give two
            // updatePublishLive calls, each carrying the shared speakers list.
            for (ThunderChannelLayout owerLayout : layout.layouts) {
                ThunderLayout updateLayout = convertLayout(layout, owerLayout);
                ThunderNative.updatePublishLive(owerLayout.roomId, false, videoConfig, audioConfig, updateLayout);
            }
            mOwner = true;
        }

        ThunderLog.info(TAG, "startLiveInteract %s", layout.toString());
        return 0;
    }

    @Override
    public int stopLiveInteract() {

        ThunderLog.info(TAG, "stopLiveInteract %b", mOwner);

        // The owner falls back to a plain single-channel layout with its own uid as sole speaker,
        // rather than stopping the stream.
        if (mOwner) {
            mAudioOnly = false;
            mPlayType = 0;
            ThunderPublishVideoConfig videoConfig = convertVideoConfig();

            ThunderPublishAudioConfig audioConfig = convertAudioConfig();
            ThunderLayout layout = makeLayout(null);
            return ThunderNative.updatePublishLive(mChannelId, false, videoConfig, audioConfig, layout);
        }

        return stopSinglePublish();
    }

    @Override
    public int startAudioInteract(ArrayList<String> speaks) {
        if (null == mChannelId) {
            ThunderLog.info(TAG, "startAudioInteract roomId null");
            return -1;
        }

        if (null == speaks) {
            ThunderLog.info(TAG, "startAudioInteract speakers error");
            return -1;
        }
        mAudioOnly = true;
        mPlayType = 0;
        ThunderPublishVideoConfig videoConfig = convertVideoConfig();
        ThunderPublishAudioConfig audioConfig = convertAudioConfig();
        // The layout is built while mPublishing still has its old value, so on a first start with
        // speakers the channel owner flag is false.
        ThunderLayout layout = makeLayout(speaks);

        if (mPublishing) {
            ThunderNative.updatePublishLive(mChannelId, true, videoConfig, audioConfig, layout);
        } else {
            mPublishing = true;
            if (null == mAudioCapture) {
                ThunderNative.attachAudioCapture(mDefaultMic);
            }

            // Zeroing the encode size publishes audio without video; the layout rect was already
            // sized from a separate native config fetched inside makeLayout.
            videoConfig.encodeResolutionWidth = 0;
            videoConfig.encodeResolutionHeight = 0;
            ThunderNative.startPublishLive(mChannelId, true, videoConfig, audioConfig, layout);
        }
        // For example, a first call with speakers ["u2"] leaves mOwner false, so a later
        // stopAudioInteract stops publishing instead of republishing.
        mOwner = layout.getChannelLayout(0).owner;
        ThunderLog.info(TAG, "startAudioInteract %s", layout.toString());
        return 0;
    }

    @Override
    public int stopAudioInteract() {
        ThunderLog.info(TAG, "stopAudioInteract %b", mOwner);
        if (mOwner) {
            mAudioOnly = false;
            mPlayType = 0;
            ThunderPublishVideoConfig videoConfig = convertVideoConfig();
            ThunderPublishAudioConfig audioConfig = convertAudioConfig();
            ThunderLayout layout = makeLayout(null);
            return ThunderNative.updatePublishLive(mChannelId, false, videoConfig, audioConfig, layout);
        }

        return stopSinglePublish();
    }

    @Override
    public int startSinglePublish(int type, int mode) {

        if (null == mChannelId) {
            ThunderLog.info(TAG, "startPublish roomId null");
            return -1;
        }

        mPlayType = type;
        mPublishMode = mode;
        mPublishing = true;
        mAudioOnly = false;
        mOwner = true;
        if (null == mAudioCapture) {
            ThunderNative.attachAudioCapture(mDefaultMic);
        }
        ThunderPublishVideoConfig videoConfig = convertVideoConfig();
        ThunderPublishAudioConfig audioConfig = convertAudioConfig();
        ThunderLayout layout = makeLayout(null);

        ThunderLog.info(TAG, "startPublish %s", layout.toString());
        return ThunderNative.startPublishLive(mChannelId, false, videoConfig, audioConfig, layout);
    }

    @Override
    public int stopSinglePublish() {
        ThunderLog.info(TAG, "stopPublish %s", mChannelId);
        // With no channel id it returns 0 and leaves the publishing, owner and audio-only flags
        // untouched.
        if (null == mChannelId) {
            return 0;
        }
        mPublishing = false;
        mOwner = false;
        mAudioOnly = false;
        return ThunderNative.stopPublishLive(mChannelId);
    }

    @Override
    public int updatePublishMode(int mode) {
        if (mPublishMode == mode) {
            ThunderLog.info(TAG, "updatePublishMode ignore same");
            return 0;
        }
        // While not publishing, the mode is stored without validation and applied at the next
        // start.
        if (!mPublishing) {
            mPublishMode = mode;
            ThunderLog.info(TAG, "updatePublishMode not publishing");
            return 0;
        }

        HashMap<Integer, String> output = ThunderNative.getSupportModeInfoWithPlayType(convertPlayType(mPlayType));

        if (0 == output.size()) {
            ThunderLog.info(TAG, "updatePublishMode empty");
            return -1;
        }
        boolean exist = false;
        // A linear search over the keys; it is equivalent to checking whether the map contains
        // mode as a key.
        for (int key : output.keySet()) {
            if (key == mode) {
                exist = true;
                break;
            }
        }

        if (exist) {
            mPublishMode = mode;
            ThunderPublishVideoConfig publishVideoConfig = convertVideoConfig();
            // Play type 1 changes only the video encoder config; other play types republish with a
            // freshly built layout and audio config.
            if (mPlayType == 1) {
                ThunderNative.updateVideoConfig(publishVideoConfig);
                return 0;
            } else {
                ThunderPublishAudioConfig audioConfig = convertAudioConfig();
                ThunderLayout layout = makeLayout(null);
                ThunderNative.updatePublishLive(mChannelId, false, publishVideoConfig, audioConfig, layout);
            }
        }
        ThunderLog.info(TAG, "updatePublishMode %d %b", mode, exist);

        return 0;
    }

    @Override
    public HashMap<Integer, String> getPublishMode(int playType) {
        return ThunderNative.getSupportModeInfoWithPlayType(convertPlayType(playType));
    }

    @Override
    public int getDefaultPublishMode(int ptype) {
        return ThunderNative.getDefaultPublishVideoMode(convertPlayType(ptype));
    }

    @Override
    public ThunderPublishInfo getCurrentPublishInfo() {
        // Orientation and camera position are filled from the values cached by
        // setPublishOrientation and setCameraPosition; a null from native is returned as is.
        ThunderPublishInfo tpinfo = ThunderNative.getPublishInfo();
        if (tpinfo != null) {
            tpinfo.publishOrientation = mPubOrientation;
            tpinfo.cameraPosition = mCamaraPosition;
        }

        return tpinfo;
    }

    @Override
    public boolean setCameraPosition(int position) {
        mCamaraPosition = position;
        ThunderLog.info(TAG, "setCameraPosition %d", position);
        return ThunderNative.setCameraPosition(position);
    }

    @Override
    public void setPublishOrientation(int orientation) {
        mPubOrientation = orientation;
        ThunderNative.setOrientation(orientation);
    }

    @Override
    public int setWatermark(int width_ratio, int height_ratio, Bitmap bitmap) {
        ThunderLog.info(TAG, "setWatermark in (%d,%d)", width_ratio, height_ratio);
        return ThunderNative.setWatermark(width_ratio, height_ratio, bitmap);
    }

    @Override
    public int setFaceBeautyLevel(float level) {
        // Clamps to [0, 1] with a small tolerance. For example, 1.5 becomes 1.0, 1.0000005 passes
        // unchanged, and -0.2 or 0.0000005 becomes 0.0.
        if (level >= 1.000001f) {
            level = 1.0f;
        } else if (level < 0.000001f) {
            level = 0.0f;
        }
        ThunderLog.info(TAG, "setFaceBeautyLevel %f", level);
        return ThunderNative.setFaceBeautyLevel(level);
    }


    @Override
    public boolean setMicVolume(int level) {
        // Clamps to [0, 100]; for example, 150 is sent as 100 and -5 as 0.
        if (level < 0) {
            level = 0;
        } else if (level > 100) {
            level = 100;
        }
        ThunderLog.info(TAG, "setMicVolume %d", level);
        return ThunderNative.setMicVolume(level);
    }

    @Override
    public OrangeFilterWrapper getBeautyFilter() {
        return ThunderBridgeLib.getInstance().getBeautyFilter();
    }

    public ThunderDefaultMic getDefaluteMic() {
        return mDefaultMic;
    }

    @Override
    public void attachAudioCapture(ThunderAudioCapture capture) {
        // Null selects the default mic. Storing a non-null capture makes the start paths skip
        // their own default attachment.
        if (null == capture) {
            mAudioCapture = mDefaultMic;
        } else {
            mAudioCapture = capture;
        }
        ThunderLog.info(TAG, "attachAudioCapture %s", mAudioCapture.toString());
        ThunderNative.attachAudioCapture(mAudioCapture);
    }

    @Override
    public void attachVideoCapture(ThunderVideoCapture capture) {
        if (null == capture) {
            mVideoCapture = mDefaultCamera;
        } else {
            mVideoCapture = capture;
        }

        ThunderLog.info(TAG, "attachVideoCapture %s", mVideoCapture.toString());
        ThunderNative.attachVideoCapture(mVideoCapture);
    }

    @Override
    public void syncUserInfo(String channelId, String uid, boolean needParseUid, int localVideoMuted) {
        mChannelId = channelId;
        mUidString = uid;
        if (needParseUid) {
            if (null == mUidString) {
                mUid = 0;
            } else {
                mUid = Long.parseLong(mUidString);
            }
        }
    }

    @Override
    public void updateProfile(int channelProfile, int profile, int communitMode, int scenarioMode) {
        mChannelProfile = channelProfile;
        mAudioProfile = profile;
        mCommunitMode = communitMode;
        mScenarioMode = scenarioMode;        
    }

    @Override
    public int startCapture() {
        ThunderLog.info(TAG, "start capture");
        return ThunderNative.startCapture();
    }

    @Override
    public int stopCapture() {
        ThunderLog.info(TAG, "stop capture");
        return ThunderNative.stopCapture();
    }

    private ThunderPublishVideoConfig convertVideoConfig() {
        // Asks native for the config of the current mode under the mapped play type, so while
        // audio-only it asks for play type 0.
        return ThunderNative.getRemoteVideoConfig(convertPlayType(mPlayType), mPublishMode);
    }

    private ThunderPublishAudioConfig convertAudioConfig() {
        // Starts from a config built with argument 5 and profiles enabled. Defaults are used only
        // when the profile, communication mode and scenario are all zero. For example, play type 1
        // gives 3, 1, 1; play types 0 and 2 give 3, 2, 2; any other play type keeps the
        // constructor's values. If any one stored value is nonzero, all three are sent as stored,
        // zeros included.
        ThunderPublishAudioConfig audioConfig = new ThunderPublishAudioConfig(5);
        audioConfig.bUseAudioProfile = true;
        //maybe not set from user
        if (mAudioProfile == 0 && mCommunitMode == 0 && mScenarioMode == 0){
            if (mPlayType == 0 || mPlayType == 2) {
                audioConfig.audioConfig = 3;
                audioConfig.commutMode = 2;
                audioConfig.scenarioMode = 2;
            }else if(mPlayType == 1) {
                audioConfig.audioConfig = 3;
                audioConfig.commutMode = 1;
                audioConfig.scenarioMode = 1;
            }
        }else{
            audioConfig.audioConfig = mAudioProfile;
            audioConfig.commutMode = mCommunitMode;
            audioConfig.scenarioMode = mScenarioMode;
        
        }
        audioConfig.roomConfig = mChannelProfile;
        return audioConfig;
    }

    private ThunderLayout convertLayout(ThunderLayout inputLayout, ThunderChannelLayout channelLayout) {
        // Copies the overall width and height and shares the same speakers list, but keeps only
        // the given channel.
        ArrayList<ThunderChannelLayout> layouts = new ArrayList<>();
        layouts.add(channelLayout);
        ThunderLayout layout = new ThunderLayout();
        layout.width = inputLayout.width;
        layout.height = inputLayout.height;
        layout.layouts = layouts;
        layout.speakers = inputLayout.speakers;
        return layout;
    }

    private ThunderLayout makeLayout(ArrayList<String> speakers) {
        // The channel rect spans the full encode resolution of the current play type and mode, and
        // the overall width and height stay 0.
        ThunderPublishVideoConfig publishVideoConfig = ThunderNative.getRemoteVideoConfig(convertPlayType(mPlayType), mPublishMode);
        Rect rect = new Rect(0, 0, publishVideoConfig.encodeResolutionWidth, publishVideoConfig.encodeResolutionHeight);
        ThunderChannelLayout channelLayout = new ThunderChannelLayout();
        channelLayout.roomId = mChannelId;
        channelLayout.layoutNo = 0;
        channelLayout.layout = rect;

        ArrayList<ThunderChannelLayout> layouts = new ArrayList<>();
        layouts.add(channelLayout);
        ThunderLayout layout = new ThunderLayout();
        layout.width = 0;
        layout.height = 0;
        layout.layouts = layouts;
        // Without speakers, this instance is owner and its own uid is the only speaker; with
        // speakers, the owner flag mirrors mPublishing.
        if (null == speakers || speakers.isEmpty()) {
            channelLayout.owner = true;

            ArrayList<String> self = new ArrayList<>();
            self.add(mUidString);
            layout.speakers = self;
        } else {
            channelLayout.owner = mPublishing;
            layout.speakers = speakers;
        }
        return layout;
    }

    // maps the play type to the native one; unknown values pass through unchanged
    private int convertPlayType(int ptype) {
        // The audio-only check comes before the mapping, so even play type 2 yields 0 while
        // audio-only.
        if (mAudioOnly) {
            return 0;
        }

        int cptype = ptype;
        switch (ptype) {
            case 0:
                cptype = 0;
                break;
            case 1:
                cptype = 1;
                break;
            case 2:
                cptype = 5;
                break;
            default:
                break;
        }

        return cptype;
    }

   @Override
    public void setAudioEnable(boolean enable) {
        // Each call acts on the combined audio and video flags: audio on with video on restarts
        // via startSinglePublish; audio on alone publishes with an empty video config; audio off
        // with video on stops audio and republishes; both off stops the stream.
        if (mEnableAudio == enable) return;//do nothing

        mEnableAudio = enable;
        if(mEnableAudio){
            //open audio
            ThunderNative.setAudioSourceType(0);
            if(mEnableVideo){
                //has open video
                mAudioOnly = false;
                startSinglePublish(mPlayType, mPublishMode);
            }else{
                // Set before makeLayout so the layout rect is sized from the play-type-0 config.
                mAudioOnly = true;
                ThunderPublishAudioConfig audioConfig = convertAudioConfig();
                ThunderPublishVideoConfig videoConfig = new ThunderPublishVideoConfig();
                ThunderLayout layout = makeLayout(null);
                if (null == mAudioCapture) {
                    ThunderNative.attachAudioCapture(mDefaultMic);
                }
                ThunderNative.startPublishLive(mChannelId, false, videoConfig, audioConfig, layout);
                mPublishing = true;
            }
        }else{
            //close audio
            mAudioOnly = false;
            if(mEnableVideo){
                 ThunderPublishAudioConfig audioConfig = convertAudioConfig();
                 ThunderPublishVideoConfig videoConfig = convertVideoConfig();
                 ThunderLayout layout = makeLayout(null);
                 // Audio is stopped first, then the publish is refreshed with the video config and
                 // layout.
                 ThunderNative.stopPublishAudio();
                 ThunderNative.updatePublishLive(mChannelId, false, videoConfig, audioConfig,layout);
            }else{
                //both closed
                ThunderNative.stopPublishLive(mChannelId);
                mPublishing = false;
            }
        }
    }

    @Override
    public void setVideoEnable(boolean enable) {
        // Mirrors setAudioEnable. Video on with audio on restarts via startSinglePublish; video on
        // alone publishes with an audio config built from argument 0. Video off with audio on
        // drops to audio-only; both off stops the stream.
        if (enable == mEnableVideo){
            return; //ignore same
        }

        mEnableVideo = enable;
        if(mEnableVideo){
            mAudioOnly = false;
            if(mEnableAudio){
                //has open audio
                startSinglePublish(mPlayType, mPublishMode);
            }else{
                ThunderPublishVideoConfig videoConfig = convertVideoConfig();
                ThunderPublishAudioConfig audioConfig = new ThunderPublishAudioConfig(0);
                ThunderLayout layout = makeLayout(null);
                ThunderNative.startPublishLive(mChannelId, false, videoConfig, audioConfig, layout);

                mPublishing = true;
            }
        }else{
            if (mEnableAudio) {
                // Set before convertAudioConfig and makeLayout so both use play type 0.
                mAudioOnly = true;
                ThunderPublishVideoConfig videoConfig = new ThunderPublishVideoConfig();
                ThunderPublishAudioConfig audioConfig = convertAudioConfig();
                ThunderLayout layout = makeLayout(null);
                ThunderNative.stopPublishVideo();
                ThunderNative.updatePublishLive(mChannelId, false, videoConfig, audioConfig, layout);
            } else {
                mAudioOnly = false;
                ThunderNative.stopPublishLive(mChannelId);
                mPublishing = false;
            }
        }

    }

    @Override
    public int updatePlayTypeAndPublishMode(int playType, int mode) {
        // Validation runs before any field changes, so a -1 return leaves the play type and mode
        // untouched.
        if (mPlayType == playType && mPublishMode == mode){
             ThunderLog.info(TAG, "updatePlayTypeAndPublishMode ignore same");
		     return 0;
        }

		// Validity is checked under convertPlayType, so while audio-only the new play type is
		// tested as 0.
		boolean exist = isPublishParamValid(playType,mode);
		ThunderLog.info(TAG, "updatePlayTypeAndPublishMode %d %d %b", playType, mode, exist);

		if(!exist){
			return -1;
		}
		
		// With video on, the whole publish is refreshed; with video off, only the encoder config
		// is replaced.
		if(mEnableVideo){
		   //open video
			mPlayType = playType;
			mPublishMode = mode;
			ThunderPublishVideoConfig touchUrlVideoConfig = convertVideoConfig();
			ThunderPublishAudioConfig audioConfig = convertAudioConfig();
			ThunderLayout channelLayout = makeLayout(null);
			ThunderNative.updatePublishLive(mChannelId, false, touchUrlVideoConfig, audioConfig,channelLayout);
		}else{
			//video closed, only update the video config
			mPlayType = playType;
			mPublishMode = mode;
			ThunderNative.updateVideoConfig(convertVideoConfig());
	    }	    
        
		return 0;

    }

	private boolean isPublishParamValid(int playType,int publishMode){
        // An empty mode map returns false even for publishMode -1; otherwise -1 is accepted
        // without a lookup.
        HashMap<Integer, String> output = ThunderNative.getSupportModeInfoWithPlayType(convertPlayType(playType));

        if (0 == output.size()) {
            ThunderLog.info(TAG, "updatePlayTypeAndPublishMode empty");
            return false;
        }
	
		if(publishMode == -1){
			return true;
		}
        boolean exist = false;
        for (int key : output.keySet()) {
            if (key == publishMode) {
                exist = true;
                break;
            }
        }
		return exist;
	}

}
