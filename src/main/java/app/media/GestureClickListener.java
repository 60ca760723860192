/*
 * Turns touches on RecyclerView rows into item callbacks with the row's adapter position. Each
 * intercepted event is fed to a GestureDetector. A single tap is reported from
 * onInterceptTouchEvent when the detector returns true. A long press is reported from the
 * detector's own onLongPress callback, which looks up the row under the press again.
 */
package app.media;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GestureClickListener implements RecyclerView.OnItemTouchListener {

    public ItemClickCallback listener;
    public GestureDetector detector;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Because of short-circuiting, the detector only sees events over a child while a listener
        // is set, so a press that starts between rows is never tracked.
        if (view != null && listener != null && detector.onTouchEvent(motionEvent)) {
            listener.onItemClick(view, recyclerView.getChildAdapterPosition(view));
            // Returning true intercepts the gesture, so later events go to the empty onTouchEvent
            // instead of the child.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface ItemClickCallback {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    public GestureClickListener(Context context, final RecyclerView recyclerView, ItemClickCallback itemClickCallback) {
        this.listener = itemClickCallback;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // Returning true here is what makes detector.onTouchEvent report the finger
                // lifting on a tap, and that triggers onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (view != null && listener != null) {
                    listener.onLongItemClick(view, recyclerView.getChildAdapterPosition(view));
                }
            }
        });
    }

}
