/*
 * Keeps the search screen's state in LiveData: a list of display items (tips, hot words, history),
 * the latest search result and a loading flag. search() saves the keyword to the history table on
 * an IO thread, restarts a countdown and asks SearchApi for results. Every result callback stops
 * the countdown and sets loading false, and loading is set true only when the countdown finishes.
 * The loaders add to the shared item list in place and re-set it, and backToInit() trims that list
 * after a search and reloads history behind a type 10 item at the front.
 */
package com.fentezo.hagotv.search.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.fentezo.hagotv.framework.CountDownTask;
import com.fentezo.hagotv.framework.database.SearchHistory;
import com.fentezo.hagotv.search.control.HotSearchApi;
import com.fentezo.hagotv.search.control.SearchApi;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.service.ApiCallback;
import com.yy.mobile.framework.service.DisplayBean;
import com.yy.mobile.framework.service.ErrorBean;

import java.util.ArrayList;
import java.util.List;

import tv.athena.database.impl.AppDatabaseBuilder;
import tv.athena.klog.api.KLog;
import tv.athena.util.ContextHolder;
import tv.athena.util.taskexecutor.TaskExecutor;

public class SearchViewModel extends ViewModel implements CountDownTask.Callback{

    private SearchApi dataSource = new SearchApi();

    private HotSearchApi searchController = new HotSearchApi();

    /**
     * Set by search() and cleared by backToInit(), which does nothing while it is false.
     */
    public boolean searching = false;

    /**
     * Holds a DisplayBean with the result list and code 0 on success, or code -1 on network error,
     * -2 on failure and 1 on an empty result; backToInit() sets it to null.
     */
    public MutableLiveData<DisplayBean<List<BaseRecycleBean<Object>>>> searchResult;

    /**
     * Static, so it is shared by every instance. saveSearchHistory reads it when the task is
     * queued, not when the IO task runs.
     */
    public static String searchText;

    public MutableLiveData<List<BaseRecycleBean<Object>>> items;

    public MutableLiveData<String> searchKeyword;

    /*
    data loading status
     */
    public MutableLiveData<Boolean> loading;

    /**
     * Rebuilds the list with at most two items, the first type 10 then the first type 6, whatever
     * their earlier order, so history and other items are dropped. For example [10, 4, 6, 3]
     * becomes [10, 6], and the history reload then makes it [10, 4, 6].
     */
    public void backToInit() {
        if(searching) {
            List<BaseRecycleBean<Object>> tmpItems = new ArrayList<>();

            // keep the first type 10 item (the one search tips put at the top)
            for(BaseRecycleBean<Object> baseRecycleBean:items.getValue()) {
                if(baseRecycleBean.type == 10) {
                    tmpItems.add(baseRecycleBean);
                    break;
                }
            }

            // keep the first type 6 item
            for(BaseRecycleBean<Object> baseRecycleBean:items.getValue()) {
                if(baseRecycleBean.type == 6) {
                    tmpItems.add(baseRecycleBean);
                    break;
                }
            }

            searchResult.setValue(null);
            items.setValue(tmpItems);
            KLog.info("SearchViewModel", "backToInit now data value=" + items.getValue().toString());
            // History comes back asynchronously, so items briefly holds only the kept items.
            loadSearchHistory();
            searching = false;
        }
    }

