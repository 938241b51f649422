/*
 * Shows a rotating carousel of banners as one row of a home list, for both the discover tab and
 * live tab adapters. initializeData gets the row's list from whichever adapter owns the holder and
 * turns on looping and 3-second auto-turning when there is more than one page. It also gives the
 * carousel a factory for InnerBannerHolder pages. An activity-wide visibility LiveData, observed
 * only while the row is attached, then pauses and resumes turning. Page changes store the current
 * banner's identifiers as view tags and report an event, and each inner page draws one BannerInfo
 * and opens a web link or a live room on click.
 */
package com.fentezo.hagotv.home.live.holder;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedListAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentezo.hagotv.framework.bean.BannerInfo;
import com.fentezo.hagotv.framework.bean.DiscoverInfo;
import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.util.FormatUtils;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.home.R;
import com.fentezo.hagotv.home.live.adapter.DiscoverTabAdapter;
import com.fentezo.hagotv.home.live.adapter.LiveTabAdapter;
import com.fentezo.hagotv.home.live.viewmodel.DiscoverTabStateViewModel;
import com.fentezo.hagotv.home.live.viewmodel.LiveTabBean;
import com.fentezo.hagotv.home.view.transformer.ScalePageTransformer;
import com.fentezo.hagotv.home.widget.banner.ConvenientBanner;
import com.fentezo.hagotv.home.widget.banner.Holder;
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService;
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService;
import com.yy.mobile.framework.adapter.BaseViewHolder;
import com.yy.mobile.framework.util.DimensUtils;
import com.yy.mobile.framework.util.TypeFaceUtils;
import com.yy.mobile.framework.utils.GlideUtils;

import java.util.HashMap;
import java.util.List;

import tv.athena.core.axis.Axis;

/**
 * 首页-轮播holder
 */
public class BannerHolder extends BaseViewHolder implements ScalePageTransformer.Callback {

    private static String TAG = "BannerHolder";
    private DiscoverTabStateViewModel viewModel;
    private ConvenientBanner banner;
    private ScalePageTransformer pageTransformer;
    /**
     * Assigned only on the DiscoverTabAdapter path of initializeData; while it is null, the
     * page-selected tagging and updateBannerTag do nothing.
     */
    private List<BannerInfo> banners;
    /**
     * The owner adapter; its concrete type decides how initializeData looks up the row's data.
     */
    private PagedListAdapter adapter;

    public BannerHolder(View itemView, PagedListAdapter adapter) {
        super(itemView);
        banner = itemView.findViewById(R.id.banner);
        DimensUtils.dip2pixel(itemView.getContext(), 20f);
        // The pages fill the pager with no padding, so the 6dp page margin set below is the only
        // gap between them.
        banner.getViewPager().setPadding(0, 0, 0, 0);
        banner.getViewPager().setClipToPadding(false);
        banner.setPageMargin(DimensUtils.dip2pixel(itemView.getContext(), 6f));
        pageTransformer = new ScalePageTransformer();
        pageTransformer.setCallback(this);
        banner.setPageTransformer(pageTransformer);
        this.adapter = adapter;
        // Scoped to the activity, so all banner holders share one visibility state. The observer
        // is registered only while this holder's view is attached to a window.
        viewModel = ViewModelProviders.of((FragmentActivity) itemView.getContext()).get(DiscoverTabStateViewModel.class);
        final Observer visibilityObserver = new Observer() {
            @Override
            public void onChanged(@Nullable Object aBoolean) {
                handleVisibility((Boolean) aBoolean);
            }

            public void handleVisibility(@Nullable Boolean visibility) {
                // Null values are ignored, and single-page banners (canLoop false) are never
                // started or stopped here.
                if (visibility == null) {
                    return;
                }
                if (banner.isCanLoop()) {
                    if (visibility) {
                        banner.startTurning(3000L);
                    } else {
                        banner.stopTurning();
                    }
                }
            }
        };
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // LiveData delivers its current value to a newly added observer, so reattaching
                // applies the latest visibility at once.
                viewModel.getVisibilityState().observe((FragmentActivity) itemView.getContext(), visibilityObserver);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                viewModel.getVisibilityState().removeObserver(visibilityObserver);
            }
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Guards against a null or shorter list; the page index i is used directly as the
                // banner index.
                if (banners == null || i >= banners.size()) return;
                BannerInfo banner = banners.get(i);
                if (banner != null) {
                    // The event carries the selected banner's id combined with bucket and its id
                    // alone; the same two values are stored as tags on itemView.
                    HiidoUtils.sendEvent(new String[]{"10102", "0010", banner.id + banner.bucket, "102", banner.id + ""});
                    itemView.setTag(R.id.home_banner_store, banner.id + banner.bucket);
                    itemView.setTag(R.id.home_banner_key3_store, banner.id + "");
                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Posted to the view's message queue, so the first tags are set after the constructor
        // returns, when data may already be bound; this covers the first page, which gets no
        // page-selected call.
        itemView.post(() -> updateBannerTag(itemView));
    }

