/*
 * Shows the stored test-drive routes as a list, each with an optional map photo. On first use
 * setData seeds four routes into the database; afterwards it loads them all, and an
 * "updateDriveLineBean" event reloads them. Tapping a route's empty image starts a photo pick, and
 * onTakeSuccess saves the result on the route at pos; the close button clears it. Tapping the
 * title of a route with a map opens DriveProtocolDialog, and confirming there starts
 * TestDrivingDetailActivity with the passed-in extras, the chosen route and the dialog's model.
 */
package com.melmelin.fute.activity.drive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.baseadapter.BaseAdapterHelper;
import com.melmelin.fute.adapter.baseadapter.QuickAdapter;
import com.melmelin.fute.base.BaseWithTakePhotoActivity;
import com.melmelin.fute.dbmodle.DriveLineBean;
import com.melmelin.fute.dialog.DriveProtocolDialog;
import com.melmelin.fute.helper.DatabaseHelper;
import com.melmelin.fute.modle.TestDriveModle;
import com.melmelin.fute.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//地图界面
public class TestDrivingMapActivity extends BaseWithTakePhotoActivity {

    @BindView(R.id.list_map)
    ListView listView;

    /**
     * Routes shown by the adapter. setData replaces this list when loading from the database, and
     * positions in it are used as the stored route ids.
     */
    List<DriveLineBean> driveLineBeans = new ArrayList<>();

    MapAdapter adapter;

