/*
 * URL chat message whose codec, registered in ChatMessage.sharedCodecs under data type 2, maps the
 * url field to and from an Im.UrlMsg protobuf. Decoding builds the message through the private
 * no-argument constructor and then setUrl.
 */
package com.yy.cim.builtin;

import com.yy.cim._internals.proto.Im;
import com.yy.cim.services.chat.ChatMessage;
import com.yy.cim.shared.CodecManager;
import com.yy.cim.shared.log.Log;

import java.util.Locale;

public class UrlChatMessage extends ChatMessage {
  /**
   * Defaults to an empty string, so a message built by the private constructor has a non-null url
   * for encode and contentDescription.
   */
  private String mUrl = "";

  private UrlChatMessage() {
  }

  public UrlChatMessage(String url) {
    this.mUrl = url;
  }

  public static void performRegistering() {
    ChatMessage.sharedCodecs.register(
        new CodecManager.Codec<Integer, byte[], ChatMessage>() {
          @Override
          public ChatMessage decode(byte[] object) {
            try {
              Im.UrlMsg
                  model = Im.UrlMsg.newBuilder().mergeFrom(object).build();
              UrlChatMessage msg = new UrlChatMessage();
              msg.setUrl(model.getUrl());
              return msg;
            } catch (Throwable throwable) {
              // Parse failures are logged at error level and return null rather than throwing.
              Log.e("UrlChatMessageFactory",
                  "create: Failed parsing message - " + throwable.getMessage());
              return null;
            }
          }

          @Override
          public byte[] encode(ChatMessage anObject) {
            try {
              // A non-UrlChatMessage argument, or a null url that the protobuf builder rejects,
              // throws; the exception is caught and encode returns null.
              UrlChatMessage urlMessage = (UrlChatMessage) anObject;
              Im.UrlMsg.Builder builder = Im.UrlMsg.newBuilder();
              builder.setUrl(urlMessage.getUrl());
              Im.UrlMsg msgModel = builder.build();
              return msgModel.toByteArray();
            } catch (Exception e) {
            }
            return null;
          }

          @Override
          public Integer getDataType() {
            // Tag 2 must stay distinct from the other chat message codecs (text 0, video 4).
            return 2;
          }

          @Override
          public Class<? extends ChatMessage> getModelClass() {
            return UrlChatMessage.class;
          }

          @Override
          public String toString() {
            return "UrlChatMessageCodec";
          }
        });
  }

  @Override
  public String contentDescription() {
    // Example: url "a/b" gives "Url{Url:a/b}".
    return String.format(Locale.US, "Url{Url:%s}", mUrl);
  }

  public String getUrl() {
    return this.mUrl;
  }

  public void setUrl(String url) {
    this.mUrl = url;
  }
}
