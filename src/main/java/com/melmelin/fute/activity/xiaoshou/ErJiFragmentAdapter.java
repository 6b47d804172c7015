/*
 * Binds each row's title, update time, read count and new-item dot, and handles row clicks. A
 * click marks the row read, recomputes the app-wide new-content state from all rows, and
 * increments the row's local read count. It then opens one of three screens: SanJiTitleActivity
 * through the goTo callback when the row has child items, ZiContentActivity for "link" rows
 * without children, and VideoPlayActivity otherwise, after reporting the read through readInfo.
 * upSonInfo lets the host write back a child list returned from SanJiTitleActivity.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melmelin.fute.R;
import com.melmelin.fute.base.FuteApplication;
import com.melmelin.fute.helper.XiaoshouHelper;
import com.melmelin.fute.modle.ParDataOnlyModel;
import com.melmelin.fute.modle.ReadVideoModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.UrlUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ErJiFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The host fragment passes this list in, and the click handler and upSonInfo change its rows
     * in place.
     */
    private List<ParDataOnlyModel.ItemsBean> itemsBeans;
    private Context context;
    private LayoutInflater layoutInflater;
    private goTo goTo;

    public ErJiFragmentAdapter(List<ParDataOnlyModel.ItemsBean> itemsBeans, Context context) {
        this.itemsBeans = itemsBeans;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ErJiFragmentViewHolder(layoutInflater.inflate(R.layout.fragment_er_ji_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ErJiFragmentViewHolder erJiFragmentViewHolder = (ErJiFragmentViewHolder) holder;
        erJiFragmentViewHolder.textViewOne.setText(itemsBeans.get(position).getTitle());
        erJiFragmentViewHolder.textViewTwo.setText(itemsBeans.get(position).getUpdatetime());
        erJiFragmentViewHolder.textViewThree.setText(itemsBeans.get(position).getReadnum() + "");
        // An isnew value of 0 hides the red dot; any other value shows it.
        if (itemsBeans.get(position).getIsnew() == 0) {
            erJiFragmentViewHolder.textViewHong.setVisibility(View.GONE);
        } else {
            erJiFragmentViewHolder.textViewHong.setVisibility(View.VISIBLE);
        }
        erJiFragmentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag before summing makes the clicked row count as read in the
                // total below.
                itemsBeans.get(position).setIsnew(0);
                //跳转页面判断是否加红点
                int ge = 0;
                //如果里面有一条数据是1 则还有新消息
                for (int i = 0; i < itemsBeans.size(); i++) {
                    // Example: flags [0, 1, 0] with row 1 clicked become [0, 0, 0], the sum is 0
                    // and the state is set to 0. A sum other than 0 sets it to 1.
                    ge = ge + itemsBeans.get(i).getIsnew();
                }
                if (ge == 0) {
                    //没有新消息
                    FuteApplication.getInstance().setState(0);
                } else {
                    //有新消息
                    FuteApplication.getInstance().setState(1);
                }
                //阅览量加1
                int number = itemsBeans.get(position).getReadnum() + 1;
                // Only the local copy changes. The row shows the new count when it is next
                // rebound, such as when the host fragment notifies on resume.
                itemsBeans.get(position).setReadnum(number);
                // Rows whose filetype is "link" open children or web content and skip the readInfo
                // report. Every other row reports the read before navigating.
                if (TextUtils.equals(itemsBeans.get(position).getFiletype(), "link")) {
                    if (itemsBeans.get(position).getSon() != null && itemsBeans.get(position).getSon().size() > 0) {
                        Intent intent1 = new Intent(context, SanJiTitleActivity.class);
                        // SanJiTitleActivity reads "list" as a JSON string, as ErJiFragment does
                        // with the returned "list".
                        intent1.putExtra("list", new Gson().toJson(itemsBeans.get(position).getSon()));
                        intent1.putExtra("title", itemsBeans.get(position).getTitle());
                        intent1.putExtra("item", position);
                        // With no goTo set, a row with children opens nothing, because only the
                        // host can start the screen for result.
                        if (goTo != null) {
                            goTo.getGoTo(intent1);
                        }
                    } else {
                        Intent intent1 = new Intent(context, ZiContentActivity.class);
                        // The content screen receives its data through the XiaoshouHelper
                        // singleton's fields instead of intent extras, so these fields must be set
                        // before startActivity.
                        XiaoshouHelper.getInstance().title = itemsBeans.get(position).getTitle();
                        XiaoshouHelper.getInstance().url = itemsBeans.get(position).getUrl();
                        XiaoshouHelper.getInstance().file = itemsBeans.get(position).getFile();
                        XiaoshouHelper.getInstance().itemsBean = itemsBeans.get(position);
                        context.startActivity(intent1);
                    }
                } else {
                    // A NullPointerException raised while building or sending the read report is
                    // caught, so the navigation below still happens.
                    try {
                        readInfo(itemsBeans.get(position).getInfoid());
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }

                    if (itemsBeans.get(position).getSon() != null && itemsBeans.get(position).getSon().size() > 0) {

                        Gson gson = new Gson();
                        String s1 = gson.toJson(itemsBeans.get(position).getSon());
                        Intent intent1 = new Intent(context, SanJiTitleActivity.class);
                        intent1.putExtra("list", s1);
                        intent1.putExtra("title", itemsBeans.get(position).getTitle());
                        intent1.putExtra("item", position);
                        if (goTo != null) {
                            goTo.getGoTo(intent1);
                        }
                    } else {
                        Intent intent1 = new Intent(context, VideoPlayActivity.class);
                        intent1.putExtra("title", itemsBeans.get(position).getTitle());
                        intent1.putExtra("url", itemsBeans.get(position).getVideo());
                        intent1.putExtra("image", itemsBeans.get(position).getThumb());
                        // The info id is sent as a string, with car_name empty and share set to
                        // "1".
                        intent1.putExtra("id", "" + itemsBeans.get(position).getInfoid());
                        intent1.putExtra("car_name", "");
                        intent1.putExtra("share", "1");
                        context.startActivity(intent1);
                    }
                }
            }
        });

    }

    public void setGoTo(ErJiFragmentAdapter.goTo goTo) {
        this.goTo = goTo;
    }

    public interface goTo {
        void getGoTo(Intent intent);
    }

    @Override
    public int getItemCount() {
        return itemsBeans.size();
    }

    public List<ParDataOnlyModel.ItemsBean> getData() {
        return itemsBeans;
    }

    /**
     * The item index comes from the "item" extra set when SanJiTitleActivity was opened, so it
     * refers to the same row in this list. Nothing is redrawn here.
     */
    public void upSonInfo(List<ParDataOnlyModel.ItemsBean> itemsBeans, int item) {
        this.itemsBeans.get(item).setSon(itemsBeans);
    }

    public class ErJiFragmentViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewOne;
        private TextView textViewTwo;
        private TextView textViewThree;
        private ImageView textViewHong;

        public ErJiFragmentViewHolder(View itemView) {
            super(itemView);
            textViewOne = (TextView) itemView.findViewById(R.id.tv_title_name);
            textViewTwo = (TextView) itemView.findViewById(R.id.tv_see_time);
            textViewThree = (TextView) itemView.findViewById(R.id.tv_see_number);
            textViewHong = (ImageView) itemView.findViewById(R.id.tv_hong);
        }
    }

    /**
     * Sends the read report and ignores the response body. Only the request's side effect on the
     * server is used.
     */
    private void readInfo(String id) {
        NetworkManager.builder().create(NetworkService.class).getReadVideoSale(UrlUtil.getReadVideo(id))
                .enqueue(new MyCallBack<ReadVideoModel>() {
                    @Override
                    public void onSuccess(Call<ReadVideoModel> call, ReadVideoModel modle, Response<ReadVideoModel> response) {

                    }
                });
    }

    /**
     * Returns the same list object as getData, not a copy.
     */
    public List<ParDataOnlyModel.ItemsBean> getListInfo() {
        return itemsBeans;
    }
}
