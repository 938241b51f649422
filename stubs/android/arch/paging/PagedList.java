// Stand-in for android.arch.paging.PagedList (paging 1.0.x is not on Maven Central): a list that
// grows page by page. Reading near its end (loadAround) asks the PageKeyedDataSource for the next
// page on the fetch thread; the page is appended on the main thread and the registered callbacks
// (PagedListAdapter) hear which rows were inserted.
package android.arch.paging;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PagedList<T> extends AbstractList<T> {

    /** Receives the rows a page adds or changes. */
    public abstract static class Callback {
        public abstract void onChanged(int position, int count);

        public abstract void onInserted(int position, int count);

        public abstract void onRemoved(int position, int count);
    }

    public static class Config {
        public final int pageSize;
        public final int prefetchDistance;
        public final boolean enablePlaceholders;
        public final int initialLoadSizeHint;

        private Config(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.enablePlaceholders = enablePlaceholders;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        public static final class Builder {
            private int pageSize = -1;
            private int prefetchDistance = -1;
            private int initialLoadSizeHint = -1;
            private boolean enablePlaceholders = true;

            public Builder setPageSize(int pageSize) {
                if (pageSize < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                this.pageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                this.enablePlaceholders = enablePlaceholders;
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                this.initialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            public Config build() {
                if (pageSize < 0) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                if (prefetchDistance < 0) {
                    prefetchDistance = pageSize;
                }
                if (initialLoadSizeHint < 0) {
                    initialLoadSizeHint = pageSize * 3;
                }
                // Unlike the library, build does not reject disabled placeholders combined with a
                // prefetch distance of zero. Such a list here never loads more pages: loadAround
                // needs index >= size - 0 or index < 0, and no valid index meets either.
                return new Config(pageSize, prefetchDistance, enablePlaceholders, initialLoadSizeHint);
            }
        }
    }

    /** The thread pages are fetched on; shared by every list, like the library's IO executor. */
    static final ExecutorService FETCH_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "paging-fetch");
        thread.setDaemon(true);
        return thread;
    });

    static final Executor MAIN_EXECUTOR = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // This runs the command inline when already on the main thread. The library's
            // main-thread executor always posts it to the handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                handler.post(command);
            }
        }
    };

    private final PageKeyedDataSource<Object, T> dataSource;
    private final Config config;
    private final Executor fetchExecutor;
    private final Executor mainExecutor;
    private final ArrayList<T> items = new ArrayList<>();
    private final List<WeakReference<Callback>> callbacks = new ArrayList<>();

    private Object nextKey;
    private Object previousKey;
    private boolean appending;
    private boolean prepending;
    private boolean detached;

    @SuppressWarnings("unchecked")
    PagedList(PageKeyedDataSource<?, T> dataSource, Config config, Executor fetchExecutor, Executor mainExecutor) {
        this.dataSource = (PageKeyedDataSource<Object, T>) dataSource;
        this.config = config;
        this.fetchExecutor = fetchExecutor;
        this.mainExecutor = mainExecutor;
    }

    private boolean initialReturned;

    /**
     * Runs loadInitial on the calling thread (the fetch thread). A result handed back before it
     * returns is the list's first content; one that comes later is appended on the main thread and
     * announced like any page. A source that never answers leaves the list empty.
     */
    void loadInitial() {
        dataSource.loadInitial(new PageKeyedDataSource.LoadInitialParams<>(config.initialLoadSizeHint, config.enablePlaceholders),
                new PageKeyedDataSource.LoadInitialCallback<Object, T>() {
                    @Override
                    public void onResult(List<T> data, int position, int totalCount, Object previousPageKey, Object nextPageKey) {
                        // Position and totalCount are dropped, so no placeholders are made. size()
                        // counts only loaded rows even with enablePlaceholders true, where the
                        // library would count totalCount.
                        onResult(data, previousPageKey, nextPageKey);
                    }

                    @Override
                    public void onResult(final List<T> data, final Object previousPageKey, final Object nextPageKey) {
                        synchronized (PagedList.this) {
                            if (!initialReturned) {
                                if (data != null) {
                                    items.addAll(data);
                                }
                                previousKey = previousPageKey;
                                nextKey = nextPageKey;
                                return;
                            }
                        }
                        mainExecutor.execute(() -> {
                            synchronized (PagedList.this) {
                                previousKey = previousPageKey;
                            }
                            onAppended(data, nextPageKey);
                        });
                    }
                });
        synchronized (this) {
            initialReturned = true;
        }
    }

    public Config getConfig() {
        return config;
    }

    public DataSource<?, T> getDataSource() {
        return dataSource;
    }

    public boolean isDetached() {
        return detached || dataSource.isInvalid();
    }

    public void detach() {
        detached = true;
    }

    @Override
    public synchronized T get(int index) {
        return items.get(index);
    }

    @Override
    public synchronized int size() {
        return items.size();
    }

    /**
     * This returns a plain ArrayList copy rather than the library's immutable PagedList snapshot.
     */
    public List<T> snapshot() {
        synchronized (this) {
            return new ArrayList<>(items);
        }
    }

    /**
     * previousSnapshot is ignored here. The library diffs it against the current list and reports
     * those changes to the new callback.
     */
    public void addWeakCallback(List<T> previousSnapshot, Callback callback) {
        callbacks.add(new WeakReference<>(callback));
    }

    public void removeWeakCallback(Callback callback) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            Callback current = callbacks.get(i).get();
            if (current == null || current == callback) {
                callbacks.remove(i);
            }
        }
    }

    /**
     * Called as rows are read. Within prefetchDistance of the end the next page is requested; within
     * it of the start, the previous one.
     */
    public void loadAround(int index) {
        if (isDetached()) {
            return;
        }
        int size = size();
        if (index >= size - config.prefetchDistance) {
            scheduleAppend();
        }
        if (index < config.prefetchDistance) {
            schedulePrepend();
        }
    }

    private void scheduleAppend() {
        final Object key;
        synchronized (this) {
            if (appending || nextKey == null) {
                return;
            }
            appending = true;
            key = nextKey;
        }
        fetchExecutor.execute(() -> dataSource.loadAfter(new PageKeyedDataSource.LoadParams<>(key, config.pageSize),
                new PageKeyedDataSource.LoadCallback<Object, T>() {
                    @Override
                    public void onResult(final List<T> data, final Object adjacentPageKey) {
                        mainExecutor.execute(() -> onAppended(data, adjacentPageKey));
                    }
                }));
    }

    private void schedulePrepend() {
        final Object key;
        synchronized (this) {
            if (prepending || previousKey == null) {
                return;
            }
            prepending = true;
            key = previousKey;
        }
        fetchExecutor.execute(() -> dataSource.loadBefore(new PageKeyedDataSource.LoadParams<>(key, config.pageSize),
                new PageKeyedDataSource.LoadCallback<Object, T>() {
                    @Override
                    public void onResult(final List<T> data, final Object adjacentPageKey) {
                        mainExecutor.execute(() -> onPrepended(data, adjacentPageKey));
                    }
                }));
    }

    private void onAppended(List<T> data, Object adjacentPageKey) {
        int start;
        int count = data == null ? 0 : data.size();
        synchronized (this) {
            start = items.size();
            if (count > 0) {
                items.addAll(data);
            }
            nextKey = adjacentPageKey;
            appending = false;
        }
        if (count > 0) {
            dispatchInserted(start, count);
        }
    }

    private void onPrepended(List<T> data, Object adjacentPageKey) {
        int count = data == null ? 0 : data.size();
        synchronized (this) {
            if (count > 0) {
                items.addAll(0, data);
            }
            previousKey = adjacentPageKey;
            prepending = false;
        }
        if (count > 0) {
            dispatchInserted(0, count);
        }
    }

    /**
     * Only onInserted is ever sent; this list never calls onChanged or onRemoved.
     */
    private void dispatchInserted(int position, int count) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            Callback callback = callbacks.get(i).get();
            if (callback == null) {
                callbacks.remove(i);
            } else {
                callback.onInserted(position, count);
            }
        }
    }
}
