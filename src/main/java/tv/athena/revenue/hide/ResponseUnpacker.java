package tv.athena.revenue.hide;

import tv.athena.service.api.IUnPack;

/** Keeps the raw reply of a revenue request for the revenue SDK's parser. */
public class ResponseUnpacker implements IUnPack {
    private byte[] data = new byte[0];

    @Override
    public void unpack(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] getData() {
        return data;
    }
}
