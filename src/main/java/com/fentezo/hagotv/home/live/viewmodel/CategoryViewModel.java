/*
 * Serves a paged list of live entries for one category, together with the page state of whichever
 * CategoryDataSource is current. Each time the paging library needs a source, the factory builds
 * one for the stored categoryId, keeps it for refresh() and publishes it. pageState then switches
 * over to that source's state. setCategoryId affects only sources created after it, so it must
 * come before the paged list is first observed, or be followed by refresh().
 */
package com.fentezo.hagotv.home.live.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.support.annotation.NonNull;
import android.util.Log;

import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.widget.PageState;
import com.fentezo.hagotv.home.live.datasoure.CategoryDataSource;

public class CategoryViewModel extends AndroidViewModel {
    private int categoryId;
    private int prefetchDistance = 10;
    private int pageSize = 20;
    private LiveData<PagedList<LiveInfo>> pagedList;
    private CategoryDataSource dataSource;
    private LiveData<PageState> pageState;

    public CategoryViewModel(@NonNull Application application) {
        super(application);
        Log.d("CategoryViewModel", "CategoryViewModel");
        // Pages of 20 with a first load of 20; the next page is requested once access comes within
        // 10 entries of the loaded end.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setPrefetchDistance(prefetchDistance)
                .setInitialLoadSizeHint(20)
                .build();

        CategoryDataSourceFactory factory = new CategoryDataSourceFactory();
        pagedList = (new LivePagedListBuilder(factory, config)).build();
        // switchMap drops the previous source's state and follows the new one each time the
        // factory publishes.
        pageState = Transformations.switchMap(factory.dataSourceLiveData, CategoryViewModel::toPageStateLiveData);
    }

    private static LiveData<PageState> toPageStateLiveData(CategoryDataSource source) {
        return (LiveData<PageState>) source.getPageState();
    }

    private class CategoryDataSourceFactory extends DataSource.Factory {
        private MutableLiveData<CategoryDataSource> dataSourceLiveData = new MutableLiveData<>();

        @Override
        public DataSource create() {
            // create() is called from the paging library's background fetch executor, hence
            // postValue rather than setValue.
            dataSource = new CategoryDataSource(getApplication(), categoryId);
            dataSourceLiveData.postValue(dataSource);
            return dataSource;
        }
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public LiveData<PagedList<LiveInfo>> getPagedList() {
        return pagedList;
    }

    /**
     * Invalidating makes the paged list call create() again and emit a new list. Before the first
     * create() there is nothing to invalidate, and the call does nothing.
     */
    public void refresh() {
        if (dataSource != null) {
            dataSource.invalidate();
        }
    }

    public LiveData<PageState> getPageState() {
        return pageState;
    }
}
