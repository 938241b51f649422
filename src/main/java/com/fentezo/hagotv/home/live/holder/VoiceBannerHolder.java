/*
 * Renders a list row as a looping ViewPager banner of BannerInfo entries; each page is either a
 * live-room preview with host avatar, name and viewer count, or a plain image. initializeData
 * takes the row's list from the generic adapter, sets looping, auto-turn and the indicator, and
 * gives the list to ConvenientBanner with createInnerHolder as the page factory. Page selection
 * reports the entry to the Callback set through setCallback and records the current entry in item
 * view tags. Clicking a page either opens its redirect URI or starts the live-room activity,
 * depending on the kind of entry.
 */
package com.fentezo.hagotv.home.live.holder;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentezo.hagotv.framework.bean.BannerInfo;
import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.util.FormatUtils;
import com.fentezo.hagotv.home.R;
import com.fentezo.hagotv.home.view.transformer.ScalePageTransformer;
import com.fentezo.hagotv.home.widget.banner.ConvenientBanner;
import com.fentezo.hagotv.home.widget.banner.Holder;
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService;
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService;
import com.yy.mobile.framework.adapter.BaseRecycleAdapter;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.adapter.BaseViewHolder;
import com.yy.mobile.framework.util.DimensUtils;
import com.yy.mobile.framework.util.TypeFaceUtils;
import com.yy.mobile.framework.utils.GlideUtils;

import java.util.HashMap;
import java.util.List;
import tv.athena.core.axis.Axis;

public class VoiceBannerHolder extends BaseViewHolder implements ScalePageTransformer.Callback {

    private static String TAG = "BannerHolder";

    private ConvenientBanner banner;
    private ScalePageTransformer pageTransformer;
    private BaseRecycleAdapter<BaseRecycleBean<Object>> adapter;
    private List<BannerInfo> dataList;

    private Callback callback;

    private InnerBannerHolder innerHolder;

