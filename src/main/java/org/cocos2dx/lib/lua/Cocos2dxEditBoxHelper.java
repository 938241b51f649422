/*
 * Connects the native engine's edit box calls to one shared Android edit view placed over a frame
 * layout, with all state held in static fields. Calls from the engine are posted to the UI thread
 * through runOnUiThread, and every callback into native code is posted back to the GL thread, so
 * native code sees begin, change and end events in the GL thread's order. Styles set for each
 * native box index are cached in sEditBoxDataMap and replayed onto the shared view when
 * openKeyboard switches to a different index. A global layout listener detects the soft keyboard
 * from the window's visible frame, scrolls the frame layout to keep the box in view, and reports
 * begin and end. The constructor must run before openKeyboard can create the view, and clear
 * detaches the listener and drops every reference.
 */
package org.cocos2dx.lib.lua;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.webgame.runtime.none.ForceLayoutFrameLayout;
import com.yy.webgame.runtime.none.TextStyle;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Log;

/**
 * Every field is static, so one edit view serves every native edit box index, and the instance
 * only hands over the frame layout.
 */
public class Cocos2dxEditBoxHelper {
    private static final String TAG = Cocos2dxEditBoxHelper.class.getSimpleName();

    /**
     * Created lazily on the UI thread by the first openKeyboard that finds a frame layout, and set
     * to null again only by clear.
     */
    private static Cocos2dxEditBox cocos2dxEditBox;
    /**
     * Records whether begin has been reported for the current keyboard appearance, so begin and
     * end fire once per open and close seen by the layout listener.
     */
    private static boolean mIsSoftKeyboardOpened = false;
    private static ForceLayoutFrameLayout mFrameLayout;
    /**
     * Written on the calling thread in openKeyboard and read later inside posted runnables, so
     * each callback reports whichever index is current when it runs; -1 means no box has been
     * opened since start or clear.
     */
    private static volatile int sCurIndex = -1;
    /**
     * This and sGlobalLayoutRoot are kept so that clear can remove the listener from the same view
     * tree it was added to.
     */
    private static ViewTreeObserver.OnGlobalLayoutListener sGlobalLayoutListener;
    private static View sGlobalLayoutRoot;
    /**
     * Keyed by native box index; the setters write entries on the UI thread and openKeyboard reads
     * them when the index changes.
     */
    volatile static Map<Integer, TextStyle> sEditBoxDataMap = new HashMap<>();

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Native Methods - Delegate
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private static native void editBoxEditingDidBegin(int index);
    /**
     * These callbacks are only invoked from runnables queued on the GL thread, never directly from
     * UI callbacks.
     */
    private static native void editBoxEditingChanged(int index, String text);
    private static native void editBoxEditingDidEnd(int index, String text, int action);
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public Cocos2dxEditBoxHelper(ForceLayoutFrameLayout frameLayout) {
        // Static assignment, so constructing another helper replaces the frame layout for all
        // later calls.
        mFrameLayout = frameLayout;
    }

