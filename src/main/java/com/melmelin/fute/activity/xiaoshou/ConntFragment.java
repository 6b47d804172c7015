/*
 * Shows a paged, pull-to-refresh list of column items and opens the tapped one in WebviewActivity.
 * The list is fetched by GetColums, which sends the stored AdviserId and CarID together with the
 * page field. Refresh resets page to 1 and load-more raises it; each response either replaces
 * arrayList or appends to it. Tapping a row marks it read, bumps its read count and reports the
 * read to an endpoint picked by the stored CarID. onResume later adds one share to the last tapped
 * row when the application-wide share flag is set.
 */
package com.melmelin.fute.activity.xiaoshou;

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

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.fute.Custom.DialogShow;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.WebviewActivity;
import com.melmelin.fute.adapter.ConntFragmentAdapter;
import com.melmelin.fute.base.FuteApplication;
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

public class ConntFragment extends Fragment {
    private EasyRefreshLayout easyRefreshLayout;
    private RecyclerView recyclerView;
    private ConntFragmentAdapter conntFragmentAdapter;
    /**
     * Backing list for the adapter. A page-1 success swaps this field for the response's list and
     * passes it to setNewData, so the field and the adapter keep sharing one list that later pages
     * append into.
     */
    private ArrayList<GetColums.DataBean.ListBean> arrayList;
    private TextView textView;

