/*
 * Form dialog for a drive agreement. It shows the car type, today's date and the shop name as
 * underlined parts of fixed sentences, loads a route image from linePath, and offers the "试乘" and
 * "试驾" tabs, which switch the visible input rows. Tapping the signature image opens a
 * LinePathDialog, and the bitmap it returns is saved to a file whose path goes into
 * driveBitmapPath. Confirm blocks until that path is set, then closes the dialog and passes
 * driveType and a filled TestDriveModle to the DriveListner.
 */
package com.melmelin.fute.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.melmelin.fute.R;
import com.melmelin.fute.helper.ImageCompressHelper;
import com.melmelin.fute.modle.TestDriveModle;
import com.melmelin.fute.utils.DateUtil;
import com.melmelin.fute.utils.PreferenceUtils;

public class DriveProtocolDialog extends Dialog {
    //车型
    TextView type;
    LinearLayout lin_driveDate;
    LinearLayout lin_driveId;
    LinearLayout lin_driveCardId;
    //说明
    TextView statement;
    //活动
    TextView huodong;

    TextView shicheng;
    TextView shijia;
    /**
     * Starts as "试乘" to match the tab selected in onCreate; only the two tab handlers change it,
     * and confirm passes it on.
     */
    String driveType = "试乘";
    /**
     * Empty until a signature has been saved; confirm compares it with "" to block submission
     * without one.
     */
    String driveBitmapPath = "";
    //签名
    ImageView qianming;
    ImageView img_line;
    EditText driverPhone;
    EditText driverAddress;
    EditText driverId;
    EditText driverCardId;
    EditText driverDate;
    String chexing;
    String linePath;
    TextView time;


    DriveListner listener;

    TextView tvShop;
    TextView tvShopName;
    ImageView close_btn;

    public DriveProtocolDialog(@NonNull Context context) {
        super(context);
    }

    public DriveProtocolDialog(@NonNull Context context, String chexing, String linePath, DriveListner listener) {
        super(context, R.style.Dialog);
        this.listener = listener;
        this.chexing = chexing;
        this.linePath = linePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_drive_protocol);
        time = (TextView) findViewById(R.id.time);

        type = (TextView) findViewById(R.id.type);
        statement = (TextView) findViewById(R.id.statement);
        huodong = (TextView) findViewById(R.id.huodong);
        shicheng = (TextView) findViewById(R.id.shicheng);
        // The initial selection matches driveType's starting value; until a tab is tapped, the
        // layout decides which rows are visible.
        shicheng.setSelected(true);
        shijia = (TextView) findViewById(R.id.shijia);
        qianming = (ImageView) findViewById(R.id.qianming);

        img_line = (ImageView) findViewById(R.id.img_line);

        //手机号
        driverPhone = (EditText) findViewById(R.id.driverPhone);
        //详细地址
        driverAddress = (EditText) findViewById(R.id.driverAddress);

        driverId = (EditText) findViewById(R.id.driverId);
        driverCardId = (EditText) findViewById(R.id.driveCardId);
        driverDate = (EditText) findViewById(R.id.driveDate);

        close_btn = (ImageView) findViewById(R.id.close_btn);

        lin_driveId = (LinearLayout) findViewById(R.id.lin_driverId);
        lin_driveCardId = (LinearLayout) findViewById(R.id.lin_driveCardId);
        lin_driveDate = (LinearLayout) findViewById(R.id.lin_driveDate);

        tvShop = (TextView) findViewById(R.id.ed_shop);
        tvShopName = (TextView) findViewById(R.id.ed_shop_name);
        tvShop.setText(PreferenceUtils.getPrefString(getContext(), "Adname", ""));
        tvShopName.setText(PreferenceUtils.getPrefString(getContext(), "ShopName", ""));

        Glide.with(getContext()).load(linePath).into(img_line);

