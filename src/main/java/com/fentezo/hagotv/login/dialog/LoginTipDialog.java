/*
 * Shows a tip dialog whose title, content and bottom row all come from a pluggable State, and it
 * forwards clicks back to that state. initView binds the views through ButterKnife. onCreate
 * renders the state once, and after that setState re-renders immediately. The return button
 * notifies the state and then cancels the dialog. The two sign-in buttons only report an item
 * number and leave the dialog open.
 */
package com.fentezo.hagotv.login.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentezo.hagotv.login.R;
import com.fentezo.hagotv.login.R2;
import com.yy.mobile.framework.platform.dialog.BasicDialog;

/**
 * Login流程中一些tip提示框,使用state来表示具体内容.
 */
public class LoginTipDialog extends BasicDialog {

    public interface State {
        String getTitle();
        String getContent();
        void clickItem(int number);
        int getBottomStyle();
        void onReturnClick();
    }

    /**
     * Becomes true after the first render in onCreate. Until then setState only stores the state,
     * and onCreate renders it later.
     */
    private boolean created = false;

    @BindView(R2.id.title) TextView mTitle;
    @BindView(R2.id.content) TextView mContent;
    @BindView(R2.id.tv_facebook) FrameLayout mTvFb;
    @BindView(R2.id.tv_google) FrameLayout mTvGoogle;
    @BindView(R2.id.verticalspace) View mSpace;
    @BindView(R2.id.tv_return) View mTextReturn;
    private State state;

    public LoginTipDialog(@NonNull Context context) {
        super(context);
    }

    public LoginTipDialog setState(State state) {
        this.state = state;
        if (created) {
            refreshContent();
        }
        return this;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, mRootView);
    }

    /**
     * refreshContent runs after super.onCreate, and created flips only afterward, so earlier
     * setState calls just store the state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        refreshContent();
        created = true;
    }

    /**
     * A null state changes nothing. A bottom style other than 0 or 1 leaves the spacer and return
     * views as the layout or the previous render left them.
     */
    private void refreshContent() {
        if (state != null) {
            mTitle.setText(state.getTitle());
            mContent.setText(state.getContent());
            if (state.getBottomStyle() == 0) {
                mSpace.setVisibility(View.VISIBLE);
                mTextReturn.setVisibility(View.GONE);
            } else if (state.getBottomStyle() == 1) {
                mSpace.setVisibility(View.GONE);
                mTextReturn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected View onCreateView(FrameLayout frameLayout) {
        return LayoutInflater.from(getContext()).inflate(R.layout.login_dialog_tryotherways, frameLayout, false);
    }

    @OnClick(R2.id.cancel)
    void close(View view) {
        cancel();
    }

    /**
     * The state is notified before cancel, so it sees the click while the dialog is still showing.
     */
    @OnClick(R2.id.tv_return)
    void returnClick(View view) {
        if (state != null) {
            state.onReturnClick();
        }
        cancel();
    }

    /**
     * Reports item 2 to the state. The dialog stays open unless the state closes it.
     */
    @OnClick(R2.id.tv_facebook)
    void onFaceBookClick() {
        if (state != null) {
            state.clickItem(2);
        }
    }

    /**
     * Reports item 3 to the state, and as with item 2 the dialog is not cancelled here.
     */
    @OnClick(R2.id.tv_google)
    void onGoogleClick() {
        if (state != null) {
            state.clickItem(3);
        }
    }
}
