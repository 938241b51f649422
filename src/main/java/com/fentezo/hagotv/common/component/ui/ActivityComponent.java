/*
 * Manages an in-room activity entry and its popup web views through an IActivity API and an
 * optional IActivityView. initData subscribes to Sly messages and registers three observers. The
 * entry-visibility observer shows or hides the entry, the popup observer opens URLs through
 * show(), and the broadcast observer either stores new entry info or reloads the data of an
 * existing entry. Sly messages, delivered by the generated binder, close the popup after payment,
 * toggle the entry with combo visibility, open a configured popup, and toast lucky-gift rewards.
 * clearData reverses the subscription and removes the entry-visibility observers.
 */
package com.fentezo.hagotv.common.component.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.fentezo.hagotv.common.component.api.IActivity;
import com.fentezo.hagotv.common.component.api.impl.ActivityImpl;
import com.fentezo.hagotv.common.component.framev2.impl.BaseComponent;
import com.fentezo.hagotv.common.component.ui.widget.IActivityView;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.api.BooleanMessage;
import com.yy.igame.luckygiftactivity.pojo.proto.nano.IgameLuckygiftActicity;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo;
import com.yy.mobile.framework.utils.UrlParser;
import com.yy.mobile.revenu.ui.api.ComboVisibleChangeEvent;
import com.yy.mobile.revenu.ui.api.IGiftUIService;
import com.yy.mobile.revenu.ui.api.IRevenueUIService;
import com.yy.mobile.revenu.ui.api.SlyShowActivityPopWindowMsg;

import org.json.JSONObject;
import org.jetbrains.annotations.NotNull;

import tv.athena.annotation.MessageBinding;
import tv.athena.auth.api.LoginInfo;
import tv.athena.config.manager.AppConfig;
import tv.athena.core.axis.locator.AxisServiceLocator;
import tv.athena.core.sly.registry.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.revenue.api.event.PayConsumeConfirmEvent;
import tv.athena.service.api.event.UnicastEvent;
import tv.athena.util.FP;
import tv.athena.util.NetworkUtil;
import tv.athena.util.pref.CommonPref;
import tv.athena.util.toast.ToastCompat;

public class ActivityComponent extends BaseComponent<IActivity> {
    private static final String TAG = "ActivityComponent";

    /**
     * Entry container whose visibility is set by the entry observer, by the delayed runnable after
     * the entry page loads, and by combo events.
     */
    View mAttachedView;

    IActivityView activityView;

