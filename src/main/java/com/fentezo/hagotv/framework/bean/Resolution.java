/*
 * Holds a configuration object read with Gson: a top-level Resolution with two integer settings
 * and a list of Resolution2Bean entries, each giving one size, rate and encoding option. Gson
 * fills the private fields directly by reflection, so JSON keys must match the field names except
 * where @SerializedName renames them. The getters and setters serve app code only. Missing keys
 * leave ints at 0 and references at null, so callers should check resolution2 and the string
 * fields before use.
 */
package com.fentezo.hagotv.framework.bean;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.framework.utils.DontProguardClass;

import java.util.List;

@DontProguardClass
public class Resolution{
    private int entEncode;
    private int resolutionModifyInterval;
    /**
     * May be null when the JSON has no resolution2 key, while an empty JSON array gives an empty
     * list instead.
     */
    private List<Resolution2Bean> resolution2;

    public int getEntEncode() {
        return entEncode;
    }

    public void setEntEncode(int entencode) {
        this.entEncode = entencode;
    }

    public int getResolutionModifyInterval() {
        return resolutionModifyInterval;
    }

    public void setResolutionModifyInterval(int resolutionmodifyinterval) {
        this.resolutionModifyInterval = resolutionmodifyinterval;
    }

    public List<Resolution2Bean> getResolution2() {
        return resolution2;
    }

    public void setResolution2(List<Resolution2Bean> resolution2) {
        this.resolution2 = resolution2;
    }

    @Override
    public String toString() {
        // Each list is printed through its own toString, and a null list appears as the text null.
        return "Resolution{" +
                "entEncode=" + entEncode +
                ", resolutionModifyInterval=" + resolutionModifyInterval +
                ", resolution2=" + resolution2 +
                '}';
    }

    /**
     * One entry of resolution2. Every field is optional in the JSON and keeps its default when the
     * key is absent.
     */
    @DontProguardClass
    public static class Resolution2Bean {
        private int key;
        private int isDefault;
        private int width;
        private int height;
        private int codeRate;
        private int maxrate;
        private int currate;
        private int minrate;
        private int frameRate;
        /**
         * Read from and written to the JSON key encode_id, not encodeId, so renaming the field
         * does not change the key as long as this annotation stays.
         */
        @SerializedName("encode_id")
        private int encodeId;
        private String description;
        @SerializedName("encode_param")
        private String encodeParam;
        /**
         * The element type is a wildcard, so Gson has no target class for the entries and callers
         * receive them untyped.
         */
        private List<?> modifyConfig;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isdefault) {
            this.isDefault = isdefault;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getCodeRate() {
            return codeRate;
        }

        public void setCodeRate(int coderate) {
            this.codeRate = coderate;
        }

        public int getMaxrate() {
            return maxrate;
        }

        public void setMaxrate(int maxrate) {
            this.maxrate = maxrate;
        }

        public int getCurrate() {
            return currate;
        }

        public void setCurrate(int currate) {
            this.currate = currate;
        }

        public int getMinrate() {
            return minrate;
        }

        public void setMinrate(int minrate) {
            this.minrate = minrate;
        }

        public int getFrameRate() {
            return frameRate;
        }

        public void setFrameRate(int framerate) {
            this.frameRate = framerate;
        }

        public int getEncodeId() {
            return encodeId;
        }

        /**
         * Sets the field that Gson fills from encode_id. Gson writes the field directly, so this
         * setter plays no part in parsing.
         */
        public void setEncode_id(int encodeId) {
            this.encodeId = encodeId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getEncodeParam() {
            return encodeParam;
        }

        public void setEncode_param(String encodeparam) {
            this.encodeParam = encodeparam;
        }

        public List<?> getModifyConfig() {
            return modifyConfig;
        }

        public void setModifyConfig(List<?> modifyConfig) {
            this.modifyConfig = modifyConfig;
        }

        @Override
        public String toString() {
            // The two string fields are wrapped in single quotes, so an empty string shows as ''
            // in the output.
            return "Resolution2Bean{" +
                    "key=" + key +
                    ", isDefault=" + isDefault +
                    ", width=" + width +
                    ", height=" + height +
                    ", codeRate=" + codeRate +
                    ", maxrate=" + maxrate +
                    ", currate=" + currate +
                    ", minrate=" + minrate +
                    ", frameRate=" + frameRate +
                    ", encodeId=" + encodeId +
                    ", description='" + description + '\'' +
                    ", encodeParam='" + encodeParam + '\'' +
                    ", modifyConfig=" + modifyConfig +
                    '}';
        }
    }
}
