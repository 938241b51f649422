// Stand-in for cocos2d-x's Lua-engine edit box: an EditText laid over the game, with the engine's
// return-key, input-mode, alignment and length settings.
package org.cocos2dx.lib.lua;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

public class Cocos2dxEditBox extends EditText {
    /** The action that ended editing: 0 none, otherwise the IME action id. */
    public int editAction = 0;
    /** True while the box forwards typed text to the engine. */
    public boolean mIsResponseInput = false;

    private boolean mChangedTextProgrammatically;
    private int mInputFlagConstraints = InputType.TYPE_CLASS_TEXT;
    private int mInputModeConstraints = 0;

    public Cocos2dxEditBox(Context context, FrameLayout container) {
        super(context);
        setVisibility(View.INVISIBLE);
        setBackground(null);
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void open() {
        mIsResponseInput = true;
        setVisibility(View.VISIBLE);
        requestFocus();
    }

    public void close() {
        mIsResponseInput = false;
        setVisibility(View.INVISIBLE);
        clearFocus();
    }

    public boolean getChangedTextProgrammatically() {
        return mChangedTextProgrammatically;
    }

    public void setChangedTextProgrammatically(boolean changed) {
        mChangedTextProgrammatically = changed;
    }

    /** 0 done, 1 send, 2 search, 3 go, anything else next. */
    public void setReturnType(int returnType) {
        int action;
        switch (returnType) {
            case 0: action = EditorInfo.IME_ACTION_DONE; break;
            case 1: action = EditorInfo.IME_ACTION_SEND; break;
            case 2: action = EditorInfo.IME_ACTION_SEARCH; break;
            case 3: action = EditorInfo.IME_ACTION_GO; break;
            default: action = EditorInfo.IME_ACTION_NEXT; break;
        }
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | action);
    }

    /** 0 any, 1 email, 2 number, 3 phone, 4 url, 5 decimal, 6 single line. */
    public void setInputMode(int inputMode) {
        switch (inputMode) {
            case 1: mInputModeConstraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS; break;
            case 2: mInputModeConstraints = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED; break;
            case 3: mInputModeConstraints = InputType.TYPE_CLASS_PHONE; break;
            case 4: mInputModeConstraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI; break;
            case 5: mInputModeConstraints = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL; break;
            case 6: mInputModeConstraints = InputType.TYPE_CLASS_TEXT; break;
            default: mInputModeConstraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE; break;
        }
        setInputType(mInputModeConstraints | mInputFlagConstraints);
    }

    /** 0 password, 1 sensitive, 2 initial caps per word, 3 per sentence, 4 all caps. */
    public void setInputFlag(int inputFlag) {
        switch (inputFlag) {
            case 0: mInputFlagConstraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD; break;
            case 1: mInputFlagConstraints = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS; break;
            case 2: mInputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_WORDS; break;
            case 3: mInputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES; break;
            case 4: mInputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS; break;
            default: mInputFlagConstraints = 0; break;
        }
        setInputType(mInputModeConstraints | mInputFlagConstraints);
    }

    /** 0 left, 1 center, 2 right. */
    public void setTextHorizontalAlignment(int alignment) {
        int gravity = alignment == 1 ? Gravity.CENTER_HORIZONTAL : alignment == 2 ? Gravity.END : Gravity.START;
        setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    public void setMaxLength(int maxLength) {
        setFilters(maxLength > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[0]);
    }
}
