/*
 * Shows a test-drive feedback form. init copies the values from the starting Intent into fields
 * and text boxes, then setData fills a list with eight satisfaction questions. Each row's three
 * option buttons and its free-text box write that row's answer into driveFeedbackModle through
 * setDriveFeedbackModle, keyed by the row position. On the commit click, click forwards the edited
 * form values, the unchanged extras, the received TestDriveModle and the collected answers to
 * TestDrivingResultActivity.
 */
package com.melmelin.fute.activity.drive;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melmelin.fute.R;
import com.melmelin.fute.adapter.baseadapter.BaseAdapterHelper;
import com.melmelin.fute.adapter.baseadapter.QuickAdapter;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.modle.DriveFeedbackModle;
import com.melmelin.fute.modle.TestDriveModle;
import com.melmelin.fute.utils.DateUtil;
import com.melmelin.fute.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

//反馈界面
public class TestDrivingFeedBackActivity extends BaseActionBarActivity {

    @BindView(R.id.feed_back_list)
    ListView listView;
    @BindView(R.id.drirver)
    EditText drirver;
    @BindView(R.id.drive_chexing)
    EditText drive_chexing;
    @BindView(R.id.driveDate)
    TextView driveDate;

    @BindView(R.id.guwen)
    EditText guwen;

    @BindView(R.id.drive_person)
    EditText drive_person;
    @BindView(R.id.suges)
    EditText suges;
    @BindView(R.id.jingpin)
    EditText jingpin;


    /**
     * Drive model received under "driveModle" in the "bundle" extra; it is handed on unchanged
     * when committing.
     */
    TestDriveModle testDriveModle;

    /**
     * Question texts shown by the list. An index in this list is the position that
     * setDriveFeedbackModle maps to a field, so the order here and the switch there must stay in
     * step.
     */
    List<String> strings = new ArrayList<>();

    /**
     * Extras from the starting Intent. The empty defaults are replaced in init, and getStringExtra
     * gives null for any extra that is missing.
     */
    String chexing = "";
    String name = "";
    String phone = "";
    String driver = "";
    String cardPath = "";
    String type = "";


