/*
 * Shows one category of videos (secondid, combined with the saved "CarID" and "AdviserId"
 * preferences) as a paged two-column grid. onCreateView finds the views, calls IntView, then
 * SetData, which builds the adapter and issues the first request, and then registers the refresh
 * and load-more handlers. GetColums is the single loader: page 1 replaces the list and higher
 * pages append to it. The page field is shared by load-more, pull-to-refresh, the return from
 * playback and the failure rollback. Tapping an item clears its isnew flag, reports it to an
 * endpoint chosen by CarID, and opens VideoPlayActivity for a result.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.fute.Custom.DialogShow;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.GetColumsVideoAdapter;
import com.melmelin.fute.modle.GetColums;
import com.melmelin.fute.modle.ShowShareModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class VideoFragment extends Fragment {

    /**
     * Category id sent with every column request. It stays null unless setInfo is called before
     * the view is created.
     */
    private String secondid;
    private TextView textView;
    /**
     * 1-based page number of the next request.
     */
    int page = 1;
    private RecyclerView recyclerView;
    /**
     * Backing list of the adapter. On page 1 it is swapped for the response's list, which is also
     * handed to setNewData, so field and adapter keep pointing at the same list for later appends.
     */
    private ArrayList<GetColums.DataBean.ListBean> arrayList;
    private GetColumsVideoAdapter getColumsVideoAdapter;
    private EasyRefreshLayout easyRefreshLayout;
    /**
     * Prefix set by IntView from CarID: 997 gives "baoke_", 998 gives "pishou_", 996 gives
     * "kouxi_". Any other value leaves it empty.
     */
    private String infoTitle="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, null);

        easyRefreshLayout = (EasyRefreshLayout) view.findViewById(R.id.fragment_video_easyrefreshlayout);
        recyclerView = view.findViewById(R.id.fragment_vdioe_recyclerview);
        textView = view.findViewById(R.id.fragment_video_text);

        IntView();

        SetData();

        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The page is advanced and requested only inside the completion callback, which is
                // passed with a 500 ms delay.
                easyRefreshLayout.loadMoreComplete(new EasyRefreshLayout.Event() {
                    @Override
                    public void complete() {
                        page++;
                        GetColums();
                    }
                }, 500);
            }

            @Override
            public void onRefreshing() {

                // Runs 1000 ms later on the thread that created the Handler. It empties the grid,
                // resets to page 1 and requests again. refreshComplete is called right after the
                // request is enqueued, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (arrayList.size() > 0) {
                            arrayList.clear();
                            getColumsVideoAdapter.notifyDataSetChanged();
                        }
                        page = 1;
                        GetColums();
                        easyRefreshLayout.refreshComplete();
                    }
                }, 1000);

            }
        });

        return view;
    }

    /**
     * Must be called before onCreateView, because SetData sends the first request with this id. A
     * later call only affects subsequent requests.
     */
    public void setInfo(String id) {
        this.secondid = id;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    private void SetData() {
        // Dismissed in both the success and the failure callback of GetColums.
        DialogShow.showDialog(getContext(), "获取中...");
        arrayList = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        getColumsVideoAdapter = new GetColumsVideoAdapter(R.layout.adpater_getcolms_video_item, arrayList);
        recyclerView.setAdapter(getColumsVideoAdapter);

        // The spacing passed to the decoration is whatever DPInfoUtils returns for 10.
        int dpInfo = DPInfoUtils.getDPInfo(getActivity(), 10);
        recyclerView.addItemDecoration(new SpacesItemDecoration(dpInfo));
        getColumsVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Clears the item's isnew flag and rebinds just that row.
                arrayList.get(position).setIsnew(0);
                getColumsVideoAdapter.notifyItemChanged(position);
                // Report the item as read for the current category
                if (PreferenceUtils.getPrefString(getContext(), "CarID", "").equals("997")) {
                    // 997 reports through baokeRed and 998 through pishouRed. 996 reports through
                    // getShowShareSale with the getReadVideo URL, and any other CarID sends
                    // nothing. The callbacks add nothing to the base handling, and playback opens
                    // below without waiting for the report.
                    NetworkManager.builder().create(NetworkService.class)
                            .baokeRed(UrlUtil.infoid("" + arrayList.get(position).getInfoid()))
                            .enqueue(new MyCallBack<Object>() {
                                @Override
                                public void onFailure(Call<Object> call, Throwable t) {
                                    super.onFailure(call, t);
                                }

                                @Override
                                public void onSuccess(Call<Object> call, Object object, Response<Object> response) {

                                }
                            });
                } else if (PreferenceUtils.getPrefString(getContext(), "CarID", "").equals("998")) {
                    NetworkManager.builder().create(NetworkService.class)
                            .pishouRed(UrlUtil.infoid("" + arrayList.get(position).getInfoid()))
                            .enqueue(new MyCallBack<Object>() {
                                @Override
                                public void onFailure(Call<Object> call, Throwable t) {
                                    super.onFailure(call, t);
                                }

                                @Override
                                public void onSuccess(Call<Object> call, Object object, Response<Object> response) {

                                }
                            });
                } else if (PreferenceUtils.getPrefString(getContext(), "CarID", "").equals("996")) {
                    NetworkManager.builder().create(NetworkService.class)
                            .getShowShareSale(UrlUtil.getReadVideo("" + arrayList.get(position).getInfoid()))
                            .enqueue(new MyCallBack<ShowShareModel>() {
                                @Override
                                public void onFailure(Call<ShowShareModel> call, Throwable t) {
                                    super.onFailure(call, t);
                                }

                                @Override
                                public void onSuccess(Call<ShowShareModel> call, ShowShareModel showShareModel, Response<ShowShareModel> response) {

                                }
                            });
                }
                Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                intent.putExtra("title", arrayList.get(position).getTitle());
                intent.putExtra("url", arrayList.get(position).getFile());
                intent.putExtra("image", arrayList.get(position).getThumb());
                intent.putExtra("id", arrayList.get(position).getInfoid());
                // The request code is matched in onActivityResult.
                startActivityForResult(intent, 0x443);
            }
        });
        // Issued after the adapter is attached, so the first response has a grid to fill.
        GetColums();
    }

    private void IntView() {
        if (PreferenceUtils.getPrefString(getContext(), "CarID", "").equals("997")) {
            infoTitle="baoke_";
        } else if (PreferenceUtils.getPrefString(getContext(), "CarID", "").equals("998")) {
            infoTitle="pishou_";
        } else if (PreferenceUtils.getPrefString(getContext(), "CarID", "").equals("996")) {
            infoTitle="kouxi_";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return from playback reloads page 1, which brings
        // back the updated read flags.
        if (requestCode == 0x443) {
            page = 1;
            GetColums();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The URL carries AdviserId, CarID, a fixed "1", secondid and the page number as text.
     * Example: page 3 after two load-mores sends "3".
     */
    private void GetColums() {

        NetworkManager.builder().create(NetworkService.class).getColumns(
                UrlUtil.getColumns(PreferenceUtils.getPrefString(getContext(), "AdviserId", ""),
                        PreferenceUtils.getPrefString(getContext(), "CarID", ""),
                        "1", secondid, page + ""))
                .enqueue(new MyCallBack<GetColums>() {
                    @Override
                    public void onSuccess(Call<GetColums> call, GetColums getColums, Response<GetColums> response) {
                        // e == 0 with items fills the grid. An empty page 1 or a non-zero e shows
                        // the empty-state text. An empty later page appends nothing.
                        if (getColums.getE() == 0) {
                            if (getColums.getData().getList().size() > 0) {
                                if (page == 1) {
                                    if (arrayList.size() > 0) {
                                        // Empties the list the adapter held before the field is
                                        // switched to the response's list.
                                        arrayList.clear();

                                    }
                                    arrayList = getColums.getData().getList();
                                    getColumsVideoAdapter.setNewData(arrayList);
                                } else {
                                    // Appends to the same list the adapter holds. The
                                    // notifyDataSetChanged call below redraws it.
                                    arrayList.addAll(getColums.getData().getList());
                                }
                            } else {
                                if (page == 1) {
                                    textView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            textView.setVisibility(View.VISIBLE);
                        }
                        getColumsVideoAdapter.notifyDataSetChanged();
                        DialogShow.dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<GetColums> call, Throwable t) {
                        super.onFailure(call, t);
                        // A failed later page is asked for again by the next load-more.
                        if (page > 1) {
                            page--;
                        }
                        // Dismissed on failure as well, so the loading dialog from SetData does
                        // not stay on screen.
                        DialogShow.dismissDialog();
                    }
                });
    }

}
