package com.duowan.c4;

/**
 * An abstract settings contract, implemented elsewhere, with setters for scripting, storage, file
 * access, zoom, fonts, mixed content and the user agent. The nested enums give the allowed
 * choices, and two of them carry percentage-like integers.
 */
public abstract class WebSettings
{

	public abstract String getUserAgentString();
    
    public static enum RenderPriority
    {
        NORMAL, HIGH, LOW;
    }

    public static enum PluginState
    {
        ON, ON_DEMAND, OFF;
    }

    public static enum ZoomDensity
    {
        /**
         * Each constant stores its number in value; FAR.getValue() returns 150.
         */
        FAR(150),
        MEDIUM(100),
        CLOSE(75);
        int value;

        public int getValue()
        {
            return value;
        }

        ZoomDensity(int i)
        {
            value = i;
        }
    }

    public static enum TextSize
    {
        /**
         * The constructor stores each number, for example LARGEST keeps 200. There is no getter,
         * so value can be read only inside this package.
         */
        SMALLEST(50),
        SMALLER(75),
        NORMAL(100),
        LARGER(150),
        LARGEST(200);
        int value;

        TextSize(int i)
        {
            value = i;
        }
    }

    public static enum LayoutAlgorithm
    {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS, TEXT_AUTOSIZING;
    }

    public abstract void setAllowFileAccess(boolean flag);

    public abstract void setDefaultFontSize(int i);

    public abstract void setDomStorageEnabled(boolean flag);

    public abstract void setJavaScriptEnabled(boolean flag);

    public abstract void setLoadsImagesAutomatically(boolean flag);

    public abstract void setMixedContentMode(int i);
    
    /** @deprecated */
    @Deprecated
    public abstract void setRenderPriority(RenderPriority renderpriority);

    public abstract void setUserAgentString(String s);

	public abstract void setSupportZoom(boolean b);

	public abstract void setBuiltInZoomControls(boolean b);
}
