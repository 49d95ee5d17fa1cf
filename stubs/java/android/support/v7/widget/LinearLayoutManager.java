// Stand-in for the support library's LinearLayoutManager (recyclerview-v7 is not served by Maven Central): items in one row or column.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int mOrientation;

    /** A vertical list. */
    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** The app passes reverseLayout false: the first item is always at the top (left) end. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here, unlike the library, where true lays the items out from
        // the end.
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != mOrientation) {
            mOrientation = orientation;
            if (mRecyclerView != null) {
                mRecyclerView.arrangementChanged();
            }
        }
    }

    @Override
    int layoutOrientation() {
        return mOrientation;
    }

    /**
     * Adapter position of the last item at least partly inside the scrolled window of the list
     * (child i shows item i), or RecyclerView.NO_POSITION; a list not laid out yet shows nothing.
     */
    public int findLastVisibleItemPosition() {
        RecyclerView rv = mRecyclerView;
        if (rv == null || rv.getWidth() == 0 || rv.getHeight() == 0) {
            return RecyclerView.NO_POSITION;
        }
        boolean vertical = rv.isVerticalLayout();
        int viewStart = vertical ? rv.getScrollY() : rv.getScrollX();
        int viewEnd = viewStart + (vertical ? rv.getHeight() : rv.getWidth());
        for (int i = rv.getChildCount() - 1; i >= 0; i--) {
            View child = rv.getChildAt(i);
            int childStart = vertical ? child.getTop() : child.getLeft();
            int childEnd = vertical ? child.getBottom() : child.getRight();
            if (child.getVisibility() != View.GONE && childStart < viewEnd && childEnd > viewStart) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
