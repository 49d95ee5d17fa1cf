// Stand-in for the support library's StaggeredGridLayoutManager (recyclerview-v7 is not served by Maven Central): items spread over spanCount lanes, each into the lane that ends first.
package android.support.v7.widget;

import android.view.View;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private int mSpanCount;
    private int mOrientation;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation.");
        }
        mOrientation = orientation;
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        if (spanCount != mSpanCount) {
            mSpanCount = spanCount;
            arrangementChanged();
        }
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation.");
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            arrangementChanged();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    int layoutOrientation() {
        return mOrientation;
    }

    @Override
    int layoutSpanCount() {
        return mSpanCount;
    }

    /** For each lane, the adapter position of its first item at least partly in view (NO_POSITION if none). */
    public int[] findFirstVisibleItemPositions(int[] into) {
        return findInLanes(into, true);
    }

    /** For each lane, the adapter position of its last item at least partly in view (NO_POSITION if none). */
    public int[] findLastVisibleItemPositions(int[] into) {
        return findInLanes(into, false);
    }

    private int[] findInLanes(int[] into, boolean first) {
        if (into == null) {
            into = new int[mSpanCount];
        } else if (into.length < mSpanCount) {
            throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. Expected:"
                    + mSpanCount + ", array size:" + into.length);
        }
        for (int i = 0; i < mSpanCount; i++) {
            into[i] = RecyclerView.NO_POSITION;
        }
        int count = getChildCount();
        for (int k = 0; k < count; k++) {
            View child = getChildAt(first ? k : count - 1 - k);
            if (!(child.getLayoutParams() instanceof RecyclerView.LayoutParams) || !isChildVisible(child, false)) {
                continue;
            }
            int lane = ((RecyclerView.LayoutParams) child.getLayoutParams()).mLane;
            if (lane >= 0 && lane < mSpanCount && into[lane] == RecyclerView.NO_POSITION) {
                into[lane] = getPosition(child);
            }
        }
        return into;
    }
}
