/*
 * Drives the home screen: it inflates one layout, reuses it across view recreations, and turns
 * taps on its entry views into activity launches. Three taps go through onClick, registered in
 * initUI, and three more go through the annotated click method, which the companion binding class
 * wires up. Each onStart asks the server whether there is new sales material and shows or hides a
 * dot image to match. The network callback relies on imageView, which initUI sets in onCreateView
 * before onStart can run.
 */
package com.melmelin.fute.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.OnClick;

import com.melmelin.fute.R;
import com.melmelin.fute.activity.RequirmentAnalysis.RequirmentAnalysisActivity;
import com.melmelin.fute.activity.drive.TestDrivingActivity;
import com.melmelin.fute.activity.product.ProductDisplayActivity;
import com.melmelin.fute.activity.xiaoshou.BaoJiaDanActivity;
import com.melmelin.fute.activity.xiaoshou.SearchActivity;
import com.melmelin.fute.activity.xiaoshou.XiaoshowMainActivity;
import com.melmelin.fute.base.BaseFragment;
import com.melmelin.fute.modle.MainbackModle;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.UrlUtil;

import retrofit2.Call;
import retrofit2.Response;

public class HomeFragment extends BaseFragment {
    /**
     * Holds the inflated root across onCreateView calls so the layout is inflated only once.
     */
    View view;
    ImageView imageView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused view may still be attached to its old container; it is detached first, because
        // adding a view that already has a parent throws IllegalStateException.
        if (view!=null){
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent!=null){
                parent.removeView(view);
            }
        } else {
            view= inflater.inflate(R.layout.fragment_home,container,false);
        }
        // Runs on every call, so imageView and the click listeners are re-fetched from the same
        // reused view.
        initUI();
        setData();
        return view;
    }
    @Override
    protected void loadData() {
        // Example: e == 0 with isnew == 1 shows the dot, e == 0 with any other isnew hides it, and
        // a non-zero e leaves the dot as it was.
        NetworkManager.builder().create(NetworkService.class).topSaleDatabaseIsNe(UrlUtil.getTechConfigureParams()).enqueue(new MyCallBack<MainbackModle>() {
            @Override
            public void onSuccess(Call<MainbackModle> call, MainbackModle modle, Response<MainbackModle> response) {
                if (modle.getE()==0){
                    if (modle.getData().getIsnew()==1)
                        imageView.setVisibility(View.VISIBLE);
                    else
                        imageView.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<MainbackModle> call, Throwable t) {
                // Failure handling is left to MyCallBack's default, so the dot keeps its current
                // visibility.
                super.onFailure(call, t);
            }
        });
    }

    @Override
    protected void setData() {
    }


    @Override
    protected void initUI() {
        imageView = view.findViewById(R.id.xiaoshouziliaoku_dian);
        // The fragment itself is the listener; its onClick below picks the target activity by view
        // id.
        view.findViewById(R.id.xuqiufenxi).setOnClickListener(this);
        view.findViewById(R.id.dianzibaojiadan).setOnClickListener(this);
        view.findViewById(R.id.tv_search).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xuqiufenxi:
                startActivity(RequirmentAnalysisActivity.class);
                break;
            case R.id.dianzibaojiadan:
                // This case launches through the context with an explicit Intent instead of the
                // Class helper used by the other cases.
                getContext().startActivity(new Intent(getContext(), BaoJiaDanActivity.class));
                break;
            case R.id.tv_search:
                startActivity(SearchActivity.class);
                break;
        }
    }

    /**
     * Reached through the listeners that HomeFragment_ViewBinding attaches, not through initUI.
     */
    @OnClick({R.id.zhinengjiashi, R.id.chanpinzhanshi, R.id.xiaoshouziliaoku})
    void click(View view) {
        switch (view.getId()) {
            case R.id.zhinengjiashi:
                startActivity(TestDrivingActivity.class);
                break;
            case R.id.chanpinzhanshi:
                startActivity(ProductDisplayActivity.class);
                break;
            case R.id.xiaoshouziliaoku:
                startActivity(XiaoshowMainActivity.class);
                break;
        }
    }

    @Override
    public void onStart() {
        // Calling loadData on each start refreshes the dot whenever the fragment becomes visible
        // again.
        loadData();
        super.onStart();
    }
}
