/*
 * Renders a discover-list row as an auto-turning ViewPager banner of ranking entries, each page
 * showing a background, an icon, a title and a strip of user avatars. initializeData pulls the
 * row's RankComponentInfo list from DiscoverTabAdapter, configures looping and auto-turn, and
 * hands the list to ConvenientBanner with createInnerHolder as the page factory. Each
 * InnerBannerHolder inflates and binds one page. On click it rewrites the page's redirect URL and
 * passes it to IHagoUriService. Whenever a page settles while the banner is turning, a shade image
 * sweeps across the banner in a two-second translation, and page selections notify the Callback
 * when one is set.
 */
package com.fentezo.hagotv.home.live.holder;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentezo.hagotv.framework.bean.DiscoverInfo;
import com.fentezo.hagotv.framework.bean.RankComponentInfo;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.home.R;
import com.fentezo.hagotv.home.live.adapter.DiscoverTabAdapter;
import com.fentezo.hagotv.home.view.PlatformPortraitView;
import com.fentezo.hagotv.home.view.transformer.PlatformScalePageTransformer;
import com.fentezo.hagotv.home.widget.banner.ConvenientBanner;
import com.fentezo.hagotv.home.widget.banner.Holder;
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService;
import com.yy.mobile.framework.adapter.BaseViewHolder;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.utils.GlideUtils;
import com.yy.mobile.framework.utils.UrlParser;
import com.yy.mobile.framework.webview.util.WebViewUrlExt;
import com.yy.simpleui.animator.AnimatorListener;
import com.yy.simpleui.animator.SimpleAnimator;

import java.util.ArrayList;
import java.util.List;
import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;

public class PlatformListBannerHolder extends BaseViewHolder implements PlatformScalePageTransformer.Callback {

    private static String TAG = "BannerHolder";

    private ConvenientBanner banner;
    private PlatformScalePageTransformer pageTransformer;
    private DiscoverTabAdapter adapter;
    private List<RankComponentInfo> dataList;

    private Callback callback;

    private InnerBannerHolder innerHolder;

    private ImageView shadeView;
    private SimpleAnimator shadeAnimator;
    /**
     * Measured width of the item, cached by the first animation that finds it positive and reused
     * for later sweep distances.
     */
    private int bannerWidth;

