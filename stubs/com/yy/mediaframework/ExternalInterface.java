// Stand-in for the media framework's hooks for externally decoded video and camera data.
package com.yy.mediaframework;

public class ExternalInterface {
    public interface IExternalDecode {
        void onDecodedFrame(byte[] data, int width, int height, long timestampMs);
    }

    public interface IExternalCameraData {
        void onCameraData(byte[] data, int width, int height, int rotation, long timestampMs);
    }
}
