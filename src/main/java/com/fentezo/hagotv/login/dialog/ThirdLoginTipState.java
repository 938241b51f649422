/*
 * Fixed tip state for the third-party sign-in hint. Its title and content come from string
 * resources read when the object is constructed, so ContextHolder.context must be set by then. It
 * shows bottom style 0, the spacer, and ignores both item and return clicks.
 */
package com.fentezo.hagotv.login.dialog;

import com.fentezo.hagotv.login.R;

import tv.athena.util.ContextHolder;

public class ThirdLoginTipState implements LoginTipDialog.State{

    private String title = ContextHolder.context.getString(R.string.login_dialog_third_login_title);
    private String content = ContextHolder.context.getString(R.string.login_dialog_third_login_content);

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void clickItem(int number) {

    }

    @Override
    public int getBottomStyle() {
        return 0;
    }

    @Override
    public void onReturnClick() {

    }
}
