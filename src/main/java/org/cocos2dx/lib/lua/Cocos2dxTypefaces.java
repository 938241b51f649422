/*
 * Loads each typeface at most once per name and shares the cached instance. Access is synchronized
 * across threads.
 */
package org.cocos2dx.lib.lua;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

public class Cocos2dxTypefaces
{
	private static final HashMap<String, Typeface> sTypefaceCache = new HashMap<String, Typeface>();

	public static synchronized Typeface get(Context context, String assetName)
	{
		if (!sTypefaceCache.containsKey(assetName))
		{
			Typeface t;
            // A name starting with "/" is read as a file path; any other name is read from the
            // app's assets.
            if (assetName.startsWith("/"))
            {
                t = Typeface.createFromFile(assetName);
            }
            else
            {
                AssetManager am = context.getAssets();
                t = Typeface.createFromAsset(am, assetName);
            }
            
			sTypefaceCache.put(assetName, t);
		}
		return sTypefaceCache.get(assetName);
	}
}