    @Override
    protected void initData() {
        // activityView may be null, and every later use checks for that.
        activityView = (IActivityView) getBindView("activityView");
        // Without this subscription the @MessageBinding methods receive nothing, and clearData
        // must pair it with unsubscribe.
        SlyRegistry.subscribe(this);
        mAttachedView = findViewById(R.id.fl_activity_entry);

        getApi().observeActivityEntry(getOwner(), entryVisible -> {

            // A null value carries no decision, so the current visibility is left as it is.
            if (entryVisible == null) {
                return;
            }

            String entryUrl = getApi().getEntryUrl();
            // Both conditions are required, so a visible flag with an empty URL falls to the else
            // branch and sets the view to GONE.
            if (entryVisible && !FP.isEmpty(entryUrl)) {
                // Hidden but still laid out until onEntryPageFinish makes it VISIBLE.
                mAttachedView.setVisibility(View.INVISIBLE);
                KLog.info(TAG, "intActivityEntry url=" + entryUrl);
                String entryData = getApi().getEntryData();
                // The entry data goes into the URL as the "activityData" parameter, and the
                // unmodified data is also passed separately to showEntry.
                entryUrl = UrlParser.addParams(entryUrl, "activityData", getApi().getEntryData());
                KLog.info(TAG, "intActivityEntry newUrl = " + entryUrl);
                if (activityView != null) {
                    activityView.showEntry(getActivity(),
                            getFragmentManager(),
                            entryUrl,
                            entryData,
                            getData().getSid(),
                            getData().getOwnerUid(),
                            getData().getOwnerName(),
                            new IActivityView.OnActivityViewCallback() {
                                @Override
                                public void onShowPopView(@NotNull String url, boolean showEntry) {
                                    // Uses the same empty-URL, activity-state and network checks
                                    // as every other popup.
                                    show(url, showEntry);
                                }

                                @Override
                                public void onEntryPageFinish() {

                                    if (getApi() == null) {
                                        return;
                                    }
                                    String entryData = getApi().getEntryData();

                                    if (activityView != null) {
                                        activityView.loadEntryData(entryData);
                                    }
                                    // show the entry a moment after its data has been loaded
                                    mAttachedView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mAttachedView != null) {
                                                mAttachedView.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }, 400);
                                }
                            });
                }
            } else {
                mAttachedView.setVisibility(View.GONE);
            }
        });

        // Popups from the API always pass showEntry true, so show() sets full-window display to
        // false for them.
        getApi().observeActivityPopup(getOwner(), url -> show(url, true));

        getApi().observeBroadcastData(getOwner(), new Observer<IActivity.BroadcastData>() {
            @Override
            public void onChanged(@Nullable IActivity.BroadcastData broadcastData) {
                if (broadcastData != null) {
                    // With no entry view or no existing entry, a broadcast URL is stored with
                    // visible true; otherwise only the data of the current entry is reloaded.
                    if (activityView == null || !activityView.isEntryExist()) {
                        KLog.info(TAG, "$type,显示活动入口");

                        if (broadcastData.getUrl() != null) {
                            if (getApi() == null) {
                                return;
                            }
                            getApi().setEntryInfo(broadcastData.getUrl(), broadcastData.getEntryData(), true);
                        }
                    } else {
                        if (activityView != null) {
                            activityView.loadEntryData(broadcastData.getEntryData());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void clearData() {
        SlyRegistry.unsubscribe(this);
        // Only the entry-visibility observers are removed here, and each guard avoids
        // dereferencing a missing API or owner.
        if (getApi() != null && getApi().getObserveActivityEntry() != null && getOwner() != null) {
            getApi().getObserveActivityEntry().removeObservers(getOwner());
        }
    }

    private void reportResult(boolean reportSuccess) {
        if (activityView != null) {
            activityView.reportH5ChargeResult(reportSuccess);
        }
    }

    @MessageBinding
    public void onComboVisibleChangeEvent(ComboVisibleChangeEvent event) {
        KLog.debug(TAG, "onComboVisibleChangeEvent,visible:" + event.isVisible);
        if (mAttachedView == null) {
            KLog.debug(TAG, "mAttachedView == null");
            return;
        }
        // Only switches between VISIBLE and INVISIBLE, so an entry set to GONE because it has no
        // URL stays GONE whatever the combo state.
        if (event.isVisible) {
            if (mAttachedView.getVisibility() == View.INVISIBLE) {
                mAttachedView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mAttachedView.getVisibility() == View.VISIBLE) {
                mAttachedView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @MessageBinding
    public void onPayConsumeConfirmEvent(PayConsumeConfirmEvent event) {

        // The charge is reported to the page as successful before the popup is closed.
        reportResult(true);

        ToastUtil.showToastRes(R.string.pay_success_tips1);
        if (activityView != null) {
            KLog.debug(TAG, "closePopupWebViewWindow");
            activityView.closePopView();
        }

        // Only when the logged-in user is the recipient of the consumption does it post
        // BooleanMessage(true) and set the stored flag.
        if (null != event.getConsumeInfo() && (event.getConsumeInfo().recv_uid == LoginInfo.getUid())) {
            SlyRegistry.postMessage(new BooleanMessage(true));
            CommonPref.getSharedInstance().putBoolean("BAGGAGE_GIFT_HAS_BUY", true);
        }
    }

    /**
     * Checks run in order: empty URL, then a destroyed or finishing activity, then network. Any
     * failure returns before the API or view state changes.
     */
    final void show(String url, boolean showEntry) {
        if (FP.isEmpty(url)) {
            return;
        }
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }
        KLog.info(TAG, "showPopupWebViewWindow= url:" + url + ",skipVideo:" + showEntry);

        if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
            ToastUtil.showToastRes(R.string.network_error);
            return;
        }

        // The full-window flag is the inverse of showEntry; for example, showNoMoneyPopWindow
        // passes false, which sets it to true.
        getApi().setFullWindowShow(!showEntry);

        if (activityView != null) {
            activityView.showPopView(getFragmentManager(),
                    url,
                    getData().getSid(),
                    getData().getOwnerUid(),
                    getData().getOwnerName(),
                    showEntry);
        }
    }

    @MessageBinding
    public void showNoMoneyPopWindow(SlyShowActivityPopWindowMsg msg) {
        // The "coins_task" setting is a JSON object whose "url" field holds the popup address, and
        // it defaults to an empty string.
        String url = AppConfig.INSTANCE.getString("coins_task", "");

        KLog.info(TAG, "showActivityPopWindow url=" + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            JSONObject obj = new JSONObject(url);
            // optString returns an empty string when "url" is missing, so nothing is shown in that
            // case.
            url = obj.optString("url");
            if (!FP.isEmpty(url)) {
                show(url, false);
            }
        } catch (Exception e) {
            // Malformed JSON ends up here and is only logged.
            KLog.error(TAG, "showActivityPopWindow error", e);
        }
    }

    @MessageBinding
    public void onLuckyGiftBonusRewardUnBroadcast(UnicastEvent event) {

        if (event == null) {
            return;
        }
        try {
            // Decodes the unicast payload as a BonusRewardUnicast, and a parse failure is caught
            // and logged below.
            IgameLuckygiftActicity.BonusRewardUnicast bonusNotification =
                    IgameLuckygiftActicity.BonusRewardUnicast.parseFrom(event.getData());
            KLog.debug(TAG, "onLuckyGiftBonusRewardUnBroadcast=" + bonusNotification);

            IGiftUIService service = AxisServiceLocator.getService(IRevenueUIService.class).getGiftService();

            // Without the service or a matching gift, the method returns with no toast.
            GiftInfo gift = service != null ? service.findGiftById(bonusNotification.giftId, 1852) : null;
            if (gift == null) {
                KLog.debug(TAG, "gift is null");
                return;
            }
            // Type 1 shows the amount with the gift name, type 2 also includes poolAmount, and any
            // other type shows nothing.
            if (bonusNotification.rewardType == 1) {
                ToastCompat.show(BasicConfig.getInstance().getAppContext().getResources()
                        .getString(R.string.luckygift_toast_And, bonusNotification.amount, gift.name));
            } else if (bonusNotification.rewardType == 2) {// 奖池
                ToastCompat.show(BasicConfig.getInstance().getAppContext().getResources()
                        .getString(R.string.luckygift_awardspooltoast_And, bonusNotification.poolAmount,
                                bonusNotification.amount, gift.name));
            }

        } catch (Exception e) {
            KLog.error(TAG, "onLuckyGiftBonusRewardUnBroadcast error ", e);
        }
    }

    @Override
    public IActivity onApiBind() {
        // Each bind creates a fresh ActivityImpl.
        return new ActivityImpl();
    }
}
