/*
 * Builds the chat input bar shown inside the chat dialog. It inflates the layout and wires touch,
 * Enter-key and send-button handlers to the edit field. Text changes and send requests go to the
 * IChatBarController given in the constructor. The showKeyBoard flag records whether the keyboard
 * was opened on purpose, and onLayout compares it with the measured keyboard state so that a
 * keyboard closed from outside hides the bar and the dialog. setChatDialogView must be called for
 * that detection to work, because isKeyboardShown reports false without a dialog view.
 */
package com.fentezo.hagotv.liveroom.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fentezo.hagotv.common.role.ColorUtil;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.util.ContextHelper;
import com.fentezo.hagotv.liveroom.widget.MsgEditText;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.util.DimensUtils;
import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;

/**
 * 聊天条控件
 */

public class ChatBarComponent extends FrameLayout implements View.OnClickListener {

    private MsgEditText editText;

    private ImageView sendButton;

    private View chatContainer;
    private IChatInputDialogView chatDialogView;//进行相关dialog操作
    private OnSoftKeyBoardChangeListener softKeyBoardListener;
    private TextWatcher textWatcher;

    //保存键盘状态
    private boolean showKeyBoard = false;
    /**
     * Set by onLayout only when the keyboard is measured open and showKeyBoard is true; a later
     * layout that finds the keyboard closed uses it to trigger hiding.
     */
    private boolean keyBoardWasShown = false;

    private int softHeight = 0;
    /**
     * onTextChanged checks this for null, but sendMessage and removeChatBar use it directly, so a
     * controller must be present before anything is sent.
     */
    private IChatBarController chatBarController;

    public ChatBarComponent(Context context, IChatBarController controller) {
        super(context);
        setFitsSystemWindows(true);
        chatBarController = controller;
        initViews(context);
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        softKeyBoardListener = onSoftKeyBoardChangeListener;
    }

