/*
 * Holds a SurfaceView for local preview, created on the application context during construction.
 * getSurfaceView creates a new one lazily if setSurfaceView has cleared it with null, and
 * setSurfaceView also lets a caller supply its own view.
 */
package com.yy.yylivesdk4cloud;

import android.content.Context;
import android.view.SurfaceView;

public class ThunderPreviewView
{
    private Context getContext() { return mCtx; }
    private Context mCtx;
    private SurfaceView mSurfaceView;

    public ThunderPreviewView(Context ctx)
    {
        mCtx = ctx.getApplicationContext();
        if (mSurfaceView == null)
        {
            mSurfaceView = new SurfaceView(mCtx);
        }
    }

    public SurfaceView getSurfaceView(){
        if (mSurfaceView == null){
            mSurfaceView = new SurfaceView(getContext());
        }
        return mSurfaceView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        mSurfaceView =surfaceView;
    }
}