    /**
     * One-based page number sent with each request. Load-more raises it before fetching, refresh
     * sets it back to 1, and a failed page above 1 lowers it again.
     */
    int page = 1;
    /**
     * Position of the last tapped row, which onResume credits with a share. It starts at 0, so row
     * 0 is credited if the flag is set before any tap.
     */
    private int indexInfo=0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connt, null);
        easyRefreshLayout = ((EasyRefreshLayout) view.findViewById(R.id.fragment_connt_easyrefreshlayout));
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_connt_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        arrayList = new ArrayList<>();
        // The adapter wraps the same list instance, so changes to arrayList show up after a notify
        // call.
        conntFragmentAdapter = new ConntFragmentAdapter(R.layout.adapter_conntfragment_item, arrayList);
        textView=view.findViewById(R.id.fragment_connt_txt);
        recyclerView.setAdapter(conntFragmentAdapter);
        GetColums();
        conntFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The row is updated on screen at once, whatever the report request below returns.
                // For example, a read count of 4 shows as 5.
                arrayList.get(position).setIsnew(0);
                indexInfo=position;
                int readnum = arrayList.get(position).getReadnum() + 1;
                arrayList.get(position).setReadnum(readnum);
                conntFragmentAdapter.notifyItemChanged(position);

                // report the read to the endpoint that belongs to the current column
                if (PreferenceUtils.getPrefString(getContext(), "CarID", "").equals("997")) {
                    // The response body is not used in any branch. When the stored CarID matches
                    // none of the three compared values, no read is reported but the page still
                    // opens.
                    NetworkManager.builder().create(NetworkService.class).baokeRed(UrlUtil.infoid("" + arrayList.get(position).getInfoid())).enqueue(new MyCallBack< Object>() {
                        @Override
                        public void onSuccess(Call<Object> call,  Object getColums, Response<Object> response) {
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            super.onFailure(call, t);
                        }
                    });

                } else if (PreferenceUtils.getPrefString(getContext(), "CarID", "").equals("998")) {
                    NetworkManager.builder().create(NetworkService.class).pishouRed(UrlUtil.infoid("" + arrayList.get(position).getInfoid())).enqueue(new MyCallBack< Object>() {
                        @Override
                        public void onSuccess(Call<Object> call,  Object getColums, Response<Object> response) {
                        }
                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            super.onFailure(call, t);
                        }
                    });
                } else if (PreferenceUtils.getPrefString(getContext(), "CarID", "").equals("996")) {
                    NetworkManager.builder().create(NetworkService.class).getShowShareSale(UrlUtil.getReadVideoOne("" + arrayList.get(position).getInfoid())).enqueue(new MyCallBack<ShowShareModel>() {
                        @Override
                        public void onSuccess(Call<ShowShareModel> call,  ShowShareModel getColums, Response<ShowShareModel> response) {

                        }

                        @Override
                        public void onFailure(Call<ShowShareModel> call, Throwable t) {
                            super.onFailure(call, t);
                        }
                    });
                }

                // Builds the web view's input from the tapped row: its file as the url, thumb,
                // content, infoid and title, with sharing on and type fixed to "2".
                Intent it=new Intent(getContext(), WebviewActivity.class);
                it.putExtra("url",arrayList.get(position).getFile());
                it.putExtra("share",true);
                it.putExtra("image",arrayList.get(position).getThumb());
                it.putExtra("car_name",arrayList.get(position).getContent());
                it.putExtra("infoId",arrayList.get(position).getInfoid());
                it.putExtra("title",arrayList.get(position).getTitle());
                it.putExtra("type","2");
                // onActivityResult below only calls super, so the result for request code 1071
                // goes unused. Share counts reach the list through onResume instead.
                startActivityForResult(it,1071);
            }
        });

        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The library's completion callback runs after 500 ms. Only then is page raised
                // and the next page requested, so the request uses the new page number.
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
                // After 1000 ms the old rows are cleared and shown as gone, page goes back to 1
                // and a fresh fetch starts. refreshComplete is called right after the request is
                // queued, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (arrayList.size() > 0) {
                            arrayList.clear();
                            conntFragmentAdapter.notifyDataSetChanged();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is global, so clearing it here makes one share count once. For example, a
        // tapped row with sharenum 5 becomes 6, and the next resume leaves it alone.
        if (FuteApplication.getInstance().isShareInfo()){
            int sharenum = arrayList.get(indexInfo).getSharenum();
            sharenum++;
            arrayList.get(indexInfo).setSharenum(sharenum);
            conntFragmentAdapter.notifyItemChanged(indexInfo);
            FuteApplication.getInstance().setShareInfo(false);
        }
    }



    private void GetColums() {
        // The progress dialog is closed in both callbacks, on success and on failure.
        DialogShow.showDialog(getContext(), "获取数据中");
        // Query values: AdviserId and CarID from preferences (an empty string when unset), the
        // fixed strings "3" and "1", and the page as text.
        NetworkManager.builder().create(NetworkService.class).getColumns(UrlUtil.getColumns(PreferenceUtils.getPrefString(getContext(), "AdviserId", ""), PreferenceUtils.getPrefString(getContext(), "CarID", ""), "3", "1", page + "")).enqueue(new MyCallBack<GetColums>() {
            @Override
            public void onSuccess(Call<GetColums> call, GetColums getColums, Response<GetColums> response) {
                // Only e equal to 0 is handled as data. Any other value shows the empty-state text
                // and leaves the list unchanged.
                if (getColums.getE()==0) {
                    if (getColums.getData().getList().size() > 0) {
                        // Page 1 replaces the rows. The old list is emptied first, then the field
                        // is pointed at the response's list and handed to the adapter.
                        if (page == 1) {
                            if (arrayList.size() > 0) {
                                arrayList.clear();
                            }
                            arrayList = getColums.getData().getList();
                            conntFragmentAdapter.setNewData(arrayList);
                        } else {
                            // Later pages are appended to the shared list, and the adapter picks
                            // them up at the notifyDataSetChanged below.
                            arrayList.addAll(getColums.getData().getList());
                        }
                    } else {
                        // An empty later page just ends the list. Only an empty first page shows
                        // the empty-state text.
                        if (page == 1) {
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                conntFragmentAdapter.notifyDataSetChanged();
                DialogShow.dismissDialog();
            }
            @Override
            public void onFailure(Call<GetColums> call, Throwable t) {
                super.onFailure(call, t);
                // A failed later page is asked for again by the next load-more.
                if (page > 1) {
                    page--;
                }
                DialogShow.dismissDialog();
            }
        });
    }
}
