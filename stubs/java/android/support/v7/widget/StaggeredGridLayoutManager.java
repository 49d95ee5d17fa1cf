// Stand-in for the support library's StaggeredGridLayoutManager (recyclerview-v7 is not served by Maven Central): items spread over spanCount lanes, each into the lane that ends first.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private final int mSpanCount;
    private final int mOrientation;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = spanCount;
        mOrientation = orientation;
    }

    @Override
    int layoutOrientation() {
        return mOrientation;
    }

    @Override
    int layoutSpanCount() {
        return mSpanCount;
    }
}
