/*
 * Callback that receives one rotation step in degrees and the point the rotation turns around.
 */
package com.fentezo.hagotv.common.widget.photoview;

interface OnRotateListener {
    void onRotate(float degree, float rx, float ry);
}
