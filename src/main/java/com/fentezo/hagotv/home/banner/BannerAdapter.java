/*
 * Creates view holders for a list of mixed rows, choosing the holder from the type stored in each
 * data bean. Type 1 rows are voice banners whose page selections and clicks send HiidoUtils
 * events. Type 2 rows are anchor rows whose left and right clicks send an event and an AppsFlyer
 * enter_liveroom event. Any other type gets a default holder.
 */
package com.fentezo.hagotv.home.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fentezo.hagotv.appsflyer.api.IAppsFlyer;
import com.fentezo.hagotv.framework.bean.BannerInfo;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.home.live.holder.VoiceBannerHolder;
import com.yy.mobile.framework.adapter.BaseRecycleAdapter;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.adapter.BaseViewHolder;
import com.yy.mobile.framework.viewholder.AncorViewHolder;
import com.yy.mobile.framework.viewholder.DefaultReyclerViewHolder;
import tv.athena.core.axis.Axis;

public class BannerAdapter extends BaseRecycleAdapter<BaseRecycleBean<Object>> {

    /**
     * When false, only the banner page at index 1 is reported; setReportEveryPage(true) reports
     * every page selection.
     */
    private boolean reportEveryPage = false;

    public BannerAdapter(Context context) {
        super(context);
    }

    public void setReportEveryPage(boolean need){
        this.reportEveryPage = need;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseViewHolder holder;
        switch (i) {
            case 1:
                holder = new VoiceBannerHolder(viewGroup, this).setCallback(new VoiceBannerHolder.Callback() {
                    @Override
                    public void onPageSelect(BannerInfo info, int i) {
                        if(reportEveryPage || i == 1){
                            // The third event field is info.id + info.bucket, and the fifth is the
                            // id on its own as text.
                            HiidoUtils.sendEvent(new String[]{"10102", "0010", info.id + info.bucket, "101", info.id + ""});
                        }
                    }

                    @Override
                    public void onBannerClick(BannerInfo info) {
                        HiidoUtils.sendEvent(new String[]{"10102", "0011", info.id + info.bucket, "101", info.id + ""});
                    }
                });
                break;
            case 2:
                // Both listeners are static methods that send identical events, so the report does
                // not say which side was tapped.
                holder = new AncorViewHolder(viewGroup, this, "home_hot").setLeftItemListener(BannerAdapter::onLeftItemClick).setRightItemListener(BannerAdapter::onRightItemClick);
                break;
            default:
                holder = new DefaultReyclerViewHolder(viewGroup.getContext());
                break;
        }
        return holder;
    }

    private static void onLeftItemClick(View view) {
        HiidoUtils.sendEvent(new String[]{"10102", "0012", "101"});
        // AppsFlyer
        Axis.getService(IAppsFlyer.class).trackEvent("enter_liveroom", null);

    }

    private static void onRightItemClick(View view) {
        HiidoUtils.sendEvent(new String[]{"10102", "0012", "101"});
        //AppsFlyer
        Axis.getService(IAppsFlyer.class).trackEvent("enter_liveroom", null);

    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the bean and is the i that onCreateViewHolder switches
        // on.
        return getData().get(position).type;
    }
}
