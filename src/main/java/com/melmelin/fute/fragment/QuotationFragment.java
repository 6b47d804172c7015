/*
 * A pull-to-refresh list page, used for every tab of the workbench pager. It inflates its layout
 * once and caches it, then finds the list and the refresh layout and registers the refresh and
 * load-more callbacks.
 */
package com.melmelin.fute.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseFragment;

public class QuotationFragment extends BaseFragment {
    /**
     * Looked up again in initUI on every onCreateView call.
     */
    ListView listView;
    PullToRefreshLayout pullToRefreshLayout;
    View view;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //优化布局使用缓存的rootView
        if (view != null) {
            //判断如果已经不在fragment中那么从容器中移除
            ViewGroup parent = (ViewGroup) view.getParent();
            // A reused view may still be attached to its old container; it must be detached first,
            // because a View can have only one parent.
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_quotation, container, false);
        }
        // Runs for both new and reused views, so the listener is registered again each time.
        initUI();
        return view;
    }

    @Override
    protected void initUI() {
        listView = (ListView) view.findViewById(R.id.quotation_list);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.quotation_reflush);
        // The library calls refresh on a pull-down and loadMore on a pull-up.
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                //TODO 刷新事件

            }
            @Override
            public void loadMore() {
                //TODO 加载更多事件

            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void loadData() {

    }
}
