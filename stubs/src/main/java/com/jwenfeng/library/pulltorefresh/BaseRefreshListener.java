// Stand-in for PullToRefreshLayout (com.jwenfeng.library.pulltorefresh), written from this
// app's calls: what a PullToRefreshLayout reports a pull to.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {

    void refresh();

    void loadMore();
}
