package com.yy.simpleui.animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Start and stop callbacks of a {@link SimpleAnimator}. Each is also a plain function, so Kotlin
 * lambdas and these listeners go to the same onStart/onStop.
 */
public interface AnimatorListener {

    interface Start extends Function0<Unit> {
        void onStart();

        @Override
        default Unit invoke() {
            onStart();
            return Unit.INSTANCE;
        }
    }

    interface Stop extends Function0<Unit> {
        void onStop();

        @Override
        default Unit invoke() {
            onStop();
            return Unit.INSTANCE;
        }
    }
}
