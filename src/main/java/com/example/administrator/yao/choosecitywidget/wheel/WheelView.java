/*
 * Vertical picker view. onTouchEvent feeds each drag delta into doScroll, which adds it to
 * scrollOffset and moves currentItem through setCurrentItem whenever a whole row has passed.
 * finishScroll or onTap end the gesture through setCurrentItem, which clears the offset, tells the
 * listeners of any change and redraws. onDraw reads currentItem and scrollOffset to place the row
 * views from the adapter, passing each drawing slot's previous view back to it for reuse.
 * setViewAdapter must come before the view draws, is touched or gets setCurrentItem, since those
 * read the item count from the adapter.
 */
package com.example.administrator.yao.choosecitywidget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.example.administrator.yao.choosecitywidget.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: draws the adapter's item views in rows, the current item in the middle row
 * between two lines, and moves through the items when dragged. On release it settles on the item
 * nearest the middle; a tap on a row selects that row's item. Changes of the current item are
 * reported to the changing listeners.
 */
public class WheelView extends View {

    /**
     * The middle row, index 5 / 2 = 2, holds the current item. Each row's height is the padded
     * height divided by this count.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    /** Drag distance in pixels from the current item; positive when dragged downwards. */
    private float scrollOffset = 0;
    /**
     * Y of the previous touch event, used for the per-event scroll delta.
     */
    private float lastY;
    /**
     * Y where the finger went down, used only for the touch-slop test.
     */
    private float downY;
    private boolean scrolling;
    /**
     * Distance in pixels the finger must move from the down point before a drag starts. A shorter
     * movement ends as a tap.
     */
    private final int touchSlop;

