/*
 * Shows a paged, pull-to-refresh list of articles for the CarID passed in the fragment's
 * arguments, and opens the tapped one in WebviewActivity. GetColums(rush) fetches a page: rush
 * true replaces the list (first load and refresh), false appends (load-more). A tap marks the row
 * read, recomputes the application-wide article state from the rows' isnew values, and starts the
 * web view. A later onResume credits a share to the tapped row only if that tap happened since the
 * previous resume.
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

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.fute.Custom.DialogShow;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.WebviewActivity;
import com.melmelin.fute.adapter.CpConntAdapter;
import com.melmelin.fute.base.FuteApplication;
import com.melmelin.fute.modle.CpConntModle;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class CpConntFragment extends Fragment {
    private EasyRefreshLayout easyRefreshLayout;
    private RecyclerView recyclerView;
    private CpConntAdapter conntFragmentAdapter;
    private ArrayList<CpConntModle.DataBean.ListBean> arrayList;
    private TextView textView;
    /**
     * Read from the arguments in onAttach, which runs before onCreateView starts the first fetch.
     * It stays null when no arguments were set.
     */
    private String CarID;
    private int page = 1;
    /**
     * Running sum of isnew values for one tap. It is back to 0 after each tap: a zero sum leaves
     * it at 0, and a non-zero sum is reset in the else branch.
     */
    private int tempCounter= 0;
    /**
     * Row tapped on this page since it last resumed, or -1.
     */
    private int indexInfo = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            CarID = bundle.getString("CarID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connt, null);
        easyRefreshLayout = ((EasyRefreshLayout) view.findViewById(R.id.fragment_connt_easyrefreshlayout));
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_connt_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        conntFragmentAdapter = new CpConntAdapter(R.layout.adapter_conntfragment_item, arrayList);
        textView = view.findViewById(R.id.fragment_connt_txt);
        recyclerView.setAdapter(conntFragmentAdapter);
        // The first rush success replaces this list with the response's list and passes it to
        // setNewData, from then on shared with the adapter.
        arrayList = new ArrayList<>();
        GetColums(true);
        conntFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
            arrayList.get(position).setIsnew(0);
                indexInfo=position;
                int readnum = arrayList.get(position).getReadnum() + 1;
                arrayList.get(position).setReadnum(readnum);
                conntFragmentAdapter.notifyItemChanged(position);
                // count the items still marked as new to update the article badge state
                for (int i=0 ; i< arrayList.size() ; i++){
                    // For example, isnew values 1, 0, 1 give 2, so the state becomes 1. When every
                    // row reads 0, the state becomes 0.
                    tempCounter+= arrayList.get(i).getIsnew();
                }
                if (tempCounter==0){
                    FuteApplication.getInstance().setArticleState(0);
                }else{
                    FuteApplication.getInstance().setArticleState(1);
                    tempCounter=0;
                }
                // Launched through the context, with no request code, so no result comes back
                // here. The row's link, thumb, content, article_id and title go along, with type
                // "1".
                getContext().startActivity(new Intent(getContext(), WebviewActivity.class).putExtra("url",arrayList.get(position).getLink())
                        .putExtra("share",true).putExtra("image",arrayList.get(position).getThumb()).putExtra("car_name",arrayList.get(position).getContent())
                        .putExtra("infoId",arrayList.get(position).getArticle_id()).putExtra("type","1").putExtra("title",arrayList.get(position).getTitle()));

            }
        });

        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                easyRefreshLayout.loadMoreComplete(new EasyRefreshLayout.Event() {
                    @Override
                    public void complete() {
                        // page is raised before the call, so the appended request asks for the
                        // next page.
                        page++;
                        GetColums(false);
                    }
                }, 500);
            }

            @Override
            public void onRefreshing() {
                // After 1000 ms the rows are cleared, page returns to 1 and a replacing fetch
                // starts. refreshComplete runs before the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (arrayList.size() > 0) {
                            arrayList.clear();
                            conntFragmentAdapter.notifyDataSetChanged();
                        }
                        page = 1;
                        GetColums(true);
                        easyRefreshLayout.refreshComplete();
                    }
                }, 1000);
            }
        });

        return view;
    }


    private void GetColums(final boolean rush) {
        DialogShow.showDialog(getContext(), "获取数据中");
        // The URL depends only on CarID and page. A rush call on a later page number would still
        // replace the list.
        NetworkManager.builder().create(NetworkService.class).getArticleList(UrlUtil.thirdgetcolums(CarID, page+"")).enqueue(new MyCallBack<CpConntModle>() {
            @Override
            public void onSuccess(Call<CpConntModle> call, CpConntModle getColums, Response<CpConntModle> response) {
                if (getColums.getE() == 0) {
                    // rush swaps the field for the response's list and hands it to the adapter.
                    // Otherwise the new rows are appended to the shared list.
                    if(rush){
                        arrayList = getColums.getData().getList();
                        conntFragmentAdapter.setNewData(arrayList);
                    }else{
                        arrayList.addAll(getColums.getData().getList());
                    }
                }
                // The empty-state text is shown only after a replacing fetch leaves no rows, which
                // includes an e value other than 0 on the first load.
                if (arrayList.size() == 0 && rush) {
                    textView.setVisibility(View.VISIBLE);
                }
                conntFragmentAdapter.notifyDataSetChanged();
                DialogShow.dismissDialog();
            }

            @Override
            public void onFailure(Call<CpConntModle> call, Throwable t) {
                super.onFailure(call, t);
                // A failed later page is asked for again by the next load-more.
                if (!rush) {
                    page--;
                }
                DialogShow.dismissDialog();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still showing when the fragment is destroyed before its
        // request's callback runs.
        DialogShow.dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same share handoff as ConntFragment, but only the page whose row was tapped consumes
        // the global flag, once, and credits it to that row.
        if (indexInfo >= 0 && FuteApplication.getInstance().isShareInfo()){
            int sharenum = arrayList.get(indexInfo).getSharenum();
            sharenum++;
            arrayList.get(indexInfo).setSharenum(sharenum);
            conntFragmentAdapter.notifyItemChanged(indexInfo);
            FuteApplication.getInstance().setShareInfo(false);
        }
        // Reset on every resume, so returning here without a fresh tap neither credits a row nor
        // clears the global flag.
        indexInfo = -1;
    }
}