    private void updateBannerTag(View itemView) {
        // Reads the carousel's current item as an index into banners; a null or empty list leaves
        // the tags unchanged.
        if (banners != null && !banners.isEmpty()) {
            BannerInfo banner = banners.get(this.banner.getCurrentItem());
            if (banner != null) {
                itemView.setTag(R.id.home_banner_store, banner.id + banner.bucket);
                itemView.setTag(R.id.home_banner_key3_store, "" + banner.id);
            }
        }
    }

    @Override
    public void initializeData(int position) {
        List data;
        // Discover rows come from DiscoverInfo.listData. Any other adapter is treated as a
        // LiveTabAdapter, and its LiveTabBean.listData is used; a missing row returns without
        // touching the carousel.
        if (adapter instanceof DiscoverTabAdapter) {
            DiscoverInfo discoverInfo = ((DiscoverTabAdapter) adapter).getDiscoverInfo(position);
            if (discoverInfo == null) {
                banners = null;
                return;
            }
            data = discoverInfo.listData;
            banners = discoverInfo.listData;
        } else {
            LiveTabBean liveBannerInfo = ((LiveTabAdapter) adapter).getLiveItem(position);
            if (liveBannerInfo == null) {
                return;
            }
            data = liveBannerInfo.listData;
        }
        if (data == null) {
            return;
        }

        // With more than one page, looping is enabled and turning starts every 3000 ms unless it
        // is already turning. A single page turns looping off, which also makes the visibility
        // observer ignore this row.
        if (data.size() > 1) {
            banner.setCanLoop(true);
            if (!banner.isTurning()) {
                banner.startTurning(3000L);
            }
        } else {
            banner.setCanLoop(false);
        }
        banner.setPointViewVisible(true);
        banner.setPageIndicator(new int[]{R.drawable.discover_page_banner_indicator_other, R.drawable.discover_page_banner_indicator_current});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // The factory runs for each page the carousel creates; the two indicator drawables are for
        // the other pages and the current page.
        banner.setPages(() -> createInnerHolder(), data);

    }

    /**
     * Holds only the most recently created page holder.
     */
    private InnerBannerHolder innerHolder;

    private Object createInnerHolder() {
        innerHolder = new InnerBannerHolder();
        return innerHolder;
    }

    @Override
    public void transformPage(@NonNull View view, float v) {
    }


    class InnerBannerHolder implements Holder {
        @BindView(R.id.iv)
        ImageView mBitmap;
        @BindView(R.id.portrait)
        ImageView mPortrait;
        @BindView(R.id.name)
        TextView mTextname;
        @BindView(R.id.number)
        TextView mTextnumber;
        @BindView(R.id.desc)
        TextView mTextdesc;
        @BindView(R.id.play)
        ImageView mPlay;
        @BindView(R.id.numberimg)
        ImageView mNumberImage;

        private BannerInfo bannerInfo;

