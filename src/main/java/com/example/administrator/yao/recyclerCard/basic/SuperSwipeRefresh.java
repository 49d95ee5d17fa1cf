package com.example.administrator.yao.recyclerCard.basic;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 下拉刷新、上拉加载更多的外层控件，包着一个MaterialListView。
 * 下拉交给OnRefreshReceyerListener；滚到最后一行时显示加载行并交给OnLoadMoreListener；
 * 请求结束后由updateSwipeRefreshSuccess收尾。
 */
public class SuperSwipeRefresh extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Pull-to-refresh: the screen reloads its first page.
     */
    public interface OnRefreshReceyerListener {
        /**
         * The listener must end with updateSwipeRefreshSuccess(..., false), or the spinner stays
         * on and paging stays stopped.
         */
        void Refresh(MaterialListView recyclerView);
    }

    /**
     * Pull-up: the screen loads its next page.
     */
    public interface OnLoadMoreListener {
        /**
         * itemsCount is counted before the load-more row is added, so it does not include that
         * row.
         */
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    /**
     * The list's scroll callbacks, passed on as they come.
     */
    public interface OnScroll {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    private MaterialListView listView;
    private OnRefreshReceyerListener onRefreshReceyerListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnScroll onScroll;
    /**
     * Set to 1 by RequestServer before a fresh load; nothing here reads it.
     */
    private int page = 1;
    /**
     * 每页最少显示多少条目: a load-more that brings fewer rows ends paging until the next fresh load.
     */
    private int pageSize = 10;
    /**
     * The screen's own switch for load-more; off until the screen turns it on.
     */
    private boolean isEnableLoadMore;
    /**
     * Cleared when a load-more comes back short, set again by every fresh load.
     */
    private boolean isHasMore = true;
    /**
     * Set while a load-more request is out, so the end of the list asks only once.
     */
    private boolean isLoadingMore;

    public SuperSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This widget is its own refresh listener; another setOnRefreshListener call would bypass
        // onRefresh.
        setOnRefreshListener(this);
    }

    /**
     * Takes the list this widget pages and watches its scrolling. The context is the screen's; the
     * list already holds it.
     */
    public void setView(Context context, MaterialListView listView) {
        this.listView = listView;
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (onScroll != null) {
                    onScroll.onScrollStateChanged(recyclerView, newState);
                }
                // The idle check covers a drag at the bottom that scrolls nothing, where
                // onScrolled gives no positive dy.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (onScroll != null) {
                    onScroll.onScrolled(recyclerView, dx, dy);
                }
                // Only downward scrolls can start a load-more.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    /**
     * Starts a load-more when the last row is in sight, load-more is on, more pages may exist and
     * no refresh or load-more is running.
     */
    private void checkLoadMore() {
        // The cheap flag checks run before the layout manager is touched, and no load-more starts
        // while the pull spinner runs.
        if (onLoadMoreListener == null || !isEnableLoadMore || !isHasMore || isLoadingMore || isRefreshing()) {
            return;
        }
        int itemsCount = listView.getAdapter().getItemCount();
        // The list needs a LinearLayoutManager or a subclass; any other manager makes this cast
        // throw.
        int lastVisiblePosition = ((LinearLayoutManager) listView.getLayoutManager()).findLastVisibleItemPosition();
        // With 10 rows, load-more starts once position 9 is visible; an empty list never starts
        // it, even though the last visible position is then -1.
        if (itemsCount > 0 && lastVisiblePosition >= itemsCount - 1) {
            // The flag is set before the row is added and the listener is called, so any check
            // that runs meanwhile returns early.
            isLoadingMore = true;
            listView.showLoadMore();
            onLoadMoreListener.loadMore(itemsCount, lastVisiblePosition);
        }
    }

    /**
     * Pull-to-refresh: the screen reloads its first page.
     */
    @Override
    public void onRefresh() {
        if (onRefreshReceyerListener != null) {
            onRefreshReceyerListener.Refresh(listView);
        } else {
            // With no listener, nothing would ever end the refresh, so the spinner is stopped at
            // once.
            setRefreshing(false);
        }
    }

    /**
     * Called when a request for this list has ended, whatever the outcome. For a load-more,
     * loadMoreCount is the rows it added plus one (so 1 when it added none or failed): below the
     * page size, paging stops. A fresh load stops the spinner and lets paging start again.
     */
    public void updateSwipeRefreshSuccess(int loadMoreCount, boolean isLoadMore) {
        if (isLoadMore) {
            isLoadingMore = false;
            listView.hideLoadMore();
            // With pageSize 10, a load-more that added 9 rows gives 10 and paging goes on, while 8
            // rows give 9 and paging stops.
            if (loadMoreCount < pageSize) {
                isHasMore = false;
            }
        } else {
            setRefreshing(false);
            // A fresh load does not clear isLoadingMore, so a load-more still out keeps paging
            // blocked until its own call arrives.
            isHasMore = true;
        }
    }

    public void setOnRefreshReceyerListener(OnRefreshReceyerListener onRefreshReceyerListener) {
        this.onRefreshReceyerListener = onRefreshReceyerListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnScroll(OnScroll onScroll) {
        this.onScroll = onScroll;
    }

    public void setEnableLoadMore(boolean isEnableLoadMore) {
        // Turning this off neither hides a shown load-more row nor clears a running load-more.
        this.isEnableLoadMore = isEnableLoadMore;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        // With pageSize 1 or less, no load-more counts as short, so paging never stops.
        this.pageSize = pageSize;
    }
}
