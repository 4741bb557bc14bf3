// Stand-in for FlipView: FlipView, a FrameLayout that shows one page of its ListAdapter at a time;
// flipTo/smoothFlipTo and a vertical fling (up: next page, down: previous) change the page and
// report it to the OnFlipListener.
package se.emilsjolander.flipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

public class FlipView extends FrameLayout {

    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);
    }

    private ListAdapter adapter;
    private OnFlipListener onFlipListener;
    private int currentPage = -1;
    /** The page view on show; handed back to the adapter to be reused. */
    private View pageView;
    private final GestureDetector gestureDetector;

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int step = velocityY < 0 ? 1 : -1;
                // A page that scrolls itself keeps the fling until it reaches its end.
                if (Math.abs(velocityY) <= Math.abs(velocityX)
                        || (pageView != null && pageView.canScrollVertically(step))) {
                    return false;
                }
                smoothFlipTo(currentPage + step);
                return true;
            }
        });
    }

    /** Shows the adapter's first page. */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        show(0, 0);
    }

    public void setOnFlipListener(OnFlipListener onFlipListener) {
        this.onFlipListener = onFlipListener;
    }

    /** Shows the page at once. */
    public void flipTo(int page) {
        show(page, 0);
    }

    /** Shows the page with a short slide from the side it comes from. */
    public void smoothFlipTo(int page) {
        show(page, Integer.compare(page, currentPage));
    }

    /** Positions outside the adapter are ignored; direction 0 means no animation. */
    private void show(int page, int direction) {
        if (page < 0 || page >= adapter.getCount()) {
            return;
        }
        View view = adapter.getView(page, pageView, this);
        if (view != pageView) {
            removeAllViews();
            addView(view);
            pageView = view;
        }
        currentPage = page;
        view.animate().cancel();
        view.setTranslationY(direction * getHeight());
        if (direction != 0) {
            view.animate().translationY(0).setDuration(250).start();
        }
        if (onFlipListener != null) {
            onFlipListener.onFlippedToPage(this, page, adapter.getItemId(page));
        }
    }

    /**
     * Every touch also goes to the fling detector; the page's own views still get it first. The
     * gesture is kept (true) so the fling's later events arrive here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return true;
    }
}