        @Override
        public View createView(Context context) {
            // Inflated against the pager for its layout params but not attached (false).
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_item, banner.getViewPager(), false);
            ButterKnife.bind(this, view);
            mTextnumber.setTypeface(TypeFaceUtils.get("DINCond-Black.otf"));
            // Adds 6dp start and end margins to the image only when it sits in a ConstraintLayout.
            if (mBitmap.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                int margin = DimensUtils.dp2px(6f);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBitmap.getLayoutParams();
                lp.setMarginStart(margin);
                lp.setMarginEnd(margin);
            }
            view.setOnClickListener(v -> onItemClick(context, v));
            return view;
        }

        private void onItemClick(Context context, View v) {
            // Clicks before updateUI has bound data are ignored.
            if (bannerInfo == null) {
                return;
            }
            HiidoUtils.sendEvent(new String[]{"10102", "0011", bannerInfo.id + bannerInfo.bucket, "102", bannerInfo.id + ""});
            // Web banners hand redirectUrl to the URI service and live banners open the live room;
            // banners that are neither do nothing.
            if (bannerInfo.isH5()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("yywebtitle", bannerInfo.desc);
                Axis.getService(IHagoUriService.class).handleUriString(bannerInfo.redirectUrl);
            } else if (bannerInfo.isLive()) {
                LiveInfo liveInfo = bannerInfo.getLiveInfo();
                if (liveInfo == null) {
                    return;
                }
                INavigateLiveRoomService navigateService = Axis.getService(INavigateLiveRoomService.class);
                // Defaults used when part of liveInfo is missing: sid and uid 0, liveType -1, and
                // an empty title and nickname.
                long sid = 0;
                String title = "";
                int liveType = -1;
                long uid = 0;
                String nickName = "";
                if (liveInfo.channelInfo != null) {
                    sid = liveInfo.channelInfo.sid;
                    title = liveInfo.channelInfo.title;
                }
                if (liveInfo.category != null) {
                    liveType = liveInfo.category.liveType;
                }
                if (liveInfo.user != null) {
                    uid = liveInfo.user.uid;
                    nickName = liveInfo.user.nickName;
                }

                // context is cast to Activity, so the page must come from an activity context;
                // "banner" labels where the entry came from.
                navigateService.toStartLiveRoomAct((Activity) context, sid, uid, liveType, nickName, title, "banner");
            }
        }

        @Override
        public void updateUI(Context context, int position, Object data) {
            // The carousel passes one element of the list given to setPages, so data must be a
            // BannerInfo.
            BannerInfo info = (BannerInfo) data;
            this.bindData(context, position, info);
        }

        public void bindData(Context context, int position, BannerInfo data) {

            bannerInfo = data;
            GlideUtils.loadImage(mBitmap, data.imageUrl, R.drawable.frameworks_default_banner);
            // Live banners show the avatar, nickname and formatted watcher count from
            // getLiveInfo(); each part is skipped when its source object is null.
            if (data.isLive()) {
                mPortrait.setVisibility(View.VISIBLE);
                if (data.getLiveInfo() != null) {
                    if (data.getLiveInfo().user != null) {
                        GlideUtils.loadImage(mPortrait, data.getLiveInfo().user.avatarUrl);
                        mTextname.setText(data.getLiveInfo().user.nickName);
                    }
                    if (data.getLiveInfo().channelInfo != null) {
                        mTextnumber.setText(FormatUtils.formatCount(data.getLiveInfo().channelInfo.watcherCount));
                    }
                }
            } else {
                // Non-live banners show the image only: the portrait is removed from layout, while
                // the texts and icons keep their space but are hidden.
                mPortrait.setVisibility(View.GONE);
                mTextname.setVisibility(View.INVISIBLE);
                mTextnumber.setVisibility(View.INVISIBLE);
                mTextdesc.setVisibility(View.INVISIBLE);
                mPlay.setVisibility(View.INVISIBLE);
                mNumberImage.setVisibility(View.INVISIBLE);
            }
        }
    }
}
