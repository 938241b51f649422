/*
 * Text box for chat input that can hold user mentions and carries the emoticon cap the
 * IEmoticonEditText interface asks for. insertMention writes a mention at the caret and tags it
 * with an invisible MentionSpan carrying its text and a user id. onTextChanged later checks edits
 * against those spans: it removes a whole mention when its last character is deleted and reports
 * edits inside one through OnAltaSomeOneListener. A back key release seen before the input method
 * is reported through OnKeyBoardDownPressed.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fentezo.hagotv.liveroom.widget.chat.IEmoticonEditText;

/**
 * 支持插入@的EditText
 * 删除@时会回调删除监听
 * */
public class MsgEditText extends AppCompatEditText implements IEmoticonEditText {

    /**
     * Emoticon cap, 40 until setEmotionMaxNumber replaces it along with its overflow listener.
     */
    private int emotionMaxNumber = 40;

    private IEmoticonEditText.OnEmotionOverflowListener emotionOverflowListener;

    private OnSendEnableListener sendEnableListener;

    private StringBuilder builder;

    private OnKeyBoardDownPressed keyBoardDownListener;

    private OnAltaSomeOneListener altaSomeOneListener;
    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (text != null) {
            // Caret goes after the last character; a null text leaves the selection as it was.
            setSelection(getText().length());
        }
    }

    @Override
    public int getEmotionMaxNumber() {
        return emotionMaxNumber;
    }

    @Override
    public OnEmotionOverflowListener getOnEmotionOverflowListener() {
        return emotionOverflowListener;
    }

    @Override
    public void setEmotionMaxNumber(int emotionMaxNumber, OnEmotionOverflowListener emotionOverflowListener) {
        this.emotionMaxNumber = emotionMaxNumber;
        this.emotionOverflowListener = emotionOverflowListener;
    }

    public void setOnSendEnableListener(OnSendEnableListener onSendEnableListener) {
        this.sendEnableListener = onSendEnableListener;
    }

    /**
     * 插入@
     * */
    public void insertMention(String tag, String url, long userId) {
        // Inserts "tag + url + space" at the caret and marks it with a MentionSpan. For example,
        // tag "@" and url "Ann" give "@Ann " (5 chars); if the caret ends at 12, the span covers
        // 7..12, trailing space included. With an empty tag the range covers the url and the
        // space only.
        builder = new StringBuilder();

        if (!TextUtils.isEmpty(tag)) {
            builder.append(tag).append(url).append(" ");
        } else {
            builder.append(url).append(" ");
        }

        // Inserted at the selection start; the caret ends up just after the new text, so
        // getSelectionEnd below gives the mention's end.
        getText().insert(getSelectionStart(), builder.toString());

        SpannableString s = new SpannableString(getText());
        int selectionEnd = getSelectionEnd();
        SpanRange spanRange = new SpanRange(selectionEnd - builder.toString().length(), selectionEnd, builder.toString());
        applyMentionSpan(s, spanRange, userId);
        // setText moves the caret to the end, so the saved position is restored to keep the caret
        // right after the mention when it was inserted mid-text.
        setText(s);
        setSelection(selectionEnd);
    }

    /**
     * 对应人是否已经插入了
     * */
    public Boolean hasMention(long userId) {
        // Returns on the first span whose id matches; false when none does or the text is empty.
        for(MentionSpan span : getText().getSpans(0, getText().length(), MentionSpan.class)) {
            if (span.getId() == userId) {
                return true;
            }
        }
        return false;
    }

    private void applyMentionSpan(Spannable span, SpanRange spanRange, long userId) {
        // Exclusive at both ends, so text typed right before or after the mention stays outside
        // the span.
        span.setSpan(new MentionSpan(spanRange.text, userId), spanRange.start, spanRange.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // One character was removed. Deleting a mention's last character shrinks the exclusive
        // span so its end equals start: "@Ann " at 7..12 loses the space at 11, becomes 7..11, and
        // start is 11.
        if (lengthBefore == 1 && lengthAfter == 0) {
            for (MentionSpan mentionSpan : getText().getSpans(0, getText().length(), MentionSpan.class)) {
                if (getText().getSpanEnd(mentionSpan) == start) {
                    String n = text.toString();
                    // The tag is the whole inserted text, so when the text no longer ends with it
                    // the rest of the span is deleted and onDelete reports the user; after such a
                    // delete the loop stops at that span.
                    if (!n.endsWith(mentionSpan.getTag())) {
                        getText().delete(getText().getSpanStart(mentionSpan), getText().getSpanEnd(mentionSpan));
                        if (altaSomeOneListener != null) {
                            altaSomeOneListener.onDelete(mentionSpan.userId);
                        }
                        break;
                    }
                }
            }
        }
        // Counts only spans that strictly contain start, so edits at a mention's first character
        // or right after its end are not reported.
        for (MentionSpan mentionSpan : getText().getSpans(0 , getText().length(), MentionSpan.class)) {
            if (start > getText().getSpanStart(mentionSpan) && getText().getSpanEnd(mentionSpan) > start) {
                if (lengthAfter > 0 || lengthBefore > 0) {
                    if (altaSomeOneListener != null) {
                        // isAdd is true when the span's text no longer appears anywhere in the
                        // message, false while it still does; onChange's result is not used.
                        if (!text.toString().contains(mentionSpan.tag)) {
                            altaSomeOneListener.onChange(mentionSpan.userId, true);
                        } else {
                            altaSomeOneListener.onChange(mentionSpan.userId, false);
                        }
                    }
                }
            }
        }
    }

    public void setOnKeyBoardDownPressedListener(OnKeyBoardDownPressed onKeyBoardDownPressedListener) {
        this.keyBoardDownListener = onKeyBoardDownPressedListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back key release only, once per press; the event still goes to super, so it is not
        // consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Log.i("main_activity", "键盘向下 ");
            if (keyBoardDownListener != null) {
                keyBoardDownListener.onDownPressed();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnKeyBoardDownPressed {
        void onDownPressed();
    }

    /**
     * Empty update methods leave drawing and measuring untouched; the span only marks the range
     * and holds its text and user id.
     */
    private class MentionSpan extends MetricAffectingSpan {
        private String tag;
        private long userId;

        public MentionSpan(String tag, long userId) {
            this.tag = tag;
            this.userId = userId;
        }

        public String getTag() {
            return tag;
        }

        public long getId() {
            return userId;
        }

        @Override
        public void updateDrawState(TextPaint ds) {   }
        @Override
        public void updateMeasureState(TextPaint p) {    }
    }

    private class SpanRange {
        int start;
        int end;
        String text;
        SpanRange(int start, int end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

    public void setOnDeleteAltaSomeOneListener(OnAltaSomeOneListener onDeleteAltaSomeOneListener) {
        this.altaSomeOneListener = onDeleteAltaSomeOneListener;
    }

    public interface OnAltaSomeOneListener{
        boolean onChange(long userId, boolean isAdd);
        void onDelete(long userId);
    }

    public interface OnSendEnableListener {
        void onSendEnable(boolean enable);
    }
}
