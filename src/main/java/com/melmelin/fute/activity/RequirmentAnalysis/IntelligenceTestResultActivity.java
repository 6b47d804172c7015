/*
 * Shows the result of the intelligence test: a list of matching cars, the answer chosen for each
 * question, and the adviser's profile, and lets the user share the screen as an image. `init`
 * reads the car names, question texts and answer map from the launching intent. It fills the
 * adviser header from stored preferences, then calls `setData`. That runs `setImgResult`, which
 * looks up each car name in the `ToolShowBean` table, and then `setResult`, which renders the
 * questions with their answers. The fields `carName`, `questions` and `resultMap` must be set by
 * `init` before `setData` runs, because both list builders read them. The share button renders the
 * whole scroll view to a file once and hands that file to a system share chooser.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.MainActivity;
import com.melmelin.fute.adapter.baseadapter.BaseAdapterHelper;
import com.melmelin.fute.adapter.baseadapter.QuickAdapter;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.dbmodle.ToolShowBean;
import com.melmelin.fute.dialog.RemindDialog;
import com.melmelin.fute.helper.CarCharacteristicHelper;
import com.melmelin.fute.helper.ImageCompressHelper;
import com.melmelin.fute.utils.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IntelligenceTestResultActivity extends BaseActionBarActivity {
    /**
     * Car names joined by ";;", for example "X;;Y", which `setImgResult` splits into one entry per
     * car.
     */
    String carName = "";
    @BindView(R.id.result_img_list)
    ListView result_img_list;
    @BindView(R.id.result_list)
    ListView result_list;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.result_scroll)
    ScrollView result_scroll;
    @BindView(R.id.guwen_head)
    ImageView guwen_head;
    @BindView(R.id.guwen_name)
    TextView guwen_name;
    @BindView(R.id.guwen_year)
    TextView guwen_year;
    @BindView(R.id.guwen_advantage)
    TextView guwen_advantage;

    /**
     * One list row per entry; a row's position, as a string, is also its key in `resultMap`.
     */
    ArrayList<String> questions = new ArrayList<String>();
    /**
     * Maps a question position ("0" to "4") to the letter picked for it ("A" to "D"); `setResult`
     * reads it by row position.
     */
    HashMap<String, String> resultMap = new HashMap<String, String>();
    /**
     * File path of the saved screenshot; it stays empty until a save succeeds, and later shares
     * reuse it.
     */
    String resultPath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_test_result);

    }


    @Override
    public void init() {
        carName = getIntent().getStringExtra("carName");

        questions = getIntent().getStringArrayListExtra("questions");
        Bundle bdl = getIntent().getBundleExtra("bundle");
        // The answer map travels inside a nested bundle under "resultMap"; the bundle may be
        // absent or hold no map, and both cases fall back to an empty map.
        if (bdl != null) {
            resultMap = (HashMap<String, String>) bdl.getSerializable("resultMap");
        }
        if (resultMap == null)
            resultMap = new HashMap<String, String>();
        setMiddleName("智能测试", true);
        // The right-hand button asks for confirmation, then closes this screen and opens the main
        // screen.
        setRightName("返回", true, new OnClick() {
            @Override
            public void clicked() {
                new RemindDialog(IntelligenceTestResultActivity.this, "确认返回首页？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `finish()` runs before the main screen starts, so this result screen is
                        // not left behind on the back stack.
                        finish();
                        startActivity(MainActivity.class);
                    }
                }).show();
            }
        });
        // Each adviser field is filled only when its stored preference is non-empty; otherwise the
        // view keeps whatever the layout defines. Each preference is read twice, once for the test
        // and once for the value.
        if (!PreferenceUtils.getPrefString(IntelligenceTestResultActivity.this, "headerPath", "").equals(""))
            Glide.with(IntelligenceTestResultActivity.this).load(PreferenceUtils.getPrefString(IntelligenceTestResultActivity.this, "headerPath", "")).into(guwen_head);
        if (!PreferenceUtils.getPrefString(IntelligenceTestResultActivity.this, "Adname", "").equals(""))
            guwen_name.setText("姓名：" + PreferenceUtils.getPrefString(IntelligenceTestResultActivity.this, "Adname", ""));
        if (!PreferenceUtils.getPrefString(IntelligenceTestResultActivity.this, "drivingAge", "").equals(""))
            guwen_year.setText("驾龄：" + PreferenceUtils.getPrefString(IntelligenceTestResultActivity.this, "drivingAge", ""));
        if (!PreferenceUtils.getPrefString(IntelligenceTestResultActivity.this, "goodNess", "").equals(""))
            guwen_advantage.setText("优势：" + PreferenceUtils.getPrefString(IntelligenceTestResultActivity.this, "goodNess", ""));
        // Share taps are routed to this activity's `onClick`.
        tv_share.setOnClickListener(this);
        setData();
    }

    @Override
    public void setData() {
        // Builds the car picture list first and then the question list; the two are independent
        // and both depend only on the fields set in `init`.
        setImgResult();
        setResult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                // The scroll view is captured and saved only on the first tap. Later taps reuse
                // the same file; a failed save is tried again.
                if (resultPath == null || resultPath.equals(""))
                    resultPath = ImageCompressHelper.saveBitmapFile(ImageCompressHelper.shotScrollView(result_scroll), "智能测试");
                if (resultPath != null && !resultPath.equals("")) {
                    showToast("图片已保存至”" + Environment.getExternalStorageDirectory() + "/ford/“");
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

                    shareIntent.setType("image/*");
                    File f = new File(resultPath);
                    Uri u = Uri.fromFile(f);

                    shareIntent.putExtra(Intent.EXTRA_STREAM, u);

                    startActivity(Intent.createChooser(shareIntent, "分享"));
                }
                break;
        }
    }


    @Override
    public void loadData() {

    }

    /**
     * Turns the name list into beans for the picture list. For "X;;Y", it runs one query for "X"
     * and one for "Y" and keeps only the first row of each. A name with no matching row is
     * dropped, so the list can be shorter than the number of names.
     */
    private void setImgResult() {
        String[] carNames = carName.split(";;");
        List<ToolShowBean> carList = new ArrayList<>();
        for (int i = 0; i < carNames.length; i++) {
            // The two special-cased names are matched by a fixed substring, and the bean is
            // renamed back to the exact name. That way `convert` can recognise it and use a
            // bundled picture instead of the stored one.
            if (TextUtils.equals(carNames[i], "新一代福克斯")) {
                List<ToolShowBean> car = ToolShowBean.findWithQuery(ToolShowBean.class, "select * from Tool_Show_Bean where Car_Name like '%福克斯%'");
                if (null != car && car.size() > 0) {
                    ToolShowBean bean = car.get(0);
                    bean.setCarName("新一代福克斯");
                    carList.add(bean);
                }
            } else if (TextUtils.equals(carNames[i], "新福睿斯")) {
                List<ToolShowBean> car = ToolShowBean.findWithQuery(ToolShowBean.class, "select * from Tool_Show_Bean where Car_Name like '%福睿斯%'");
                if (null != car && car.size() > 0) {
                    ToolShowBean bean = car.get(0);
                    bean.setCarName("新福睿斯");
                    carList.add(bean);
                }
            } else {
                // Every other name is bound as a query argument, wrapped in % on both sides, so
                // any stored car name containing it matches.
                List<ToolShowBean> car = ToolShowBean.findWithQuery(ToolShowBean.class, "select * from Tool_Show_Bean where Car_Name like ?", "%" + carNames[i] + "%");
                if (null != car && car.size() > 0) {
                    carList.add(car.get(0));
                }
            }
        }
        result_img_list.setAdapter(new QuickAdapter<ToolShowBean>(this, R.layout.item_test_result_img, carList) {
            @Override
            protected void convert(BaseAdapterHelper helper, ToolShowBean item) {
                // The two special names show bundled mipmap pictures; every other car loads its
                // picture from the bean's `getCarImg()` value.
                if (TextUtils.equals(item.getCarName(), "新一代福克斯")) {
                    Glide.with(context).load(R.mipmap.img_111_test).into((ImageView) helper.getView(R.id.img_test_result));
                } else if (TextUtils.equals(item.getCarName(), "新福睿斯")) {
                    Glide.with(context).load(R.mipmap.newforest).into((ImageView) helper.getView(R.id.img_test_result));
                } else {
                    Glide.with(context).load(item.getCarImg()).into((ImageView) helper.getView(R.id.img_test_result));
                }
                // The caption comes from `CarCharacteristicHelper`, keyed by the car name, which
                // for the special cases is the renamed exact name.
                helper.setText(R.id.text_test_result, CarCharacteristicHelper.getCarCharacteristic(item.getCarName()));
                helper.setText(R.id.text_suv, item.getCarName());
            }
        });
    }

    private void setResult() {
        // Renders one row per question. The answer is looked up by row position, so position 2
        // with answer "C" reads key "2" and shows "C." plus its label and the `test11` image. Rows
        // past position 4 get only their question text.
        result_list.setAdapter(new QuickAdapter<String>(this, R.layout.item_test_result, questions) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.question, item);
                // Both branches set visibility, so a row's answer label never depends on what that
                // row showed before. The first question's letter is hidden, though its image is
                // still set.
                if (helper.getPosition() == 0)
                    helper.setVisible(R.id.result, false);
                else
                    helper.setVisible(R.id.result, true);
                switch (helper.getPosition()) {
                    case 0:
                        // A stored value other than A to D matches no branch, so the row's answer
                        // text and image are left untouched.
                        if (resultMap.get(String.valueOf(helper.getPosition())).equals("A")) {
                            helper.setText(R.id.result, "A.");
                            helper.setImageResource(R.id.drawble, R.mipmap.test_04);
                        } else if (resultMap.get(String.valueOf(helper.getPosition())).equals("B")) {
                            helper.setText(R.id.result, "B.");
                            helper.setImageResource(R.id.drawble, R.mipmap.test_02);
                        } else if (resultMap.get(String.valueOf(helper.getPosition())).equals("C")) {
                            helper.setText(R.id.result, "C.");
                            helper.setImageResource(R.id.drawble, R.mipmap.test_03);
                        } else if (resultMap.get(String.valueOf(helper.getPosition())).equals("D")) {
                            helper.setText(R.id.result, "D.");
                            helper.setImageResource(R.id.drawble, R.mipmap.test_011);
                        }
                        break;
                    case 1:
                        if (resultMap.get(String.valueOf(helper.getPosition())).equals("A")) {
                            helper.setText(R.id.result, "A.城市地标");
                            helper.setImageResource(R.id.drawble, R.mipmap.test05);
                        } else if (resultMap.get(String.valueOf(helper.getPosition())).equals("B")) {
                            helper.setText(R.id.result, "B.自然风光");
                            helper.setImageResource(R.id.drawble, R.mipmap.test06);
                        } else if (resultMap.get(String.valueOf(helper.getPosition())).equals("C")) {
                            helper.setText(R.id.result, "C.商圈购物");
                            helper.setImageResource(R.id.drawble, R.mipmap.test07);
                        } else if (resultMap.get(String.valueOf(helper.getPosition())).equals("D")) {
                            helper.setText(R.id.result, "D.宅在家里");
                            helper.setImageResource(R.id.drawble, R.mipmap.test08);
                        }
                        break;
                    case 2:
                        if (resultMap.get(String.valueOf(helper.getPosition())).equals("A")) {
                            helper.setText(R.id.result, "A.一个人旅行");
                            helper.setImageResource(R.id.drawble, R.mipmap.test09);
                        } else if (resultMap.get(String.valueOf(helper.getPosition())).equals("B")) {
                            helper.setText(R.id.result, "B.两个人旅行");
                            helper.setImageResource(R.id.drawble, R.mipmap.test10);
                        } else if (resultMap.get(String.valueOf(helper.getPosition())).equals("C")) {
                            helper.setText(R.id.result, "C.一家三口旅行");
                            helper.setImageResource(R.id.drawble, R.mipmap.test11);
                        } else if (resultMap.get(String.valueOf(helper.getPosition())).equals("D")) {
                            helper.setText(R.id.result, "D.全家旅行（七个人）");
                            helper.setImageResource(R.id.drawble, R.mipmap.test12);
                        }
                        break;
                    case 3:
                        if (resultMap.get(String.valueOf(helper.getPosition())).equals("A")) {
                            helper.setText(R.id.result, "A.蚂蚁花呗");
                            helper.setImageResource(R.id.drawble, R.mipmap.test13);
                        } else if (resultMap.get(String.valueOf(helper.getPosition())).equals("B")) {
                            helper.setText(R.id.result, "B.京东白条");
                            helper.setImageResource(R.id.drawble, R.mipmap.test14);
                        } else if (resultMap.get(String.valueOf(helper.getPosition())).equals("C")) {
                            helper.setText(R.id.result, "C.唯品花");
                            helper.setImageResource(R.id.drawble, R.mipmap.test15);
                        } else if (resultMap.get(String.valueOf(helper.getPosition())).equals("D")) {
                            helper.setText(R.id.result, "D.以上都没有");
                            helper.setImageResource(R.id.drawble, R.mipmap.test16);
                        }
                        break;
                    case 4:
                        if (resultMap.get(String.valueOf(helper.getPosition())).equals("A")) {
                            helper.setText(R.id.result, "A.动力");
                            helper.setImageResource(R.id.drawble, R.mipmap.test17);
                        } else if (resultMap.get(String.valueOf(helper.getPosition())).equals("B")) {
                            helper.setText(R.id.result, "B.舒适");
                            helper.setImageResource(R.id.drawble, R.mipmap.test18);
                        } else if (resultMap.get(String.valueOf(helper.getPosition())).equals("C")) {
                            helper.setText(R.id.result, "C.安全");
                            helper.setImageResource(R.id.drawble, R.mipmap.test19);
                        } else if (resultMap.get(String.valueOf(helper.getPosition())).equals("D")) {
                            helper.setText(R.id.result, "D.油耗");
                            helper.setImageResource(R.id.drawble, R.mipmap.test20);
                        }
                        break;
                }
            }
        });
    }
}