    private void initViews(Context context) {

        LayoutInflater.from(context).inflate(R.layout.layout_chat_input_bar, this, true);

        editText = findViewById(R.id.chat_input);
        chatContainer = findViewById(R.id.chat_container_rl);
        chatContainer.setBackgroundColor(context.getResources().getColor(R.color.color_liveroom_bg));
        // Aligns typed text to the reading-start side: right for right-to-left locales, left
        // otherwise.
        if (RtlUtil.isRtl()) {
            editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else {
            editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        sendButton = findViewById(R.id.send_iv);
        sendButton.setEnabled(true);
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Only a press starts the delayed keyboard request; returning false still
                        // lets the edit field handle the touch itself.
                        ChatBarComponent.this.showKeyboardDelayed();
                        break;
                }

                return false;
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter counts as send only on key release, and consuming it keeps the key from
                // reaching the field; the key-down event falls through.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        sendButton.performClick();
                        return true;
                    }
                }
                return false;
            }
        });

        // Caps emoticons at 40; the listener ignores overflow reports.
        editText.setEmotionMaxNumber(40, new IEmoticonEditText.OnEmotionOverflowListener() {
            @Override
            public void onOverflow(String overflowString) {
            }
        });

        // The send-enable report is ignored, so the send button keeps the enabled state set above.
        editText.setOnSendEnableListener(new MsgEditText.OnSendEnableListener() {
            @Override
            public void onSendEnable(boolean enable) {
            }
        });

        sendButton.setOnClickListener(this);

        textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Passes the controller the field's full current text on every change.
                if (chatBarController != null) {
                    chatBarController.onTextChange(charSequence);
                }
            }
        };
        editText.addTextChangedListener(textWatcher);

    }

    public void setChatDialogView(IChatInputDialogView chatDialogView) {
        this.chatDialogView = chatDialogView;
    }

    @Override
    public void onClick(View view) {
        if (view == sendButton) {
            // Whitespace-only input is wiped from the field and nothing is sent; otherwise the
            // trimmed text goes out with message type "0".
            String str = editText.getText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                editText.setText(null);
                return;
            }
            sendMessage(view.getContext(), str, "0");
        }
    }

    private void showKeyboardDelayed() {
        // The flag check skips the request when the keyboard is already marked open. The flag
        // becomes true only when the task runs 100 ms later, so touches during that gap can each
        // post another request.
        if(!showKeyBoard){
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ContextHelper.showSoftInput(editText);
                    editText.requestFocus();
                    showKeyBoard = true;
                }
            }, 100);
        }
    }

    private void sendMessage(Context context, String msg, String msgType) {
        // A fresh one-element array fills the controller's result parameter and is not read here;
        // only the returned boolean decides whether the bar is hidden, cleared and removed.
        if (chatBarController.sendMsg(context, msg, editText, new boolean[]{true}, msgType)) {
            hideInputBar();
            clearInput();
            removeChatBar();
        }
    }

    private void clearInput() {
        editText.setText("");
    }

    private void removeChatBar() {
        chatBarController.removeChatBarAndIME();

    }

    public void hideInputBar() {
        // Clearing this stops the next layout pass from treating a closed keyboard as an outside
        // dismissal and calling back into this method.
        keyBoardWasShown = false;

        if (showKeyBoard) {

            //强制隐藏键盘
            ContextHelper.hideSoftInput(editText);
            //同时将键盘状态设置为隐藏
            showKeyBoard = false;
        }
        // Hiding the bar also asks the host dialog to close, when one is set.
        if (chatDialogView != null)
            chatDialogView.hideDialog();
    }

    public void setShowKeyBoard(boolean showKeyBoard) {
        this.showKeyBoard = showKeyBoard;
    }

    public MsgEditText getChatEditText() {
        return editText;
    }

    public void setInputText(CharSequence inputText) {
        if (null != editText)
            editText.setText(inputText);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        //---用于判断软键盘状态---
        boolean isKeyboardShown = isKeyboardShown();
        // A keyboard seen open on the last layout and closed now means it went away outside this
        // bar, so the bar and dialog are hidden. Posting moves that work out of the layout pass.
        if (chatDialogView != null) {
            if (keyBoardWasShown && !isKeyboardShown) {
                post(() -> hideIfAttached());
            }
        }
        //如果键盘弹出且为用户操作弹出
        if (isKeyboardShown && showKeyBoard) {
            keyBoardWasShown = true;
        } else
            keyBoardWasShown = false;

    }

    private void hideIfAttached() {
        // The posted task can run after the bar has left the window, and hiding is skipped then.
        if (isAttachedToWindow()) {
            hideInputBar();
        }

    }

    /**
     * 判断键盘是否显示
     */
    private boolean isKeyboardShown() {
        // Without a dialog window the keyboard is always reported hidden.
        if (chatDialogView == null || chatDialogView.getDecorView() == null) {
            return false;
        }
        Rect r = new Rect();
        //拿到diaLog的高度
        int softwareHeight = chatDialogView.getDecorView().getHeight();

        chatDialogView.getDecorView().getWindowVisibleDisplayFrame(r);
        // The keyboard lowers the visible frame's bottom below the decor view's height. For
        // example, height 2000 with visible bottom 1200 gives 800, and any non-zero difference
        // counts as shown.
        return (softwareHeight - r.bottom) != 0;
    }

    public int getSoftHeight() {
        return softHeight;
    }


    public void onShown() {

    }

    public void onDismissed() {

    }

    public void releaseListeners() {
        // Detaches the edit-field callbacks set in initViews; the emoticon cap stays at 40 while
        // its listener is dropped.
        if (editText != null && textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
            editText.setOnSendEnableListener(null);
            editText.setEmotionMaxNumber(40, null);
            editText.setOnTouchListener(null);
            editText.setOnKeyListener(null);
        }

    }

    public void setChatInputHint(Context context, long channelId){
        if (context != null){
            // Reads the signed-in user's chat colour for this channel; with no user the colour
            // stays 0, which is fully transparent.
            UserInfo currentLoginUserInfo = Axis.getService(IPersonalCenter.class).getCurrentLoginUserInfo();
            int color = 0;
            if (currentLoginUserInfo!=null){
                String colorStr = currentLoginUserInfo.getChatColorInChannel(channelId);
                color = Color.parseColor(colorStr);
            }
            if (editText != null) {
                editText.setHint(context.getString(R.string.let_s_chat));
                editText.setHintTextColor(color);
                editText.setTextColor(color);
                // One colour drives the hint, the typed text and a faded border.
                setChatInputEdgeStoke(color);
            }
        } else {
            KLog.info("ChatBarComponent","context is null");
        }
    }

    /**
     * 设置chat input聊天文本颜色
     */
    public void setChatInputHint(int color, String hintText) {
        // Unlike the channel overload, this leaves the typed text colour unchanged.
        if (editText != null) {
            editText.setHint(hintText);
            editText.setHintTextColor(color);
            setChatInputEdgeStoke(color);
        }
    }

    private void setChatInputEdgeStoke(int color) {
        if (editText != null) {
            // Requires the field's background to be a GradientDrawable; it gets a 1 dp stroke at
            // 30% alpha of the given colour.
            GradientDrawable gradientDrawable = (GradientDrawable) editText.getBackground();
            gradientDrawable.setStroke(DimensUtils.dip2pixel(getContext(), 1), ColorUtil.withAlpha(0.3f, color));
            editText.setBackgroundDrawable(gradientDrawable);
        }
    }

    public void setOnKeyBoardDownPressedListener(MsgEditText.OnKeyBoardDownPressed listener) {
        // The dialog registers here to close itself when the keyboard-down key is pressed.
        editText.setOnKeyBoardDownPressedListener(listener);
    }

    /**
     * 键盘回调，键盘状态改变时回调
     */
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }



}