        TextView queding = (TextView) findViewById(R.id.queding);
        setTime();
        setChexing();
        setHuodong();
        setStatement();
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (driveBitmapPath.equals("")) {
                    Toast.makeText(getContext(), "请签名后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // cancel() runs before the model is built, but the EditText views keep their text,
                // so reading them afterwards still works.
                cancel();
                TestDriveModle modle = new TestDriveModle();
                // All five inputs are read whichever tab is selected, so text typed into a row
                // that is now hidden is still sent.
                modle.driverAddress = driverAddress.getText().toString();
                modle.driverPhone = driverPhone.getText().toString();
                modle.driverId = driverId.getText().toString();
                modle.driverCardId = driverCardId.getText().toString();
                modle.driverDate = driverDate.getText().toString();
                modle.driversign = driveBitmapPath;
                listener.onDrive(driveType, modle);

            }
        });
        shicheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap selects this tab and clears the other, like driveType below.
                shicheng.setSelected(true);
                shijia.setSelected(!shicheng.isSelected());
                driveType = "试乘";
                // "试乘" shows only the driverId row; the "试驾" handler below shows the card id and
                // date rows instead.
                lin_driveId.setVisibility(View.VISIBLE);
                lin_driveCardId.setVisibility(View.GONE);
                lin_driveDate.setVisibility(View.GONE);
            }
        });
        shijia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shijia.setSelected(true);
                shicheng.setSelected(!shijia.isSelected());
                driveType = "试驾";
                lin_driveId.setVisibility(View.GONE);
                lin_driveCardId.setVisibility(View.VISIBLE);
                lin_driveDate.setVisibility(View.VISIBLE);
            }
        });

        qianming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LinePathDialog(getContext(), new LinePathDialog.OnPathBtnClickListener() {
                    @Override
                    public void onClick(Bitmap bitmap) {
                        qianming.setImageBitmap(bitmap);
                        // Each new signature replaces the previous path; this callback sets both
                        // the image view and the path.
                        driveBitmapPath = ImageCompressHelper.saveBitmapFile(bitmap, "签名");
                    }
                }).show();
            }
        });

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the listener, so nothing is submitted.
                cancel();
            }
        });
    }

    private void setTime() {
        // The fixed prefix "本人于" is 3 characters, so the span from 3 to timestr.length() covers
        // only the date text. For a 10-character date, timestr is 13 long and 3..13 is underlined.
        String timestr = "本人于" + DateUtil.strToStr(DateUtil.timrMillToStr(System.currentTimeMillis()));
        String shopName = PreferenceUtils.getPrefString(getContext(), "ShopName", "");
        if (TextUtils.isEmpty(shopName)) {
            // An empty or null ShopName preference becomes "xxxx" in this sentence only;
            // tvShopName still shows the raw value.
            shopName = "xxxx";
        }
        SpannableString ss = new SpannableString(timestr + "在" + shopName + "汽车销售服务有限公司");
        ss.setSpan(new UnderlineSpan(), 3, timestr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        time.setText(ss);
    }

    private void setChexing() {
        // The fixed prefix is 8 characters, so underlining from 8 to chexingStr.length() marks
        // only chexing; a 4-character chexing gives the range 8..12. A null chexing is appended as
        // the text "null".
        String chexingStr = "自愿参加长安福特" + chexing;

        SpannableString ss = new SpannableString(chexingStr + "车型的");
        ss.setSpan(new UnderlineSpan(), 8, chexingStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        type.setText(ss);
    }

    private void setHuodong() {
        // The eight spaces here must match the span end of 8 below, so changing one means changing
        // the other.
        String str = "        " + "活动";
        SpannableString ss = new SpannableString(str);
        // underline only the leading blank part
        ss.setSpan(new UnderlineSpan(), 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        huodong.setText(ss);
    }

    private void setStatement() {
        String statementStr = "1.本人保证在试乘试驾过程中严格遵守交通法规以及本次试乘试驾活动要求；完全服从经销店的指挥和安排、安全、文明驾驶。\n\n" +
                "2.如因本人违背上述声明或者非所驾车辆址瑕疵的其他原因给本人或他人造成了人身伤害或损失；给所试驾车辆造成了损失；给其他车辆或道路、场地等设施造成损失将皆由本人承担全部责任，与经销店无关。\n\n" +
                "3.本人所提供的驾驶执照和身份等一切证件为真实、有效；若有虚假，本人独自承担一切责任和后果。\n\n" +
                "4.在您试驾过程中，如道路或其他原因使试驾车存在危险，工作人员可根据实际情况随时终止此次试驾，敬请谅解！\n";
        statement.setText(statementStr);
    }

    public interface DriveListner {
        /**
         * Called once per confirm, with the selected type and a model whose driversign is the
         * saved signature path.
         */
        void onDrive(String driveType, TestDriveModle driverSigne);
    }
}
