// Stand-in for the media framework's beauty/effect filter chain. It keeps the beauty values, the
// lookup table and the render delegates the app sets; there is no GL pipeline behind it.
package com.yy.mediaframework.gpuimage.custom;

import com.yy.mediaframework.VideoLiveSessionYCloud;
import com.yy.mediaframework.gpuimage.FilterType;
import com.yy.mediaframework.gpuimage.util.GLTexture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrangeFilterWrapper {
    private VideoLiveSessionYCloud mSession;
    private FilterType mFilterType = FilterType.Normal;
    private String mLookupTable;
    private float mBeautyParam;
    private final Map<Integer, Float> mFaceLiftValues = new HashMap<>();
    private final List<IOrangeFilterRenderDelegate> mDelegates = new ArrayList<>();

    public void setVideoLiveSessionYCloud(VideoLiveSessionYCloud session) {
        mSession = session;
    }

    public VideoLiveSessionYCloud getVideoLiveSessionYCloud() {
        return mSession;
    }

    public void setFilterType(FilterType type) {
        mFilterType = type;
    }

    public FilterType getFilterType() {
        return mFilterType;
    }

    public void setLookupTable(String path) {
        mLookupTable = path;
    }

    public String getLookupTable() {
        return mLookupTable;
    }

    public void setBeautyParam(float value) {
        mBeautyParam = value;
        if (mSession != null) {
            mSession.setBeautyParam(value);
        }
    }

    public float getBeautyParam() {
        return mBeautyParam;
    }

    /** Beauty values by key (e.g. 18 whitening, 101 filter strength, 102 smoothing). */
    public void setFaceLiftValueOpt(Map<Integer, Float> values) {
        synchronized (mFaceLiftValues) {
            mFaceLiftValues.clear();
            if (values != null) mFaceLiftValues.putAll(values);
        }
    }

    public Map<Integer, Float> getFaceLiftValues() {
        synchronized (mFaceLiftValues) {
            return new HashMap<>(mFaceLiftValues);
        }
    }

    public void addOrangeFilterRenderDelegate(IOrangeFilterRenderDelegate delegate) {
        synchronized (mDelegates) {
            if (delegate != null && !mDelegates.contains(delegate)) mDelegates.add(delegate);
        }
    }

    public void removeOrangeFilterRenderDelegate(IOrangeFilterRenderDelegate delegate) {
        synchronized (mDelegates) {
            mDelegates.remove(delegate);
        }
        if (delegate != null) delegate.tearDown();
    }

    public List<IOrangeFilterRenderDelegate> getRenderDelegates() {
        synchronized (mDelegates) {
            return new ArrayList<>(mDelegates);
        }
    }

    /** Gives the output texture the input's size before an effect pass writes into it. */
    public static void checkTextureId(GLTexture input, GLTexture output) {
        if (input == null || output == null) return;
        output.width = input.width;
        output.height = input.height;
    }

    /** Exchanges the two textures so the next pass reads what this pass wrote. */
    public static void swap(GLTexture input, GLTexture output) {
        if (input == null || output == null) return;
        int id = input.textureId;
        input.textureId = output.textureId;
        output.textureId = id;
    }
}
