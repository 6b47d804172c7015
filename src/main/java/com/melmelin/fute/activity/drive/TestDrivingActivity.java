/*
 * Collects a test-drive customer's name, phone, driver name, car model and card photo, then starts
 * TestDrivingMapActivity with those values as extras. setData fills the advisor panel from stored
 * preferences and builds the car-model list from every ToolShowBean record. The bound click
 * handler opens a choice dialog over that list to set chexing and starts photo picking.
 * onTakeSuccess records the picked image in cardPath. Both chexing and cardPath count as missing
 * while empty, and the close icon resets the card back to that state.
 */
package com.melmelin.fute.activity.drive;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseWithTakePhotoActivity;
import com.melmelin.fute.dbmodle.ToolShowBean;
import com.melmelin.fute.dialog.ChioceListDialog;
import com.melmelin.fute.utils.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TestDrivingActivity extends BaseWithTakePhotoActivity {
    @BindView(R.id.tv_agree)
    CheckBox tvAgree;
    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.img_card)
    ImageView img_card;
    @BindView(R.id.img_card_close)
    ImageView img_card_close;
    @BindView(R.id.text_chexing)
    TextView text_chexing;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_drivename)
    EditText ed_drivename;
    @BindView(R.id.guwen_head)
    ImageView guwen_head;
    @BindView(R.id.guwen_name)
    TextView guwen_name;
    @BindView(R.id.guwen_year)
    TextView guwen_year;
    @BindView(R.id.guwen_advantage)
    TextView guwen_advantage;
    List<String> paths = new ArrayList<>();
    String chexing = "";
    List<String> chexings = new ArrayList<>();
    String cardPath = "";

    @Override
    public void onTakeSuccess(List<String> imagePaths) {
        // Only the first returned path is shown and kept as cardPath. Making the close icon
        // visible lets the user undo the choice.
        paths = imagePaths;
        Glide.with(this).load(new File(paths.get(0))).into(img_card);
        cardPath = paths.get(0);
        img_card_close.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTakeFail(String msg) {

    }

    @Override
    public void onTakeCancel() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_driving);
    }

    @Override
    public void init() {
        setMiddleName("智能试驾", true);
        tvDisclaimer.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        setData();
    }

    @Override
    public void setData() {
        // Each advisor value is read from preferences and written only when non-empty, so an unset
        // key leaves the layout's own text or image in place.
        if (!PreferenceUtils.getPrefString(this, "headerPath", "").equals("")) {
            Glide.with(this).load(PreferenceUtils.getPrefString(this, "headerPath", "")).into(guwen_head);
        }
        if (!PreferenceUtils.getPrefString(this, "Adname", "").equals("")) {
            guwen_name.setText("姓名：" + PreferenceUtils.getPrefString(this, "Adname", ""));
        }
        if (!PreferenceUtils.getPrefString(this, "drivingAge", "").equals("")) {
            guwen_year.setText("驾龄：" + PreferenceUtils.getPrefString(this, "drivingAge", ""));
        }
        if (!PreferenceUtils.getPrefString(this, "goodNess", "").equals("")) {
            guwen_advantage.setText("优势：" + PreferenceUtils.getPrefString(this, "goodNess", ""));
        }
        // Model names are appended rather than replacing the list, so each call to setData adds
        // every record's name again.
        for (ToolShowBean bean : ToolShowBean.listAll(ToolShowBean.class)) {
            chexings.add(bean.getCarName());
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

    @butterknife.OnClick({R.id.tv_agree, R.id.tv_disclaimer, R.id.img_card, R.id.img_card_close, R.id.tv_begin_driving, R.id.lin_chexing})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_driving:
                // Checks run in this order and the first failure shows its toast and stops. Empty
                // fields are tested before phone length, so a 10-digit phone passes the empty
                // check and then fails the length check. Only a minimum of 11 characters is
                // enforced, so a 12-digit phone passes.
                if (ed_name.getText().toString().equals("")) {
                    showToast("请完善客户信息");
                } else if (ed_phone.getText().toString().equals("")) {
                    showToast("请完善客户信息");
                } else if (ed_drivename.getText().toString().equals("")) {
                    showToast("请完善客户信息");
                } else if (chexing.equals("")) {
                    showToast("请完善客户信息");
                } else if (cardPath.equals("")) {
                    showToast("请完善客户信息");
                } else if (ed_phone.getText().toString().length() < 11) {
                    showToast("请输入正确的手机号");
                } else if (!tvAgree.isSelected()) {
                    showToast("请阅读并同意《免责声明》");
                } else {
                    startActivity(new Intent(TestDrivingActivity.this, TestDrivingMapActivity.class)
                            .putExtra("chexing", chexing)
                            .putExtra("name", ed_name.getText().toString())
                            .putExtra("phone", ed_phone.getText().toString())
                            .putExtra("driver", ed_drivename.getText().toString())
                            .putExtra("cardPath", cardPath)
                    );
                }
                break;
            case R.id.tv_agree:
                tvAgree.setSelected(!tvAgree.isSelected());
                break;
            case R.id.img_card:
                // Requests one image and passes the current paths list to the picker.
                choicePhoto(1, paths);
                break;
            case R.id.img_card_close:
                // Clearing cardPath makes the start check treat the card as missing again, and the
                // placeholder image is restored.
                paths.clear();
                cardPath = "";
                img_card_close.setVisibility(View.GONE);
                img_card.setImageResource(R.mipmap.update_drive);
                break;
            case R.id.lin_chexing:
                // The dialog callback stores the chosen name in chexing and recolours the label,
                // which marks that a model has been picked.
                new ChioceListDialog(TestDrivingActivity.this, "请选择车型", chexings, new ChioceListDialog.ChioceListListner() {
                    @Override
                    public void onChioce(String s, int position) {
                        text_chexing.setText(s);
                        text_chexing.setTextColor(getResources().getColor(R.color.textcolor2));
                        chexing = s;
                    }
                }).show();
                break;
        }
    }

}
