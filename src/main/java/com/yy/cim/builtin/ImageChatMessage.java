/*
 * Image chat message that keeps original dimensions, a local path, remote original and thumbnail
 * URLs, and a storage-provider number. The path constructor measures the image without decoding
 * pixels. doPrepare uploads the local file and records the returned URL as the original URL, and
 * doPrepareCancel cancels by that path. performRegistering adds a codec mapping the message to and
 * from an Im.ImageMsg protobuf, which carries dimensions, both URLs and the provider but not the
 * local path.
 */
package com.yy.cim.builtin;

import android.graphics.BitmapFactory;

import com.yy.cim.CIM;
import com.yy.cim._internals.proto.Im;
import com.yy.cim.services.chat.ChatMessage;
import com.yy.cim.services.chat.ChatMessageStates;
import com.yy.cim.services.upload.UploadServiceImpl;
import com.yy.cim.services.upload.UploadServiceStrategy;
import com.yy.cim.shared.CodecManager;
import com.yy.cim.shared.log.Log;

import java.io.File;
import java.util.Locale;

public class ImageChatMessage extends ChatMessage implements ChatMessage.Prepare {

    public ImageChatMessage() {
    }

    /**
     * For a missing file or a directory the constructor logs and returns early, leaving both
     * dimensions at 0 while the path stays set, so doPrepare still attempts the upload.
     */
    public ImageChatMessage(String filePath) {
        mLocalPath = filePath;
        File file = new File(filePath);
        if (file.exists() == false) {
            Log.e("ImageChatMessage","file do not exist,filePath:"+filePath);
            return;
        }
        if (file.isDirectory()) {
            Log.e("ImageChatMessage","file is directory,filePath:"+filePath);
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只读取图片尺寸
        BitmapFactory.decodeFile(mLocalPath, options);
        // If the file cannot be decoded as an image, BitmapFactory sets outWidth and outHeight to
        // -1, and those values are stored as they are.
        mOriginalWidth = options.outWidth;
        mOriginalHeight = options.outHeight;
    }

    private int mOriginalWidth = 0;
    private int mOriginalHeight = 0;
    private String mOriginalUrl = "";
    private int mStorageProvider = 0;
    private String mLocalPath = "";
    private String mThumbnailUrl = "";

    public int getOriginalWidth() { return mOriginalWidth; }
    public void setOriginalWidth(int originalWidth) { this.mOriginalWidth = originalWidth; }

    public int getStorageProvider() { return mStorageProvider; }
    public void setStorageProvider(int storageProvider) { this.mStorageProvider = storageProvider; }

    public int getOriginalHeight() { return mOriginalHeight; }
    public void setOriginalHeight(int originalHeight) { this.mOriginalHeight = originalHeight; }

    public String getOriginalUrl() { return mOriginalUrl; }
    public void setOriginalUrl(String originalUrl) { this.mOriginalUrl = originalUrl; }

    public String getLocalPath() { return mLocalPath; }
    public void setLocalPath(String localPath) { this.mLocalPath = localPath; }

    public String getThumbnailUrl() { return mThumbnailUrl; }
    public void setThumbnailUrl(String thumbnailUrl) { this.mThumbnailUrl = thumbnailUrl; }

    /**
     * Builds a resize query on the original URL, not on mThumbnailUrl. The format takes height
     * before width, so getThumbnailUrl(200, 100) on "u" gives
     * "u?x-oss-process=image/resize,m_lfit,h_100,w_200".
     */
    public String getThumbnailUrl(int Width, int Height) {
        return String.format(Locale.US, "%s?x-oss-process=image/resize,m_lfit,h_%d,w_%d",
                mOriginalUrl,
                Height, Width);
    }


    @Override
    public String contentDescription() {
        return String.format(Locale.US, "Image{W:%d;H:%d;Origin:%s;Thumbnail:%s;Provider:%d}",
                mOriginalWidth,
                mOriginalHeight,
                mOriginalUrl,
                mThumbnailUrl,
                mStorageProvider);
    }

    @Override
    public void doPrepare(final PrepareCompletion completion) {
        // Fails with error 1002 before uploading when the path is empty, as it is for instances
        // built by the no-argument constructor or by decode.
        if(mLocalPath.isEmpty()){
            Log.e("ImageChatMessageFactory", "Image doPrepare mLocalPath is null");
            completion.onFailed(new CIM.Error(1002,"Image local path is null"));
            return;
        }
        UploadServiceImpl.getUploadServiceImpl().getStrategy().uploadFile(mLocalPath, new UploadServiceStrategy.UploadServiceStrategyCompletion() {
            @Override
            public void onFailed(CIM.Error e) {
                completion.onFailed(e);
            }
            @Override
            public void onProgress(final float progressing) {
                // Progress floats are wrapped in a PreparingState whose toString prints the value,
                // so 0.25f becomes "0.25".
                completion.onProgress(new ChatMessageStates.Preparing.PreparingState() {
                    @Override
                    public String toString() {
                        return Float.toString(progressing);
                    }
                });
            }

            @Override
            public void onSuccess(final String fileUrl) {
                // Only mOriginalUrl is set from the upload result; mThumbnailUrl keeps its value.
                // The URL is stored before onSuccess so the completion observes it.
                mOriginalUrl = fileUrl;
                completion.onSuccess();
            }
        });
    }

    @Override
    public void doPrepareCancel() {
        UploadServiceImpl.getUploadServiceImpl().getStrategy().uploadFileCancel(mLocalPath);
    }

    public static void performRegistering() {

        // Registered under data type 1. A protobuf parse failure in decode is logged and yields
        // null, while encode returns null without logging.
        sharedCodecs.register(new CodecManager.Codec<Integer, byte[], ChatMessage>() {

            @Override
            public ChatMessage decode(byte[] model) {

                try {
                    Im.ImageMsg proto = Im.ImageMsg.newBuilder().mergeFrom(model).build();

                    ImageChatMessage msg = new ImageChatMessage();
                    msg.setOriginalHeight(proto.getOriginalHeight());
                    msg.setOriginalWidth(proto.getOriginalWidth());
                    msg.setOriginalUrl(proto.getOriginalUrl());
                    msg.setThumbnailUrl(proto.getThumbnailUrl());
                    msg.setStorageProvider(proto.getStorageProvider());
                    return msg;
                } catch (Throwable e) {
                    Log.e("ImageChatMessageFactory", "create: Failed parsing message - " + e.getMessage());
                    return null;
                }
            }

            @Override
            public byte[] encode(ChatMessage model) {
                try {

                    // A model of another class fails this cast, and encode returns null for it.
                    ImageChatMessage image = (ImageChatMessage)model;
                    Im.ImageMsg.Builder builder = Im.ImageMsg.newBuilder();
                    builder.setOriginalHeight(image.getOriginalHeight());
                    builder.setOriginalWidth(image.getOriginalWidth());
                    builder.setOriginalUrl(image.getOriginalUrl());
                    builder.setThumbnailUrl(image.getThumbnailUrl());
                    builder.setStorageProvider(image.getStorageProvider());
                    return builder.build().toByteArray();
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            public Class<? extends ChatMessage> getModelClass() {
                return ImageChatMessage.class;
            }

            @Override
            public Integer getDataType() {
                return 1;
            }

            @Override
            public String toString() {
                return "ImageChatMessageCodec";
            }
        });
    }
}
