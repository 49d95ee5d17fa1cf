// Stand-in for the support library's LinearLayoutManager (recyclerview-v7 is not served by Maven Central): items in one row or column.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int mOrientation;
    private boolean mReverseLayout;

    /** A vertical list. */
    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        mReverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            arrangementChanged();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    /** With reverse layout the first item is at the bottom (right) end. */
    public void setReverseLayout(boolean reverseLayout) {
        if (reverseLayout != mReverseLayout) {
            mReverseLayout = reverseLayout;
            requestLayout();
        }
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    @Override
    int layoutOrientation() {
        return mOrientation;
    }

    /** Adapter position of the first item at least partly in view, or RecyclerView.NO_POSITION. */
    public int findFirstVisibleItemPosition() {
        return findVisiblePosition(true, false);
    }

    /** Adapter position of the last item at least partly in view, or RecyclerView.NO_POSITION. */
    public int findLastVisibleItemPosition() {
        return findVisiblePosition(false, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisiblePosition(true, true);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisiblePosition(false, true);
    }
}
