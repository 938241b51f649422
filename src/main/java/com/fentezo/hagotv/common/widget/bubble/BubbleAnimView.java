/*
 * Floats bitmap bubbles up a translucent SurfaceView laid over this layout, drawn by one
 * background looper thread that every instance shares through a static field. The view builds the
 * surface on first measure. Surface creation starts or resumes the thread, and surface destruction
 * pauses it. Public calls only post messages to the thread. The thread moves bubbles from a static
 * or a dynamic pool into an active list of at most 30, flies each along a random quadratic Bezier
 * path with its own ValueAnimator, and repaints the whole surface on every tick of a repeating
 * one-second frame animator. Finished bubbles go back to their pool for reuse.
 */
package com.fentezo.hagotv.common.widget.bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fentezo.hagotv.liveroom.R;
import com.yy.mobile.framework.config.BasicConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class BubbleAnimView extends RelativeLayout implements IBubbleAnimView {
    /**
     * Static, so every BubbleAnimView shares one thread; attach points it at the view that
     * attached most recently.
     */
    private static BubbleAnimThread animThread;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Set when the surface is created and cleared when it is destroyed. It is also the monitor
     * that drawFrame and surfaceDestroyed both hold, so a frame in progress is posted before the
     * flag drops.
     */
    private final AtomicBoolean surfaceReady = new AtomicBoolean(false);
    /**
     * Per instance: the first surface creation of each view attaches the shared thread to it,
     * while later ones only start or resume the thread.
     */
    private boolean firstStart = true;
    /**
     * Divisor of each bubble's flight time, kept in 10..30 by modifySpeed; at 10 a flight lasts
     * 6000 to 6999 ms, and at 30 about 2000 to 2333 ms.
     */
    private int speed = 10;

    public BubbleAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor asks for a style refresh, which does nothing unless the shared thread
     * is already running.
     */
    public BubbleAnimView(Context context) {
        this(context, null);
        updateBubbleStyle();
    }

    @Override
    public void modifySpeed(boolean increase) {
        // Moves one step per call and stops at either bound. The new value applies only to bubbles
        // launched afterwards, since launchBubble reads it at launch.
        if (increase && speed < 30) {
            speed++;
        } else if (!increase && speed > 10) {
            speed--;
        }
    }

    private void startAnimThread() {
        if (animThread == null) {
            animThread = new BubbleAnimThread(this);
        }
        // The thread's overridden start resumes it when paused, and otherwise starts it only if it
        // is not already running.
        animThread.start();
        if (firstStart) {
            animThread.attach(this);
            firstStart = false;
        }
    }

    private void pauseAnimThread() {
        if (animThread != null) {
            animThread.pauseBubbles();
        }
    }

    /**
     * Called from onMeasure, so the surface exists only once the view is first measured; a second
     * call returns at once.
     */
    private void initSurfaceView() {
        if (surfaceView != null)
            return;
        surfaceView = new SurfaceView(getContext());
        initSurfaceHolder();
        // Places the surface above the window; with the translucent format set in
        // initSurfaceHolder, pixels cleared each frame show the content underneath.
        surfaceView.setZOrderOnTop(true);
        addView(surfaceView);
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        surfaceView.setVisibility(View.VISIBLE);
    }

    private void initSurfaceHolder() {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        // The surface lifecycle drives the thread: creation starts or resumes it, and destruction
        // pauses it.
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady.set(true);
                startAnimThread();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                //Do nothing
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Takes the same monitor drawFrame draws under, so a frame that has already locked
                // the canvas finishes before the flag drops and the thread is paused.
                synchronized (surfaceReady) {
                    surfaceReady.set(false);
                    pauseAnimThread();
                }
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (surfaceView == null) {
            initSurfaceView();
        }
    }

    /**
     * Every control call below does nothing until the shared thread has started, which first
     * happens on surface creation.
     */
    private boolean isAnimThreadAlive() {
        return animThread != null && animThread.isAlive();
    }

    @Override
    public void stopAnimation() {
        if (this.isAnimThreadAlive()) {
            animThread.stopBubbles();
        }
    }

    @Override
    public void bubbleAnimation() {
        if (this.isAnimThreadAlive()) {
            animThread.showBubbles();
        }
    }

    @Override
    public void dynamicBubbleAnimation() {
        if (this.isAnimThreadAlive()) {
            animThread.showDynamicBubbles();
        }
    }

    @Override
    public boolean dynamicBubbleEnabled() {
        // True when the registry holds at least one meBubbles drawable, whether or not bubbles
        // have been built from it yet.
        return BubbleDrawableRegistry.getInstance().meBubbles.size() > 0;
    }

    @Override
    public void updateBubbleStyle() {
        if (this.isAnimThreadAlive()) {
            animThread.updateStyle();
        }
    }

    @Override
    public void release() {
    }

    /**
     * Looper thread that owns all bubble state; outside callers only post messages to its handler,
     * and start doubles as resume.
     */
    private static class BubbleAnimThread extends Thread {
        /**
         * View width minus one bubble width, so x values in 0..viewWidthOffset keep a bubble
         * inside the view; updatePosition sets it together with viewHeight.
         */
        private float viewWidthOffset;
        private float viewHeight;
        private AtomicBoolean paused = new AtomicBoolean(false);
        /**
         * createHandler replaces this with a handler on this thread's looper. Until then, messages
         * reach this main-looper handler, whose default handleMessage ignores them.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Number of bubbles built each time a pool is filled.
         */
        private final int bubbleCount = 60;
        /**
         * launchBubble refuses to launch once this many bubbles are active.
         */
        private final int maxVisible = 30;
        private final Queue<Bubble> staticQueue = new LinkedList<Bubble>();
        private final Queue<Bubble> dynamicQueue = new LinkedList<Bubble>();
        /**
         * Bubbles currently in flight. The list is added to, removed from and iterated only on the
         * looper thread, since launches, animator end callbacks and frames all run there.
         */
        private List<Bubble> activeBubbles = new LinkedList<Bubble>();
        private float topY = 0.f;
        private float bubbleWidth = 120.f;
        private float bubbleHeight = 120.f;
        private WeakReference<BubbleAnimView> viewRef;
        private Random random;
        /**
         * Monitor that pauseThread waits on and start notifies, used together with paused.
         */
        private final Object lock;
        /**
         * Frame clock: a one-second repeating animator whose every update calls onFrame. run
         * starts it after Looper.prepare, so its updates fire on this thread.
         */
        private ValueAnimator animator;

        // Message codes handled by the animation thread's looper
        private static final class Msg {
            static final int STATIC_RUN = 1;
            static final int PAUSED = 2;
            static final int REDRAW = 3;
            static final int RESUME = 4;
            static final int DYNAMIC_RUN = 5;
            static final int UPDATE_STYLE = 6;
        }

        BubbleAnimThread(@NonNull BubbleAnimView view) {
            viewRef = new WeakReference<BubbleAnimView>(view);
            random = new Random(System.currentTimeMillis());
            lock = new Object();
            animator = ValueAnimator.ofFloat(0.f, 1.f);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    onFrame();
                }
            });
            // Bubble size comes from app dimension resources and stays fixed for the thread's
            // lifetime.
            loadDimensions();
        }

        private void loadDimensions() {
            Resources res = BasicConfig.getInstance().getAppContext().getResources();
            bubbleWidth = res.getDimension(R.dimen.liveroom_bubble_width);
            bubbleHeight = res.getDimension(R.dimen.liveroom_bubble_height);
        }

        /**
         * Runs on the main thread from surface creation. It rebinds to the view and records the
         * view's current size so new paths fit it, then builds the dynamic pool.
         */
        void attach(@NonNull BubbleAnimView view) {
            viewRef = new WeakReference<BubbleAnimView>(view);
            this.updatePosition();
            fillDynamicBubbles();
            startDynamicAnimators();
        }

        private void updatePosition() {
            if (viewRef.get() != null) {
                viewHeight = viewRef.get().getHeight();
                viewWidthOffset = viewRef.get().getWidth() - bubbleWidth;
            }
        }

        @Override
        public void start() {
            // A paused thread is blocked in pauseThread's wait, or has yet to handle PAUSED. Clear
            // paused under the lock, then notify. RESUME goes straight to the handler because
            // sendMessage drops messages while paused.
            if (paused.get()) {
                synchronized (lock) {
                    paused.set(false);
                    lock.notify();
                }
                handler.sendEmptyMessage(Msg.RESUME);
            } else if (!isAlive()) {
                super.start();
            }
        }

        @Override
        public void run() {
            try {
                // Looper.prepare must come before the handler and the frame animator, which both
                // need this thread's looper; Looper.loop then processes messages on this thread.
                Looper.prepare();
                createHandler();
                animator.start();
                Looper.loop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void createHandler() {
            handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case Msg.STATIC_RUN:
                            runStaticBubbles();
                            break;

                        case Msg.PAUSED:
                            pauseThread();
                            break;

                        case Msg.REDRAW:
                            // Cancelling ends every flight, which empties activeBubbles, so
                            // drawFrame then paints a cleared canvas.
                            cancelAnimators();
                            drawFrame();
                            break;

                        case Msg.RESUME:
                            resumeThread();
                            break;

                        case Msg.DYNAMIC_RUN:
                            runDynamicBubbles();
                            break;

                        case Msg.UPDATE_STYLE:
                            reloadBubbles();
                            break;
                    }
                }
            };
        }

        private void fillStaticBubbles() {
            // Copies the registry list, so picks run on a list of their own.
            List<Drawable> drawables = new ArrayList<Drawable>(BubbleDrawableRegistry.getInstance().otherBubbles);
            // Fills only an empty queue and only when drawables exist, since pickBitmap's random
            // index needs a non-empty list.
            if (staticQueue.size() == 0 && drawables.size() > 0) {
                for (int i = 0; i < bubbleCount; i++) {
                    Bubble bubble = new Bubble(drawables);
                    staticQueue.add(bubble);
                }
            }
        }

        private void fillDynamicBubbles() {
            // The registry flag is cleared after a build, so the pool is built only once per
            // readiness and later calls return here.
            if (!BubbleDrawableRegistry.getInstance().isMeReady()) {
                return;
            }
            // Locked because attach calls this on the main thread while the looper thread polls
            // and refills the same queue.
            synchronized (dynamicQueue) {
                dynamicQueue.clear();
                List<Drawable> drawables = new ArrayList<Drawable>(BubbleDrawableRegistry.getInstance().meBubbles);
                if (drawables.size() > 0) {
                    for (int i = 0; i < bubbleCount; i++) {
                        DynamicBubble bubble = new DynamicBubble(drawables);
                        startBubbleAnimator(bubble);
                        dynamicQueue.add(bubble);
                    }
                }
                BubbleDrawableRegistry.getInstance().clearMeReady();
            }
        }

        private void startBubbleAnimator(final Bubble bubble) {
            // A bubble built without a view has null state, so it gets no animator and
            // launchBubble later skips it.
            if (bubble == null || bubble.state == null) return;
            // With a single value, the evaluator receives the bubble's own state as endState and
            // writes into it, so draw reads positions that are updated in place.
            ValueAnimator anim = ValueAnimator.ofObject(new BezierEvaluator(), bubble.state);
            // launchBubble overwrites this duration from the current speed at every launch; here
            // it is 6000 to 6999 ms.
            anim.setDuration((60000 + random.nextInt(10000)) / 10);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    activeBubbles.remove(bubble);
                    if (bubble instanceof DynamicBubble) {
                        synchronized (dynamicQueue) {
                            dynamicQueue.add(bubble);
                        }
                    } else {
                        staticQueue.add(bubble);
                    }
                }
            });
            bubble.animator = anim;
        }

        private void onFrame() {
            // Check if there are any animations, do nothing if there isn't one
            if (!hasBubbles()) {
                // Once the last bubble ends, the surface therefore keeps its last frame until a
                // launch or a REDRAW repaints it.
                return;
            }

            // otherwise draw a frame
            drawFrame();
        }

        private void drawFrame() {
            // Skips the frame when the view is gone, the surface is not ready or the surface is
            // invalid; lockCanvas can still return null after these checks.
            if (viewRef.get() == null || !viewRef.get().surfaceReady.get()) return;
            Surface surface = viewRef.get().surfaceHolder.getSurface();
            if (surface == null || !surface.isValid()) return;
            synchronized (viewRef.get().surfaceReady) {
                try {
                    Canvas canvas = viewRef.get().surfaceHolder.lockCanvas();
                    if (canvas == null) return;

                    // CLEAR mode wipes the translucent surface to transparent; without it, each
                    // frame would paint over the one before.
                    Paint clearPaint = new Paint();
                    PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
                    clearPaint.setColor(0);
                    clearPaint.setXfermode(xfermode);
                    canvas.drawPaint(clearPaint);

                    for (Bubble bubble : activeBubbles) {
                        bubble.draw(canvas);
                    }

                    viewRef.get().surfaceHolder.unlockCanvasAndPost(canvas);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        private boolean hasBubbles() {
            return activeBubbles.size() > 0;
        }

        private void sendMessage(int what) {
            // Every public request passes through here, so requests made while paused are lost
            // rather than queued.
            if (!paused.get()) {
                handler.sendEmptyMessage(what);
            }
        }

        public void updateStyle() {
            sendMessage(Msg.UPDATE_STYLE);
        }

        /**
         * This is the only place the static pool is filled, so STATIC_RUN launches nothing until
         * an UPDATE_STYLE has been handled while the registry flag was set.
         */
        private void reloadBubbles() {
            if (!BubbleDrawableRegistry.getInstance().isOtherReady()) {
                return;
            }
            synchronized (staticQueue) {
                staticQueue.clear();
                fillStaticBubbles();
                startStaticAnimators();
                BubbleDrawableRegistry.getInstance().clearOtherReady();
            }
        }

        public void showBubbles() {
            sendMessage(Msg.STATIC_RUN);
        }

        public void showDynamicBubbles() {
            sendMessage(Msg.DYNAMIC_RUN);
        }

        private void runStaticBubbles() {
            launchBubble(staticQueue);
        }

        private void runDynamicBubbles() {
            launchBubble(dynamicQueue);
        }

        private void launchBubble(Queue<Bubble> queue) {
            // Each STATIC_RUN or DYNAMIC_RUN launches at most one bubble, and none when 30 are
            // already active or the pool is empty.
            if (queue == null || activeBubbles.size() >= maxVisible) {
                return;
            }
            Bubble bubble;
            synchronized (queue) {
                bubble = queue.poll();
            }
            if (bubble != null && bubble.animator != null) {
                // Resets alpha, rotation and scale, so the evaluator ramps scale up from zero and
                // captures the new alpha.
                bubble.resetBubble();
                activeBubbles.add(bubble);
                // Example: speed 20 with a random draw of 4000 gives 64000 / 20 = 3200 ms.
                bubble.animator.setDuration((60000 + random.nextInt(10000)) / viewRef.get().speed);
                bubble.animator.start();
            }
        }

        public void pauseBubbles() {
            if (!paused.get()) {
                // Sends before setting the flag, because sendMessage refuses to post once paused
                // is true.
                sendMessage(Msg.PAUSED);
                paused.set(true);
            }
        }

        public void stopBubbles() {
            // Cancel all active animations
            sendMessage(Msg.REDRAW);
        }

        private void cancelAnimators() {
            if (activeBubbles.size() > 0) {
                // Iterates a copy because each cancel runs onAnimationEnd, which removes that
                // bubble from activeBubbles.
                List<Bubble> list = new ArrayList<Bubble>();
                list.addAll(activeBubbles);
                for (Bubble bubble : list) {
                    bubble.animator.cancel();
                }
                list.clear();
            }
        }

        private void pauseThread() {
            // Handles PAUSED: stops the frame clock and every flight before blocking.
            animator.cancel();
            cancelAnimators();
            try {
                synchronized (lock) {
                    // This blocks the looper thread while paused, until start() clears it and
                    // notifies. Messages posted meanwhile wait in the queue.
                    while (paused.get()) {
                        lock.wait();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        private void resumeThread() {
            // Restarts only the frame clock; bubbles were cancelled on pause and fly again only
            // with later launch requests.
            animator.start();
        }

        private void startDynamicAnimators() {
            // attach runs on the main thread while the looper thread polls and refills this queue.
            synchronized (dynamicQueue) {
                for (Bubble bubble : dynamicQueue) {
                    startBubbleAnimator(bubble);
                }
            }
        }

        /**
         * Called under the staticQueue lock from reloadBubbles.
         */
        private void startStaticAnimators() {
            for (Bubble bubble : staticQueue) {
                startBubbleAnimator(bubble);
            }
        }

        /**
         * One pooled sprite, reused across flights: a pre-scaled bitmap, the mutable state its
         * animator writes, and the animator itself.
         */
        private class Bubble {
            ValueAnimator animator;
            @Nullable
            protected Bitmap bitmap;
            private final Matrix matrix = new Matrix();
            ParticleState state;
            private final Paint paint;

            Bubble(List<Drawable> drawables) {
                paint = new Paint();
                initBitmap(drawables);
            }

            private void initBitmap(List<Drawable> drawables) {
                // Without a view, no bitmap or state is made, and the bubble can never be
                // launched.
                if (viewRef.get() == null) return;
                bitmap = pickBitmap(drawables);
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(random.nextInt(60) - 30);
                    // Width is 0.5..1.0 of bubbleWidth and height keeps the bitmap's aspect ratio;
                    // for example, bubbleWidth 120, a 100x80 bitmap and scale 0.75 give 90x72.
                    float scale = 0.5f + 0.5f * random.nextFloat();
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (scale * bubbleWidth),
                            (int) (scale * bitmap.getHeight() * bubbleWidth / bitmap.getWidth()), true);
                }
                state = new ParticleState();
                resetBubble();
            }

            @Nullable
            private Bitmap pickBitmap(List<Drawable> drawables) {
                // The cast assumes every registry drawable is a BitmapDrawable; a null entry
                // yields no bitmap, and that bubble draws nothing.
                Drawable drawable = drawables.get(random.nextInt(drawables.size()));
                if (drawable != null) {
                    return ((BitmapDrawable) drawable).getBitmap();
                } else {
                    return null;
                }
            }

            public void resetBubble() {
                state.reset();
            }

            void draw(Canvas canvas) {
                if (bitmap == null) return;
                // Maps alpha 0..1 from state to paint alpha 0..255.
                paint.setAlpha((int) (255 * state.alpha));
                float scale = state.scale;
                // While growing, the bitmap is scaled about its centre and then moved to the state
                // position; at full size it is drawn unscaled at that position.
                if (scale < 1) {
                    matrix.reset();
                    matrix.postScale(scale, scale, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    matrix.postTranslate(state.x, state.y);
                    canvas.drawBitmap(bitmap, matrix, paint);
                } else {
                    canvas.drawBitmap(bitmap, state.x, state.y, paint);
                }
            }
        }

        /**
         * Differs only in type, which onAnimationEnd uses to send the bubble back to the dynamic
         * pool.
         */
        private class DynamicBubble extends Bubble {

            DynamicBubble(List<Drawable> drawables) {
                super(drawables);
            }
        }

        /**
         * One per animator, so each bubble keeps the path, direction and fade fixed when its
         * animator was made.
         */
        private class BezierEvaluator implements TypeEvaluator {
            float controlX, controlY;
            PointF start, end;
            float fadeAlpha;
            float scaleSpeed = 5.f;
            boolean leftToRight = random.nextBoolean();
            float maxScale = 1.0f;

            BezierEvaluator() {
                initPath();
            }

            private void initPath() {
                // Builds the path from the size recorded at the last attach.
                if (viewRef.get() == null) return;
                // Starts near the bottom at half the offset and ends at the top between 75% and
                // 100% of the offset; controlY falls between the points 25% and 75% of the way up.
                float baseX = viewWidthOffset / 2;
                start = new PointF(baseX, viewHeight - bubbleHeight / 2);
                end = new PointF((1.5f + 0.5f * random.nextFloat()) * baseX, topY);
                float ratio = random.nextFloat();
                controlY = ratio *
                        (start.y * 0.75f + 0.25f * end.y) + (1 - ratio) * (start.y * 0.25f + 0.75f * end.y);
                // The negative geometric mean of the two x values bows the curve left; for
                // example, offset 600 gives start.x 300, and an end.x of 480 gives controlX of
                // about -379.5.
                controlX = -(float) Math.sqrt(start.x * end.x);
            }

            @Override
            public Object evaluate(float fraction, Object startValue, Object endValue) {
                return evaluateState(fraction, (ParticleState) startValue, (ParticleState) endValue);
            }

            public ParticleState evaluateState(float fraction, ParticleState startState,
                                               ParticleState endState) {
                // Scale grows at five times the fraction and caps at 1 at fraction 0.2; the alpha
                // at that moment is kept for the fade.
                if (endState.scale < maxScale) {
                    endState.scale = fraction * scaleSpeed;
                    if (endState.scale > maxScale) {
                        endState.scale = maxScale;
                        fadeAlpha = endState.alpha;
                    }
                }
                endState.x = bezier(start.x, end.x, controlX, fraction);
                endState.y = bezier(start.y, end.y, controlY, fraction);
                // Mirrors the path across the view for about half of the evaluators, chosen at
                // random for each.
                if (leftToRight && viewRef.get() != null) {
                    endState.x = viewWidthOffset - endState.x;
                }

                // Linear fade over the last 30%: at fraction 0.85 alpha is half of fadeAlpha, and
                // at 1 it is zero.
                if (fraction > 0.7f) {
                    endState.alpha = fadeAlpha * (1 - (fraction - 0.7f) / (1 - 0.7f));
                }

                return endState;
            }

            /**
             * Quadratic Bezier with one control point.
             */
            private float bezier(float p0, float p1, float control, float fraction) {
                return (1 - fraction) * (1 - fraction) * p0 +
                        2 * fraction * (1 - fraction) * control + fraction * fraction * p1;
            }
        }

        /**
         * Mutable values for one bubble; x and y are left to the evaluator, which sets them on
         * every update.
         */
        private class ParticleState {
            public float scale;
            public float x;
            public float y;
            public float alpha = 1.f;
            public float rotation;

            public void reset() {
                // Alpha becomes 0.5..1.0, rotation -15..14, and scale returns to 0 so the next
                // flight grows from nothing.
                alpha = 0.5f + 0.5f * random.nextFloat();
                rotation = random.nextInt(30) - 15;
                scale = 0.0f;
            }

            @Override
            public String toString() {
                return String.format(Locale.getDefault(), "{scale: %.2f, x: %.2f, y: %.2f, alpha: %.2f}",
                        scale, x, y, alpha);
            }
        }
    }
}