    /**
     * Collects one answer per question and is put into the result bundle as a Serializable on
     * commit.
     */
    DriveFeedbackModle driveFeedbackModle = new DriveFeedbackModle();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_driving_feed_back);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadData() {

    }


    @Override
    public void init() {
        chexing=getIntent().getStringExtra("chexing");
        name=getIntent().getStringExtra("name");
        phone=getIntent().getStringExtra("phone");
        driver=getIntent().getStringExtra("driver");
        cardPath=getIntent().getStringExtra("cardPath");
        type=getIntent().getStringExtra("type");
        // The Intent must carry a "bundle" extra; otherwise getBundleExtra returns null and the
        // next line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        testDriveModle = (TestDriveModle) bundle.getSerializable("driveModle");
        setMiddleName("智能试驾", true);

        // The form shows name in the drirver box and driver in the drive_person box. click reads
        // both boxes back, so user edits reach the result screen.
        drirver.setText(name);
        drive_chexing.setText(chexing);
        // Date prefix plus today's date, formatted by DateUtil from the current time.
        SpannableString spannableString = new SpannableString("日期：" + DateUtil.strToStr(DateUtil.timrMillToStr(System.currentTimeMillis())));
        UnderlineSpan span = new UnderlineSpan();
        // The prefix "日期：" is three characters, so starting at index 3 underlines only the date;
        // for example, for a 10-character date the span covers indices 3 to 13.
        spannableString.setSpan(span, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        driveDate.setText(spannableString);
        // The adviser box is filled from the "Adname" preference, and is empty if that preference
        // was never stored.
        guwen.setText(PreferenceUtils.getPrefString(this, "Adname", ""));
        drive_person.setText(driver);

        // setData must run after the views are bound, since it sets the list adapter.
        setData();
    }

    @Override
    public void setData() {
        // Eight questions at positions 0 to 7; for example, position 2, sound insulation, is
        // stored in geyinxiaoguo.
        strings.add("您对福特派（FordPass）远程控制满意吗？");
        strings.add("您对车内空间满意吗？");
        strings.add("您对隔音效果满意吗？");
        strings.add("您对制动性满意吗？");
        strings.add("您对操控性满意吗？");
        strings.add("您对舒适性满意吗？");
        strings.add("您对加速性满意吗？");
        strings.add("您对试乘试驾的综合评价？");

        listView.setAdapter(new QuickAdapter<String>(this, R.layout.item_driving_feed_back, strings) {
            @Override
            protected void convert(final BaseAdapterHelper helper, String item) {
                helper.setText(R.id.feed_back_ques, item);
                // Choosing an option records its label for this row and acts as a radio group: the
                // tapped option gets rb_select and the other two get rb_normal.
                helper.setOnClickListener(R.id.manyi, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDriveFeedbackModle("满意", helper.getPosition());
                        Drawable drawable = getResources().getDrawable(R.mipmap.rb_select);
                        // setCompoundDrawables draws with the drawable's current bounds, so the
                        // bounds are set to its minimum size first; with zero bounds it would not
                        // be visible.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((TextView) (helper.getView(R.id.manyi))).setCompoundDrawables(drawable, null, null, null);

                        Drawable drawable1 = getResources().getDrawable(R.mipmap.rb_normal);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        ((TextView) (helper.getView(R.id.bumanyi))).setCompoundDrawables(drawable1, null, null, null);

                        Drawable drawable2 = getResources().getDrawable(R.mipmap.rb_normal);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        ((TextView) (helper.getView(R.id.qita))).setCompoundDrawables(drawable2, null, null, null);
                    }
                });

                // Same pattern as above, with 不满意 recorded and selected.
                helper.setOnClickListener(R.id.bumanyi, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDriveFeedbackModle("不满意", helper.getPosition());
                        Drawable drawable = getResources().getDrawable(R.mipmap.rb_normal);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((TextView) (helper.getView(R.id.manyi))).setCompoundDrawables(drawable, null, null, null);

                        Drawable drawable1 = getResources().getDrawable(R.mipmap.rb_select);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        ((TextView) (helper.getView(R.id.bumanyi))).setCompoundDrawables(drawable1, null, null, null);

                        Drawable drawable2 = getResources().getDrawable(R.mipmap.rb_normal);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        ((TextView) (helper.getView(R.id.qita))).setCompoundDrawables(drawable2, null, null, null);
                    }
                });

                // Same pattern with 其他 selected. The label is stored even before any text is
                // typed.
                helper.setOnClickListener(R.id.qita, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDriveFeedbackModle("其他", helper.getPosition());
                        Drawable drawable = getResources().getDrawable(R.mipmap.rb_normal);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((TextView) (helper.getView(R.id.manyi))).setCompoundDrawables(drawable, null, null, null);

                        Drawable drawable1 = getResources().getDrawable(R.mipmap.rb_normal);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        ((TextView) (helper.getView(R.id.bumanyi))).setCompoundDrawables(drawable1, null, null, null);

                        Drawable drawable2 = getResources().getDrawable(R.mipmap.rb_select);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        ((TextView) (helper.getView(R.id.qita))).setCompoundDrawables(drawable2, null, null, null);
                    }
                });

                EditText editText = helper.getView(R.id.ed_qita);

                // Every text change overwrites this row's answer with the whole current text, so
                // typing replaces an earlier option label and a later option tap replaces the
                // text. Clearing the box stores an empty string.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        setDriveFeedbackModle(s.toString(), helper.getPosition());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        });

    }


    /**
     * 提交
     */
    @butterknife.OnClick(R.id.commit)
    void click() {
        // Passes the extras on to the result screen, the name, car and driver as the form shows
        // them now, together with the drive model and the collected answers.
        Intent intent = new Intent(this, TestDrivingResultActivity.class);
        // Form values are read from the text boxes at commit time; phone, cardPath and type are
        // the extras as received.
        intent.putExtra("chexing",drive_chexing.getText().toString());
        intent.putExtra("name",drirver.getText().toString());
        intent.putExtra("phone",phone);
        intent.putExtra("driver",drive_person.getText().toString());
        intent.putExtra("cardPath",cardPath);
        intent.putExtra("type",type);
        Bundle bundle = new Bundle();
        // Both models travel in a nested Bundle under the "bundle" extra, the same layout this
        // screen reads in init.
        bundle.putSerializable("driveModle", testDriveModle);
        bundle.putSerializable("driveFeedbackModle", driveFeedbackModle);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }


    /**
     * 填写的内容给实体类
     */
    private void setDriveFeedbackModle(String content, int position) {
        // Maps a list position to the matching answer field; any position outside 0 to 7 is
        // ignored.
        switch (position) {
            case 0:
                driveFeedbackModle.yuanchengkongzhi = content;
                break;
            case 1:
                driveFeedbackModle.cheneikongjian = content;
                break;
            case 2:
                driveFeedbackModle.geyinxiaoguo = content;
                break;
            case 3:
                driveFeedbackModle.zhidongxing = content;
                break;
            case 4:
                driveFeedbackModle.caokongxing = content;
                break;
            case 5:
                driveFeedbackModle.shushixing = content;
                break;
            case 6:
                driveFeedbackModle.jiasuxing = content;
                break;
            case 7:
                driveFeedbackModle.pingjia = content;
                break;
        }
    }
}
