/*
 * Shows a car recommendation built from the launching Intent's extras: body type, budget bounds in
 * units of ten thousand, a model name, one car name and price, and a list of chosen feature
 * labels. init() reads those extras and the advisor profile from preferences, then calls
 * setData(). setData() fills the header, a read-only budget seek bar and a feature grid, and
 * through setCars() a one-row result list. A bound button saves a screenshot of the scroll view to
 * an image file once and offers it through a share chooser.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jaygoo.widget.RangeSeekBar;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.MainActivity;
import com.melmelin.fute.adapter.baseadapter.BaseAdapterHelper;
import com.melmelin.fute.adapter.baseadapter.QuickAdapter;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.dbmodle.ToolShowBean;
import com.melmelin.fute.dialog.RemindDialog;
import com.melmelin.fute.helper.ImageCompressHelper;
import com.melmelin.fute.utils.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SugestionResultActivity extends BaseActionBarActivity {
    @BindView(R.id.text_car_type)
    TextView text_car_type;
    @BindView(R.id.img_car_type)
    ImageView img_car_type;
    @BindView(R.id.seekbar)
    RangeSeekBar range_monney;
    @BindView(R.id.choice_grid)
    GridView choice_grid;
    @BindView(R.id.suges_scroll)
    ScrollView scrollView;
    @BindView(R.id.suges_result_list)
    ListView suges_result_list;

    @BindView(R.id.guwen_head)
    ImageView guwen_head;
    @BindView(R.id.guwen_name)
    TextView guwen_name;
    @BindView(R.id.guwen_year)
    TextView guwen_year;
    @BindView(R.id.guwen_advantage)
    TextView guwen_advantage;
    @BindView(R.id.tv_describe_carriage)
    TextView tvDescribe;
    @BindView(R.id.tv_money)
    TextView tv_money;

    /**
     * Feature labels shown in the grid; init() replaces this list with the "choice" extra before
     * setData() uses it.
     */
    ArrayList<String> choice = new ArrayList<>();

    /**
     * init() overwrites these defaults with Intent extras, and getStringExtra gives null for a
     * missing key; setData() restores "0" and "50" only for the two budget bounds when they are
     * null or empty.
     */
    String carType = "suv";
    String minMoney = "0";
    String maxMoney = "50";
    String name = "";
    String carname = "";
    String prices = "";
    /**
     * Path of the saved screenshot; it stays empty until save() gets a path, and later taps reuse
     * it.
     */
    String resultPath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugestion_result);
    }

    @Override
    public void init() {
        carType = getIntent().getStringExtra("type");
        minMoney = getIntent().getStringExtra("min");
        maxMoney = getIntent().getStringExtra("max");
        name = getIntent().getStringExtra("name");

        // Car name and price come from a nested Bundle under the "bundle" key, not from top-level
        // extras.
        carname = getIntent().getBundleExtra("bundle").getString("names");
        prices = getIntent().getBundleExtra("bundle").getString("prices");

        choice = getIntent().getStringArrayListExtra("choice");

        setMiddleName("智能推荐", true);

        // The right action asks for confirmation first; confirming closes this screen and starts
        // MainActivity.
        setRightName("返回", true, new OnClick() {
            @Override
            public void clicked() {
                RemindDialog dialog = new RemindDialog(SugestionResultActivity.this, "确认返回首页？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        startActivity(MainActivity.class);
                    }
                });
                dialog.show();
            }
        });

        // Each advisor detail is applied only when its preference is non-empty; otherwise the view
        // keeps what the layout defines.
        if (!PreferenceUtils.getPrefString(this, "headerPath", "").equals(""))
            Glide.with(this).load(PreferenceUtils.getPrefString(this, "headerPath", "")).into(guwen_head);
        if (!PreferenceUtils.getPrefString(this, "Adname", "").equals(""))
            guwen_name.setText("姓名：" + PreferenceUtils.getPrefString(this, "Adname", ""));
        if (!PreferenceUtils.getPrefString(this, "drivingAge", "").equals(""))
            guwen_year.setText("驾龄：" + PreferenceUtils.getPrefString(this, "drivingAge", ""));
        if (!PreferenceUtils.getPrefString(this, "goodNess", "").equals(""))
            guwen_advantage.setText("优势：" + PreferenceUtils.getPrefString(this, "goodNess", ""));

        // Runs last because it reads every field filled above.
        setData();
    }

    @Override
    public void setData() {
        // Only the exact string "SUV" selects the SUV label, image and description; any other
        // value shows the other body-type variant.
        if(carType.equals("SUV")) {
            text_car_type.setText("SUV");
            img_car_type.setImageResource(R.mipmap.test002);
            tvDescribe.setText(R.string.describe_suv);
        }
        else {
            text_car_type.setText("轿车");
            img_car_type.setImageResource(R.mipmap.img_111_test);
            tvDescribe.setText(R.string.describe_carriage);
        }

        // A null or empty bound falls back to the full 0–50 range so Integer.valueOf and parseInt
        // below get a number.
        if(TextUtils.isEmpty(minMoney)){
            minMoney="0";
        }
        if(TextUtils.isEmpty(maxMoney)){
            maxMoney="50";
        }
        // Bounds are in units of ten thousand: for min "5" and max "20" the bar spans 5–20 and the
        // label below reads 50000-200000.
        range_monney.setValue(Integer.valueOf(minMoney),Integer.valueOf(maxMoney));
        // the seek bar only displays the budget, so touches are swallowed
        range_monney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        tv_money.setText("购车预算区间(RMB)    "+
                Integer.parseInt(minMoney)*10000+"-"+Integer.parseInt(maxMoney)*10000);
        // Each selected label becomes a grid cell showing the label text with a matching icon
        // drawn above it.
        choice_grid.setAdapter(new QuickAdapter<String>(this, R.layout.item_suges_result, choice) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.text_kongjian, item);
                // Starts with the first icon so a label matching none of the branches still gets
                // one.
                Drawable drawable = getResources().getDrawable(R.mipmap.suges_pinpai1);
                if (item.equals("品牌")) {
                    drawable = getResources().getDrawable(R.mipmap.suges_pinpai1);
                } else if (item.equals("动力")) {
                    drawable = getResources().getDrawable(R.mipmap.suges_dongli1);
                } else if (item.equals("空间")) {
                    drawable = getResources().getDrawable(R.mipmap.suges_kongjian1);
                } else if (item.equals("油耗")) {
                    drawable = getResources().getDrawable(R.mipmap.suges_youhao1);
                } else if (item.equals("外观")) {
                    drawable = getResources().getDrawable(R.mipmap.suges_waiguan1);
                } else if (item.equals("操控")) {
                    drawable = getResources().getDrawable(R.mipmap.suges_caokong1);
                } else if (item.equals("舒适")) {
                    drawable = getResources().getDrawable(R.mipmap.suges_shushi1);
                } else if (item.equals("品质")) {
                    drawable = getResources().getDrawable(R.mipmap.suges_pinzhi1);
                }
                // setCompoundDrawables draws nothing for a drawable without bounds, so its minimum
                // size is set here.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((TextView) helper.getView(R.id.text_kongjian)).setCompoundDrawables(null, drawable, null, null);
            }
        });
        // The list gets exactly one car name and one price, so the result list shows a single row.
        List<String> carnames=new ArrayList<>();
        List<String> carprice=new ArrayList<>();
        carnames.add(carname);
        carprice.add(prices);
        setCars(carnames,carprice, name);
    }

    @butterknife.OnClick(R.id.tv_begin_driving)
    void save() {
        // The screenshot is taken only once per screen instance. Later taps share the same file
        // again; a failed save is tried again.
        if (resultPath == null || resultPath.equals(""))
            resultPath = ImageCompressHelper.saveBitmapFile(ImageCompressHelper.shotScrollView(scrollView), "智能推荐");

        // Sharing happens only once a path exists; if the save gave none, the tap ends here.
        if (resultPath != null && !resultPath.equals("")) {
            showToast("图片已保存至”" + Environment.getExternalStorageDirectory() + "/ford/“");

            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
            share_intent.setType("image/*");  //设置分享内容的类型
            // The saved screenshot is attached as a file Uri.
            share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(resultPath)));//添加分享内容
            // Wrapping the send intent in a chooser lets the user pick the target app under the
            // given title.
            share_intent = Intent.createChooser(share_intent, "分享");
            startActivity(share_intent);
        }
    }

    /**
     * Fills the result list with one row per entry of carname, using the price at the same
     * position and the image of the first stored ToolShowBean whose Car_Name contains type; type
     * is the model name read in init() and is shown on every row.
     */
    private void setCars(List<String> carname,List<String> prices, final String type) {
        // The % on both sides makes LIKE match any Car_Name that contains type anywhere.
        List<ToolShowBean> beans = ToolShowBean.findWithQuery(ToolShowBean.class,
                "select * from Tool_Show_Bean where Car_Name like ?", "%" + type + "%");
        suges_result_list.setAdapter(new QuickAdapter<String>(this,R.layout.item_suges,carname) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.text_cartype,type);
                helper.setText(R.id.text_carname,item);
                // Each branch writes the row's price with a currency sign, picked by row position,
                // so prices must hold at least as many entries as carname.
                if (TextUtils.equals(type, "新一代福克斯"))
                    helper.setText(R.id.text_price, "￥" +prices.get(helper.getPosition()));
                else if (TextUtils.equals(type, "新福睿斯"))
                    helper.setText(R.id.text_price, "￥" +prices.get(helper.getPosition()));
                else
                    helper.setText(R.id.text_price, "￥" +prices.get(helper.getPosition()));
                // Every row takes the image of beans.get(0), so the query must return at least one
                // record.
                helper.setImageUrl(R.id.img_suges, beans.get(0).getCarImg());
            }
        });
        // Puts the scroll view back at the top once the content is filled.
        scrollView.scrollTo(0, 0);
    }

    /**
     * Empty: all content comes from the Intent and preferences in init().
     */
    @Override
    public void loadData() {

    }

    /**
     * Empty: the only click handler here is save(), bound through the annotation.
     */
    @Override
    public void onClick(View view) {

    }
}
