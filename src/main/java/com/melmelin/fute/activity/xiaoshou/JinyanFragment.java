/*
 * Lists experience entries for one category in a RecyclerView with pull-to-refresh and load-more.
 * onAttach reads the category id from the arguments, and onCreateView finds the views and sets up
 * the list. loadData then wires the refresh events, adapter and click handlers and asks for page
 * 1. The page counter is shared by refresh, load-more and the failure callback. Liking an entry
 * sends a request and, on success, raises its count locally.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.fute.Custom.DialogShow;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.JinYanAdapter;
import com.melmelin.fute.base.BaseFragment;
import com.melmelin.fute.modle.BackModel;
import com.melmelin.fute.modle.JinyanModle;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.GlideCacheUtil;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 功能描述：经验
 */
public class JinyanFragment extends BaseFragment {
    private EasyRefreshLayout easyRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Replaced by the reply's list on a refreshing load and handed to the adapter through
     * setNewData; appended to on load-more.
     */
    private ArrayList<JinyanModle.DataBean.ListBean> arrayList;
    private JinYanAdapter jinYanAdapter;
    /**
     * Last page requested, counting from 1: reset to 1 on refresh, raised before each load-more
     * and lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Category id from the "id" argument set by JinyanActivity's adapter; sent with every list
     * request, and null if there are no arguments.
     */
    String secondid;

    @Override
    protected void loadData() {
        // Must run after init, since it uses the views found there.
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Ends the load-more indicator after 500 ms, then requests the next page; e.g.
                // with page at 1, this asks for page 2.
                easyRefreshLayout.loadMoreComplete(new EasyRefreshLayout.Event() {
                    @Override
                    public void complete() {
                        page++;
                        GetData(page + "", false);//加载数据
                    }
                }, 500);
            }

            @Override
            public void onRefreshing() {
                // After 1000 ms the list is emptied, page is reset and page 1 is requested with
                // pullAdd true; refreshComplete is called right away rather than when the reply
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (arrayList.size() > 0) {
                            arrayList.clear();
                            jinYanAdapter.notifyDataSetChanged();
                        }
                        page = 1;
                        GetData(page + "", true);
                        easyRefreshLayout.refreshComplete();
                    }
                }, 1000);
            }
        });

        arrayList = new ArrayList<>();
        jinYanAdapter = new JinYanAdapter(R.layout.adapter_jinyan_item, arrayList);
        recyclerView.setAdapter(jinYanAdapter);
        jinYanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.adapter_jinyan_item_imgzan) {
                    // The like icon in a row likes that entry by its exp_id.
                    Zan(position, arrayList.get(position).getExp_id());
                }
            }
        });

        jinYanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The adapter's upDataInfo runs for this row before the detail screen opens; the
                // entry goes as a Serializable extra under "jinyanxq", so the cast needs the bean
                // to implement Serializable.
                jinYanAdapter.upDataInfo(position);
                Intent intent = new Intent(getContext(), JinYanxqActivity.class);
                intent.putExtra("jinyanxq", (Serializable) arrayList.get(position));
                startActivity(intent);


            }
        });
        // First load: page 1, replacing content.
        GetData("1", true);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initUI() {
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jinyan, container, false);
        init(view);
        setData();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        // Reads the arguments before super.onAttach; JinyanActivity's adapter sets them in getItem
        // before the pager adds the fragment.
        Bundle b = getArguments();
        if (b != null) {
            secondid = b.getString("id");
        }
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {

    }


    public void init(View view) {
        easyRefreshLayout = (EasyRefreshLayout) view.findViewById(R.id.activity_jinyan_easyrefreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.activity_jinyan_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decor = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decor);
    }



    @Override
    public void setData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * pageParams is the page number as text; pullAdd chooses replacing (true) or appending
     * (false).
     */
    private void GetData(String pageParams, final boolean pullAdd) {

        DialogShow.showDialog(getContext(), "获取中...");

        NetworkService networkService = NetworkManager.builder().create(NetworkService.class);
        // The query is built from the stored AdviserId preference (empty if unset), the page and
        // the category id.
        networkService.getempiriclist(UrlUtil.empiriclist(PreferenceUtils.getPrefString(getContext(), "AdviserId", ""), pageParams, secondid))
                .enqueue(new MyCallBack<JinyanModle>() {


                    @Override
                    public void onSuccess(Call<JinyanModle> call, JinyanModle jinyanModle, Response<JinyanModle> response) {
                        if (jinyanModle.getE() == 0) {

                            // An empty page leaves the list as it is; for pages after 1 the user
                            // is told there is no more data, for page 1 nothing is shown.
                            if (jinyanModle.getData().getList().size() > 0) {
                                if (pullAdd) {
                                    //清楚缓存
                                    GlideCacheUtil.getInstance().clearImageAllCache(getContext());
                                    arrayList = jinyanModle.getData().getList();
                                    jinYanAdapter.setNewData(arrayList);

                                } else {
                                    for (int i = 0; i < jinyanModle.getData().getList().size(); i++) {
                                        arrayList.add(jinyanModle.getData().getList().get(i));
                                    }
                                }
                                // Caches as many off-screen item views as there are entries, e.g.
                                // 40 entries give a cache of 40 views.
                                recyclerView.setItemViewCacheSize(arrayList.size());
                                jinYanAdapter.notifyDataSetChanged();
                            } else {
                                if (!pageParams.equals("1")) {
                                    Toast.makeText(getContext(), "没有更多数据了", Toast.LENGTH_LONG).show();
                                }
                            }

                        } else {
                            Toast.makeText(getContext(), jinyanModle.getMsg(), Toast.LENGTH_LONG).show();
                        }
                        DialogShow.dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<JinyanModle> call, Throwable e) {
                        super.onFailure(call, e);
                        // A failed later page is asked for again by the next load-more.
                        if (!pullAdd) {
                            page--;
                        }
                        DialogShow.dismissDialog();
                    }
                });
    }

    /**
     * 点赞
     *
     * @param position
     * @param expid
     */
    private void Zan(final int position, int expid) {
        NetworkService networkService = NetworkManager.builder().create(NetworkService.class);
        networkService.expzan(UrlUtil.ZanCai(expid + "")).enqueue(new MyCallBack<BackModel>() {
            @Override
            public void onSuccess(Call<BackModel> call, BackModel backModel, Response<BackModel> response) {
                if (backModel.getE() == 0) {
                    // zan is stored as text, so it is parsed, raised by one and written back, e.g.
                    // "7" becomes "8"; parseInt throws on text that is not a number.
                    arrayList.get(position).setZan((Integer.parseInt(arrayList.get(position).getZan()) + 1) + "");
                    jinYanAdapter.notifyItemChanged(position);

                }
                // The server's message is shown whether or not the like succeeded.
                showToast(backModel.getMsg());

            }

        });
    }
}
