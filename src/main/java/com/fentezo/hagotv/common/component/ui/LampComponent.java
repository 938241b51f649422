/*
 * Connects the ILamp API to a bubble animation view. initData registers a callback that forwards
 * each lamp command, such as praise, dynamic bubble, stop, speed and style, to bubbleView. It then
 * creates a BubbleAnimView that fills the bubble_praise container. clearData releases the view and
 * clears the callback.
 */
package com.fentezo.hagotv.common.component.ui;

import android.view.ViewGroup;

import com.fentezo.hagotv.common.component.api.ILamp;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent;
import com.fentezo.hagotv.common.widget.bubble.BubbleAnimView;
import com.fentezo.hagotv.common.widget.bubble.IBubbleAnimView;
import com.fentezo.hagotv.liveroom.R;

public class LampComponent extends BaseComponent {
    protected IBubbleAnimView bubbleView;
    protected ILamp lampApi;

    @Override
    public void initData() {
        lampApi = ComponentApiLocator.instance.getApi(ILamp.class);
        // Every callback method dereferences bubbleView, which is assigned a few lines below, so
        // the view must be in place before ILamp invokes any of them.
        lampApi.setLampCallback(new ILamp.ILampCallback() {

            @Override
            public void showPraiseAnimation() {
                bubbleView.bubbleAnimation();
            }

            @Override
            public boolean dynamicBubbleEnabled() {
                return bubbleView.dynamicBubbleEnabled();
            }

            @Override
            public void showDynamicBubbleAnimation() {
                bubbleView.dynamicBubbleAnimation();
            }

            @Override
            public void stopPraiseAnimation() {
                bubbleView.stopAnimation();
            }

            @Override
            public void modifySpeed(boolean isMain) {
                bubbleView.modifySpeed(isMain);
            }

            @Override
            public void updateBubbleStyle() {
                bubbleView.updateBubbleStyle();
            }
        });
        ViewGroup bubbleLayout = getParentView().findViewById(R.id.bubble_praise);
        BubbleAnimView bubbleAnimView = new BubbleAnimView(getActivity());
        bubbleView = bubbleAnimView;
        bubbleLayout.addView(bubbleAnimView);
        // Layout params exist only after addView, so the width and height are overwritten here to
        // fill the container.
        bubbleAnimView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        bubbleAnimView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void clearData() {
        // The view is released first, then the callback is removed so ILamp stops forwarding
        // commands to it.
        bubbleView.release();
        lampApi.setLampCallback(null);
    }
}