    public PlatformListBannerHolder(ViewGroup parent, DiscoverTabAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_platformbanner_container, parent, false));
        banner = itemView.findViewById(R.id.banner);
        // Lets neighbouring pages show in the pager's padding instead of being clipped.
        banner.getViewPager().setClipToPadding(false);
        banner.setIndicatorVisible(false);
        shadeView = itemView.findViewById(R.id.iv_shade);
        pageTransformer = new PlatformScalePageTransformer();
        pageTransformer.setCallback(this);
        banner.setPageTransformer(pageTransformer);
        this.adapter = adapter;
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float offset, int i2) {
                // An offset of effectively zero means the pager has come to rest on a page, so the
                // shade sweep restarts there.
                if (offset <= 0.00000001) {
                    startShadeAnimation();
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Ignores positions outside the list. Page selections pass type 0 to the callback,
                // unlike the 1 that initializeData passes for the first entry. The HiidoUtils
                // event is sent for every in-range selection, even when there is no callback.
                if (dataList != null && i < dataList.size()) {
                    RankComponentInfo info = dataList.get(i);
                    if (info != null) {
                        if (callback != null) {
                            callback.onPageSelect(info, 0);
                        }
                    }
                    HiidoUtils.sendEvent(new String[]{"10105", "0015"});
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Cancels any running sweep first, so two animations never move the shade at once. When the
     * banner is not auto-turning, the shade is hidden and nothing animates.
     */
    private void startShadeAnimation() {
        if (shadeView != null) {
            if (shadeAnimator != null) {
                shadeAnimator.cancel();
            }
            if (!banner.isTurning()) {
                shadeView.setVisibility(View.GONE);
                return;
            }
            shadeView.setVisibility(View.VISIBLE);
            if (itemView == null) {
                return;
            }
            if (bannerWidth <= 0) {
                bannerWidth = itemView.getMeasuredWidth();
            }
            // The sweep starts one banner width before the item's x and ends one and a half widths
            // after it, computed in integer math. With x = 0 and width 1000 it moves from -1000 to
            // 1500; with width 101 the end is 151. Right-to-left layouts mirror the direction.
            float startX = itemView.getX() - bannerWidth;
            float endX = itemView.getX() + (bannerWidth * 3 / 2);
            KLog.info(TAG, "mImageViewX" + itemView.getX() + "IvShader width = " + shadeView.getMeasuredWidth());
            if (RtlUtil.isRtl()) {
                startX = itemView.getX() + bannerWidth;
                endX = itemView.getX() - (bannerWidth * 3 / 2);
            }
            // A two-second animation; the shade is visible while it runs and hidden again when it
            // stops.
            shadeAnimator = SimpleAnimator.Companion
                    .animate(shadeView)
                    .duration(2000)
                    .translationX(startX, endX)
                    .onStart(new AnimatorListener.Start() {
                        @Override
                        public void onStart() {
                            shadeView.setVisibility(View.VISIBLE);
                        }
                    })
                    .onStop(new AnimatorListener.Stop() {
                        @Override
                        public void onStop() {
                            KLog.info(TAG, "Animator stop attatch =" + shadeView.isAttachedToWindow());
                            if (shadeView != null) {
                                shadeView.setVisibility(View.GONE);
                            }
                        }
                    })
                    .start();
        }
    }

    @Override
    public void initializeData(int position) {
        List<RankComponentInfo> listData = null;
        DiscoverInfo data = adapter.getDiscoverInfo(position);
        try {
            listData = (List<RankComponentInfo>) data.listData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listData == null) {
            return;
        }
        dataList = listData;
        banner.setIndicatorVisible(false);
        // With two or more entries the banner loops and starts auto-turning at an interval of
        // 3000, unless it is already turning, so a rebind does not restart the timer. With one
        // entry or none it neither loops nor starts turning.
        if (listData.size() > 1) {
            banner.setCanLoop(true);
            if (!banner.isTurning()) {
                banner.startTurning(3000);
            }
        } else {
            banner.setCanLoop(false);
        }
        // The first entry is reported to the callback with type 1 before the pages are set.
        RankComponentInfo mFirstBanner = dataList.isEmpty() ? null : dataList.get(0);
        if (mFirstBanner != null && callback != null) {
            callback.onPageSelect(mFirstBanner, 1);
        }
        banner.setPages(this::createInnerHolder, listData);
    }

    /**
     * Page factory given to setPages. Every call builds a new InnerBannerHolder, and the field
     * keeps only the latest one.
     */
    private Object createInnerHolder() {
        innerHolder = new InnerBannerHolder();
        return innerHolder;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {

    }

    /**
     * One banner page: createView inflates it, binds its views and sets the click listener;
     * updateUI then binds the page's RankComponentInfo.
     */
    class InnerBannerHolder implements Holder {

        @BindView(R.id.iv_bg)
        ImageView mImageView;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.circlegroupview)
        PlatformPortraitView mGroupView;

        private RankComponentInfo bannerInfo;

        @Override
        public void updateUI(Context context, int position, Object data) {
            bindData(context, position, (RankComponentInfo) data);
        }

        @Override
        public View createView(Context context) {
            // The pager is passed only for layout parameters; the page is not attached here.
            View view = LayoutInflater.from(context).inflate(R.layout.item_platformbanner_item, banner.getViewPager(), false);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this::onItemClick);
            return view;
        }

        /**
         * Does nothing until bindData has set an entry. After that it notifies the callback, sends
         * a click event, and opens the rewritten redirect URL through IHagoUriService.
         */
        private void onItemClick(View v) {
            if (bannerInfo == null) {
                return;
            }
            if (callback != null) {
                callback.onBannerClick(bannerInfo);
            }
            HiidoUtils.sendEvent(new String[]{"10105", "0016"});
            Axis.getService(IHagoUriService.class).handleUriString(buildRedirectUrl(bannerInfo.redirectUrl));
        }

        /**
         * Takes the url query parameter from the redirect URI and sets its ticket parameter to the
         * current ticket from AuthLogoutHelper. It then appends "platform" through
         * WebViewUrlExt.urlAppend and writes the result back as the url parameter of the outer
         * URI.
         */
        private String buildRedirectUrl(String uri) {
            String keyUrlParam = UrlParser.getUriParam(Uri.parse(uri), "url");
            keyUrlParam = UrlParser.replaceParam(keyUrlParam, "ticket", tv.athena.auth.api.AuthLogoutHelper.getTicket(""), true);
            uri = UrlParser.replaceParam(uri, "url", WebViewUrlExt.urlAppend(keyUrlParam, "platform"), true);
            return uri;
        }

        public void bindData(Context context, int position, RankComponentInfo bannerInfo) {
            this.bannerInfo = bannerInfo;
            GlideUtils.loadImage(mImageView, bannerInfo.imageUrl, R.drawable.frameworks_default_banner);
            GlideUtils.loadImage(mIvIcon, bannerInfo.iconUrl, R.drawable.icon_default_avatar);
            mTitle.setText(bannerInfo.title);
            // The avatar strip is shown only when the entry has at least one user, with one avatar
            // URL per user in list order. Otherwise it is hidden, so a reused page does not keep
            // the previous entry's avatars.
            if (bannerInfo.users != null && bannerInfo.users.size() > 0) {
                mGroupView.setVisibility(View.VISIBLE);
                List<String> avatarList = new ArrayList<>();
                int size = bannerInfo.users.size();
                for (int i = 0; i < size; i++) {
                    avatarList.add(bannerInfo.users.get(i).avatarUrl);
                }
                mGroupView.setPlatforms(avatarList);
            } else {
                mGroupView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives banner clicks and page selections; type is 1 for the first entry at bind time and 0
     * for later page selections.
     */
    public interface Callback {

        public void onBannerClick(RankComponentInfo bannerInfo);

        public void onPageSelect(RankComponentInfo bannerInfo, int type);
    }
}