    /**
     * Calls made while the engine is not initialised or already cleared, or while no surface view
     * exists, are dropped silently rather than queued, so a style set at that moment is lost.
     */
    private static void runOnUiThread(final Runnable runnable) {
        if(Cocos2dxLuaLauncher.isEngineNotInitOrCleared()){
            return;
        }
        if (Cocos2dxGLSurfaceView.getInstance() == null) {
            Log.e(TAG, "ERROR IN Cocos2dxGLSurfaceView == NULL");
            return;
        }
        final Activity activity = (Activity) Cocos2dxGLSurfaceView.getInstance().getContext();
        if(activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * queueEndEvent is used so native callbacks run on the GL thread; they are skipped under the
     * same conditions as UI posts.
     */
    private static void runOnGlThread(final Runnable runnable) {
        if(Cocos2dxLuaLauncher.isEngineNotInitOrCleared()){
            return;
        }
        final Cocos2dxGLSurfaceView surfaceView = Cocos2dxGLSurfaceView.getInstance();
        if (surfaceView != null) {
            surfaceView.queueEndEvent(runnable);
        }
    }

    public static void setEditBoxViewRect(final int x,
                                          final int y,
                                          final int width,
                                          final int height) {
    }

    /**
     * Binds the shared view to the given index, positions it, fills in the default text and asks
     * for the keyboard. The first successful call also creates the view and wires up every
     * listener.
     */
    public static void openKeyboard(final int index,
                                    final int left,
                                    final int top,
                                    final int width,
                                    final int height,
                                    final float fontScale,
                                    final int paddingLeft,
                                    final int paddingRight,
                                    final int paddingTop,
                                    final int paddingBottom,
                                    final String defaultValue,
                                    final int maxLength) {

        // This is computed before sCurIndex is overwritten. Opening index 2 twice in a row gives
        // false the second time, so cached styles are only replayed when the caller switches
        // boxes.
        final boolean indexChanged = sCurIndex != index;
        sCurIndex = index;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!Cocos2dxLuaLauncher.isCanWorkNormal()){
                    return;
                }
                // Creation needs the constructor to have supplied a frame layout. Otherwise
                // nothing is built, and the null check further down skips the rest of the call.
                if (cocos2dxEditBox == null && mFrameLayout != null) {
                    cocos2dxEditBox = new Cocos2dxEditBox(mFrameLayout.getContext(), mFrameLayout);

                    // The listener goes on the window's root view so that it sees the resize that
                    // happens when the input method appears or disappears.
                    sGlobalLayoutRoot = mFrameLayout.getRootView();
                    sGlobalLayoutRoot.getViewTreeObserver()
                                .addOnGlobalLayoutListener(sGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if(!Cocos2dxLuaLauncher.isCanWorkNormal()){
                                return;
                            }
                            if (cocos2dxEditBox == null) return;
                            // In landscape the listener does nothing, so no scrolling happens and
                            // no begin or end is reported from here.
                            if (EngineData.getData().isHorizontalScreen()) {
                                return;
                            }
                            View rootView = mFrameLayout.getRootView();

                            Rect rect = new Rect();
                            rootView.getWindowVisibleDisplayFrame(rect);

                            // The keyboard counts as shown when more than a fifth of the root
                            // height is hidden. For example, a root 2000 high with the visible
                            // frame ending at 1200 gives a difference of 800, which is above 400.
                            int heightDiff = rootView.getHeight() - rect.bottom;
                            int minKeyboardHeight = rootView.getHeight() / 5;
                            InputMethodManager inputMethodManager =
                                    (InputMethodManager) mFrameLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            boolean isActive = inputMethodManager.isActive();
                            if (heightDiff > minKeyboardHeight) {
                                //判断输入框是否被遮挡
                                if (!cocos2dxEditBox.mIsResponseInput) {
                                    return;
                                }
                                int[] location = new int[2];
                                cocos2dxEditBox.getLocationOnScreen(location);
                                // Converts the screen Y of the box's top into the distance from
                                // the root's bottom to the box's bottom. A box at Y 1500 with
                                // height 100 in a 2000 root gives 400.
                                location[1] = rootView.getHeight() - location[1] - cocos2dxEditBox.getHeight();

                                // Continuing the example, 800 minus 400 scrolls the layout up by
                                // 400, so the box's bottom meets the keyboard's top. A result of
                                // zero or less means the box is already visible and nothing
                                // scrolls.
                                int scrollViewY = heightDiff - location[1];
                                if(scrollViewY > 0) {
                                    mFrameLayout.scrollTo(0, scrollViewY);
                                }
                                // editAction is reset on the UI thread and again on the GL thread
                                // just before begin is reported, so a value set between the two is
                                // cleared before native code reads it.
                                if (!mIsSoftKeyboardOpened) {
                                    cocos2dxEditBox.open();
                                    mIsSoftKeyboardOpened = true;
                                    cocos2dxEditBox.editAction = 0;
                                    runOnGlThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cocos2dxEditBox.editAction = 0;
                                            editBoxEditingDidBegin(sCurIndex);
                                        }
                                    });
                                }
                                Cocos2dxGLSurfaceView.getInstance().setSoftKeyboardShown(true);
                            } else {
                                // The scroll is always undone when the keyboard is judged hidden.
                                // If the input method manager is not active, the function returns
                                // before end is reported and the opened flag stays set.
                                mFrameLayout.scrollTo(0, 0);
                                if (!isActive) return;

                                // The end callback reads the text and editAction when it runs on
                                // the GL thread, not at the moment the collapse is detected.
                                if (mIsSoftKeyboardOpened) {
                                    mIsSoftKeyboardOpened = false;
                                    runOnGlThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            editBoxEditingDidEnd(sCurIndex, cocos2dxEditBox.getText().toString(), cocos2dxEditBox.editAction);
                                            cocos2dxEditBox.editAction = 0;
                                        }
                                    });

