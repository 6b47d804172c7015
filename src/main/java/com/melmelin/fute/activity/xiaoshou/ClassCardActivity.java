/*
 * Shows one month of class-schedule images in a single-column list and lets the user move between
 * months with the left and right buttons or a horizontal fling. Each move adjusts the year and
 * month fields. loadData then asks the server for that month, fills the image list and the
 * previewer's media list from the reply, and resets both fields and the heading from the reply's
 * first item. Tapping an image opens a full-screen preview of the month's images, starting at that
 * one.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.fute.Custom.DialogShow;
import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.modle.ClassCardModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ClassCardActivity extends BaseActionBarActivity {
    @BindView(R.id.activity_class_card_reyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_class_card_timetxt)
    TextView timetxt;
    @BindView(R.id.activity_class_card_left)
    LinearLayout leftimg;
    @BindView(R.id.activity_class_card_right)
    LinearLayout rightimg;
    String getContent;
    /**
     * Built in init(). onTouchEvent hands it every touch that reaches the activity, so it must
     * exist before the first touch.
     */
    private GestureDetector gestureDetector;

    /**
     * Both hold the current month until a successful response fills them from the server's first
     * item.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

    private int[] resId = {R.mipmap.test01, R.mipmap.test03, R.mipmap.test_04, R.mipmap.test05,
            R.mipmap.test06, R.mipmap.test07, R.mipmap.test08,};

    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_card);
        setMiddleName("课程表", true);
        leftimg.setOnClickListener(this);
        rightimg.setOnClickListener(this);
        //这里加载数据
        loadData("","");
    }

    @Override
    public void init() {
        gestureDetector = new GestureDetector(onGestureListener);
    }

    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float e1OnTouchX = e1.getX();
            float e2OnTouchX = e2.getX();
            // Only the sign of the horizontal distance matters. A rightward fling moves forward a
            // month, a leftward one moves back, and a zero distance reloads the same month.
            float x = e2OnTouchX - e1OnTouchX;
            float e1OnTouchY = e1.getY();
            float e2OnTouchY = e2.getY();
            float y = e2OnTouchY - e1OnTouchY;
            if (x > 0) {
                //向右
                if (month==12){
                    month=1;
                    year++;
                }else{
                    month++;
                }
            } else if (x < 0) {
                if (month==1){
                    year--;
                    month=12;
                }else{
                    month--;
                }
            }
            loadData(""+year,""+month);
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that a child view consumes, such as scrolls of the image list, do not reach this
        // method.
        return gestureDetector.onTouchEvent(event);
    }

    List<String> list ;
    ClasscarAdapter classcarAdapter;
    /**
     * Unlike list, this is kept across loads, so each reply clears it before adding that month's
     * images.
     */
    List<LocalMedia> selectList=new ArrayList<>();
    public void loadData(String year,String month) {
        // Every call replaces the list and the adapter, so the previous month's images disappear
        // as soon as the request starts.
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        classcarAdapter = new ClasscarAdapter(R.layout.adapter_classcar, list);
        recyclerView.setAdapter(classcarAdapter);
        // The dialog is dismissed at the end of onSuccess, whatever the result code.
        DialogShow.showDialog(this,"获取中...");
        NetworkManager.builder()
                .create(NetworkService.class)
                .schedule(UrlUtil.getClassCard(year,month))
                .enqueue(new MyCallBack<ClassCardModel>() {
                    @Override
                    public void onSuccess(Call<ClassCardModel> call, ClassCardModel classCardModel, Response<ClassCardModel> response) {
                        if (classCardModel.getE()==0){
                            // Shows the requested month first, so a reply with no items still
                            // shows the right heading next to the toast.
                            timetxt.setText(ClassCardActivity.this.year + "年" + ClassCardActivity.this.month + "月");//设置默认时间
                            if (classCardModel.getItems().size()>0){
                                if (list.size()>0){
                                  list.clear();//清除重复数据
                                }
                                if (selectList.size()>0){
                                    selectList.clear();//清除重复数据
                                }
                                for (int i = 0; i<classCardModel.getItems().size();i++){
                                    list.add(classCardModel.getItems().get(i).getContent());
                                    LocalMedia localMedia=new LocalMedia();
                                    localMedia.setPath(classCardModel.getItems().get(i).getContent());
                                    // The media position matches the list index, which lets the
                                    // previewer open on the tapped item.
                                    localMedia.setPosition(i);
                                    selectList.add(localMedia);
                                }
                                // The fields follow the server's first item, so the next button
                                // press or fling steps from the month actually shown.
                                ClassCardActivity.this.year = classCardModel.getItems().get(0).getYear();
                                ClassCardActivity.this.month = classCardModel.getItems().get(0).getMonth();
                                timetxt.setText(ClassCardActivity.this.year + "年" + ClassCardActivity.this.month + "月");
                                classcarAdapter.notifyDataSetChanged();
                                getContent = classCardModel.getItems().get(0).getContent();
                            }else{
                                showToast("未获取到数据");
                            }
                        }
                        DialogShow.dismissDialog();
                    }
                });
        /**
         * Item点击事件
         */
        classcarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the previewer on the tapped image with the whole month's list.
                PictureSelector.create(ClassCardActivity.this)
                        .themeStyle(0)
                        .openExternalPreview(position, selectList);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_class_card_left:
                // Uses the same month arithmetic as a fling: left goes back a month and right goes
                // forward, wrapping the year at either end.
                if (month==1){
                    year--;
                    month=12;
                }else{
                    month--;
                }
                loadData(""+year,""+month);
                break;
            case R.id.activity_class_card_right:
                if (month==12){
                    month=1;
                    year++;
                }else{
                    month++;
                }
                loadData(""+year,""+month);
                break;
        }

    }

    class ClasscarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ClasscarAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each item is an image address, loaded into the row's image view.
            Glide.with(ClassCardActivity.this).load(item).into( (ImageView) helper.getView(R.id.adapter_classcar_img));
        }
    }

    /**
     * Left empty. Setup happens in onCreate and init, and requests go through the two-argument
     * loadData.
     */
    @Override
    public void setData() {

    }




    @Override
    public void loadData() {

    }


}
