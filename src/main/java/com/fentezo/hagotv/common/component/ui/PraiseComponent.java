/*
 * Shows a like or praise notice. initData gives IPraise a handler that passes each LikePropNotice
 * to showThumbUp, and clearData removes it. showThumbUp picks a display name for the current user
 * and opens a PraiseFragment in the layout_praise container, passing the room sid and the notice.
 */
package com.fentezo.hagotv.common.component.ui;

import com.fentezo.hagotv.common.component.api.IPraise;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent;
import com.fentezo.hagotv.common.widget.PraiseFragment;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.yy.igame.notice.pojo.proto.nano.IgameNotice;

import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.api.AxisServiceLocator;
import tv.athena.klog.api.KLog;

public class PraiseComponent extends BaseComponent {
    protected IPraise praiseApi;

    @Override
    public void initData() {
        praiseApi = ComponentApiLocator.instance.getApi(IPraise.class);
        praiseApi.setPraiseView((IgameNotice.LikePropNotice praise) -> {
            showThumbUp(praise);
        });
    }

    private void showThumbUp(IgameNotice.LikePropNotice praise) {
        UserInfo loginUser = AxisServiceLocator.getService(IPersonalCenter.class).getCurrentLoginUserInfo();
        String nickName = "";
        // Without login user info, the name falls back to the uid converted to text by string
        // concatenation.
        if (loginUser == null) {
            nickName += AuthManager.getUid();
        } else {
            nickName = loginUser.nickName;
        }
        KLog.debug("PraiseModule", "showThumbUp:" + praise + "，currenLoginNickName=" + nickName);
        // A new fragment instance is created for every notice and shown in the layout_praise
        // container.
        PraiseFragment.Companion.newInstance(ComponentApiLocator.instance.getApiData().getSid(), praise, nickName).show(getFragmentManager(), R.id.layout_praise);
    }

    @Override
    protected void clearData() {
        praiseApi.setPraiseView(null);
    }
}