    public VoiceBannerHolder(ViewGroup parent, BaseRecycleAdapter<BaseRecycleBean<Object>> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false));
        banner = itemView.findViewById(R.id.banner);
        banner.getViewPager().setClipToPadding(false);
        // 6 dp between pages, converted to pixels.
        banner.setPageMargin(DimensUtils.dip2pixel(itemView.getContext(), 6));
        pageTransformer = new ScalePageTransformer();
        pageTransformer.setCallback(this);
        banner.setPageTransformer(pageTransformer);
        this.adapter = adapter;
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Tags are updated only when a callback is set; without one, they keep whatever
                // updateItemTags last wrote.
                if (dataList != null && i < dataList.size()) {
                    BannerInfo info = dataList.get(i);
                    if (info != null) {
                        if (callback != null) {
                            callback.onPageSelect(info, 0);
                            // home_banner_store holds info.id + info.bucket, and
                            // home_banner_key3_store holds the id alone as a string.
                            itemView.setTag(R.id.home_banner_store, info.id + info.bucket);
                            itemView.setTag(R.id.home_banner_key3_store, "" + info.id);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Deferred with post so it runs after the current message; it writes tags only if dataList
        // has been filled by then.
        itemView.post(this::updateItemTags);
    }

    /**
     * in banner ,we should change tags along with pagechange
     */
    private void updateItemTags() {
        // Uses the banner's current item as the index into dataList and stores the same two tags
        // that onPageSelected writes.
        if (dataList != null && !dataList.isEmpty()) {
            BannerInfo info = dataList.get(banner.getCurrentItem());
            if (info != null) {
                itemView.setTag(R.id.home_banner_store, info.id + info.bucket);
                itemView.setTag(R.id.home_banner_key3_store, "" + info.id);
            }
        }
    }

    /**
     * Returns this, so the call can be chained onto the constructor.
     */
    public VoiceBannerHolder setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void initializeData(int position) {
        // Raw cast of the row's data; a null list leaves the banner as it was.
        List<BannerInfo> listData = (List) adapter.getDataAt(position).mDatas;
        if (listData == null) {
            return;
        }
        dataList = listData;
        // With two or more entries the banner loops, auto-turns at an interval of 3000 unless it
        // is already turning, and shows the indicator. With one entry or none it has no indicator
        // and does not loop.
        if (dataList.size() > 1) {
            banner.setCanLoop(true);
            if (!banner.isTurning()) {
                banner.startTurning(3000);
            }
            banner.setIndicatorVisible(true);
        } else {
            banner.setIndicatorVisible(false);
            banner.setCanLoop(false);
        }
        // The first entry is reported to the callback with type 1 before the pages are set.
        BannerInfo mFirstBanner = dataList.isEmpty() ? null : dataList.get(0);
        if (mFirstBanner != null && callback != null) {
            callback.onPageSelect(mFirstBanner, 1);
        }
        // Indicator drawables and centring are reapplied on every bind.
        banner.setPageIndicator(new int[]{R.drawable.discover_page_banner_indicator_other, R.drawable.discover_page_banner_indicator_current});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setPages(this::createInnerHolder, listData);
    }

    /**
     * Page factory; each call creates a new InnerBannerHolder, and the field keeps only the latest
     * one.
     */
    private Object createInnerHolder() {
        innerHolder = new InnerBannerHolder();
        return innerHolder;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {

    }

    class InnerBannerHolder implements Holder {

        @BindView(R.id.number)
        TextView mTextnumber;
        @BindView(R.id.iv)
        ImageView mBitmap;
        @BindView(R.id.name)
        TextView mTextname;
        @BindView(R.id.desc)
        TextView mTextdesc;
        @BindView(R.id.play)
        ImageView mPlay;
        @BindView(R.id.portrait)
        ImageView mPortrait;
        @BindView(R.id.numberimg)
        ImageView mNumberImage;

        private BannerInfo bannerInfo;

        @Override
        public void updateUI(Context context, int position, Object data) {
            bindData(context, position, (BannerInfo) data);
        }

        @Override
        public View createView(final Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_item, banner.getViewPager(), false);
            ButterKnife.bind(this, view);
            // The number font is set once per page view when it is created, not on every bind.
            mTextnumber.setTypeface(TypeFaceUtils.get("DINCond-Black.otf"));
            view.setOnClickListener(view1 -> onItemClick(context, view1));
            return view;
        }

        /**
         * Does nothing until bindData has set an entry. H5 and native entries are passed to
         * IHagoUriService by redirect URL, live entries open the live room, and any other kind
         * only notifies the callback.
         */
        private void onItemClick(Context context, View v) {
            if (bannerInfo == null) {
                return;
            }
            if (callback != null) {
                callback.onBannerClick(bannerInfo);
            }
            if (bannerInfo.isH5() || bannerInfo.isNative()) {
                HashMap<String, String> reportExt = new HashMap<>();
                reportExt.put("yywebtitle", bannerInfo.desc);
                Axis.getService(IHagoUriService.class).handleUriString(bannerInfo.redirectUrl);
            } else if (bannerInfo.isLive()) {
                LiveInfo liveInfo = bannerInfo.getLiveInfo();
                if (liveInfo == null) {
                    return;
                }
                INavigateLiveRoomService liveRoomService = Axis.getService(INavigateLiveRoomService.class);
                // When channelInfo, category or user is missing, sid and uid stay 0, liveType
                // stays -1 and title and name stay empty.
                long sid = 0;
                long uid = 0;
                String title = "";
                String name = "";
                int liveType = -1;
                if (liveInfo.channelInfo != null) {
                    sid = liveInfo.channelInfo.sid;
                    title = liveInfo.channelInfo.title;
                }
                if (liveInfo.category != null) {
                    liveType = liveInfo.category.liveType;
                }
                if (liveInfo.user != null) {
                    uid = liveInfo.user.uid;
                    name = liveInfo.user.nickName;
                }
                // The context is cast to Activity, so a page created from a non-Activity context
                // throws ClassCastException here; "banner" is passed as the entry source.
                liveRoomService.toStartLiveRoomAct((Activity) context, sid, uid, liveType, name, title, "banner");
            }
        }

        public void bindData(Context context, int position, BannerInfo bannerInfo) {
            this.bannerInfo = bannerInfo;
            GlideUtils.loadImage(mBitmap, bannerInfo.imageUrl, R.drawable.frameworks_default_banner);

            // Live entries show the portrait and fill in the name and formatted watcher count when
            // the nested info exists. Other entries hide the portrait with GONE and make the text
            // and icons INVISIBLE, so those keep their layout space.
            if (bannerInfo.isLive()) {
                mPortrait.setVisibility(View.VISIBLE);
                if (bannerInfo.getLiveInfo() != null) {
                    if (bannerInfo.getLiveInfo().user != null) {
                        GlideUtils.loadImage(mPortrait, bannerInfo.getLiveInfo().user.avatarUrl);
                        mTextname.setText(bannerInfo.getLiveInfo().user.nickName);
                    }
                    if (bannerInfo.getLiveInfo().channelInfo != null) {
                        mTextnumber.setText(FormatUtils.formatCount(bannerInfo.getLiveInfo().channelInfo.watcherCount));
                    }
                }
            } else {
                mPortrait.setVisibility(View.GONE);
                mTextname.setVisibility(View.INVISIBLE);
                mTextnumber.setVisibility(View.INVISIBLE);
                mTextdesc.setVisibility(View.INVISIBLE);
                mPlay.setVisibility(View.INVISIBLE);
                mNumberImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * type is 1 for the first entry at bind time and 0 for later page selections.
     */
    public interface Callback {

        public void onBannerClick(BannerInfo bannerInfo);

        public void onPageSelect(BannerInfo bannerInfo, int type);
    }
}
