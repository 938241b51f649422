// Stand-in for android.arch.paging.LivePagedListBuilder (paging 1.0.x is not on Maven Central):
// a LiveData of PagedList. While observed it asks the factory for a source, runs its initial load
// on the fetch thread and posts the list; when that source is invalidated it starts over with a
// fresh source.
package android.arch.paging;

import android.arch.lifecycle.LiveData;

import java.util.concurrent.Executor;

public final class LivePagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;
    private Executor fetchExecutor = PagedList.FETCH_EXECUTOR;

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, int pageSize) {
        this(dataSourceFactory, new PagedList.Config.Builder().setPageSize(pageSize).build());
    }

    public LivePagedListBuilder<Key, Value> setFetchExecutor(Executor fetchExecutor) {
        this.fetchExecutor = fetchExecutor;
        return this;
    }

    public LiveData<PagedList<Value>> build() {
        return new PagedListLiveData<>(dataSourceFactory, config, fetchExecutor);
    }

    private static final class PagedListLiveData<Key, Value> extends LiveData<PagedList<Value>> {
        private final DataSource.Factory<Key, Value> factory;
        private final PagedList.Config config;
        private final Executor fetchExecutor;
        private boolean started;
        private DataSource<Key, Value> current;

        private final DataSource.InvalidatedCallback invalidatedCallback = this::reload;

        PagedListLiveData(DataSource.Factory<Key, Value> factory, PagedList.Config config, Executor fetchExecutor) {
            this.factory = factory;
            this.config = config;
            this.fetchExecutor = fetchExecutor;
        }

        @Override
        protected void onActive() {
            if (!started) {
                started = true;
                reload();
            }
        }

        private void reload() {
            fetchExecutor.execute(() -> {
                DataSource<Key, Value> previous = current;
                if (previous != null) {
                    previous.removeInvalidatedCallback(invalidatedCallback);
                }
                DataSource<Key, Value> source = factory.create();
                current = source;
                source.addInvalidatedCallback(invalidatedCallback);
                // Only PageKeyedDataSource is accepted here, and the check runs after the source
                // is created and its callback is hooked. The library also builds lists from
                // ItemKeyedDataSource and PositionalDataSource.
                if (!(source instanceof PageKeyedDataSource)) {
                    throw new IllegalStateException("only PageKeyedDataSource is supported: " + source);
                }
                PagedList<Value> list = new PagedList<>((PageKeyedDataSource<?, Value>) source, config,
                        fetchExecutor, PagedList.MAIN_EXECUTOR);
                list.loadInitial();
                if (!source.isInvalid()) {
                    postValue(list);
                }
            });
        }
    }
}
