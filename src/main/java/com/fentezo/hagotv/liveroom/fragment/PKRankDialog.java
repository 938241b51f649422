/*
 * Shows a bottom dialog that compares the two anchors of a PK, with a header view for each side
 * and a two-page ViewPager of rank lists, one page per side. newInstance packs the ids, a source
 * flag and a JSON string into the arguments. onCreate parses that JSON into two AnchorInfo values
 * and picks the side to open first. onCreateView inflates the layout, and bindViews builds the
 * pages and ties header clicks and page swipes to the same highlight methods. onResume sizes the
 * window, and onDestroy empties the page list and detaches the pager.
 */
package com.fentezo.hagotv.liveroom.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.widget.PKAnchorTopView;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import com.yy.mobile.framework.platform.dialog.BaseDialog;
import com.yy.mobile.framework.utils.DontProguardClass;
import com.yy.mobile.framework.utils.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tv.athena.klog.api.KLog;

/**
 * PK 排行榜 dialog
 */

public class PKRankDialog extends BaseDialog {

    /**
     * The values travel in a Bundle so they are still there when the fragment is recreated.
     * onCreate expects anchorJson to hold an anchorUid plus a leftUserInfo and a rightUserInfo
     * block.
     */
    public static PKRankDialog newInstance(long topId, long ownerId, int from, String anchorJson) {
        PKRankDialog dialog = new PKRankDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("topId", topId);
        bundle.putLong("ownerId", ownerId);
        bundle.putInt("from", from);
        bundle.putString("anchorJson", anchorJson);
        dialog.setArguments(bundle);
        return dialog;
    }

    private static final String TAG = "PKRankDialog";
    PKAnchorTopView leftTopView;
    PKAnchorTopView rightTopView;
    ViewPager rankPager;
    private long topId = 0;
    private long ownerId = 0;

