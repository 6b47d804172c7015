/*
 * Shows a read-only summary of one drive record, built from intent extras and stored preferences,
 * and lets the user save the scrolled result as an image and share it. init reads the extras into
 * fields and fills the bound views. It then calls setTime, setChexing, setStatement and
 * setFeedBack, each of which renders one section from the fields init just set. The save button's
 * click captures result_scroll to a file once, remembers its path in resultPath, and sends that
 * file to a share chooser through a FileProvider URI.
 */
package com.melmelin.fute.activity.drive;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.MainActivity;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.helper.ImageCompressHelper;
import com.melmelin.fute.modle.DriveFeedbackModle;
import com.melmelin.fute.modle.TestDriveModle;
import com.melmelin.fute.utils.DateUtil;
import com.melmelin.fute.utils.PreferenceUtils;

import java.io.File;

public class TestDrivingResultActivity extends BaseActionBarActivity {
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_phone)
    TextView text_phone;
    @BindView(R.id.text_drive)
    TextView text_drive;
    @BindView(R.id.shicheng)
    TextView shicheng;
    @BindView(R.id.shijia)
    TextView shijia;

    @BindView(R.id.drivePhone)
    EditText drivePhone;
    @BindView(R.id.driveAddress)
    EditText driveAddress;
    @BindView(R.id.driveId)
    EditText driveId;
    @BindView(R.id.driveCardId)
    EditText driveCardId;
    @BindView(R.id.driveDate)
    EditText driveDate;

    @BindView(R.id.qianming)
    ImageView qianming;
    @BindView(R.id.img_card)
    ImageView img_card;

    @BindView(R.id.feed_back_yuancheng)
    TextView feed_back_yuancheng;
    @BindView(R.id.feed_back_kongjian)
    TextView feed_back_kongjian;
    @BindView(R.id.feed_back_geyin)
    TextView feed_back_geyin;
    @BindView(R.id.feed_back_zhidong)
    TextView feed_back_zhidong;
    @BindView(R.id.feed_back_caokong)
    TextView feed_back_caokong;
    @BindView(R.id.feed_back_shushi)
    TextView feed_back_shushi;
    @BindView(R.id.feed_back_jiasu)
    TextView feed_back_jiasu;
    @BindView(R.id.feed_back_pingjia)
    TextView feed_back_pingjia;

    @BindView(R.id.result_scroll)
    ScrollView result_scroll;

    @BindView(R.id.lin_driveId)
    LinearLayout lin_driveId;
    @BindView(R.id.lin_driveCardId)
    LinearLayout lin_driveCardId;
    @BindView(R.id.lin_driveDate)
    LinearLayout lin_driveDate;

    @BindView(R.id.ed_shop)
    TextView tvShop;
    @BindView(R.id.ed_shop_name)
    TextView tvShopName;

    /**
     * These start empty, but init replaces them with getStringExtra results, which are null for
     * any extra the launching intent leaves out; type in particular must be present because
     * setTime calls equals on it.
     */
    String chexing = "";
    String name = "";
    String phone = "";
    String driver = "";
    String cardPath = "";
    String type = "";
    /**
     * Path returned by the last save; nothing in this class resets it, so every share sends the
     * image from the first successful capture.
     */
    String resultPath = "";
    TestDriveModle testDriveModle;
    DriveFeedbackModle driveFeedbackModle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_driving_result);
    }

    @Override
    public void init() {
        chexing = getIntent().getStringExtra("chexing");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        driver = getIntent().getStringExtra("driver");
        cardPath = getIntent().getStringExtra("cardPath");
        type = getIntent().getStringExtra("type");
        // Both models come from one Bundle stored under the extra "bundle", so the intent must
        // carry it; the models are read directly by the view setup below and by setTime and
        // setFeedBack.
        testDriveModle = (TestDriveModle) getIntent().getBundleExtra("bundle").getSerializable("driveModle");
        driveFeedbackModle = (DriveFeedbackModle) getIntent().getBundleExtra("bundle").getSerializable("driveFeedbackModle");

        // Shop values come from preferences with empty defaults, so a missing entry shows blank
        // text rather than failing.
        String ShopName = PreferenceUtils.getPrefString(this, "ShopName", "");
        String Adname = PreferenceUtils.getPrefString(this, "Adname", "");

        setMiddleName("智能试驾", true);
        // The right-side button closes this screen and then opens MainActivity.
        setRightName("返回", true, new OnClick() {
            @Override
            public void clicked() {
                finish();
                startActivity(MainActivity.class);
            }
        });


        text_name.setText("姓名：" + name);
        text_phone.setText("联系方式：" + phone);
        tvShop.setText(ShopName);
        tvShopName.setText(Adname);
        Glide.with(this).load(cardPath).into(img_card);
        drivePhone.setText(testDriveModle.driverPhone);
        // Each field is filled and then disabled, so the record is shown but cannot be edited.
        drivePhone.setEnabled(false);
        driveAddress.setText(testDriveModle.driverAddress);
        driveAddress.setEnabled(false);
        driveId.setText(testDriveModle.driverId);
        driveId.setEnabled(false);
        driveCardId.setText(testDriveModle.driverCardId);
        driveCardId.setEnabled(false);
        driveDate.setText(testDriveModle.driverDate);
        driveDate.setEnabled(false);
        // driversign is read as a file path; if it cannot be decoded, decodeFile returns null and
        // the signature image stays empty.
        qianming.setImageBitmap(BitmapFactory.decodeFile(testDriveModle.driversign));
        // These run only after the fields above are set, since they read type, chexing and both
        // models.
        setTime();
        setChexing();
        setStatement();
        setFeedBack();
    }

    @Override
    public void setData() {

    }

    @Override
    public void loadData() {

    }

    @butterknife.OnClick(R.id.save)
    void click() {
        // The first tap captures and saves the screenshot. Later taps reuse that file instead of
        // capturing again; a failed save is tried again.
        if (resultPath == null || resultPath.equals("")) {
            Bitmap bitmap;
            bitmap = ImageCompressHelper.shotScrollView(result_scroll);
            resultPath = ImageCompressHelper.saveBitmapFile(bitmap, "zhinengshijia");
        }
        // Checked again after the save so that a null or empty path skips the share entirely.
        if (resultPath != null && !resultPath.equals("")) {
            File imageFile = new File(resultPath);
            // The authority string must match a provider declared for this app, or getUriForFile
            // throws; the content URI lets the receiving app read the file without being given a
            // raw path.
            Uri photoURI = FileProvider.getUriForFile(
                    getApplicationContext()
                    ,
                    "com.melmelin.fute.fileprovider"
                    ,
                    imageFile);
            showToast("图片已保存至”" + Environment.getExternalStorageDirectory() + "/ford/“");
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            // createChooser asks the user to pick a target each time instead of going straight to
            // a saved default app.
            startActivity(Intent.createChooser(shareIntent, "分享"));

        }
    }

    @Override
    public void onClick(View view) {

    }

    private void setTime() {
        TextView time = (TextView) findViewById(R.id.time);
        // The text before the date is three characters, so the underline from index 3 to
        // t.length() covers exactly the formatted current date; for example, a 10-character date
        // makes t.length() 13 and underlines indexes 3 through 12.
        String t = "本人于" + DateUtil.strToStr(DateUtil.timrMillToStr(System.currentTimeMillis()));
        String ShopName = PreferenceUtils.getPrefString(this, "ShopName", "");
        String plantname = TextUtils.isEmpty(ShopName) ? "xxxx" : ShopName;
        SpannableString ss = new SpannableString(t + "在" + plantname + "汽车销售服务有限公司");

        ss.setSpan(new UnderlineSpan(), 3, t.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        time.setText(ss);

        // Only the exact value "试乘" takes this branch, and every other type, including an empty
        // one, falls to the else branch. This branch shows the ID-number row and hides the card
        // and date rows; the else branch does the reverse and shows the card number instead.
        if (type.equals("试乘")) {
            shicheng.setSelected(true);
            shijia.setSelected(false);
            lin_driveId.setVisibility(View.VISIBLE);
            lin_driveCardId.setVisibility(View.GONE);
            lin_driveDate.setVisibility(View.GONE);
            text_drive.setText("身份证号：" + testDriveModle.driverId);
        } else {
            shicheng.setSelected(false);
            shijia.setSelected(true);
            lin_driveId.setVisibility(View.GONE);
            lin_driveCardId.setVisibility(View.VISIBLE);
            lin_driveDate.setVisibility(View.VISIBLE);
            text_drive.setText("驾驶证号：" + testDriveModle.driverCardId);
        }
    }

    private void setChexing() {
        TextView type = (TextView) findViewById(R.id.type);
        // The fixed prefix is eight characters, so the underline from 8 to t.length() covers only
        // chexing; if chexing is null, string concatenation inserts "null" and that is what gets
        // underlined.
        String t = "自愿参加长安福特" + chexing;
        SpannableString ss = new SpannableString(t + "车型的");
        //下划线
        ss.setSpan(new UnderlineSpan(), 8, t.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        type.setText(ss);
    }

    private void setHuodong() {
        TextView huodong = (TextView) findViewById(R.id.huodong);
        String t = "        活动";
        SpannableString ss = new SpannableString(t);
        //下划线
        ss.setSpan(new UnderlineSpan(), 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        huodong.setText(ss);
    }

    private void setStatement() {
        TextView statement = (TextView) findViewById(R.id.statement);
        String t = "1.本人保证在试乘试驾过程中严格遵守交通法规以及本次试乘试驾活动要求；完全服从经销店的指挥和安排、安全、文明驾驶。\n\n" +
                "2.如因本人违背上述声明或者非所驾车辆址瑕疵的其他原因给本人或他人造成了人身伤害或损失；给所试驾车辆造成了损失；给其他车辆或道路、场地等设施造成损失将皆由本人承担全部责任，与经销店无关。\n\n" +
                "3.本人所提供的驾驶执照和身份等一切证件为真实、有效；若有虚假，本人独自承担一切责任和后果。\n\n" +
                "4.在您试驾过程中，如道路或其他原因使试驾车存在危险，工作人员可根据实际情况随时终止此次试驾，敬请谅解！\n";
        statement.setText(t);
    }

    private void setFeedBack() {
        // Each feedback value is shown as it is stored; driveFeedbackModle itself must be
        // non-null, but a null field only leaves its TextView empty.
        feed_back_yuancheng.setText(driveFeedbackModle.yuanchengkongzhi);
        feed_back_kongjian.setText(driveFeedbackModle.cheneikongjian);
        feed_back_geyin.setText(driveFeedbackModle.geyinxiaoguo);
        feed_back_zhidong.setText(driveFeedbackModle.zhidongxing);
        feed_back_caokong.setText(driveFeedbackModle.caokongxing);
        feed_back_shushi.setText(driveFeedbackModle.shushixing);
        feed_back_jiasu.setText(driveFeedbackModle.jiasuxing);
        feed_back_pingjia.setText(driveFeedbackModle.pingjia);
    }
}