    public void loadHotWords() {
        searchController.loadHotSearch(new ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleHotWord((BaseRecycleBean<Object>) obj);
            }
            @Override
            public void onNetworkError() {
            }
            @Override
            public void onFailure(ErrorBean errorBean) {
            }
            @Override
            public void onEmpty() {
            }
            // Appends the hot-word item at the end of the current list. Re-setting the same list
            // object is what makes observers see the change.
            public void handleHotWord(BaseRecycleBean<Object> baseRecycleBean) {
                if(baseRecycleBean != null) {
                    KLog.info("SearchViewModel", "getHotWords before update data:" + items.getValue().toString());
                    items.getValue().add(baseRecycleBean);
                    items.setValue(items.getValue());
                }
            }
        });
    }

    public void saveSearchHistory() {
        final String text = searchText;
        new TaskExecutor<>(coroutineScope -> {
            try {
                // The text is taken when the task is queued, so a later search call does not change it.
                SearchHistory searchHistroy = new SearchHistory(text);
                AppDatabaseBuilder.getInstance(ContextHolder.context).getSearchHistoryDao().insert(searchHistroy);
                KLog.info("SearchViewModel", "saveSearchHistory success searchText=" + text);
                // No result handler is attached, so a failed insert is only printed and the screen
                // is not told.
                return true;
            } catch(Exception e) {
                e.printStackTrace();
                return false;
            }
        }).subscribeOn(TaskExecutor.IO_THREAD).execute();
    }

    /**
     * items starts as an empty list because the other methods call items.getValue() without a null
     * check. loading and searchResult stay null until first set.
     */
    public SearchViewModel() {
        searchResult = new MutableLiveData<>();
        items = new MutableLiveData<>();
        searchKeyword = new MutableLiveData<>();
        items.setValue(new ArrayList<BaseRecycleBean<Object>>());
        loading = new MutableLiveData<>();
    }

    /**
     * A field initializer, so it runs before the constructor body. The callback is this view
     * model.
     */
    private CountDownTask countDownTask = new CountDownTask(1, 1000L)
            .setCallback(this);//1 seconds

    public void loadSearchHistory() {
        // Runs on the IO thread and returns null when the table is empty or the query throws, and
        // the result handler then leaves items unchanged.
        TaskExecutor<Object, BaseRecycleBean> taskExecutor = new TaskExecutor<>(coroutineScope -> {
            BaseRecycleBean<Object> baseRecycleBean = null;
            try {
                List<SearchHistory> searchHistorys = AppDatabaseBuilder.getInstance(ContextHolder.context)
                        .getSearchHistoryDao().getSearchHistory();

                // type 4 is the search history item
                if(searchHistorys.size() > 0) {
                    baseRecycleBean = new BaseRecycleBean<>();
                    baseRecycleBean.type = 4;
                    baseRecycleBean.mDatas = (List<Object>) (List) searchHistorys;
                }

            } catch(Exception e) {
                e.printStackTrace();
            }

            return baseRecycleBean;
        });

        taskExecutor.onResult(result ->
        {
            if(result != null) {
                KLog.info("SearchViewModel", "readSearchHistory data before updateData data=" + items.getValue().toString());

                List<BaseRecycleBean<Object>> tmpList = items.getValue();
                // History goes right after a type 10 item at the front, otherwise at the front.
                // For example [10, 6] becomes [10, 4, 6], [6] becomes [4, 6] and [] becomes [4].
                if (!tmpList.isEmpty() && tmpList.get(0).type == 10) {
                    tmpList.add(1, result);
                } else {
                    tmpList.add(0, result);
                }
                // The list was changed in place, so it is set again to notify observers.
                items.setValue(items.getValue());
            }

            return null;
        });

        taskExecutor.subscribeOn(TaskExecutor.IO_THREAD)
                .observeOn(TaskExecutor.MAIN_THREAD)
                .execute();
    }

    /*
 delete searchhistory
  */
    public void clearSearchHistory() {
        TaskExecutor<Object, Boolean> taskExecutor = new TaskExecutor<>(coroutineScope -> {
            boolean result;
            try {
                AppDatabaseBuilder.getInstance(ContextHolder.context).getSearchHistoryDao().clearData();
                result = true;
            } catch(Exception e) {
                e.printStackTrace();
                result = false;
            }

            return result;
        });

        // Runs on the main thread. Items are removed only when the database clear succeeded, so a
        // failed clear leaves the history row visible.
        taskExecutor.onResult(aBoolean -> {
            if(aBoolean) {
                // Builds a new list that keeps every item except type 4 history, in the same
                // order.
                List<BaseRecycleBean<Object>> tmpList = new ArrayList<BaseRecycleBean<Object>>();
                for(BaseRecycleBean<Object> baseRecycleBean:items.getValue()) {
                    if(baseRecycleBean.type != 4) {
                        tmpList.add(baseRecycleBean);
                    }
                }

                items.setValue(tmpList);
                KLog.info("SearchViewModel", "clear history success now data=" + items.getValue().toString());
            }
            return null;
        });

        taskExecutor.subscribeOn(TaskExecutor.IO_THREAD)
                .observeOn(TaskExecutor.MAIN_THREAD)
                .execute();

    }

    public void search(String keyword) {
        // searchText must be set before saveSearchHistory(), which copies it when it queues its
        // insert.
        searching = true;
        searchText = keyword;
        saveSearchHistory();

        //start timer
        countDownTask.reset().start();
        // Each callback stops the countdown before setting loading false, so a result that arrives
        // first keeps loading from being set true afterwards.
        dataSource.searchAll(keyword, new ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleResult((List<BaseRecycleBean<Object>>) obj);
            }
            @Override
            public void onNetworkError() {
                countDownTask.stop();
                loading.setValue(false);
                searchResult.setValue(new DisplayBean(-1));
            }
            @Override
            public void onFailure(ErrorBean errorBean) {
                countDownTask.stop();
                loading.setValue(false);
                searchResult.setValue(new DisplayBean(-2));
            }
            @Override
            public void onEmpty() {
                countDownTask.stop();
                loading.setValue(false);
                searchResult.setValue(new DisplayBean(1));
            }
            public void handleResult(List<BaseRecycleBean<Object>> result) {
                countDownTask.stop();
                loading.setValue(false);
                searchResult.setValue(new DisplayBean(result, 0));
            }
        });
    }

    //is counting
    @Override
    public void countDownStart(String tag) {

    }

    //count down finish
    @Override
    public void countDownFinish(String tag) {
        // The only place that sets loading true, so it shows only after the countdown runs out
        // with the search still open.
        loading.setValue(true);

    }

    //update count down
    @Override
    public void countDown(int num, String tag) {

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removes the callback before stopping, so a countdown that fires late cannot write to
        // LiveData of a cleared view model.
        countDownTask.setCallback(null).stop();
    }

    public void loadSearchTips() {
        dataSource.searchBanners(new ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleTips((List<BaseRecycleBean<Object>>) obj);
            }
            @Override
            public void onNetworkError() {
            }
            @Override
            public void onFailure(ErrorBean errorBean) {
            }
            @Override
            public void onEmpty() {
            }
            public void handleTips(List<BaseRecycleBean<Object>> result) {
                // Only the first returned item is used, and a null or empty result changes
                // nothing.
                if(result != null && !result.isEmpty()) {
                    // Goes in at index 0, which is the place loadSearchHistory() and backToInit()
                    // check for a type 10 item.
                    items.getValue().add(0, result.get(0));
                    items.setValue(items.getValue());
                }
            }
        });
    }
}
