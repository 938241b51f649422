/*
 * Search screen that binds an EditText and a RecyclerView to the LiveData fields of
 * SearchViewModel. onCreate inflates the layout, builds the views, subscribes the observers and
 * then asks the view model for history, hot words and tips. Answers come back through the
 * searchResult, items, loading and searchKeyword observers, which swap the adapter's list or
 * replace it with a one-row message. Typing toggles the search and clear icons, and an empty box
 * sends the model back to its initial state. The right button hands off to the current State
 * object, and RtlUtil mirrors the icon placement and the clear-tap hit test.
 */
package com.fentezo.hagotv.search.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.InputMethodUtils;
import com.fentezo.hagotv.search.R;
import com.fentezo.hagotv.search.adapter.SearchAdpater;
import com.fentezo.hagotv.search.viewmodel.SearchViewModel;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.service.DisplayBean;

import java.util.ArrayList;
import java.util.List;

import tv.athena.util.KeyboardUtils;

/**
 * Registered with ARouter under this path so other modules can open the screen by route.
 */
@Route(path = "/search/activity")
public class SearchActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ImageView backButton;
    private EditText inputView;
    private TextView rightButton;
    private View loadingView;
    private View titleContainer;
    private SearchAdpater adapter;
    private SearchViewModel viewModel;
    /**
     * Current State handler, installed through setState, which also runs its init; it stays null
     * until initData runs.
     */
    private State state;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the window background so that only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.home_activity_search);
        // initViews must run first, because the observers and DefaultState.init use the views and
        // the adapter it assigns.
        initViews();
        bindViewModel();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the box regains focus and the soft keyboard reopens each time
        // the screen returns.
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        KeyboardUtils.showSoftInput(inputView.getContext(), inputView);
    }

    private void initData() {
        // The state is installed before any data is requested, so the right button works while the
        // loads are still pending.
        setState(new DefaultState());
        viewModel.loadSearchHistory();
        viewModel.loadHotWords();
        viewModel.loadSearchTips();
    }

    private void bindViewModel() {
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        //search result
        viewModel.searchResult.observe(this, (DisplayBean<List<BaseRecycleBean<Object>>> searchData) -> {
            // A null value carries nothing to show, so the current list is left unchanged.
            if (searchData == null) {
                return;
            }
            //结果页
            hideLoading();
            // A result that arrives after the box was cleared is dropped, so it cannot cover the
            // initial list that backToInit restores.
            if (TextUtils.isEmpty(inputView.getText().toString())) return;
            // Type 0 carries rows to show, 1 means no matches, -1 a network error and -2 a failed
            // search; any other value changes nothing.
            switch (searchData.type) {
                case 0:
                    HiidoUtils.sendEvent(new String[]{"11102", "0004"});
                    adapter.setData(searchData.data);
                    break;
                case 1:
                    HiidoUtils.sendEvent(new String[]{"11102", "0003"});
                    showSearchEmpty();
                    break;
                case -1:
                    showNetworkError();
                    break;
                case -2:
                    showSearchFail();
                    break;
                default:
                    break;
            }
        });
        viewModel.loading.observe(this, (Boolean loading) -> {
            // Only true shows the spinner, and the flag is reset to false at once so it acts as a
            // one-shot trigger; the spinner is hidden by the searchResult observer or when the box
            // is cleared.
            if (loading) {
                showLoading();
                viewModel.loading.setValue(false);
            }
        });
        // Supplies the default list of history, hot words and tips, which setResults shows only
        // while no search result is held.
        viewModel.items.observe(this, this::setResults);
        viewModel.searchKeyword.observe(this, this::performSearch);
    }

    /**
     * The default list is applied only while searchResult holds null, so arriving items cannot
     * replace an open result page.
     */
    private void setResults(List list) {
        if (viewModel.searchResult.getValue() == null) {
            adapter.setData(list);
        }
    }

    /**
     * Fills the box with a keyword pushed by the view model, puts the cursor at its end and starts
     * the search. Resetting searchKeyword to null lets the same keyword fire again later, and the
     * null this method then receives is ignored by the empty check.
     */
    private void performSearch(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            inputView.setText(keyword);
            inputView.requestFocus();
            inputView.setSelection(keyword.length());
            viewModel.search(keyword);
            viewModel.searchKeyword.setValue(null);
        }
    }

    /**
     * Replaces the list with one type-1 row holding the failure text; SearchAdpater maps type 1 to
     * SearchExceptionViewHolder.
     */
    private void showSearchFail() {
        BaseRecycleBean<Object> empty = new BaseRecycleBean<>();
        empty.type = 1;
        empty.mData = getResources().getString(R.string.search_fail);
        List<BaseRecycleBean<Object>> data = new ArrayList<>();
        data.add(empty);
        adapter.setData(data);
    }

    /**
     * Same one-row type-1 message as showSearchFail, but with the text for no matches.
     */
    private void showSearchEmpty() {
        BaseRecycleBean<Object> empty = new BaseRecycleBean<>();
        empty.type = 1;
        empty.mData = getResources().getString(R.string.search_empty);
        List<BaseRecycleBean<Object>> data = new ArrayList<>();
        data.add(empty);
        adapter.setData(data);
    }

    private void showLoading() {
        // The ViewStub is inflated on first use and then leaves the hierarchy, so the inflated
        // view is kept and later calls only change its visibility.
        if (loadingView == null) {
            ViewStub stub = findViewById(R.id.loadingView);
            loadingView = stub.inflate();
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Before the stub has ever been inflated, only the list is made visible again.
     */
    private void hideLoading() {
        recyclerView.setVisibility(View.VISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Same one-row type-1 message as showSearchFail, but with the network-error text.
     */
    private void showNetworkError() {
        BaseRecycleBean<Object> empty = new BaseRecycleBean<>();
        empty.type = 1;
        empty.mData = getResources().getString(R.string.search_network);
        List<BaseRecycleBean<Object>> data = new ArrayList<>();
        data.add(empty);
        adapter.setData(data);
    }

    /**
     * Installs the handler and runs its init at once, so its button text and padding apply as soon
     * as it takes over.
     */
    private void setState(State state) {
        this.state = state;
        this.state.init();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        backButton = findViewById(R.id.back);
        titleContainer = findViewById(R.id.titleContainer);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        inputView = findViewById(R.id.input);
        inputView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The cursor is shown on touch down because DefaultState.onClickRight hides it
                // after a search.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    inputView.setCursorVisible(true);
                }
                // In RTL the clear icon sits at the left edge. With paddingLeft 16 and an icon
                // width of 48, a tap at x below 64 clears the box, and returning true consumes the
                // touch.
                if (RtlUtil.isRtl()) {
                    //输入框为左侧时
                    if (event.getX() < (inputView.getPaddingLeft() +
                            deleteIcon.getIntrinsicWidth())) {
                        inputView.setText(null);
                        return true;
                    }
                } else {
                    // In LTR the clear zone is at the right edge. With width 600, paddingRight 16
                    // and an icon width of 48, a tap at x above 536 clears the box.
                    if (event.getX() > (inputView.getWidth() - inputView.getPaddingRight() -
                            deleteIcon.getIntrinsicWidth())) {
                        inputView.setText(null);
                        return true;
                    }
                }
                return false;
            }
        });

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // In RTL the icons swap sides, so the search icon ends up on the right and the
                // clear icon on the left.
                Drawable leftDrawable = searchIcon;
                Drawable rightDrawable = deleteIcon;
                if (RtlUtil.isRtl()) {
                    leftDrawable = deleteIcon;
                    rightDrawable = searchIcon;
                }
                // An empty box hides the spinner, resets the view model and shows only the search
                // icon on the start side; any text shows both icons.
                if (TextUtils.isEmpty(editable.toString())) {
                    hideLoading();
                    viewModel.backToInit();
                    if (RtlUtil.isRtl()) {
                        inputView.setCompoundDrawables(null, null, rightDrawable, null);
                    } else {
                        inputView.setCompoundDrawables(leftDrawable, null, null, null);
                    }
                } else {
                    inputView.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
                }
            }
        });
        rightButton = findViewById(R.id.tv_right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing if no State has been installed yet.
                if (state != null) {
                    state.onClickRight();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchAdpater(this);
        recyclerView.setAdapter(adapter);

        // setCompoundDrawables draws only drawables that already have bounds, so each icon is
        // sized to its minimum width and height here.
        deleteIcon = getResources().getDrawable(R.drawable.search_ico_delete);
        deleteIcon.setBounds(0, 0, deleteIcon.getMinimumWidth(), deleteIcon.getMinimumHeight());
        searchIcon = getResources().getDrawable(R.drawable.search_ico_search);
        searchIcon.setBounds(0, 0, searchIcon.getMinimumWidth(), searchIcon.getMinimumHeight());
        // The initial gravity and search icon follow the layout direction, matching what
        // afterTextChanged sets for an empty box.
        if (RtlUtil.isRtl()) {
            inputView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            inputView.setCompoundDrawables(null, null, searchIcon, null);
        } else {
            inputView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            inputView.setCompoundDrawables(searchIcon, null, null, null);
        }
    }

    /**
     * Assigned in initViews and read later by the touch and text listeners, which run only after
     * initViews has finished.
     */
    private Drawable deleteIcon, searchIcon;

    /**
     * Strategy for the screen mode: init applies the mode's chrome when it is installed, and
     * onClickRight handles the right button.
     */
    private interface State {
        void init();

        void onClickRight();
    }

    private class DefaultState implements State {

        @Override
        public void onClickRight() {
            // Ignores taps while the box is empty. Otherwise it searches the current text, hides
            // the keyboard and cursor, and sends an analytics event.
            if (!TextUtils.isEmpty(inputView.getText().toString())) {
                viewModel.search(inputView.getEditableText().toString());
                InputMethodUtils.hideSoftInput(inputView);
                inputView.setCursorVisible(false);
                HiidoUtils.sendEvent(new String[]{"11101", "0002"});
            }
        }

        @Override
        public void init() {
            backButton.setVisibility(View.VISIBLE);
            rightButton.setText(getResources().getString(R.string.search_text));
            // Sets the container's left padding to zero and keeps its top, right and bottom
            // padding.
            titleContainer.setPadding(0, titleContainer.getPaddingTop()
                    , titleContainer.getPaddingRight(), titleContainer.getPaddingBottom());
        }
    }
}
