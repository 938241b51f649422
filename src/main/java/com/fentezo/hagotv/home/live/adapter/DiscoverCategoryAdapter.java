/*
 * Recycler adapter for a list of LiveInfo items in which every row is an AnchorHolder. Each holder
 * wraps an AnchorView 130dp square, passes the row's LiveInfo to it on bind, and sends analytics
 * when the view's click callback fires, tagged with sourceTab. CategoryItemHolder binds a cover,
 * title and viewer count through ButterKnife and opens the live room on click.
 */
package com.fentezo.hagotv.home.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.hagotv.framework.R;
import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.util.FormatUtils;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.view.AnchorView;
import com.fentezo.hagotv.home.R2;
import com.fentezo.hagotv.home.activity.CategoryLiveListActivity;
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService;
import com.yy.mobile.framework.adapter.BaseRecycleAdapter;
import com.yy.mobile.framework.adapter.BaseViewHolder;
import com.yy.mobile.framework.util.DimensUtils;
import com.yy.mobile.framework.utils.GlideUtils;

import tv.athena.core.axis.Axis;
import tv.athena.util.FP;

public class DiscoverCategoryAdapter extends BaseRecycleAdapter<LiveInfo> {
    /**
     * Sent as the last field of the 10105/0013 click event. It stays null until setSourceTab is
     * called.
     */
    public String sourceTab;

    public DiscoverCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row gets an AnchorHolder.
        return new AnchorHolder(parent);
    }

    public void setSourceTab(String sourceTab) {
        this.sourceTab = sourceTab;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns a constant, so every row shares one view type.
        return 1;
    }


    class CategoryItemHolder extends BaseViewHolder {


        @BindView(R2.id.iv)
        ImageView mImageView;
        @BindView(R2.id.tv_text)
        TextView mText;
        @BindView(R2.id.tv_num)
        TextView mWatchNum;

        DiscoverCategoryAdapter adapter;


        protected CategoryItemHolder() {
            super(null);
        }


        /**
         * Builds the room-entry arguments with defaults: sid 0, cid 0, category -1 and empty
         * strings when the channel, category or user part is missing. It navigates only when the
         * service is available and the item's context is an Activity.
         */
        private void enterLiveRoom(LiveInfo live) {
            if (live == null) {
                return;
            }
            // 埋点
            if (live.liveSubscriptV2 != null) {
                HiidoUtils.sendEvent(new String[]{"10102", "0008", "maintab", live.liveSubscriptV2.text, "1"});
            }
            INavigateLiveRoomService navigateLiveRoomService = Axis.AxisServiceLocator.getService(INavigateLiveRoomService.class);
            if (navigateLiveRoomService != null && itemView.getContext() instanceof Activity) {
                String title = "";
                long sid = 0;
                int category = -1;
                long cid = 0;
                String nickName = "";
                if (live.channelInfo != null) {
                    sid = live.channelInfo.sid;
                    title = live.channelInfo.title;
                }
                if (live.category != null) {
                    category = live.category.liveType;
                }
                if (live.user != null) {
                    // The user's uid is passed in the cid argument.
                    cid = live.user.uid;
                    nickName = live.user.nickName;
                }
                navigateLiveRoomService.toStartLiveRoomAct((Activity) itemView.getContext(), sid, cid, category, nickName, title, "home_hot");
                // 埋点
                if (live.category != null) {
                    // The category event is sent only after a navigation attempt.
                    HiidoUtils.sendEvent(new String[]{"10105", "0005", "" + live.category.id});
                }
            }
        }

        @Override
        public void initializeData(int position) {
            // Reads the list through the adapter field, so that field must be set before binding.
            Object object = adapter.data.get(position);
            LiveInfo liveInfo = (LiveInfo) object;
            String title = null;
            if (liveInfo.channelInfo != null) {
                mWatchNum.setText(FormatUtils.formatCount(liveInfo.channelInfo.watcherCount));
                title = liveInfo.channelInfo.title;
                //下载图片
                String coverUrl = liveInfo.channelInfo.coverUrl;
                GlideUtils.loadImage(mImageView, coverUrl, R.drawable.frameworks_default_cover);
            }
            // The title falls back to the user's nickname when the channel title is empty or the
            // channel info is missing. If both are missing, the text is set to null.
            if (FP.isEmpty(title) && liveInfo.user != null) {
                title = liveInfo.user.nickName;
            }
            mText.setText(title);
            // The click handler reads this tag at click time, so it always uses the item bound
            // most recently.
            itemView.setTag(liveInfo);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object object = itemView.getTag();
                    if (object instanceof LiveInfo) {
                        enterLiveRoom((LiveInfo) object);
                    }
                }
            });
        }

        /**
         * Opens the category list with a fixed id of 1 and a fixed title. targetView must be set
         * before a click, and its context must be an Activity.
         */
        static class CategoryClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                CategoryLiveListActivity.start(((Activity) targetView.getContext()), 1L, "王者荣耀");
            }
            View targetView;
        }
    }

    class AnchorHolder extends BaseViewHolder {
        AnchorHolder(ViewGroup parent) {
            super(new AnchorView(parent.getContext()));
            // Sets the item to a square of 130dp on each side.
            int w = DimensUtils.dp2px(130);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(w, w));
            AnchorView anchorView = (AnchorView) itemView;

            anchorView.setMClickListener(view -> {
                reportClick(anchorView, view);
            });
        }

        /**
         * Sends up to three events: category (when present), source tab, and subscript (when
         * present). Nothing is sent when the view holds no data.
         */
        private void reportClick(AnchorView anchorView, View view) {
            if (anchorView.getMData() != null) {
                if (anchorView.getMData().category != null) {
                    HiidoUtils.sendEvent(new String[]{"10105", "0005", "" + anchorView.getMData().category.id});
                }
                HiidoUtils.sendEvent(new String[]{"10105", "0013", sourceTab});
                if (anchorView.getMData().liveSubscriptV2 != null) {
                    HiidoUtils.sendEvent(new String[]{"10102", "0008", "maintab", anchorView.getMData().liveSubscriptV2.text, "1"});
                }
            }
        }

        @Override
        public void initializeData(int position) {
            // Reads the outer adapter's data list.
            LiveInfo info = data.get(position);
            AnchorView anchorView = (AnchorView) itemView;
            anchorView.setData(info);
        }
    }
}
