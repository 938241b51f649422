/*
 * Loads two sets of bubble drawables, six other and six me resource ids, from application
 * resources the first time getInstance is called, and holds them for the animation view. Each
 * readiness flag turns true after its load. The animation thread clears a flag once it has built
 * that pool, and nothing here sets it again, so each pool is built from this registry only once.
 */
package com.fentezo.hagotv.common.widget.bubble;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.fentezo.hagotv.liveroom.R;
import com.yy.mobile.framework.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

public class BubbleDrawableRegistry {
    private boolean otherReady;
    private boolean meReady;
    @NonNull
    final List<Drawable> otherBubbles = new ArrayList<Drawable>();
    @NonNull
    final List<Drawable> meBubbles = new ArrayList<Drawable>();

    /**
     * The holder class defers building until the first getInstance call, and class initialisation
     * makes that happen only once.
     */
    private static class SingletonHolder {
        private static final BubbleDrawableRegistry INSTANCE = new BubbleDrawableRegistry();
    }

    public static BubbleDrawableRegistry getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private BubbleDrawableRegistry() {
        loadOtherBubbles();
        loadMeBubbles();
    }

    private Drawable loadDrawable(int resId) {
        return BasicConfig.getInstance().getAppContext().getResources().getDrawable(resId);
    }

    private void loadOtherBubbles() {
        int[] resIds = {
                R.drawable.live_room_other1, R.drawable.live_room_other2, R.drawable.live_room_other3,
                R.drawable.live_room_other4, R.drawable.live_room_other5, R.drawable.live_room_other6
        };
        for (int resId : resIds) {
            Drawable drawable = loadDrawable(resId);
            // Resources that yield null are skipped, so a list may hold fewer than six entries.
            if (drawable != null) {
                otherBubbles.add(drawable);
            }
        }
        otherReady = true;
    }

    private void loadMeBubbles() {
        int[] resIds = {
                R.drawable.live_room_me1, R.drawable.live_room_me2, R.drawable.live_room_me3,
                R.drawable.live_room_me4, R.drawable.live_room_me5, R.drawable.live_room_me6
        };
        for (int resId : resIds) {
            Drawable drawable = loadDrawable(resId);
            if (drawable != null) {
                meBubbles.add(drawable);
            }
        }
        meReady = true;
    }

    public boolean isMeReady() {
        return meReady;
    }

    public void clearMeReady() {
        meReady = false;
    }

    public boolean isOtherReady() {
        return otherReady;
    }

    public void clearOtherReady() {
        otherReady = false;
    }
}
