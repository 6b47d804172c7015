/*
 * Shows a list of ParDataOnlyModel.ItemsBean rows supplied by the caller through setInfoId, using
 * ErJiFragmentAdapter. When a row has child items, the adapter hands an intent back through its
 * goTo callback, and this fragment starts it for result with request code 1070. A result code of
 * 1080 carries the updated child list as JSON under "list" and the row index under "item", and
 * these are written back into that row.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmelin.fute.R;
import com.melmelin.fute.modle.ParDataOnlyModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ErJiFragment extends Fragment {

    private View view;
    private boolean isShow = false;
    private int index = 0;
    private RecyclerView recyclerView;
    private RelativeLayout relativeLayout;
    /**
     * Shared by reference with the adapter, so row changes made in the adapter's click handler are
     * visible here too.
     */
    private List<ParDataOnlyModel.ItemsBean> itemsBeans;
    private List<ParDataOnlyModel.ItemsBean> itemsBeansOne;
    private ErJiFragmentAdapter erJiFragmentAdapter;
    private getIndex getIndex;
    private String info;
    private int item;

    public ErJiFragment() {
    }

    public interface getIndex {
        void getIndexInfo(int index);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_er_ji, null);
        initView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
    }

    private void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_info);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A list is shown only if setInfoId was called before the view was created. Otherwise an
        // empty list and the placeholder layout are used, and because the adapter keeps this
        // reference, a later setInfoId does not reach it.
        if (itemsBeans == null) {
            itemsBeans = new ArrayList<>();
            relativeLayout.setVisibility(View.VISIBLE);
        }else {
            relativeLayout.setVisibility(View.GONE);
        }
        erJiFragmentAdapter = new ErJiFragmentAdapter(itemsBeans, getActivity());
        recyclerView.setAdapter(erJiFragmentAdapter);
        erJiFragmentAdapter.setGoTo(new ErJiFragmentAdapter.goTo() {
            @Override
            public void getGoTo(Intent intent) {
                // Starting from the fragment rather than the adapter's context routes the result
                // to this fragment's onActivityResult, where 1070 is checked.
                startActivityForResult(intent,1070);
            }
        });
    }

    private void loadDataById(String infoId) {
        NetworkManager.builder().create(NetworkService.class).getDataSale(UrlUtil.getDataSale(infoId))
                .enqueue(new MyCallBack<ParDataOnlyModel>() {
                    @Override
                    public void onSuccess(Call<ParDataOnlyModel> call, ParDataOnlyModel modle, Response<ParDataOnlyModel> response) {
                    }
                });
    }

    /**
     * Must be called before onCreateView for the rows to appear, since initView hands this list to
     * the adapter.
     */
    public void setInfoId(List<ParDataOnlyModel.ItemsBean> infoId) {
        itemsBeans = infoId;
    }

    public void setInfoIndex(int index) {
        this.index = index;
    }

    @Override
    public void onResume() {
        super.onResume();
            // Redraws every row on return, picking up the read count and new-dot changes the click
            // handler made before leaving.
            erJiFragmentAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the child screen's result is handled. Its "list" extra is a JSON array of items,
        // and a missing "item" defaults to row 0.
        if (requestCode == 1070 && resultCode == 1080) {
            Gson gson = new Gson();
            item = data.getIntExtra("item", 0);
            info = data.getStringExtra("list");
            // A TypeToken is needed because Gson cannot recover the element type of a generic List
            // from a plain class.
            itemsBeansOne = gson.fromJson(info, new TypeToken<List<ParDataOnlyModel.ItemsBean>>() {
            }.getType());
            // Replaces the child list of the row that was opened so reopening it shows the updated
            // children, and no redraw is needed because child lists are not displayed in the rows.
            erJiFragmentAdapter.upSonInfo(itemsBeansOne, item);
        }

    }

    public void setIndex(getIndex getIndex) {
        this.getIndex = getIndex;
    }

}
