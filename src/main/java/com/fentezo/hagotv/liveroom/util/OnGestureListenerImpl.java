/*
 * Turns GestureDetector scroll and fling callbacks into single-axis drag and release events for an
 * OnHandleScrollListener. onDown re-arms the first-scroll flag, and the first onScroll of a press
 * locks the gesture to one axis. Later scrolls forward only that axis's delta. On release, onFling
 * or handleActionUp (called by TouchGestureDetector) compares the total displacement with a
 * threshold and fires one to*ActionUp or reset*ActionUp callback. The axis lock and the last
 * direction are fields shared by all these calls.
 */
package com.fentezo.hagotv.liveroom.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.yy.mobile.framework.utils.ScreenUtils;
import tv.athena.klog.api.KLog;

public class OnGestureListenerImpl extends GestureDetector.SimpleOnGestureListener {
    private static final String TAG = OnGestureListenerImpl.class.getSimpleName();

    /**
     * Direction of finger movement. The detector's scroll distance is previous minus current
     * position, so a negative value means the finger moved right or down.
     */
    private enum MoveDirection {
        TO_LEFT, TO_RIGHT, TO_UP, TO_DOWN,
    }

    private OnHandleScrollListener scrollListener;
    // 记录是否为本次按下后的第一次滑动,在onDown中重置
    private boolean isFirstScroll = true;
    /**
     * Rewritten on every onScroll, so at release it holds the last step's direction, which may
     * differ from the direction of the whole gesture.
     */
    private MoveDirection moveDirection;
    /**
     * Not reset in onDown, so a press with no scroll is judged on release along the previous
     * gesture's axis.
     */
    private boolean isHorizontalScroll = false;

    public OnGestureListenerImpl(OnHandleScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // 每次down下状态,为新的scroll开启
        isFirstScroll = true;
        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 == null || e2 == null) {
            KLog.info(TAG, "e1==null || e2==null");
            return false;
        }
        KLog.info(TAG, "onScroll,e1.action:" + e1.getAction() + ",e2.action:" + e2.getAction() + ",distanceX:" + distanceX + ",distanceY:" + distanceY);

        // Ties go horizontal: distanceX = -5 with distanceY = 5 gives TO_RIGHT, and a step of zero
        // on both axes gives TO_LEFT.
        if (Math.abs(distanceY) > Math.abs(distanceX)) {
            if (distanceY < 0) {
                // 手指向下滚动
                moveDirection = MoveDirection.TO_DOWN;
            } else {
                moveDirection = MoveDirection.TO_UP;
            }
        } else {
            if (distanceX < 0) {
                moveDirection = MoveDirection.TO_RIGHT;
            } else {
                moveDirection = MoveDirection.TO_LEFT;
            }
        }
        handleScroll(distanceX, distanceY);
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    private void handleScroll(float deltaX, float deltaY) {
        if (isFirstScroll) {
            // 第一次滑动决定本次手势是横向还是纵向
            if (moveDirection == MoveDirection.TO_LEFT || moveDirection == MoveDirection.TO_RIGHT) {
                // 横向距离大于纵向,此时为横向左右移动
                scrollListener.handleScrollX(deltaX);
                isHorizontalScroll = true;
            } else {
                scrollListener.handleScrollY(deltaY);
                isHorizontalScroll = false;
            }
            // Later steps follow the lock even when they lean the other way. After a first step of
            // (dx 10, dy 2), a step of (dx 1, dy 8) still forwards 1 to handleScrollX.
            isFirstScroll = false;
        } else {
            if (isHorizontalScroll) {
                scrollListener.handleScrollX(deltaX);
            } else {
                scrollListener.handleScrollY(deltaY);
            }
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            KLog.info(TAG, "e1==null || e2==null");
            return false;
        }
        // Fling thresholds are fixed, 20 dp across and 150 dp vertically, and are measured between
        // the down event and the final event. Returning true marks the UP as handled, so
        // TouchGestureDetector then skips handleActionUp.
        if (isHorizontalScroll) {
            KLog.info(TAG, "velocity is enough,onFling,handleScrollXUp");
            handleHorizontalActionUp(e2.getX() - e1.getX(),
                    ScreenUtils.getInstance().dip2px(20));
            return true;
        } else {
            KLog.info(TAG, "velocity is enough,onFling,handleScrollYUp");
            handleVerticalActionUp(e2.getY() - e1.getY(),
                    ScreenUtils.getInstance().dip2px(150));
            return true;
        }
    }

    /**
     * Releases without a fling arrive here with the displacement since ACTION_DOWN, and any other
     * action returns false. The threshold is a third of the screen, for example 360 px on a screen
     * 1080 px wide.
     */
    public boolean handleActionUp(MotionEvent ev, float fx, float fy) {
        if (ev == null) {
            KLog.info(TAG, "ev==null");
            return false;
        }
        if (ev.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        if (isHorizontalScroll) {
            KLog.info(TAG, "velocity is noEnough,onActionUp,handleScrollXUp");
            return handleHorizontalActionUp(fx,
                    ScreenUtils.getInstance().getWidthPixels() / 3);
        } else {
            KLog.info(TAG, "velocity is noEnough,onActionUp,handleScrollYUp");
            return handleVerticalActionUp(fy,
                    ScreenUtils.getInstance().getHeightPixels() / 3);
        }

    }
    /**
     * The last step can override the sign of the total. A total of +400 with criterion 360 calls
     * toLeftActionUp if the last step was TO_LEFT and toRightActionUp otherwise. Below -criterion,
     * only a last step of TO_RIGHT calls toRightActionUp.
     */
    private boolean handleHorizontalActionUp(float totalDistanceX, int criterion) {
        KLog.info(TAG, "handleScrollXUp,translationX:" + totalDistanceX + ",distance:" + criterion);
        if (totalDistanceX > criterion) {
            if (moveDirection == MoveDirection.TO_LEFT) {
                scrollListener.toLeftActionUp();
            } else {
                scrollListener.toRightActionUp();
            }

            return true;
        } else if (totalDistanceX < -criterion) {
            if (moveDirection == MoveDirection.TO_RIGHT) {
                scrollListener.toRightActionUp();
            } else {
                scrollListener.toLeftActionUp();
            }
            return true;
        } else {
            // 没有完全划到左边或者右边
            scrollListener.resetXActionUp();
            return false;
        }
    }

    private boolean handleVerticalActionUp(float totalDistanceY, int criterion) {
        KLog.info(TAG, "handleScrollYUp,translationY:" + totalDistanceY + ",distance:" + criterion);
        if (totalDistanceY > criterion) {
            if (moveDirection == MoveDirection.TO_UP) {
                scrollListener.toUpActionUp();
            } else {
                scrollListener.toDownActionUp();
            }
            return true;

        } else if (totalDistanceY < -criterion) {
            if (moveDirection == MoveDirection.TO_DOWN) {
                scrollListener.toDownActionUp();
            } else {
                scrollListener.toUpActionUp();
            }
            return true;

        } else {
            // 没有完全划到上边或者下边
            scrollListener.resetYActionUp();
            return false;
        }
    }

    public interface OnHandleScrollListener {
        void handleScrollX(float distance);

        void handleScrollY(float distance);

        void toLeftActionUp();

        void toRightActionUp();

        void toUpActionUp();

        void toDownActionUp();

        void resetXActionUp();

        void resetYActionUp();

    }

}
