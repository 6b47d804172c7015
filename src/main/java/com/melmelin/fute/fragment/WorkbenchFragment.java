/*
 * Hosts a tabbed pager: it caches its root view, finds the SmartTabLayout and ViewPager, and
 * passes four tab titles with their page classes to SliderItem.resetSlider. Each of the four pages
 * is a QuotationFragment.
 */
package com.melmelin.fute.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseFragment;
import com.melmelin.fute.utils.SliderItem;

public class WorkbenchFragment extends BaseFragment {
    SmartTabLayout smartTabLayout;
    ViewPager viewPager;
    View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //优化布局使用缓存的rootView
        if (view != null) {
            //判断如果已经不在fragment中那么从容器中移除
            ViewGroup parent = (ViewGroup) view.getParent();
            // Detaches the cached view from its previous parent, because a View can belong to only
            // one parent.
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_work_bench, container, false);
        }
        // Runs for new and reused views alike, so the tabs are set up again on each onCreateView.
        initUI();
        return view;
    }

    @Override
    protected void initUI() {
        smartTabLayout = (SmartTabLayout) view.findViewById(R.id.work_banch_smart);
        viewPager = (ViewPager) view.findViewById(R.id.work_vp);
        // initData runs before setFragment, so any data it prepares is in place before the tabs
        // are built.
        initData();
        setFragment();
    }
    private void setFragment(){
        // The titles and classes are matched by index, so both arrays must keep the same length
        // and order.
        String[] titleList = {"全部","未报价","已报价","80%以上"};
        Class[] classList = {QuotationFragment.class,QuotationFragment.class,
                QuotationFragment.class,QuotationFragment.class};
        // The child fragment manager is passed because the pages are nested inside this fragment
        // rather than placed directly in the activity.
        SliderItem.resetSlider(getActivity(),titleList,classList,
                getChildFragmentManager(),smartTabLayout,viewPager);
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
