/*
 * Shows a paged two-column grid of videos for one car, whose id arrives as the "CarID" argument
 * and is read in onAttach. onCreateView finds the views, wires the adapter and pull events, then
 * loads page 1. GetData(true) replaces the list while GetData(false) appends the next page; page
 * and yesLoad are shared state that load-more advances and refresh resets. Tapping a video clears
 * its new flag, updates an app-wide video state from the remaining flags, and opens
 * VideoPlayActivity with request code 1091; coming back from it reloads page 1.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.CePingAdapter;
import com.melmelin.fute.base.FuteApplication;
import com.melmelin.fute.modle.CePingModle;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 测评视频列表
 */
public class CePingFragment extends Fragment {
    private TextView textView;
    private RecyclerView recyclerView;
    private EasyRefreshLayout easyRefreshLayout;
    /**
     * Page number starting at 1 that is sent with each request; load-more advances it before the
     * call and a failed later page steps it back.
     */
    private int page = 1;
    private List<CePingModle.DataBean.ListBean> arrayList;
    private CePingAdapter cePingAdapter;
    /**
     * Running sum of isnew flags, put back to 0 only when the sum came out non-zero.
     */
    private int tempCount = 0;
    private String CarID;
    /**
     * Set once a page returns no items; blocks further load-more until a refresh clears it.
     */
    private boolean yesLoad = false;

    public CePingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ce_ping, null);
        IntView(view);
        SetData();
        // Runs after SetData so the adapter exists by the time the response calls setNewData.
        GetData(true);
        return view;
    }

    private void SetData() {
        // arrayList is still the empty list made in IntView; a refreshing load later replaces it
        // with the response's list.
        cePingAdapter = new CePingAdapter(R.layout.adpater_getcolms_video_item, arrayList);
        cePingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks this video as seen before the flags are summed.
                arrayList.get(position).setIsnew(0);
                cePingAdapter.notifyItemChanged(position);

                // Adds the isnew flags of all loaded items, e.g. flags 1, 0, 1 sum to 2 and set
                // the app-wide state to 1; a sum of 0 sets it to 0.
                for (int i = 0; i < arrayList.size(); i++) {
                    tempCount = tempCount + arrayList.get(i).getIsnew();
                }
                if (tempCount != 0) {
                    FuteApplication.getInstance().setVideoState(1);
                    tempCount = 0;
                } else {
                    FuteApplication.getInstance().setVideoState(0);
                }

                Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                intent.putExtra("title", arrayList.get(position).getTitle());
                intent.putExtra("url", arrayList.get(position).getFile());
                intent.putExtra("image", arrayList.get(position).getThumb());
                intent.putExtra("id", arrayList.get(position).getInfoid() + "");
                intent.putExtra("car_name", "");
                // Request code 1091 is the one onActivityResult checks before reloading the first
                // page.
                startActivityForResult(intent, 1091);
            }
        });
        recyclerView.setAdapter(cePingAdapter);
        int padding = DPInfoUtils.getDPInfo(getActivity(), 10);
        recyclerView.addItemDecoration(new SpacesItemDecoration(padding));

        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The next page is requested only inside the completion callback, which is given a
                // delay of 500.
                easyRefreshLayout.loadMoreComplete(new EasyRefreshLayout.Event() {
                    @Override
                    public void complete() {
                        // Once a page comes back empty, yesLoad stays true until a refresh, so
                        // later pulls only show the toast.
                        if (!yesLoad) {
                            page++;
                            GetData(false);
                        } else {
                            Toast.makeText(getContext(), "没有更多了数据了", Toast.LENGTH_LONG).show();
                        }
                    }
                }, 500);
            }

            @Override
            public void onRefreshing() {

                // After 1000 ms the list is emptied, paging state is reset and page 1 is
                // requested; refreshComplete runs right after the request is queued, not after its
                // response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Empties the grid in place so it shows nothing while the new request is
                        // in flight.
                        if (arrayList.size() > 0) {
                            arrayList.clear();
                            cePingAdapter.notifyDataSetChanged();
                        }
                        page = 1;
                        yesLoad = false;
                        GetData(true);
                        easyRefreshLayout.refreshComplete();
                    }
                }, 1000);
            }
        });
    }


    //修改页面状态
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1091) {
            // Reloads from page 1 and replaces the list, so isnew flags changed during playback
            // come back from the server; yesLoad is left as it was.
            page = 1;
            GetData(true);

        }
    }

    private void IntView(View view) {
        textView = (TextView) view.findViewById(R.id.fragment_ceping_text);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_ceping_recyclerview);
        easyRefreshLayout = (EasyRefreshLayout) view.findViewById(R.id.fragment_ceping_easyrefreshlayout);
        arrayList = new ArrayList<>();
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //获取参数
        Bundle bundle = getArguments();
        // Without arguments CarID stays null.
        if (bundle != null) {
            //获取传递过来的ID
            CarID = bundle.getString("CarID");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    private void GetData(boolean rsh) {
        // The page number is sent as a string built from the current page.
        NetworkManager.builder().create(NetworkService.class).thirdgetcolums(UrlUtil.thirdgetcolums(CarID, page + ""))
                .enqueue(new MyCallBack<CePingModle>() {
                    @Override
                    public void onSuccess(Call<CePingModle> call, CePingModle modle, Response<CePingModle> response) {
                        if (modle.getE() == 0) {
                            if (modle.getData().getList().size() > 0) {
                                if (rsh) {
                                    // On a refresh the adapter is pointed at the response's list,
                                    // so arrayList and the adapter share it and later appends go
                                    // straight into it.
                                    arrayList = modle.getData().getList();
                                    cePingAdapter.setNewData(arrayList);
                                } else {
                                    // Appends the new items one by one to the shared list.
                                    for (int i = 0; i < modle.getData().getList().size(); i++) {
                                        arrayList.add(modle.getData().getList().get(i));
                                    }
                                }
                                cePingAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page stops further load-more until a refresh clears the
                                // flag.
                                yesLoad = true;
                                Toast.makeText(getContext(), modle.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                        // The empty-state text is made visible only here; nothing in this class
                        // hides it again.
                        if (page == 1 && arrayList.size() == 0) {
                            textView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<CePingModle> call, Throwable t) {
                        super.onFailure(call, t);
                        // A failed later page is asked for again by the next load-more.
                        if (!rsh) {
                            // Only appending loads step back; a failed page 1 load keeps page at
                            // 1.
                            page--;
                        }
                    }
                });
    }
}
