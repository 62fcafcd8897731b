/*
 * Passes touches on the status list to a GestureDetector whose GestureListener handles long
 * presses. A detected single tap on a row toggles that row while the owning StatusFragment is in
 * multi-select. It never claims the touch stream, so the rows' own click handling still runs.
 */
package app.statuses;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickCallback;

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public final GestureDetector gestureDetector;
    public final ItemClickCallback callback;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, ItemClickCallback clickListener) {
        this.callback = clickListener;
        this.gestureDetector = new GestureDetector(context, new GestureListener(this, recyclerView));
    }

    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null) {
            ItemClickCallback clickCallback = this.callback;
            // The detector only sees events over a row, and only when a callback exists. It
            // returns true for a single tap because GestureListener.onSingleTapUp does.
            if (clickCallback != null && this.gestureDetector.onTouchEvent(e)) {
                RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
                int position;
                findPosition: {
                    if (holder != null) {
                        position = holder.getAbsoluteAdapterPosition();
                        break findPosition;
                    }

                    position = -1;
                }

                // taps only toggle items while multi-select is active
                StatusFragment fragment = (StatusFragment)clickCallback.owner;
                if (fragment.selectionActive) {
                    StatusFragment.toggleSelection(fragment, position);
                }
            }
        }

        // Always false, so the RecyclerView never routes events to onTouchEvent below.
        return false;
    }

    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }
}
