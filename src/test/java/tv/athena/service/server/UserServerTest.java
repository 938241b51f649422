package tv.athena.service.server;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.framework.bean.ChannelSummary;
import com.fentezo.hagotv.personalcenter.api.IMsgCenterModel;
import com.fentezo.hagotv.personalcenter.impl.MsgCenterModel;
import com.fentezo.hagotv.search.control.SearchApi;
import com.fentezo.hagotv.search.model.SearchRecord;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.revenuesdk.gift.IGiftRequestCallback;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.SendGiftResult;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.SendGiftParam;
import com.yy.mobile.framework.service.ApiCallback;
import com.yy.mobile.framework.service.ErrorBean;
import com.yy.mobile.revenu.ui.impl.GiftUIService;
import com.yy.mobile.revenu.ui.slymessage.SlyShowNoMoneyDlgMsg;
import com.yy.msgcenter.bean.proto.nano.MsgCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import tv.athena.annotation.MessageBinding;
import tv.athena.core.axis.AxisServiceLocator;
import tv.athena.core.sly.SlyRegistry;
import tv.athena.revenue.api.IRevenueService;

/**
 * A user's jobs on the stand-in server, through the app's own call sites: search (SearchApi),
 * giving a gift (GiftUIService, the revenue sdk) and the message centre's unread state
 * (MsgCenterModel).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserServerTest {
    /** Seed users: one new to it (no coins), one with 120 coins, one with two unread messages (types 1, 2). */
    private static final long NEWCOMER = 20001L;
    private static final long WITH_COINS = 10002L;
    private static final long READER = 10006L;
    private static final long SHOW_ROOM = 50001L;
    private static final long SHOW_OWNER = 10001L;

    @After
    public void tearDown() {
        ServerCalls.stop();
    }

    @Test
    public void searchFindsTheRoomsAndUsersWhoseNamesMatch() {
        ServerCalls.start(NEWCOMER);
        List<Object> found = search("voice");
        // The user rows (type 5), then the room rows (type 7).
        assertEquals(Arrays.<Object>asList("Nour Voice", 50003L), found);
        assertEquals(Arrays.<Object>asList("empty"), search("nobody here"));
    }

    @Test
    public void aGiftWithoutCoinsIsRefused() {
        ServerCalls.start(NEWCOMER);
        IRevenueService revenue = AxisServiceLocator.getService(IRevenueService.class);
        revenue.initService("turnover", "im", "");
        revenue.initRevenue(1801, NEWCOMER, 10002, 1801, "AE", "1.0", null);
        NoMoney noMoney = new NoMoney();
        SlyRegistry.register(noMoney);
        GiftInfo rose = new GiftInfo();
        rose.propsId = 1;
        rose.name = "Rose";

        // A new user has no coins (billing answers unpaid): the gift panel is told to offer a charge.
        new GiftUIService().sendGiftToUser(gift(NEWCOMER), rose);
        TestDevice.waitUntil(() -> noMoney.shown != null, 5);
        SlyRegistry.unregister(noMoney);

        // The same gift from a user with coins goes through.
        final AtomicReference<Object> answer = new AtomicReference<>();
        revenue.getRevenue(1801).getGiftService().sendGiftToUser(gift(WITH_COINS), new IGiftRequestCallback<SendGiftResult>() {
            @Override
            public void onSuccess(SendGiftResult result) {
                answer.set(result);
            }

            @Override
            public void onFail(int code, String failReason) {
                answer.set(code);
            }
        });
        TestDevice.waitUntil(() -> answer.get() != null, 5);
        assertEquals(SendGiftResult.class, answer.get().getClass());
    }

    @Test
    public void messagesMarkedReadStopCountingAsUnread() {
        ServerCalls.start(READER);
        IMsgCenterModel model = MsgCenterModel.getMsgCenterModel();
        assertEquals(Boolean.TRUE, redPoints(model).get(1));

        // Opening a notification marks it read, as the notification list does.
        final AtomicReference<MsgCenter.Message2[]> notices = new AtomicReference<>();
        model.getMsgList(1, 0, 20, 0, true, "", new Answer<>(notices));
        TestDevice.waitUntil(() -> notices.get() != null, 5);
        assertEquals(1, notices.get().length);
        final AtomicReference<Object> marked = new AtomicReference<>();
        model.markMsgReadReq(1, "", new String[]{notices.get()[0].msgId}, new Answer<>(marked, "marked"));
        TestDevice.waitUntil(() -> marked.get() != null, 5);
        assertEquals("marked", marked.get());

        Map<Integer, Boolean> points = redPoints(model);
        assertEquals(Boolean.FALSE, points.get(1));
        assertEquals(Boolean.TRUE, points.get(2));
    }

    private static List<Object> search(String keyword) {
        final List<Object> found = new ArrayList<>();
        final AtomicReference<String> failure = new AtomicReference<>();
        new SearchApi().searchAll(keyword, new ApiCallback<List<BaseRecycleBean<Object>>>() {
            @Override
            public void onSuccess(List<BaseRecycleBean<Object>> rows) {
                for (BaseRecycleBean<Object> row : rows) {
                    if (row.type == 5) {
                        found.add(((SearchRecord) row.mData).keyword);
                    } else if (row.type == 7) {
                        found.add(((ChannelSummary) row.mData).sid);
                    }
                }
                failure.set("");
            }

            @Override
            public void onFailure(ErrorBean error) {
                failure.set("failure " + error);
            }

            @Override
            public void onNetworkError() {
                failure.set("network error");
            }

            @Override
            public void onEmpty() {
                found.add("empty");
                failure.set("");
            }
        });
        TestDevice.waitUntil(() -> failure.get() != null, 5);
        assertEquals("", failure.get());
        return found;
    }

    /** A rose to the show room's anchor, as the gift panel's Gift tab builds it (auto-buy: coins for what the bag lacks). */
    private static SendGiftParam gift(long sender) {
        return SendGiftParam.SendGiftParamBuilder.aSendGiftParam().setAppId(1801).setPropsId(1).setCount(1)
                .setSenderuid(sender).setSendernickname("sender").setRecveruid(SHOW_OWNER).setRecvernickname("Lina Sky")
                .setRealRecveruid(SHOW_OWNER).setRealRecvernickname("Lina Sky").setSid(SHOW_ROOM).setSsid(SHOW_ROOM)
                .setExpand("{}").setIsAutoBuy(true).setChannelId(10002).setRetry(new ArrayList<>()).build();
    }

    /** The message centre's red points of types 1 and 2, as the personal centre asks for them. */
    private static Map<Integer, Boolean> redPoints(IMsgCenterModel model) {
        final AtomicReference<Map<Integer, Boolean>> points = new AtomicReference<>();
        model.redPointStateReq(READER, new int[]{1, 2}, new Answer<>(points));
        TestDevice.waitUntil(() -> points.get() != null, 5);
        return points.get();
    }

    /** Keeps a message centre answer (or [done] when it carries none); a failure fails the test. */
    private static final class Answer<T> implements IMsgCenterModel.OnResultCallBack<T> {
        private final AtomicReference<Object> into;
        private final Object done;

        @SuppressWarnings("unchecked")
        Answer(AtomicReference<? super T> into) {
            this((AtomicReference<Object>) into, null);
        }

        @SuppressWarnings("unchecked")
        Answer(AtomicReference<?> into, Object done) {
            this.into = (AtomicReference<Object>) into;
            this.done = done;
        }

        @Override
        public void onSuccess(T t) {
            into.set(done != null ? done : t);
        }

        @Override
        public void onFail(int code, String msg) {
            throw new AssertionError("message centre failed: " + code + " " + msg);
        }
    }

    /** Hears the gift panel being told the sender has no coins. */
    public static final class NoMoney {
        SlyShowNoMoneyDlgMsg shown;

        @MessageBinding
        public void onNoMoney(SlyShowNoMoneyDlgMsg message) {
            shown = message;
        }
    }
}
