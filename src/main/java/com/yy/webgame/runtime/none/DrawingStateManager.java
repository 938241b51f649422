package com.yy.webgame.runtime.none;

import java.util.Stack;

import org.cocos2dx.lib.Log;

/**
 * DrawingStateManager class maintains the drawing state in a stack.
 * Supports operations:
 *  save() save current state to top of stack
 *  restore() restore current state from top of stack
 *
 */
public class DrawingStateManager {
    private static final String TAG = "DrawingStateManager";
    /**
     * Never empty: the constructor and reset push a default state, and restore never pops the last
     * one, so peek cannot throw.
     */
    private Stack<DrawingState> stateStack;

    public DrawingStateManager() {
        stateStack = new Stack<DrawingState>();
        stateStack.push(new DrawingState());
    }

    /**
     * Save current state to top of stack.
     */
    public void save() {
        stateStack.push(new DrawingState(stateStack.peek()));
    }

    /**
     * Restore current state from top of stack.
     */
    public boolean restore() {
        // An unbalanced restore keeps the current state and returns false.
        if (stateStack.size() > 1) {
            stateStack.pop();
            return true;
        }
        Log.w(TAG, "mDrawingStateStack size isn't greater than 1, size: " + stateStack.size());
        return false;
    }

    /**
     * Clear the stack, leaving a single default state.
     */
    public void reset() {
        stateStack.clear();
        stateStack.push(new DrawingState());
    }

    /**
     * Get current state at the top of stack.
     */
    public DrawingState current() {
        return stateStack.peek();
    }
}