    private final Paint linePaint = new Paint();
    /**
     * Seven slots, one per drawn row: the five visible rows plus one above and one below that
     * slide in during a drag. The view for offset i sits in slot i + 3.
     */
    private View[] cachedViews = new View[VISIBLE_ITEMS + 2];

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(0xFFCCCCCC);
        // At least 1 px, because dip(1) truncates to 0 on screens with density below 1.
        linePaint.setStrokeWidth(Math.max(1, dip(1)));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        // A fresh cache, so views built by the old adapter are not handed to the new one for
        // reuse.
        cachedViews = new View[VISIBLE_ITEMS + 2];
        scrollOffset = 0;
        // Keeps the old index when the new adapter has enough items; otherwise it moves to the
        // last item, or 0 when empty. No listener is told of this change.
        clampCurrentItem();
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index the current item (ignored when out of range) and tells the changing listeners
     * if it differs from the old one.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // An index out of range, including every index when the adapter is empty, returns without
        // clearing the offset or redrawing.
        if (index < 0 || index >= count) {
            return;
        }
        // Cleared even when the index equals the current item, so setCurrentItem(getCurrentItem())
        // snaps a half-dragged wheel back.
        scrollOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Listeners run in the order they were added, after currentItem is updated, so
            // getCurrentItem() inside one returns the new index.
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        // Duplicates are not filtered; a listener added twice is called twice per change.
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter.getItemsCount();
    }

    private void clampCurrentItem() {
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
    }

    private int getItemHeight() {
        // For example, 503 px of padded height gives 100 px rows, with 3 px left unused below the
        // last row.
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height > 0) {
            return height / VISIBLE_ITEMS;
        }
        // Before layout the height is still 0, so rows fall back to 40 dp.
        return dip(40);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for five 40 dp rows plus padding. resolveSize keeps that unless the parent's spec
        // limits or fixes the height.
        int wanted = dip(40) * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wanted, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Top of the middle row: padding plus two rows, e.g. 200 px with 100 px rows and no
        // padding.
        float centerTop = getPaddingTop() + itemHeight * (VISIBLE_ITEMS / 2);

        int count = getItemsCount();
        if (count > 0 && width > 0) {
            // Three rows each way: the two visible neighbours plus one partly shown while
            // dragging.
            int half = VISIBLE_ITEMS / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (index < 0 || index >= count) {
                    continue;
                }
                int slot = i + half;
                View view = viewAdapter.getItem(index, cachedViews[slot], null);
                cachedViews[slot] = view;
                // Each row view is measured and laid out to exactly one row at the origin. The
                // canvas translation then moves it into place, since it is not a child of this
                // view.
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                view.layout(0, 0, width, itemHeight);
                // For example, current item 4, i = 1, 100 px rows and offset 30 give top = 200 +
                // 100 + 30 = 330, so item 5 sits 30 px below its rest place.
                float top = centerTop + i * itemHeight + scrollOffset;
                canvas.save();
                // Clipped to the padded area so rows sliding past either end are not drawn over
                // the padding.
                canvas.clipRect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getHeight() - getPaddingBottom());
                canvas.translate(getPaddingLeft(), top);
                view.draw(canvas);
                canvas.restore();
            }
        }

        // The two lines are drawn after the rows so they stay on top, marking the middle row's top
        // and bottom.
        canvas.drawLine(getPaddingLeft(), centerTop, getPaddingLeft() + width, centerTop, linePaint);
        canvas.drawLine(getPaddingLeft(), centerTop + itemHeight, getPaddingLeft() + width, centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled or empty, the event goes to View's default handling instead.
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                scrolling = false;
                // Keeps parents such as scroll views from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    scrolling = true;
                }
                if (scrolling) {
                    // Uses the delta since the previous event, and lastY is updated even before
                    // the slop is passed, so the slop distance itself is never applied as scroll.
                    doScroll(event.getY() - lastY);
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    finishScroll();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    onTap(event.getY());
                }
                break;
        }
        return true;
    }

    /**
     * Moves the rows by delta pixels; each whole row passed makes the next (or previous) item the
     * current one, and the ends of the list stop the movement.
     */
    private void doScroll(float delta) {
        int itemHeight = getItemHeight();
        int count = getItemsCount();
        scrollOffset += delta;
        // The cast truncates toward zero, so the item changes only after a full row in either
        // direction. For example, offset 250 with 100 px rows gives 2 steps, and current 5 becomes
        // target 3.
        int steps = (int) (scrollOffset / itemHeight);
        int target = currentItem - steps;
        if (target < 0) {
            target = 0;
            // Caps the offset so the first item can be dragged at most half a row below the
            // middle. For example, current 1 with 100 px rows caps the offset at 50 + 100 = 150;
            // from an offset of 250 this leaves target 0 with a rest of 50.
            scrollOffset = Math.min(scrollOffset, itemHeight / 2f + (currentItem) * itemHeight);
        } else if (target >= count) {
            target = count - 1;
            // The mirror cap at the end keeps the last item at most half a row above the middle.
            scrollOffset = Math.max(scrollOffset, -itemHeight / 2f - (count - 1 - currentItem) * itemHeight);
        }
        if (target != currentItem) {
            // Keeps the remainder past the rows just passed. For example, offset 250, current 5,
            // target 3 gives 250 − 200 = 50.
            float rest = scrollOffset - (currentItem - target) * itemHeight;
            setCurrentItem(target);
            // Restored after setCurrentItem zeroes it, so the drag keeps its position while the
            // listeners hear of each row change.
            scrollOffset = rest;
        }
        invalidate();
    }

    /** Settles on the item nearest the middle row. */
    private void finishScroll() {
        int itemHeight = getItemHeight();
        int target = currentItem;
        // More than half a row down means the previous item is nearer the middle. For example,
        // with 100 px rows, an offset of 60 gives current − 1, while 40 stays on the current item.
        if (scrollOffset > itemHeight / 2f) {
            target = currentItem - 1;
        } else if (scrollOffset < -itemHeight / 2f) {
            target = currentItem + 1;
        }
        target = Math.max(0, Math.min(getItemsCount() - 1, target));
        // setCurrentItem also clears the offset and redraws.
        setCurrentItem(target);
        // Reset here as well, because the UP case calls this without clearing the flag.
        scrolling = false;
    }

    private void onTap(float y) {
        int itemHeight = getItemHeight();
        float centerTop = getPaddingTop() + itemHeight * (VISIBLE_ITEMS / 2);
        // Counts rows from the middle row's top; floor keeps taps above it negative. For example,
        // y 120 with centerTop 200 and 100 px rows gives floor(−0.8) = −1, the item above. A
        // result outside the list is dropped by setCurrentItem.
        setCurrentItem(currentItem + (int) Math.floor((y - centerTop) / itemHeight));
    }

    /**
     * The result is truncated to whole pixels.
     */
    private int dip(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
