/*
 * Lays the adapter's item views side by side from the left, each as wide as it measures and as
 * tall as the strip, shifted left by offset. A GestureDetector turns a drag into a new offset,
 * clamped to the row's width, then requests a layout; it turns a tap into an item click. onLayout
 * builds the item views whenever their number differs from the adapter's count. It then places
 * them and recomputes rowWidth for the next clamp.
 */
package fenvodex.gardenphotoeditor.Subfile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A strip whose item views stand in one row that a drag scrolls sideways; a tap on an item
 * reaches the OnItemClickListener with its position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    // How far the row is scrolled to the left, and its whole width, in pixels.
    private int offset, rowWidth;
    private GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the DOWN is required: otherwise the detector's onTouchEvent returns
                // false and the strip gets no later events to scroll or tap with.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left. Example: with a row 500 wide
                // and a strip 300 wide, a 100 px move left gives offset 100. A 200 px move right
                // then asks for -100, which is clamped to 0. A row narrower than the strip gives a
                // negative upper bound, so 0 wins.
                offset = Math.max(0, Math.min(offset + (int) distanceX, rowWidth - getWidth()));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // The child index equals the adapter position, since every item is a child in
                    // adapter order.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // The old item views go now; the next onLayout makes the new adapter's views.
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Scrolls the row so that item stands first.
        offset = 0;
        // Example: items 80 and 90 wide with position 2 give offset 170. Positions past the last
        // child stop there.
        for (int i = 0; i < position && i < getChildCount(); i++) {
            offset += getChildAt(i).getWidth();
        }
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Item views are made once the adapter's list is filled, which for the stickers is after setAdapter.
        if (getChildCount() != adapter.getCount()) {
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                // The last argument, true, skips a layout request while this layout is running.
                addViewInLayout(adapter.getView(i, null, this), -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
            }
        }
        rowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified width lets each item take its natural width, and the exact height
            // fits it to the strip.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
            child.layout(rowWidth - offset, 0, rowWidth - offset + child.getMeasuredWidth(), bottom - top);
            rowWidth += child.getMeasuredWidth();
        }
    }
}
