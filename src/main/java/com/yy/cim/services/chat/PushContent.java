package com.yy.cim.services.chat;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.Arrays;

public class PushContent implements Serializable {
    private static final long serialVersionUID = 6596829940449160050L;

    private final String mTitle;
    private final String mContent;
    private final String mAvatar;
    private final byte[] mPayload;

    public static final int MaxTitleChars = 32;
    public static final int MaxContentChars = 500;
    /**
     * Limits are compared as byte counts; see makePushContent.
     */
    public static final int MaxPayloadBytes = 2 * 1024;

    private PushContent(String title, String content, byte[] payload, String avatar) {
        mTitle = title;
        mContent = content;
        mPayload = payload;
        mAvatar = avatar;
    }

    /**
     * 检查content是否有效
     */
    @Nullable
    public static PushContent makePushContent(String title, String content, byte[] payload, String avatar) {
        // Compares encoded bytes with an inclusive maximum in the default charset. A 32-byte title
        // passes and a 33-byte title fails, while 11 three-byte characters make 33 bytes. Title,
        // content and payload must be non-null; avatar is not checked.
        boolean valid = (title.getBytes().length <= MaxTitleChars)
                && (content.getBytes().length <= MaxContentChars)
                && (payload.length <= MaxPayloadBytes);

        return valid ? new PushContent(title, content, payload, avatar) : null;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getContent() {
        return mContent;
    }

    /**
     * Returns the stored array, not a copy.
     */
    public byte[] getPayload() {
        return mPayload;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "PushContent{"
                + "title='" + mTitle + "', "
                + "content='" + mContent + "', "
                + "avatar=" + mAvatar + ", "
                + "payload=" + Arrays.toString(mPayload)
                + "}";
    }
}
