/*
 * Audio chat message that records a local file, its duration and, after upload, a remote URL. The
 * path constructor reads the duration from the file. doPrepare uploads the file through the shared
 * upload strategy and stores the resulting URL, and doPrepareCancel cancels that upload by the
 * same local path. performRegistering adds a codec that converts the message to and from an
 * Im.AudioMsg protobuf, carrying only URL and duration.
 */
package com.yy.cim.builtin;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.yy.cim.CIM;
import com.yy.cim._internals.proto.Im;
import com.yy.cim.services.chat.ChatMessage;
import com.yy.cim.services.chat.ChatMessageStates;
import com.yy.cim.services.upload.UploadServiceImpl;
import com.yy.cim.services.upload.UploadServiceStrategy;
import com.yy.cim.shared.CodecManager;
import com.yy.cim.shared.log.Log;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class AudioChatMessage extends ChatMessage implements ChatMessage.Prepare {
    public AudioChatMessage() {
    }

    /**
     * A missing file or a directory only logs and returns, leaving the path set but the duration
     * at 0. parseInt below throws NumberFormatException for a non-numeric duration string, and the
     * constructor does not catch it.
     */
    public AudioChatMessage(String filePath) throws IOException {
        mLocalPath = filePath;
        File file = new File(filePath);
        if (file.exists() == false) {
            Log.e("AudioChatMessage","file do not exist,filePath:"+filePath);
            return;
        }
        if (file.isDirectory()) {
            Log.e("AudioChatMessage","file is directory,filePath:"+filePath);
            return;
        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        String strDuration;
        try {
            mediaMetadataRetriever.setDataSource(mLocalPath);
            strDuration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            mediaMetadataRetriever.release();
        }
        // extractMetadata gives the duration in milliseconds as a string, or null when absent, in
        // which case mDuration keeps 0; "3500" becomes 3500.
        if (!TextUtils.isEmpty(strDuration)) {
            mDuration = Integer.parseInt(strDuration);
        }
    }

    private String mUrl = "";
    private int mDuration = 0;
    private String mLocalPath = "";
    private int mStorageProvider = 0;
    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }
    public int getStorageProvider() { return mStorageProvider; }
    public void setStorageProvider(int storageProvider) { this.mStorageProvider = storageProvider; }

    @Override
    public String contentDescription() {
        return String.format(Locale.US, "Audio{mUrl:%s;mDuration:%d}", mUrl, mDuration);
    }

    @Override
    public void doPrepare(final PrepareCompletion completion) {
        // TextUtils.isEmpty covers both null and empty paths, failing with error 1002 before any
        // upload starts.
        if(TextUtils.isEmpty(mLocalPath)){
            Log.e("AudioChatMessageFactory", "Audio doPrepare mLocalPath is null");
            completion.onFailed(new CIM.Error(1002,"Audio local path is null"));
            return;
        }
        UploadServiceImpl.getUploadServiceImpl().getStrategy().uploadFile(mLocalPath, new UploadServiceStrategy.UploadServiceStrategyCompletion() {
            @Override
            public void onFailed(CIM.Error e) {
                completion.onFailed(e);
            }
            @Override
            public void onProgress(final float progressing) {
                // Each progress float is wrapped in a PreparingState whose toString is the number,
                // so 0.5f is reported as "0.5".
                completion.onProgress(new ChatMessageStates.Preparing.PreparingState() {
                    @Override
                    public String toString() {
                        return Float.toString(progressing);
                    }
                });
            }

            @Override
            public void onSuccess(final String fileUrl) {
                // The URL is stored before onSuccess so the completion, and any encoding after it,
                // sees the uploaded address.
                mUrl = fileUrl;
                completion.onSuccess();
            }
        });
    }

    @Override
    public void doPrepareCancel() {
        UploadServiceImpl.getUploadServiceImpl().getStrategy().uploadFileCancel(mLocalPath);
    }

    public static void performRegistering() {

        // The codec is registered under data type 3. Both decode and encode return null on failure
        // instead of throwing.
        sharedCodecs.register(new CodecManager.Codec<Integer, byte[], ChatMessage>() {

            @Override
            public ChatMessage decode(byte[] model) {

                try {
                    Im.AudioMsg proto = Im.AudioMsg.newBuilder().mergeFrom(model).build();

                    AudioChatMessage msg = new AudioChatMessage();
                    msg.setUrl(proto.getUrl());
                    msg.setDuration(proto.getDuration());
                    return msg;
                } catch (Throwable e) {
                    Log.e("AudioChatMessageFactory", "create: Failed parsing message - " + e.getMessage());
                    return null;
                }
            }

            @Override
            public byte[] encode(ChatMessage model) {
                try {

                    // A model of another class fails this cast, and the exception is caught and
                    // turned into a null result.
                    AudioChatMessage audio = (AudioChatMessage)model;
                    Im.AudioMsg.Builder builder = Im.AudioMsg.newBuilder();
                    builder.setUrl(audio.getUrl());
                    builder.setDuration(audio.getDuration());
                    return builder.build().toByteArray();
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            public Class<? extends ChatMessage> getModelClass() {
                return AudioChatMessage.class;
            }

            @Override
            public Integer getDataType() {
                return 3;
            }

            @Override
            public String toString() {
                return "AudioChatMessageCodec";
            }
        });
    }
}
