/*
 * Controls a bubble animation view: speed, launching static or dynamic bubbles, stopping, style
 * refresh and release.
 */
package com.fentezo.hagotv.common.widget.bubble;

public interface IBubbleAnimView {
    public void modifySpeed(boolean speedUp);
    public void stopAnimation();
    public void bubbleAnimation();
    public void dynamicBubbleAnimation();
    public boolean dynamicBubbleEnabled();
    public void updateBubbleStyle();
    public void release();
}
