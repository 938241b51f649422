/*
 * Bottom dialog in which the host picks one live category before broadcasting. It observes the
 * prepare controller's category list, fills a TagLayout through LiveCategoryAdapter, preselects a
 * category whose wrapper is flagged selected, and resizes itself to fit the tags up to a cap. The
 * confirm button is enabled only while a category is selected. Confirming marks the wrappers,
 * publishes the category and then finishTagSelect(true) through ILivePrepare's LiveData, saves the
 * category id to CommonPref and dismisses the dialog.
 */
package com.fentezo.hagotv.startbroadcast.component.show;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentezo.hagotv.common.widget.TagDescription;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.startbroadcast.BroadcastKeys;
import com.fentezo.hagotv.startbroadcast.adapter.LiveCategoryAdapter;
import com.fentezo.hagotv.startbroadcast.bean.LiveCategoryRespV2Wrapper;
import com.fentezo.hagotv.startbroadcast.bean.LiveCategoryWrapper;
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel;
import com.fentezo.hagotv.startbroadcast.component.core.ILivePrepare;
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo;
import com.yy.mobile.framework.utils.ScreenUtils;
import com.yy.simpleui.taglayout.TagLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import tv.athena.util.pref.CommonPref;

public class TagSelectDialog extends DialogFragment {
    @BindView(R.id.tag)
    TagLayout tagLayout;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private LiveBroadcastViewModel viewModel;
    private ILivePrepare livePrepare;
    /**
     * This is null whenever nothing is selected, and the confirm button's enabled state is kept in
     * step with it; the confirm handler relies on that.
     */
    private IgameLiveinfo.LiveCategory selectedCategory;

    public static TagSelectDialog newInstance() {
        return new TagSelectDialog();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be shown even after the host has saved its
        // state, where a plain commit would throw IllegalStateException.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void showDialog(FragmentManager manager) {
        show(manager, TagSelectDialog.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 主要是设置dialog的样式
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_up_down);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog window already exists by the time onCreateView runs, so the keyboard, gravity
        // and outside-touch settings are applied before the content is inflated.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);

        View root = inflater.inflate(R.layout.layout_dialog_tag, container, false);
        // Binding fills tagLayout and tvConfirm, so it must come before initViews, which uses
        // both.
        ButterKnife.bind(this, root);

        initViews(root);
        return root;
    }

    private void initViews(View root) {
        // The activity-scoped view model gives this dialog the same prepare controller as the
        // broadcast screen, so published values reach that screen.
        viewModel = ViewModelProviders.of(getActivity()).get(LiveBroadcastViewModel.class);
        livePrepare = viewModel.getPrepareController();

        LiveCategoryAdapter adapter = new LiveCategoryAdapter(LayoutInflater.from(getContext()), R.layout.item_tag_select);
        tagLayout.setAdapter(adapter);
        tagLayout.setOnSelectListener(new TagLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedList) {

                // Only the first index in the set is used, so for a set such as {3} the category
                // becomes adapter item 3's category.
                if (!selectedList.isEmpty()) {
                    Iterator it = selectedList.iterator();
                    while (it.hasNext()) {
                        Integer index = (Integer) it.next();
                        LiveCategoryWrapper wrapper = adapter.getItem(index);
                        selectedCategory = wrapper.getLiveCategory();
                        break;
                    }
                    tvConfirm.setEnabled(true);
                } else {
                    // An empty selection clears the category and disables confirm at the same
                    // time, so the button can never act on a null category.
                    tvConfirm.setEnabled(false);
                    selectedCategory = null;
                }
            }
        });

        livePrepare.getLiveCategoryRespV2Wrapper().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object response) {
                handleCategories((LiveCategoryRespV2Wrapper) response);
            }

            public void handleCategories(@Nullable LiveCategoryRespV2Wrapper categoryRespV2Wrapper) {
                ArrayList<LiveCategoryWrapper> wrapperList = categoryRespV2Wrapper.getLiveCategoryWrapper();
                int selectedIndex = -1;
                adapter.setData(wrapperList);
                if (wrapperList != null) {
                    // When several wrappers are flagged selected, the last one in the list wins.
                    for (LiveCategoryWrapper wrapper : wrapperList) {
                        if (wrapper.getSelected()) {
                            selectedIndex = wrapperList.indexOf(wrapper);
                        }
                    }
                }
                // 默认不选中任何频道
                if (selectedIndex == -1) {
                    tvConfirm.setEnabled(false);
                } else {
                    selectedCategory = wrapperList.get(selectedIndex).getLiveCategory();
                    // Highlights the preselected tag in the TagLayout so the shown state matches
                    // selectedCategory.
                    adapter.setSelectedList(new int[]{selectedIndex});
                    tvConfirm.setEnabled(true);
                }

                // 根据频道标签布局的高度设置show类型选择框的layout参数
                tagLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        tagLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The dialog height is the tag height plus 168 dp, capped at 294 dp; tags
                        // 80 dp tall give 248 dp, while tags 150 dp tall would give 318 dp and are
                        // capped at 294 dp.
                        int dialogHeight = tagLayout.getHeight() + ScreenUtils.getInstance().dip2px(168);

                        if (dialogHeight < ScreenUtils.getInstance().dip2px(294)) {
                            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
                        } else {
                            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().dip2px(294));
                        }
                    }
                });
            }
        });

        // Confirm starts disabled and is enabled only by a selection, whether from the user or
        // from preselection.
        tvConfirm.setEnabled(false);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flags only the confirmed category's wrapper as selected; handleCategories reads
                // these flags to preselect a tag.
                for (LiveCategoryWrapper wrapper : adapter.getTagDatas()) {
                    if (wrapper.getLiveCategory().id == selectedCategory.id) {
                        wrapper.setSelected(true);
                    } else {
                        wrapper.setSelected(false);
                    }
                }
                // The category is set before finishTagSelect, so observers of the finish signal
                // already see the new category.
                livePrepare.getCategory().setValue(selectedCategory);
                livePrepare.finishTagSelect().setValue(true);
                // Saves the id under the key from BroadcastKeys so the choice persists in shared
                // preferences.
                saveSelectedTag(selectedCategory.id);
                dismissAllowingStateLoss();
            }
        });

        root.findViewById(R.id.img_explain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment dialog = TagDescription.Companion.getOrCreateInstance();
                // The shared instance from getOrCreateInstance is added only when it is not
                // already added, so double taps do not add it twice.
                if (!dialog.isAdded()) {
                    dialog.show(getChildFragmentManager(), TagDescription.Companion.getTag());
                }
            }
        });
    }

    private void saveSelectedTag(int category) {
        CommonPref.getSharedInstance().putInt(BroadcastKeys.getShowIdFromCompanion(), category);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the dialog resumes, it is given the base height of 168 dp; the layout listener
        // grows it once the tags have been measured.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().dip2px(168));
    }
}