                                    Cocos2dxGLSurfaceView.restoreSystemUiVisibility(Cocos2dxGLSurfaceView.getInstance().getContext());
                                    Cocos2dxGLSurfaceView.getInstance().setSoftKeyboardShown(false);
                                    // Clearing mIsResponseInput makes later layout passes return
                                    // early until the next openKeyboard sets it again.
                                    cocos2dxEditBox.mIsResponseInput = false;
                                    cocos2dxEditBox.close();
                                }
                            }
                        }
                    });
                    // Gaining focus also reports begin with editAction reset, separately from the
                    // keyboard detection in the layout listener.
                    cocos2dxEditBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus && cocos2dxEditBox != null) {
                                cocos2dxEditBox.editAction = 0;
                                runOnGlThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        editBoxEditingDidBegin(sCurIndex);
                                    }
                                });
                            }
                        }
                    });
                    cocos2dxEditBox.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(final Editable editable) {
                            // A change made through setText sets the programmatic flag and is not
                            // forwarded. The flag is cleared after every change, so it suppresses
                            // only the one change that comes right after it.
                            if (cocos2dxEditBox != null) {
                                if (!cocos2dxEditBox.getChangedTextProgrammatically()) {
                                    final String changedText = editable.toString();
                                    // This posts with queueEvent directly instead of
                                    // runOnGlThread, so the engine-state check is not made here.
                                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                                        @Override
                                        public void run() {
                                            editBoxEditingChanged(sCurIndex, changedText);
                                        }
                                    });
                                }
                                cocos2dxEditBox.setChangedTextProgrammatically(false);
                            }
                        }
                    });
                    cocos2dxEditBox.setOnKeyListener(new View.OnKeyListener() {

                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Enter closes the keyboard and is consumed only on key down in a
                            // single-line box. In a multi-line box it returns false, so Enter
                            // reaches the view.
                            if ( (event.getAction() == KeyEvent.ACTION_DOWN)
                                    && (keyCode == KeyEvent.KEYCODE_ENTER)
                                    && (cocos2dxEditBox != null)
                                    && ((cocos2dxEditBox.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != InputType.TYPE_TEXT_FLAG_MULTI_LINE)) {
                                closeKeyboard(true, cocos2dxEditBox.editAction);
                                return true;
                            }
                            return false;
                        }

                    });

                    cocos2dxEditBox.setOnEditorActionListener(
                            new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                            // NEXT sets editAction to 1 and consumes the event. DONE, SEND, SEARCH
                            // and GO set it to 3 and close, but return false so the view's default
                            // handling still runs. Any other action changes nothing.
                            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                cocos2dxEditBox.editAction = 1;
                                closeKeyboard(true, cocos2dxEditBox.editAction);
                                return true;
                            } else {
                                if (actionId == EditorInfo.IME_ACTION_DONE
                                    || actionId == EditorInfo.IME_ACTION_SEND
                                    || actionId == EditorInfo.IME_ACTION_SEARCH
                                    || actionId == EditorInfo.IME_ACTION_GO) {
                                    cocos2dxEditBox.editAction = 3;
                                    closeKeyboard(true, cocos2dxEditBox.editAction);
                                }
                            }
                            return false;
                        }
                    });
                }

                // The system UI visibility is saved on every open so that closeKeyboard and the
                // layout listener can restore it after the keyboard goes away.
                if (cocos2dxEditBox != null) {
                    Cocos2dxGLSurfaceView.saveSystemUiVisibility(Cocos2dxGLSurfaceView.getInstance().getContext());
                    TextStyle textStyle = sEditBoxDataMap.get(index);
                    // Within this class, only setFont and setFontColor assign textStyle.index. The
                    // comparison is against sCurIndex as it is when this runnable runs, not
                    // against the index passed in.
                    if(indexChanged && textStyle != null && textStyle.index == sCurIndex) {
                        // Fields holding -1000 are skipped and leave the view's current value. The
                        // two colours are applied unconditionally, and only the font size is taken
                        // from the cached font settings.
                        if (textStyle.returnType != -1000) {
                            cocos2dxEditBox.setReturnType(textStyle.returnType);
                        }
                        if (textStyle.inputMode != -1000) {
                            cocos2dxEditBox.setInputMode(textStyle.inputMode);
                        }
                        if (textStyle.placeholderText != null) {
                            cocos2dxEditBox.setHint(textStyle.placeholderText);
                        }
                        if (textStyle.fontSize != -1000.0F) {
                            cocos2dxEditBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textStyle.fontSize);
                        }
                        if (textStyle.textHorizontalAlignment != -1000) {
                            cocos2dxEditBox.setTextHorizontalAlignment(textStyle.textHorizontalAlignment);
                        }
                        cocos2dxEditBox.setTextColor(textStyle.fontColor);
                        cocos2dxEditBox.setHintTextColor(textStyle.placeholderTextColor);
                    }

                    // Unlike setText below, this call does not set the programmatic flag first, so
                    // the text watcher treats it as any other change.
                    cocos2dxEditBox.setText(defaultValue);
                    cocos2dxEditBox.setMaxLength(maxLength);
                    // The view is closed while its layout params and padding change and opened
                    // again afterwards.
                    cocos2dxEditBox.close();

                    FrameLayout.LayoutParams layoutParams
                            = (FrameLayout.LayoutParams) cocos2dxEditBox.getLayoutParams();
                    layoutParams.leftMargin = left;
                    // With gravity BOTTOM|LEFT, the top argument is used as the offset from the
                    // layout's bottom edge, not from its top.
                    layoutParams.bottomMargin = top;
                    layoutParams.width = width;
                    layoutParams.height = height;
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

                    cocos2dxEditBox.setLayoutParams(layoutParams);
                    cocos2dxEditBox.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    cocos2dxEditBox.open();
                    // With this flag set, the layout listener will scroll the layout and report
                    // begin once the keyboard actually appears.
                    cocos2dxEditBox.mIsResponseInput = true;
                    cocos2dxEditBox.setClickable(true);

                    final InputMethodManager inputMethodManager =
                            (InputMethodManager) ((Activity) Cocos2dxGLSurfaceView.getInstance().getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
                    // This only requests the keyboard; begin reaches native code later, through
                    // the layout listener or the focus listener.
                    inputMethodManager.showSoftInput(cocos2dxEditBox, 0);
                }
            }
        });
    }

    public static void closeKeyboard(final boolean force) {
        // Passing -1 keeps whatever editAction the box already holds when end is reported.
        closeKeyboard(true, -1);
    }

    /**
     * Hides the keyboard and reports end on the GL thread, with the text as it is when that
     * runnable runs. An endAction above -1 replaces the box's editAction first, and editAction is
     * reset to 0 after reporting. mIsSoftKeyboardOpened is left as it is, and the layout listener
     * clears it when it sees the keyboard collapse.
     */
    public static void closeKeyboard(final boolean force, final int endAction) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!Cocos2dxLuaLauncher.isCanWorkNormal()){
                    return;
                }
                if ((cocos2dxEditBox != null)) {
                    Activity activity = (Activity) Cocos2dxGLSurfaceView.getInstance().getContext();
                    final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cocos2dxEditBox.getWindowToken(), 0);
                    Cocos2dxGLSurfaceView.getInstance().setSoftKeyboardShown(false);

                    runOnGlThread(new Runnable() {
                        @Override
                        public void run() {
                            if(endAction > -1) {
                                cocos2dxEditBox.editAction = endAction;
                            }
                            editBoxEditingDidEnd(sCurIndex, cocos2dxEditBox.getText().toString(), cocos2dxEditBox.editAction);
                            // 初始化一下
                            cocos2dxEditBox.editAction = 0;
                        }
                    });

                    cocos2dxEditBox.close();
                    Cocos2dxGLSurfaceView.restoreSystemUiVisibility(activity);
                }
            }
        });
    }

    /**
     * The entry is cached before the engine check, so the size survives even when the view is
     * missing or the engine is not ready. The typeface is not replayed by openKeyboard.
     */
    public static void setFont(final int index, final String fontName, final float fontSize) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextStyle textStyle = sEditBoxDataMap.get(index);
                if (textStyle == null) {
                    textStyle = new TextStyle();
                    sEditBoxDataMap.put(index, textStyle);
                }
                textStyle.index = index;
                textStyle.fontName = fontName;
                textStyle.fontSize = fontSize;

                if(!Cocos2dxLuaLauncher.isCanWorkNormal()){
                    return;
                }
                if (cocos2dxEditBox != null) {

                    Typeface typeface = null;
                    // An empty name selects the default typeface. A name ending in .ttf is loaded
                    // through Cocos2dxTypefaces and falls back to a system family of that name if
                    // loading throws. Any other name is treated as a system family name.
                    if (!fontName.isEmpty()) {
                        if (fontName.endsWith(".ttf")) {
                            try {
                                typeface = Cocos2dxTypefaces.get(((Activity) Cocos2dxGLSurfaceView.getInstance().getContext()), fontName);
                            } catch (Exception e) {
                                Log.e("Cocos2dxEditBoxHelper", "error to create ttf type face: " + fontName);
                                // The file may not find, use system font.
                                typeface = Typeface.create(fontName, Typeface.NORMAL);
                            }
                        } else {
                            typeface = Typeface.create(fontName, Typeface.NORMAL);
                        }
                    } else {
                        typeface = Typeface.DEFAULT;
                    }

                    // A negative size keeps the current size and changes only the typeface.
                    if (fontSize >= 0) {
                        cocos2dxEditBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                    }
                    cocos2dxEditBox.setTypeface(typeface);
                }
            }
        });
    }

    /**
     * Channels are packed as ARGB, so red 255, green 0, blue 0 with alpha 128 becomes 0x80FF0000.
     * The value is cached for this index and applied to the shared view.
     */
    public static void setFontColor(final int index,
                                    final int red,
                                    final int green,
                                    final int blue,
                                    final int alpha) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextStyle textStyle = sEditBoxDataMap.get(index);
                if (textStyle == null) {
                    textStyle = new TextStyle();
                    sEditBoxDataMap.put(index, textStyle);
                }
                textStyle.index = index;
                textStyle.fontColor = Color.argb(alpha, red, green, blue);

                if(!Cocos2dxLuaLauncher.isCanWorkNormal()){
                    return;
                }
                if (cocos2dxEditBox != null) {
                    cocos2dxEditBox.setTextColor(Color.argb(alpha, red, green, blue));
                }
            }
        });
    }

    /**
     * The hint is cached without setting textStyle.index, then applied to the shared view if it
     * exists.
     */
    public static void setPlaceHolderText(final int index, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextStyle textStyle = sEditBoxDataMap.get(index);
                if (textStyle == null) {
                    textStyle = new TextStyle();
                    sEditBoxDataMap.put(index, textStyle);
                }
                textStyle.placeholderText = text;

                if(!Cocos2dxLuaLauncher.isCanWorkNormal()){
                    return;
                }
                if (cocos2dxEditBox != null) {
                    cocos2dxEditBox.setHint(text);
                }
            }
        });
    }

    /**
     * The colour is cached for the index so openKeyboard can reapply it when switching boxes; it
     * is applied unconditionally there.
     */
    public static void setPlaceHolderTextColor(final int index,
                                               final int red,
                                               final int green,
                                               final int blue,
                                               final int alpha) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextStyle textStyle = sEditBoxDataMap.get(index);
                if (textStyle == null) {
                    textStyle = new TextStyle();
                    sEditBoxDataMap.put(index, textStyle);
                }
                textStyle.placeholderTextColor = Color.argb(alpha, red, green, blue);

                if(!Cocos2dxLuaLauncher.isCanWorkNormal()){
                    return;
                }
                if (cocos2dxEditBox != null) {
                    cocos2dxEditBox.setHintTextColor(Color.argb(alpha, red, green, blue));
                }
            }
        });
    }

    /**
     * Not cached per index, and each openKeyboard applies its own maxLength, so this lasts only
     * until the next open.
     */
    public static void setMaxLength(final int maxLength) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!Cocos2dxLuaLauncher.isCanWorkNormal()){
                    return;
                }
                if (cocos2dxEditBox != null) {
                    cocos2dxEditBox.setMaxLength(maxLength);
                }
            }
        });
    }

    /**
     * Hiding uses GONE, so the view takes no layout space. The keyboard is dismissed only if begin
     * was reported, and no end event is sent from here.
     */
    public static void setVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!Cocos2dxLuaLauncher.isCanWorkNormal()){
                    return;
                }
                if (cocos2dxEditBox != null) {
                    cocos2dxEditBox.setVisibility(visible
                            ? View.VISIBLE
                            : View.GONE);
                    if (!visible) {
                        if (mIsSoftKeyboardOpened) {
                            final InputMethodManager inputMethodManager =
                                    (InputMethodManager) ((Activity) Cocos2dxGLSurfaceView.getInstance().getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(cocos2dxEditBox.getWindowToken(), 0);
                        }
                    }
                }
            }
        });
    }

    public static void setText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!Cocos2dxLuaLauncher.isCanWorkNormal()){
                    return;
                }
                if (cocos2dxEditBox != null) {
                    // The flag keeps the text watcher from echoing this text back to native code
                    // as a user edit.
                    cocos2dxEditBox.setChangedTextProgrammatically(true);
                    cocos2dxEditBox.setText(text);
                    int position = cocos2dxEditBox.getText().length();
                    // The caret is moved to the end of the new text.
                    cocos2dxEditBox.setSelection(position);
                }
            }
        });
    }

    /**
     * The value is cached per index so openKeyboard can replay it; a value of -1000 in the cache
     * is skipped there.
     */
    public static void setReturnType(final int index,final int returnType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextStyle textStyle = sEditBoxDataMap.get(index);
                if (textStyle == null) {
                    textStyle = new TextStyle();
                    sEditBoxDataMap.put(index, textStyle);
                }
                textStyle.returnType = returnType;

                if(!Cocos2dxLuaLauncher.isCanWorkNormal()){
                    return;
                }
                if (cocos2dxEditBox != null) {
                    cocos2dxEditBox.setReturnType(returnType);
                }
            }
        });
    }

    /**
     * The value is cached per index and replayed by openKeyboard unless it is -1000.
     */
    public static void setTextHorizontalAlignment(final int index, final int alignment) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextStyle textStyle = sEditBoxDataMap.get(index);
                if (textStyle == null) {
                    textStyle = new TextStyle();
                    sEditBoxDataMap.put(index, textStyle);
                }
                textStyle.textHorizontalAlignment = alignment;

                if(!Cocos2dxLuaLauncher.isCanWorkNormal()){
                    return;
                }
                if (cocos2dxEditBox != null) {
                    cocos2dxEditBox.setTextHorizontalAlignment(alignment);
                }
            }
        });
    }

    /**
     * The value is cached per index and replayed by openKeyboard unless it is -1000.
     */
    public static void setInputMode(final int index, final int inputMode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextStyle textStyle = sEditBoxDataMap.get(index);
                if (textStyle == null) {
                    textStyle = new TextStyle();
                    sEditBoxDataMap.put(index, textStyle);
                }
                textStyle.inputMode = inputMode;

                if(!Cocos2dxLuaLauncher.isCanWorkNormal()){
                    return;
                }
                if (cocos2dxEditBox != null) {
                    cocos2dxEditBox.setInputMode(inputMode);
                }
            }
        });
    }

    /**
     * Input flags are not cached, so switching boxes in openKeyboard does not restore them.
     */
    public static void setInputFlag(final int inputFlag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!Cocos2dxLuaLauncher.isCanWorkNormal()){
                    return;
                }
                if (cocos2dxEditBox != null) {
                    cocos2dxEditBox.setInputFlag(inputFlag);
                }
            }
        });
    }

    /**
     * Runs directly on the calling thread instead of being posted. After this, openKeyboard builds
     * nothing until a new helper supplies a frame layout.
     */
    public static void clear() {
        Log.i(TAG, "clear-begin");
        // Release the edit box and its frame layout together with the cached styles
        // Removed from the root it was added to: the frame layout may already be detached here.
        if (sGlobalLayoutRoot != null && sGlobalLayoutListener != null) {
            sGlobalLayoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(sGlobalLayoutListener);
        }
        sGlobalLayoutListener = null;
        sGlobalLayoutRoot = null;
        mFrameLayout = null;
        cocos2dxEditBox = null;
        // Resetting to -1 makes the next openKeyboard count as an index change, even for the same
        // index as before.
        sCurIndex = -1;
        sEditBoxDataMap.clear();
        Log.i(TAG, "clear-end");
    }

}
