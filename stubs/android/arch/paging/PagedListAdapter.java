// Stand-in for android.arch.paging.PagedListAdapter (paging 1.0.x is not on Maven Central): a
// RecyclerView adapter over the current PagedList. Reading a row lets the list prefetch the next
// page, and rows a page adds are announced to the RecyclerView. A new list is diffed against the
// old one with the item callback (or simply swapped in when there is none).
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final DiffUtil.ItemCallback<T> diffCallback;
    private PagedList<T> pagedList;

    private final PagedList.Callback pagedListCallback = new PagedList.Callback() {
        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count);
        }

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }
    };

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    public void submitList(PagedList<T> pagedList) {
        if (pagedList == this.pagedList) {
            return;
        }
        final PagedList<T> previous = this.pagedList;
        if (previous != null) {
            previous.removeWeakCallback(pagedListCallback);
        }
        this.pagedList = pagedList;
        if (pagedList != null) {
            pagedList.addWeakCallback(null, pagedListCallback);
        }
        // Unlike the library, a null item callback is allowed. A first list or a null list also
        // gives notifyDataSetChanged here, instead of an insert or removal of the whole range.
        if (previous == null || pagedList == null || diffCallback == null) {
            notifyDataSetChanged();
            return;
        }
        final List<T> oldItems = previous.snapshot();
        final List<T> newItems = pagedList.snapshot();
        // The diff is computed synchronously on the calling thread, while the library runs it in
        // the background.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return diffCallback.areItemsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return diffCallback.areContentsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    public PagedList<T> getCurrentList() {
        return pagedList;
    }

    protected T getItem(int position) {
        if (pagedList == null) {
            throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
        }
        pagedList.loadAround(position);
        return pagedList.get(position);
    }

    @Override
    public int getItemCount() {
        return pagedList == null ? 0 : pagedList.size();
    }
}
