/*
 * Shows a two-column, paged grid of images fetched from the server and lets the user open one in a
 * full-screen preview. onCreateView wires the views and refresh handlers, then builds the list and
 * adapter and loads page 1. GetColums is the single loader: it reads the page field, shows a
 * progress dialog and, on success, either replaces or extends the list it shares with the adapter.
 * Pull-to-refresh resets page to 1 and load-more raises it, and each then calls GetColums. Tapping
 * an item's image clears its new flag, posts a read record and previews it.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Context;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.fute.Custom.DialogShow;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.ImgFragmentAdapter;
import com.melmelin.fute.modle.GetColums;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 图片
 */
public class ImgFragment extends Fragment {
    TextView textView;
    private RecyclerView recyclerView;
    private ImgFragmentAdapter imgFragmentAdapter;
    private EasyRefreshLayout easyRefreshLayout;
    /**
     * Rows shown by the grid. Once the first page arrives, this field points at the very list the
     * adapter holds, so changing it changes the grid.
     */
    private ArrayList<GetColums.DataBean.ListBean>arrayList;
    /**
     * Next page to request, counted from 1. Load-more raises it, refresh resets it, and a failed
     * later page lowers it.
     */
    int page=1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_img,null);
        // intView has to come first, because SetData uses the recyclerView it finds.
        intView(view);
        SetData();
        return view;
    }


    /**
     * 加载数据和啃属性
     */
    private void SetData() {

        arrayList=new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        int spacingInPixels = DPInfoUtils.getDPInfo(getActivity(), 10);
        //屏幕行之间的间隔
        recyclerView.addItemDecoration(new SpacesItemDecorationOne(spacingInPixels));
        imgFragmentAdapter=new ImgFragmentAdapter(R.layout.adpater_getcolms_video_item,arrayList);
        recyclerView.setAdapter(imgFragmentAdapter);
        imgFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Any child click clears the item's new flag and redraws that cell, even when the
                // click was not on the image.
                arrayList.get(position).setIsnew(0);
                imgFragmentAdapter.notifyItemChanged(position);
                // Only the image child posts the read record and opens the preview. The answer to
                // the read record is ignored.
                if (view.getId()==R.id.adapter_getcolms_video_img){
                    //阅读记录

                    NetworkManager.builder().create(NetworkService.class).readPic(UrlUtil.infoid("" +arrayList.get(position).getInfoid()))
                            .enqueue(new MyCallBack<Object>() {
                                @Override
                                public void onSuccess(Call<Object> call, Object o, Response<Object> response) {

                                }

                                @Override
                                public void onFailure(Call<Object> call, Throwable t) {
                                    super.onFailure(call, t);
                                }
                            });


                    // The preview list holds just this one image, at index 0.
                    List<LocalMedia> selectList = new ArrayList<>();

                    LocalMedia media = new LocalMedia();
                    media.setPath(arrayList.get(position).getFile());
                    media.setPosition(0);
                    selectList.add(media);
                    PictureSelector.create(getActivity())
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(0, selectList);
                }
            }
        });

        GetColums();
    }

    /**
     * 初始化控件，设置刷新和加载更多
     * @param view
     */

    private void intView(View view) {
        textView=view.findViewById(R.id.fragment_img_txt);
        recyclerView=view.findViewById(R.id.fragment_img_recyclerview);

        easyRefreshLayout = (EasyRefreshLayout) view.findViewById(R.id.fragment_img_easyrefreshlayout);
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The page is raised only in the callback that loadMoreComplete runs after 500 ms,
                // so the next page is requested after that delay.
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


                // After a 1 s delay the list is emptied, page goes back to 1 and page 1 is
                // requested. refreshComplete runs as soon as the request is queued, not when its
                // answer arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (arrayList.size() > 0) {
                            arrayList.clear();
                            imgFragmentAdapter.notifyDataSetChanged();
                        }
                        page = 1;
                        GetColums();

                        easyRefreshLayout.refreshComplete();
                    }
                }, 1000);

            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * 获取栏目
     */


    private  void GetColums(){

        // The dialog is dismissed on every outcome below, including a null body.
        DialogShow.showDialog(getContext(), "获取数据中");
        // AdviserId and CarID come from preferences and default to empty strings. The 2 and 1 are
        // passed unchanged, and page picks which slice is fetched.
        NetworkManager.builder().create(NetworkService.class)
                .getColumns(UrlUtil.getColumns(PreferenceUtils.getPrefString(getContext(), "AdviserId", ""),
                        PreferenceUtils.getPrefString(getContext(), "CarID", ""),"2", "1", "" + page))
                .enqueue(new MyCallBack<GetColums>() {
                    @Override
                    public void onSuccess(Call<GetColums> call, GetColums getColums, Response<GetColums> response) {

                        if (getColums != null) {
                            if (getColums.getE() == 0) {

                                if (getColums.getData().getList().size() > 0) {
                                    // Page 1 replaces the list: the field is pointed at the
                                    // response list and handed to setNewData, so the field and the
                                    // adapter share it. Later pages append to that shared list.
                                    if (page == 1) {
                                        if (arrayList.size()>0){
                                            arrayList.clear();
                                        }
                                        arrayList = getColums.getData().getList();
                                        imgFragmentAdapter.setNewData(arrayList);
                                    } else {
                                        arrayList.addAll(getColums.getData().getList());
                                    }

                                    imgFragmentAdapter.notifyDataSetChanged();


                                } else {
                                    // An empty first page shows the empty hint. An empty later
                                    // page changes nothing and does not lower page: an empty page
                                    // 3 leaves page at 3, so the next load-more asks for 4.
                                    if (page == 1) {
                                        textView.setVisibility(View.VISIBLE);

                                    }
                                }
                            } else {

                                // A non-zero e shows the same hint, whatever the page.
                                textView.setVisibility(View.VISIBLE);

                            }
                        }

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
