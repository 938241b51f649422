/*
 * Plain-text chat message whose codec, registered in ChatMessage.sharedCodecs under data type 0,
 * converts between the object and an Im.TextMsg protobuf with the text carried as UTF-8 bytes.
 * Calling performRegistering adds that codec to the shared table.
 */
package com.yy.cim.builtin;

import com.google.protobuf.ByteString;
import com.yy.cim._internals.proto.Im;
import com.yy.cim.services.chat.ChatMessage;
import com.yy.cim.shared.CodecManager;
import com.yy.cim.shared.log.Log;

public class TextChatMessage extends ChatMessage {

  private String mText;

  public TextChatMessage(String text) {
    this.mText = text;
  }

  public static void performRegistering() {
    sharedCodecs.register(
        new CodecManager.Codec<Integer, byte[], ChatMessage>() {
          @Override
          public ChatMessage decode(byte[] object) {
            try {
              // Unparseable bytes are logged and yield null instead of throwing, so callers must
              // handle a null message.
              Im.TextMsg model = Im.TextMsg.newBuilder().mergeFrom(object).build();
              return new TextChatMessage(model.getText().toStringUtf8());
            } catch (Throwable throwable) {
              Log.w("TextChatMessageFactory", "create: Failed parsing message - " + throwable.getMessage());
              return null;
            }
          }

          @Override
          public byte[] encode(ChatMessage anObject) {
            try {
              // Any exception here, including a failed cast or a null text rejected by
              // copyFromUtf8, makes encode return null.
              TextChatMessage textChatMessage = (TextChatMessage) anObject;
              Im.TextMsg.Builder builder = Im.TextMsg.newBuilder();
              builder.setText(ByteString.copyFromUtf8(textChatMessage.getText()));
              Im.TextMsg textMsg = builder.build();
              return textMsg.toByteArray();
            } catch (Exception e) {
            }
            return null;
          }

          @Override
          public Integer getDataType() {
            // Tag 0 pairs this codec with TextChatMessage; the URL and video codecs use 2 and 4.
            return 0;
          }

          @Override
          public Class<? extends ChatMessage> getModelClass() {
            return TextChatMessage.class;
          }

          @Override
          public String toString() {
            return "TextChatMessageCodec";
          }
        });
  }

  @Override
  public String contentDescription() {
    return "Text{" + getText() + "}";
  }

  public String getText() {
    return mText;
  }

  public void setText(String text) {
    this.mText = text;
  }
}
