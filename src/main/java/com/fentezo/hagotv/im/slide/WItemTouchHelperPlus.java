package com.fentezo.hagotv.im.slide;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * The swipe helper of the conversation list: rows slide to reveal their action buttons (see
 * {@link SwipeCallback}). A row that has been swiped open is closed again when another row starts
 * to slide, so at most one row shows its buttons.
 */
public class WItemTouchHelperPlus extends ItemTouchHelper {

    public WItemTouchHelperPlus(@NonNull Callback callback) {
        super(callback);
    }

    /**
     * The callback of {@link WItemTouchHelperPlus}: an {@link ItemTouchHelper.Callback} that also
     * names the part of the row that slides.
     */
    public abstract static class Callback extends ItemTouchHelper.Callback {

        private RecyclerView.ViewHolder openHolder;

        /**
         * The name of the row view that slides, e.g. "itemView".
         */
        public abstract String getViewName();

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder != null
                    && openHolder != null && openHolder != viewHolder) {
                closeOpenHolder();
            }
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder != null) {
                openHolder = viewHolder;
            }
        }

        /**
         * Slides the open row back. Its adapter position is redrawn, which also clears the swipe
         * state the helper keeps for it.
         */
        private void closeOpenHolder() {
            RecyclerView.ViewHolder holder = openHolder;
            openHolder = null;
            if (holder == null) {
                return;
            }
            if (holder instanceof SlideSwapAction) {
                ((SlideSwapAction) holder).itemView().setTranslationX(0f);
            }
            RecyclerView.Adapter adapter = holder.itemView.getParent() instanceof RecyclerView
                    ? ((RecyclerView) holder.itemView.getParent()).getAdapter() : null;
            int position = holder.getAdapterPosition();
            if (adapter != null && position != RecyclerView.NO_POSITION) {
                adapter.notifyItemChanged(position);
            }
        }
    }
}
