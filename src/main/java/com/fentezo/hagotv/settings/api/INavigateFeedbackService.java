/*
 * Declares navigation to the feedback screen from a caller Activity, with an overload that also
 * passes an int position, plus five category codes.
 */
package com.fentezo.hagotv.settings.api;

import android.app.Activity;

public interface INavigateFeedbackService {
    //反馈类型：0：应用错误，1：建议，2：转账与币，3:作品与创作者, 4：其他
    int TYPE_APP_ERROR=0;
    int TYPE_SUGGESTION=1;
    int TYPE_MONEY=2;
    int TYPE_AUTHOR=3;
    int TYPE_OTHER=4;

    void toStartFeedbackAct(Activity fromActivity);

    void toStartFeedbackAct(Activity fromActivity, int pos);
}