    private int from = 0;
    /**
     * Page shown first: 0 for the left anchor and 1 for the right. It stays 0 when parsing fails.
     */
    private int selectedIndex = 0;
    /**
     * Null when its JSON block could not be parsed; bindViews and the page arguments both check
     * for that.
     */
    private AnchorInfo leftAnchor;
    private AnchorInfo rightAnchor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.dialog_fragment_up_down_transparent);
        // Arguments are read without a null check, so the dialog has to be created through
        // newInstance.
        topId = getArguments().getLong("topId");
        ownerId = getArguments().getLong("ownerId");
        from = getArguments().getInt("from");
        String json = getArguments().getString("anchorJson");
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Uid of the anchor whose side should open first; optLong gives 0 when the key is
            // absent.
            long anchorId = jsonObject.optLong("anchorUid");
            String leftInfoJsonStr = jsonObject.optString("leftUserInfo");
            // Each side's info arrives as a nested JSON string, so it is parsed a second time. A
            // missing or malformed block makes this constructor throw JSONException.
            JSONObject leftInfoJson = new JSONObject(leftInfoJsonStr);
            leftAnchor = new AnchorInfo(leftInfoJson.optLong("anchorUid"), leftInfoJson.optLong("sid"), leftInfoJson.optString("nickName"), leftInfoJson.optString("avatarUrl"));
            String rightInfoJsonStr = jsonObject.optString("rightUserInfo");
            JSONObject rightInfoJson = new JSONObject(rightInfoJsonStr);
            rightAnchor = new AnchorInfo(rightInfoJson.optLong("anchorUid"), rightInfoJson.optLong("sid"), rightInfoJson.optString("nickName"), rightInfoJson.optString("avatarUrl"));
            // Example: an anchorUid of 500, with the left side 300 and the right side 500, gives
            // selectedIndex 1. A uid that matches neither side falls back to 0.
            if (leftAnchor != null && leftAnchor.anchorId == anchorId) {
                selectedIndex = 0;
            } else if (rightAnchor != null && rightAnchor.anchorId == anchorId) {
                selectedIndex = 1;
            } else {
                selectedIndex = 0;
            }
        } catch (JSONException e) {
            KLog.error(TAG, "parse error", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the keyboard hidden, anchors the dialog to the bottom of the screen and lets a
        // touch outside close it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        View parent = inflater.inflate(R.layout.layout_pk_rank_dialog, container, false);
        bindViews(parent);
        return parent;
    }

    /**
     * Holds the two rank pages, index 0 for the left anchor and 1 for the right. The adapter reads
     * this list directly, so its order must match the header views.
     */
    private List<BaseFragment> fragments;

    private void bindViews(View itemView) {
        leftTopView = itemView.findViewById(R.id.pk_top_left);
        rightTopView = itemView.findViewById(R.id.pk_top_right);
        // true gives the left header style and false the right. Each header shows an avatar URL
        // and a name only when that side parsed.
        leftTopView.setBackGroup(true);
        if (leftAnchor != null) {
            leftTopView.updateAnchor(leftAnchor.anchorUrl, leftAnchor.anchorName);
        }
        rightTopView.setBackGroup(false);
        if (rightAnchor != null) {
            rightTopView.updateAnchor(rightAnchor.anchorUrl, rightAnchor.anchorName);
        }
        rankPager = itemView.findViewById(R.id.vp_rank);
        fragments = new ArrayList<>();
        // from == 1 chooses the live-room rank pages; any other value chooses the broadcast rank
        // pages. Both kinds get the same arguments, with 0 ids for a side that failed to parse,
        // and a final flag that is true for the left page and false for the right.
        if (from == 1){
            fragments.add(PKLiveRoomRankFragment.newInstance(topId, ownerId, leftAnchor == null ? 0 : leftAnchor.anchorId, leftAnchor == null ? 0 : leftAnchor.anchorSid, true));
            fragments.add(PKLiveRoomRankFragment.newInstance(topId, ownerId, rightAnchor == null ? 0 : rightAnchor.anchorId, rightAnchor == null ? 0 : rightAnchor.anchorSid, false));
        }else {
            fragments.add(PKBroadCastRankFragment.newInstance(topId, ownerId, leftAnchor == null ? 0 : leftAnchor.anchorId, leftAnchor == null ? 0 : leftAnchor.anchorSid, true));
            fragments.add(PKBroadCastRankFragment.newInstance(topId, ownerId, rightAnchor == null ? 0 : rightAnchor.anchorId, rightAnchor == null ? 0 : rightAnchor.anchorSid, false));
        }
        // With two pages this is 1, so the page next to the current one stays created while the
        // user swipes.
        rankPager.setOffscreenPageLimit(fragments.size() - 1);
        rankPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Pages have no titles; the header views act as the tabs.
                return "";
            }
        });
        rankPager.addOnPageChangeListener(pageChangeListener);
        leftTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentItem only fires onPageSelected when the page actually changes. The
                // highlight is therefore set directly as well, which covers a click on the side
                // that is already showing.
                rankPager.setCurrentItem(0);
                selectLeftTab();
            }
        });
        rightTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rankPager.setCurrentItem(1);
                selectRightTab();
            }
        });
        // The first highlight is applied directly here rather than left to the page listener.
        rankPager.setCurrentItem(selectedIndex);
        if (selectedIndex == 0) {
            selectLeftTab();
        } else {
            selectRightTab();
        }
    }


    private void selectLeftTab() {
        leftTopView.applySelection(true);
        rightTopView.applySelection(false);
    }

    private void selectRightTab() {
        leftTopView.applySelection(false);
        rightTopView.applySelection(true);
    }

    /**
     * Keeps the headers in step with swipes: position 0 highlights the left view and 1 the right.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                selectLeftTab();
            } else if (position == 1) {
                selectRightTab();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Full width and a fixed height of 320 dp, converted to pixels for the device.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().dip2px(320));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both are null if the view was never created. Otherwise the pager loses its listener and
        // its adapter here.
        if (fragments != null) {
            fragments.clear();
        }
        if (rankPager != null) {
            rankPager.clearOnPageChangeListeners();
            rankPager.setAdapter(null);
        }
    }

    @Override
    protected String getTagName() {
        return "PKRankDialog";
    }

    /**
     * Serializable value for one side of a PK: its uid, sid, display name and avatar URL, filled
     * from the JSON in onCreate.
     */
    @DontProguardClass
    public static class AnchorInfo implements Serializable {

        public long anchorId;
        public long anchorSid;
        public String anchorName;
        public String anchorUrl;

        public AnchorInfo(long anchorId, long anchorSid, String anchorName, String anchorUrl) {
            this.anchorId = anchorId;
            this.anchorSid = anchorSid;
            this.anchorName = anchorName;
            this.anchorUrl = anchorUrl;
        }

        @Override
        public String toString() {
            return "AnchorInfo{" +
                    "anchorId=" + anchorId +
                    ", anchorSid=" + anchorSid +
                    ", anchorName='" + anchorName + '\'' +
                    ", anchorUrl='" + anchorUrl + '\'' +
                    '}';
        }
    }
}
