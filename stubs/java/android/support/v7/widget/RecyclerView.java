// Stand-in for the support library's RecyclerView (recyclerview-v7 is not served by Maven Central): a small list that creates and binds one child view per adapter item.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Every adapter item has a child view at all times (child i shows item i); the children are laid out
 * one after another along the layout manager's orientation, in spanCount lanes for a
 * StaggeredGridLayoutManager. Scrolling moves the view's own scroll offset over that content.
 */
public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final List<ViewHolder> mHolders = new ArrayList<ViewHolder>();
    private final RecyclerViewDataObserver mObserver = new RecyclerViewDataObserver();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<OnScrollListener>();
    private int mScrollState = SCROLL_STATE_IDLE;

    /** True while holders are being created or bound; a change reported meanwhile is redone afterwards. */
    private boolean mUpdating;
    private boolean mPendingFullUpdate;

    /** Length of the content along the scrolling direction, without padding (from the last measure). */
    private int mContentLength;
    /** Width (height, for a horizontal list) of one lane, from the last measure. */
    private int mLaneSize;
    private int mPendingScrollPosition = NO_POSITION;
    /** Set while a jump (scrollToPosition, layout clamping) moves the offset: listeners then get onScrolled(0, 0). */
    private boolean mJumping;

    private final int mTouchSlop;
    private float mLastTouchX, mLastTouchY;
    private boolean mDragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---------------------------------------------------------------- adapter and layout manager

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mHolders.clear();
        removeAllViews();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            fullUpdate();
        }
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        // A null layout manager fails here on the dereference, while the public class accepts null
        // and then lays out nothing.
        layout.mRecyclerView = this;
        arrangementChanged();
    }

    /** The orientation or the lanes changed: start again from the top (left) and lay out anew. */
    void arrangementChanged() {
        jumpTo(0);
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /** Items appear and disappear at once, so there is no animator to set. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        // A view without a holder here gives null, while the public class throws
        // IllegalArgumentException for a view whose parent is some other view.
        return null;
    }

    // ---------------------------------------------------------------- keeping children in step with the adapter

    private void fullUpdate() {
        if (mUpdating) {
            mPendingFullUpdate = true;
            return;
        }
        mUpdating = true;
        try {
            do {
                mPendingFullUpdate = false;
                rebindAll();
            } while (mPendingFullUpdate);
        } finally {
            mUpdating = false;
        }
    }

    /** Rebinds every item, reusing the old holders of the same view type (in their old order) before creating new ones. */
    private void rebindAll() {
        Map<Integer, LinkedList<ViewHolder>> pool = new HashMap<Integer, LinkedList<ViewHolder>>();
        for (ViewHolder holder : mHolders) {
            LinkedList<ViewHolder> list = pool.get(holder.mItemViewType);
            if (list == null) {
                list = new LinkedList<ViewHolder>();
                pool.put(holder.mItemViewType, list);
            }
            list.add(holder);
        }
        mHolders.clear();
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            LinkedList<ViewHolder> list = pool.get(type);
            ViewHolder holder = list == null || list.isEmpty() ? mAdapter.createViewHolder(this, type) : list.removeFirst();
            mHolders.add(holder);
        }
        syncChildren();
        for (int i = 0; i < mHolders.size(); i++) {
            mAdapter.bindViewHolder(mHolders.get(i), i);
        }
    }

    private void itemsChanged(int start, int count) {
        if (mUpdating || !consistent(0)) {
            fullUpdate();
            return;
        }
        mUpdating = true;
        try {
            for (int i = start; i < start + count && i < mHolders.size(); i++) {
                ViewHolder holder = mHolders.get(i);
                int type = mAdapter.getItemViewType(i);
                if (holder.mItemViewType != type) {
                    holder = mAdapter.createViewHolder(this, type);
                    mHolders.set(i, holder);
                    syncChildren();
                }
                mAdapter.bindViewHolder(holder, i);
            }
        } finally {
            mUpdating = false;
        }
        if (mPendingFullUpdate) {
            fullUpdate();
        }
    }

    private void itemsInserted(int start, int count) {
        if (mUpdating || start < 0 || start > mHolders.size() || !consistent(count)) {
            fullUpdate();
            return;
        }
        mUpdating = true;
        try {
            for (int i = start; i < start + count; i++) {
                mHolders.add(i, mAdapter.createViewHolder(this, mAdapter.getItemViewType(i)));
            }
            syncChildren();
            for (int i = start; i < start + count; i++) {
                mAdapter.bindViewHolder(mHolders.get(i), i);
            }
        } finally {
            mUpdating = false;
        }
        if (mPendingFullUpdate) {
            fullUpdate();
        }
    }

    private void itemsRemoved(int start, int count) {
        if (mUpdating || start < 0 || start + count > mHolders.size() || !consistent(-count)) {
            fullUpdate();
            return;
        }
        mHolders.subList(start, start + count).clear();
        syncChildren();
    }

    /** Whether the holders, changed by delta items, will match the adapter's count. */
    private boolean consistent(int delta) {
        return mAdapter != null && mHolders.size() + delta == mAdapter.getItemCount();
    }

    /** Makes child i the item view of holder i, moving as few views as the order allows. */
    private void syncChildren() {
        for (int i = 0; i < mHolders.size(); i++) {
            View view = mHolders.get(i).itemView;
            if (i < getChildCount() && getChildAt(i) == view) {
                continue;
            }
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            addView(view, i);
        }
        while (getChildCount() > mHolders.size()) {
            removeViewAt(getChildCount() - 1);
        }
    }

    /**
     * Adapter notifications are applied at once, inside the notify call, which creates and binds
     * holders on the spot. The public class only records the change and binds during its next
     * layout pass.
     */
    private class RecyclerViewDataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            fullUpdate();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            itemsChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            itemsInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            itemsRemoved(positionStart, itemCount);
        }
    }

    // ---------------------------------------------------------------- measuring and laying out

    boolean isVerticalLayout() {
        // With no layout manager the items are still laid out as a vertical list, while the public
        // class skips layout when none is set.
        return mLayout == null || mLayout.layoutOrientation() == LinearLayoutManager.VERTICAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean vertical = isVerticalLayout();
        int lanes = mLayout == null ? 1 : Math.max(1, mLayout.layoutSpanCount());
        boolean grid = mLayout instanceof StaggeredGridLayoutManager;
        int crossSpec = vertical ? widthMeasureSpec : heightMeasureSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int laneSize = crossMode == MeasureSpec.UNSPECIFIED ? -1
                : Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / lanes;

        int widestCross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = itemLayoutParams(child);
            int crossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int mainDimension = vertical ? lp.height : lp.width;
            int crossDimension = vertical ? lp.width : lp.height;
            // Along the scrolling direction an item gets its own size, or as much as it wants.
            int childMainSpec = mainDimension >= 0 ? MeasureSpec.makeMeasureSpec(mainDimension, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childCrossSpec;
            if (grid && laneSize >= 0) {
                childCrossSpec = MeasureSpec.makeMeasureSpec(Math.max(0, laneSize - crossMargins), MeasureSpec.EXACTLY);
            } else {
                childCrossSpec = getChildMeasureSpec(crossSpec, crossPadding + crossMargins, crossDimension);
            }
            if (vertical) {
                child.measure(childCrossSpec, childMainSpec);
            } else {
                child.measure(childMainSpec, childCrossSpec);
            }
            widestCross = Math.max(widestCross, (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossMargins);
        }
        if (laneSize < 0 || !grid) {
            laneSize = widestCross;
        }

        // Each item goes into the lane that ends first (the only lane for a linear list).
        int[] laneEnds = new int[lanes];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = itemLayoutParams(child);
            if (child.getVisibility() == GONE) {
                lp.mLane = -1;
                continue;
            }
            int lane = 0;
            for (int l = 1; l < lanes; l++) {
                if (laneEnds[l] < laneEnds[lane]) {
                    lane = l;
                }
            }
            int startMargin = vertical ? lp.topMargin : lp.leftMargin;
            int endMargin = vertical ? lp.bottomMargin : lp.rightMargin;
            lp.mLane = lane;
            lp.mMainStart = laneEnds[lane] + startMargin;
            laneEnds[lane] = lp.mMainStart + (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + endMargin;
        }
        int content = 0;
        for (int end : laneEnds) {
            content = Math.max(content, end);
        }
        mContentLength = content;
        mLaneSize = laneSize;

        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossUsed = (grid ? laneSize * lanes : laneSize) + crossPadding;
        int mainSize = resolveContentSize(vertical ? heightMeasureSpec : widthMeasureSpec, content + mainPadding);
        int crossSize = resolveContentSize(crossSpec, crossUsed);
        int width = Math.max(vertical ? crossSize : mainSize, getSuggestedMinimumWidth());
        int height = Math.max(vertical ? mainSize : crossSize, getSuggestedMinimumHeight());
        setMeasuredDimension(width, height);
    }

    /** The child's params as this list's own kind, converting params an item view was given later. */
    private LayoutParams itemLayoutParams(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params instanceof LayoutParams) {
            return (LayoutParams) params;
        }
        LayoutParams lp = (LayoutParams) (params == null ? generateDefaultLayoutParams() : generateLayoutParams(params));
        child.setLayoutParams(lp);
        return lp;
    }

    private static int resolveContentSize(int spec, int wanted) {
        int size = MeasureSpec.getSize(spec);
        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(size, wanted);
            default:
                return wanted;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVerticalLayout();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = itemLayoutParams(child);
            if (child.getVisibility() == GONE || lp.mLane < 0) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int main = lp.mMainStart;
            int cross = lp.mLane * mLaneSize;
            if (vertical) {
                int left = getPaddingLeft() + cross + lp.leftMargin;
                int top = getPaddingTop() + main;
                child.layout(left, top, left + w, top + h);
            } else {
                int left = getPaddingLeft() + main;
                int top = getPaddingTop() + cross + lp.topMargin;
                child.layout(left, top, left + w, top + h);
            }
        }
        int offset = vertical ? getScrollY() : getScrollX();
        if (mPendingScrollPosition != NO_POSITION) {
            int position = mPendingScrollPosition;
            mPendingScrollPosition = NO_POSITION;
            if (position < getChildCount()) {
                offset = startOffsetOf(getChildAt(position));
            }
        }
        jumpTo(offset);
    }

    /** The largest scroll offset: the content's length, with padding, beyond the view's own length. */
    int maxScrollOffset() {
        boolean vertical = isVerticalLayout();
        int total = mContentLength + (vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight());
        return Math.max(0, total - (vertical ? getHeight() : getWidth()));
    }

    private int startOffsetOf(View child) {
        LayoutParams lp = itemLayoutParams(child);
        return isVerticalLayout() ? child.getTop() - lp.topMargin - getPaddingTop()
                : child.getLeft() - lp.leftMargin - getPaddingLeft();
    }

    private void jumpTo(int offset) {
        mJumping = true;
        try {
            if (isVerticalLayout()) {
                scrollTo(0, offset);
            } else {
                scrollTo(offset, 0);
            }
        } finally {
            mJumping = false;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int max = maxScrollOffset();
        if (isVerticalLayout()) {
            super.scrollTo(0, Math.max(0, Math.min(y, max)));
        } else {
            super.scrollTo(Math.max(0, Math.min(x, max)), 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mJumping) {
            dispatchOnScrolled(0, 0);
        } else {
            dispatchOnScrolled(l - oldl, t - oldt);
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return isVerticalLayout() ? mContentLength + getPaddingTop() + getPaddingBottom() : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return isVerticalLayout() ? super.computeHorizontalScrollRange() : mContentLength + getPaddingLeft() + getPaddingRight();
    }

    // ---------------------------------------------------------------- scrolling

    /** Jumps so that the item at position starts at the top (left) edge, as far as the content allows. */
    public void scrollToPosition(int position) {
        if (mAdapter == null || position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        if (getWidth() == 0 && getHeight() == 0 || isLayoutRequested() || position >= getChildCount()) {
            mPendingScrollPosition = position;
            requestLayout();
            return;
        }
        jumpTo(startOffsetOf(getChildAt(position)));
    }

    /** Scrolls just far enough that the item at position is wholly in view, reporting the move to the listeners. */
    public void smoothScrollToPosition(int position) {
        if (mAdapter == null || position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        // The move happens in one step within this call, so listeners see SETTLING and then IDLE
        // before it returns. The public class animates the move over later frames.
        setScrollState(SCROLL_STATE_SETTLING);
        if (position < getChildCount() && !(getWidth() == 0 && getHeight() == 0) && !isLayoutRequested()) {
            View child = getChildAt(position);
            boolean vertical = isVerticalLayout();
            LayoutParams lp = itemLayoutParams(child);
            int viewStart = vertical ? getScrollY() + getPaddingTop() : getScrollX() + getPaddingLeft();
            int viewEnd = vertical ? getScrollY() + getHeight() - getPaddingBottom() : getScrollX() + getWidth() - getPaddingRight();
            int childStart = vertical ? child.getTop() - lp.topMargin : child.getLeft() - lp.leftMargin;
            int childEnd = vertical ? child.getBottom() + lp.bottomMargin : child.getRight() + lp.rightMargin;
            int delta = 0;
            if (childStart < viewStart) {
                delta = childStart - viewStart;
            } else if (childEnd > viewEnd) {
                // Bring its end into view, unless the item is longer than the window: then its start.
                delta = Math.min(childStart - viewStart, childEnd - viewEnd);
            }
            scrollBy(vertical ? 0 : delta, vertical ? delta : 0);
        } else {
            scrollToPosition(position);
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (OnScrollListener listener : new ArrayList<OnScrollListener>(mScrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    private void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<OnScrollListener>(mScrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    public int getScrollState() {
        return mScrollState;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    private boolean canScrollNow() {
        return maxScrollOffset() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = ev.getX();
                mLastTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float moved = isVerticalLayout() ? ev.getY() - mLastTouchY : ev.getX() - mLastTouchX;
                if (!mDragging && canScrollNow() && Math.abs(moved) > mTouchSlop) {
                    startDrag(ev, moved);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = ev.getX();
                mLastTouchY = ev.getY();
                return canScrollNow();
            case MotionEvent.ACTION_MOVE: {
                float moved = isVerticalLayout() ? ev.getY() - mLastTouchY : ev.getX() - mLastTouchX;
                if (!mDragging) {
                    if (!canScrollNow() || Math.abs(moved) <= mTouchSlop) {
                        return true;
                    }
                    startDrag(ev, moved);
                    return true;
                }
                int delta = Math.round(-moved);
                mLastTouchX = ev.getX();
                mLastTouchY = ev.getY();
                scrollBy(isVerticalLayout() ? 0 : delta, isVerticalLayout() ? delta : 0);
                return true;
            }
            // Lifting the finger stops the list at once, with no fling. This is unlike the public
            // class, which keeps scrolling with the finger's speed.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** The finger has moved past the touch slop: the list follows it from here, by the distance beyond the slop. */
    private void startDrag(MotionEvent ev, float moved) {
        mDragging = true;
        mLastTouchX = ev.getX();
        mLastTouchY = ev.getY();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
        int delta = Math.round(-(moved - Math.signum(moved) * mTouchSlop));
        scrollBy(isVerticalLayout() ? 0 : delta, isVerticalLayout() ? delta : 0);
    }

    // ---------------------------------------------------------------- layout params

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return isVerticalLayout() ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        /** Lane (span) the item was placed in by the last measure; -1 when it is gone. */
        int mLane;
        /** Start of the item along the scrolling direction, after its start margin, from the content's start. */
        int mMainStart;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // ---------------------------------------------------------------- nested types

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> mObservers = new ArrayList<AdapterDataObserver>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            onBindViewHolder(holder, position);
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<AdapterDataObserver>(mObservers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            for (AdapterDataObserver observer : new ArrayList<AdapterDataObserver>(mObservers)) {
                observer.onItemRangeChanged(position, 1);
            }
        }

        public final void notifyItemInserted(int position) {
            for (AdapterDataObserver observer : new ArrayList<AdapterDataObserver>(mObservers)) {
                observer.onItemRangeInserted(position, 1);
            }
        }

        public final void notifyItemRemoved(int position) {
            for (AdapterDataObserver observer : new ArrayList<AdapterDataObserver>(mObservers)) {
                observer.onItemRangeRemoved(position, 1);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mItemViewType = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Arranges the list's children; LinearLayoutManager and StaggeredGridLayoutManager say how. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        /** LinearLayoutManager.VERTICAL or HORIZONTAL. */
        abstract int layoutOrientation();

        /** Number of lanes the items are spread over. */
        int layoutSpanCount() {
            return 1;
        }
    }

    /** Type of the list's item animator; items here change without animation. */
    public abstract static class ItemAnimator {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
