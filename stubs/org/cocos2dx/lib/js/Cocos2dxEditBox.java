// Stand-in for cocos2d-x's JS-engine edit box: a hidden EditText added to the game container,
// shown when the game asks for keyboard input.
package org.cocos2dx.lib.js;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class Cocos2dxEditBox {
    private final EditText mEditText;

    public Cocos2dxEditBox(ViewGroup container) {
        mEditText = new EditText(container.getContext());
        mEditText.setVisibility(View.GONE);
        container.addView(mEditText);
    }

    public EditText getEditText() {
        return mEditText;
    }
}
