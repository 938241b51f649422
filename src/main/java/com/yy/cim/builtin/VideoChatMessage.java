/*
 * Video chat message that reads duration and dimensions from a local file, uploads that file
 * during preparation to get a remote url, and serialises its video and cover fields through a
 * codec registered in ChatMessage.sharedCodecs under data type 4. The local-path constructor fills
 * in the metadata. doPrepare then hands the path to the upload strategy and stores the returned
 * url in mUrl before reporting success, so a later encode carries the remote url. The local path
 * is not part of the encoded form, so decoded messages have an empty path and fail doPrepare.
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

public class VideoChatMessage extends ChatMessage implements ChatMessage.Prepare {

  /**
   * Width, height and duration stay 0 when metadata cannot be read; duration is in milliseconds as
   * reported by MediaMetadataRetriever.
   */
  private int mWidth = 0;
  private int mHeight = 0;
  private int mDuration = 0;
  private String mUrl = "";
  private String mLocalPath = ""; //本地路径
  private int mStorageProvider = 0;   //存储类型

  private int mCoverWidth = 0;
  private int mCoverHeight = 0;
  private String mCoverUrl = "";
  private String mCoverThumbnailUrl = "";    //缩略图链接

  public VideoChatMessage() {
  }


  public VideoChatMessage(String localPath)
      throws IOException {
    // The path is stored even when the file is missing or is a directory; those cases only log and
    // leave all metadata at 0.
    mLocalPath = localPath;

    File videoFile = new File(localPath);
    if (!videoFile.exists()) {
      Log.e("VideoChatMessage", "file do not exist,filePath:" + localPath);
      return;
    }
    if (videoFile.isDirectory()) {
      Log.e("VideoChatMessage", "file is directory,filePath:" + localPath);
      return;
    }

    // release in finally frees the retriever even if setDataSource or parsing throws; such
    // exceptions propagate out of the constructor.
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
    retriever.setDataSource(mLocalPath);

    String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    // All three values are taken only when every key is present, otherwise all stay 0; parseInt
    // throws NumberFormatException on non-numeric text, and that exception is not caught here.
    if (!TextUtils.isEmpty(durationStr) && !TextUtils.isEmpty(heightStr)
        && !TextUtils.isEmpty(widthStr)) {
      mDuration = Integer.parseInt(durationStr);
      mHeight = Integer.parseInt(heightStr);
      mWidth = Integer.parseInt(widthStr);
    }
    } finally {
      retriever.release();
    }
  }


  public static void performRegistering() {
    ChatMessage.sharedCodecs.register(
        new CodecManager.Codec<Integer, byte[], ChatMessage>() {
          @Override
          public ChatMessage decode(byte[] object) {
            try {
              Im.VideoMsg
                  model = Im.VideoMsg.newBuilder().mergeFrom(object).build();
              // The no-argument constructor skips file access, so the decoded message keeps an
              // empty local path.
              VideoChatMessage msg = new VideoChatMessage();
              msg.setHeight(model.getVideoHeight());
              msg.setWidth(model.getVideoWidth());
              msg.setDuration(model.getVideoDuration());
              msg.setUrl(model.getVideoUrl());
              msg.setStorageProvider(model.getStorageProvider());
              msg.setCoverHeight(model.getCoverHeight());
              msg.setCoverWidth(model.getCoverWidth());
              msg.setCoverUrl(model.getCoverUrl());
              msg.setCoverThumbnailUrl(model.getCoverThumbnailUrl());
              return msg;
            } catch (Throwable throwable) {
              Log.e("VideoChatMessageFactory",
                  "create: Failed parsing message - " + throwable.getMessage());
              return null;
            }
          }

          @Override
          public byte[] encode(ChatMessage anObject) {
            try {
              // Every video and cover field is copied; a null url or cover string makes the
              // builder throw, and encode then returns null.
              VideoChatMessage videoMessage = (VideoChatMessage) anObject;
              Im.VideoMsg.Builder builder = Im.VideoMsg.newBuilder();
              builder.setVideoHeight(videoMessage.getHeight());
              builder.setVideoWidth(videoMessage.getWidth());
              builder.setVideoDuration(videoMessage.getDuration());
              builder.setVideoUrl(videoMessage.getUrl());
              builder.setStorageProvider(videoMessage.getStorageProvider());
              builder.setCoverHeight(videoMessage.getCoverHeight());
              builder.setCoverWidth(videoMessage.getCoverWidth());
              builder.setCoverUrl(videoMessage.getCoverUrl());
              builder.setCoverThumbnailUrl(videoMessage.getCoverThumbnailUrl());
              Im.VideoMsg msgModel = builder.build();
              return msgModel.toByteArray();
            } catch (Exception e) {
            }
            return null;
          }

          @Override
          public Integer getDataType() {
            // Tag 4 distinguishes video payloads from text (0) and URL (2) payloads in the shared
            // codec table.
            return 4;
          }

          @Override
          public Class<? extends ChatMessage> getModelClass() {
            return VideoChatMessage.class;
          }

          @Override
          public String toString() {
            return "VideoChatMessageCodec";
          }
        });
  }

  @Override
  public String contentDescription() {
    return String.format(Locale.US,
        "Videl{W:%d, H:%d, Duration:%d, Url:%s;Provider:%d;CoverWidth:%d;CoverHeight:%d;CoverUrl%s;CoverThumbnailUrl:%s}",
        mWidth, mHeight, mDuration, mUrl, mStorageProvider, mCoverWidth, mCoverHeight, mCoverUrl,
        mCoverThumbnailUrl);
  }

  @Override
  public void doPrepare(final ChatMessage.PrepareCompletion completion) {

    // Only the empty path is checked, which is the case for messages built with the no-argument
    // constructor or decoded from bytes; they fail with error 1002 before any upload starts.
    if (mLocalPath.isEmpty()) {
      Log.e("VideoChatMessageFactory", "Video doPrepare mLocalPath is null");
      completion.onFailed(new CIM.Error(1002, "Video local path is null"));
      return;
    }

    // Adapts the upload callbacks to the prepare completion: failures pass straight through, and
    // each progress float is wrapped in a PreparingState whose toString gives the number, e.g.
    // 0.5f becomes "0.5".
    UploadServiceStrategy.UploadServiceStrategyCompletion strategyCompletion = new UploadServiceStrategy.UploadServiceStrategyCompletion() {

      @Override
      public void onFailed(CIM.Error error) {
        completion.onFailed(error);
      }

      @Override
      public void onProgress(final float progressing) {
        completion.onProgress(
            new ChatMessageStates.Preparing.PreparingState() {
              @Override
              public String toString() {
                return Float.toString(progressing);
              }
            });
      }

      @Override
      public void onSuccess(String url) {
        // mUrl is set before onSuccess, so anything the completion does next already sees the
        // remote url.
        mUrl = url;
        completion.onSuccess();
      }
    };

    UploadServiceImpl.getUploadServiceImpl().getStrategy().uploadFile(mLocalPath, strategyCompletion);
  }

  @Override
  public void doPrepareCancel() {
    // The upload is identified only by the local path, the same value doPrepare passed to
    // uploadFile.
    UploadServiceImpl.getUploadServiceImpl().getStrategy().uploadFileCancel(mLocalPath);
  }

  public int getCoverHeight() {
    return mCoverHeight;
  }

  public String getCoverThumbnailUrl() {
    return mCoverThumbnailUrl;
  }

  public String getCoverUrl() {
    return mCoverUrl;
  }

  public int getCoverWidth() {
    return mCoverWidth;
  }

  public int getDuration() {
    return mDuration;
  }

  public int getHeight() {
    return mHeight;
  }

  public String getLocalPath() {
    return mLocalPath;
  }

  public int getStorageProvider() {
    return mStorageProvider;
  }

  public String getUrl() {
    return mUrl;
  }

  public int getWidth() {
    return mWidth;
  }

  public void setCoverHeight(int coverHeight) {
    this.mCoverHeight = coverHeight;
  }

  public void setCoverThumbnailUrl(String coverThumbnailUrl) {
    this.mCoverThumbnailUrl = coverThumbnailUrl;
  }

  public void setCoverUrl(String coverUrl) {
    this.mCoverUrl = coverUrl;
  }

  public void setCoverWidth(int coverWidth) {
    this.mCoverWidth = coverWidth;
  }

  public void setDuration(int duration) {
    this.mDuration = duration;
  }

  public void setHeight(int height) {
    this.mHeight = height;
  }

  /**
   * Changing the path after doPrepare has started makes doPrepareCancel target the new path, not
   * the one being uploaded.
   */
  public void setLocalPath(String localPath) {
    this.mLocalPath = localPath;
  }

  public void setStorageProvider(int storageProvider) {
    this.mStorageProvider = storageProvider;
  }

  /**
   * The upload success callback overwrites this value with the uploaded file's url.
   */
  public void setUrl(String url) {
    this.mUrl = url;
  }

  public void setWidth(int width) {
    this.mWidth = width;
  }
}
