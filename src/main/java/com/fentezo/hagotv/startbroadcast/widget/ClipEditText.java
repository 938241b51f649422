/*
 * EditText that tells an optional listener what a context-menu paste is about to insert, then lets
 * the normal paste run. The listener receives the first clip item's text, or "" when the clip, its
 * items or its text is missing. The listener is cleared when the view leaves the window.
 */
package com.fentezo.hagotv.startbroadcast.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ClipEditText extends EditText {

    private IClipListener listener;

    public ClipEditText(final Context context) {
        super(context);
    }

    public ClipEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClipListener(IClipListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(final int id) {
        // Only the paste action is intercepted; every other menu id goes straight to the default
        // handling.
        if (id == android.R.id.paste) {
            ClipboardManager manager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            // When there is no primary clip, the listener is not told and only the default paste
            // runs.
            if (!manager.hasPrimaryClip()) {
                return super.onTextContextMenuItem(id);
            }

            ClipData clip = manager.getPrimaryClip();
            if (clip == null) {
                //返回空
                notifyPaste("");
            } else if (clip.getItemCount() == 0) {
                //返回空
                notifyPaste("");
            } else {
                // Only the first item is reported, even if the clip holds several.
                CharSequence text = clip.getItemAt(0).getText();
                if (text == null) {
                    //返回空
                    notifyPaste("");
                } else {
                    //返回text
                    notifyPaste(text.toString());
                }
            }
        }
        // The listener is called before this line, so it sees the text before it lands in the
        // field.
        return super.onTextContextMenuItem(id);
    }

    private void notifyPaste(String text) {
        if (listener != null) {
            listener.onPaste(text);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detachment the listener is dropped, so a reused view needs setClipListener again.
        listener = null;
    }

    public interface IClipListener {

        void onPaste(String str);
    }
}