    /**
     * Row whose map photo is being picked; it is set before choicePhoto and read when the result
     * arrives.
     */
    int pos = 0;
    String chexing = "";
    String name = "";
    String phone = "";
    String driver = "";
    String cardPath = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_driving_map);
        // EventBus throws on a second registration of the same object, so the check skips it. The
        // registration is undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onTakeSuccess(List<String> paths) {
        // The picked paths are joined with ";;" into one string and stored on the row chosen
        // earlier. The row is then redrawn and the same record is updated by its id, which equals
        // the row position as seeded in setData.
        driveLineBeans.get(pos).setMapLocalPath(StringUtil.splitByString(paths,";;"));
        adapter.notifyDataSetChanged();
        DatabaseHelper.getInstance().updateData("Drive_Line_Bean_Id",String.valueOf(pos),driveLineBeans.get(pos));
    }

    @Override
    public void onTakeFail(String msg) {

    }

    @Override
    public void onTakeCancel() {

    }


    @Override
    public void init() {
        chexing=getIntent().getStringExtra("chexing");
        name=getIntent().getStringExtra("name");
        phone=getIntent().getStringExtra("phone");
        driver=getIntent().getStringExtra("driver");
        cardPath=getIntent().getStringExtra("cardPath");
        setMiddleName("智能试驾", true);
        setData();
    }

    @Override
    public void setData() {
        // An empty table means first use, so four routes are created and saved; otherwise every
        // saved route is loaded.
        if (DriveLineBean.listAll(DriveLineBean.class).size()<=0){
            for (int x = 0;x<4;x++){
                DriveLineBean driveLineBean = new DriveLineBean();

                // Route 0 is the city route and routes 1 to 3 are suburban; for example, x = 2
                // gives 郊区路线 with id "2".
                if (x==0){
                    driveLineBean.setLineTiele("市区路线");
                }else {
                    driveLineBean.setLineTiele("郊区路线");
                }

                // Every route gets the same fourteen step names, stored as one ";;"-joined string.
                List<String> list = new ArrayList<>();
                list.add("试驾环节");
                list.add("1欢迎");
                list.add("2安全提示");
                list.add("3温柔起步");
                list.add("4中段加速");
                list.add("5过弯");
                list.add("6高速并线");
                list.add("7过颠簸路面");
                list.add("8紧急制动");
                list.add("9隔音效果");
                list.add("福特派");
                list.add("10远程启动");
                list.add("11实时寻车");
                list.add("12车辆信息查询");

                driveLineBean.setSounds(StringUtil.splitByString(list,";;"));

                // The id is the loop index, which onTakeSuccess and the close handler later match
                // against a row position.
                driveLineBean.setDriveLineBeanId(String.valueOf(x));
                driveLineBeans.add(driveLineBean);
                driveLineBean.save();
            }
        }else {
            driveLineBeans = DriveLineBean.listAll(DriveLineBean.class);
        }

        // A new adapter is built on every call, including the event-driven reload, so the list
        // shows driveLineBeans as just set.
        adapter = new MapAdapter(this, R.layout.item_test_driving_map, driveLineBeans);
        listView.setAdapter(adapter);
    }


    class MapAdapter extends QuickAdapter<DriveLineBean> {

        /**
         * Path list handed to choicePhoto; it is replaced with a new list for each pick and
         * cleared by the close button.
         */
        List<String> paths = new ArrayList<>();

        ImageView right = null;

        public MapAdapter(Context context, int layoutResId, List<DriveLineBean> data) {
            super(context, layoutResId, data);
        }

        @Override
        protected void convert(final BaseAdapterHelper helper, final DriveLineBean item) {

            right = helper.getView(R.id.right);

            helper.setText(R.id.text_title, item.getLineTiele());

            // A non-empty stored path shows the photo, the close button and a highlighted title;
            // otherwise the row shows the upload placeholder and a plain title.
            if (item.getMapLocalPath()!= null&&!item.getMapLocalPath().equals("")){
                Glide.with(context).load(item.getMapLocalPath()).into((ImageView) helper.getView(R.id.img_map));

                helper.setImageUrl(R.id.img_map,item.getMapLocalPath());

                helper.getView(R.id.img_map_close).setVisibility(View.VISIBLE);

                helper.setBackgroundRes(R.id.lin_title,R.color.item_nomar);

                helper.setTextColor(R.id.text_title,getResources().getColor(R.color.white));

            }else {
                Glide.with(context).load(R.mipmap.driving_update_dark).into((ImageView) helper.getView(R.id.img_map));

                helper.getView(R.id.img_map_close).setVisibility(View.GONE);

                helper.setBackgroundRes(R.id.lin_title,R.color.white);

                helper.setTextColor(R.id.text_title,getResources().getColor(R.color.textcolor2));
            }



            helper.setOnClickListener(R.id.lin_title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A route with a stored path opens the protocol dialog. Without one, the title
                    // toggles frame_map and swaps the arrow between right and down.
                    if (item.getMapLocalPath()!= null){
                        DriveProtocolDialog dialog = new DriveProtocolDialog(TestDrivingMapActivity.this, chexing,item.getMapLocalPath(), new DriveProtocolDialog.DriveListner() {
                            @Override
                            public void onDrive(String type ,TestDriveModle modle) {
                                // Forwards this screen's extras plus the type and model returned
                                // by the dialog.
                                Intent intent = new Intent(TestDrivingMapActivity.this, TestDrivingDetailActivity.class);
                                intent.putExtra("chexing",chexing);
                                intent.putExtra("name",name);
                                intent.putExtra("phone",phone);
                                intent.putExtra("driver",driver);
                                intent.putExtra("cardPath",cardPath);
                                intent.putExtra("type",type);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("driveModle", modle);
                                // The route is looked up by row position, so driveLineBeans must still
                                // be the list the adapter holds.
                                bundle.putSerializable("driveLineBean", driveLineBeans.get(helper.getPosition()));
                                intent.putExtra("bundle", bundle);
                                startActivity(intent);
                            }
                        });
                        dialog.show();
                    }else {
                        if (helper.getView(R.id.frame_map).getVisibility() == View.VISIBLE) {
                            helper.getView(R.id.frame_map).setVisibility(View.GONE);
                            helper.setImageResource(R.id.right,R.mipmap.right);

                        } else {
                            helper.getView(R.id.frame_map).setVisibility(View.VISIBLE);
                            helper.setImageResource(R.id.right,R.mipmap.down);
                        }
                    }

                }
            });


            helper.setOnClickListener(R.id.img_map, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new photo can be picked only while the route has no map. pos records the
                    // row so onTakeSuccess knows where to store the result.
                    if (item.getMapLocalPath() == null){

                        pos = helper.getPosition();
                        paths = new ArrayList<>();
                        choicePhoto(1,paths);

                    }

                }
            });


            helper.setOnClickListener(R.id.img_map_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the map in memory and in the database, and restores the placeholder
                    // look directly on this row's views without redrawing the list.
                    item.setMapLocalPath(null);
                    paths.clear();
                    helper.getView(R.id.img_map_close).setVisibility(View.GONE);

                    helper.setBackgroundRes(R.id.lin_title,R.color.white);

                    helper.setTextColor(R.id.text_title,getResources().getColor(R.color.textcolor2));

                    Glide.with(context).load(R.mipmap.driving_update_dark).into((ImageView) helper.getView(R.id.img_map));

                    DatabaseHelper.getInstance().updateData("Drive_Line_Bean_Id",String.valueOf(helper.getPosition()),item);

                }
            });



        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so this activity stops receiving events once
        // destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    @Subscribe
    public void onEventMainThread(String message) {
        // Only the "updateDriveLineBean" message reloads the routes; other strings are ignored.
        if (message.equals("updateDriveLineBean")){
            setData();
        }
    }


}
