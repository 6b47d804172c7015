/*
 * First step of the recommendation flow: the user picks a body type, "SUV" or "轿车", and a budget
 * range on a RangeSeekBar, then confirms. The choice lives in carType, minMoney and maxMoney. The
 * two type tap handlers set carType and flip the selected state of the matching views, while the
 * range listener rewrites the budget strings and the label. The confirm handler passes all three
 * to IntelligenceSugestion2Activity.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;

public class IntelligenceSugestionActivity extends BaseActionBarActivity {
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.choice_title)
    TextView choice_title;
    @BindView(R.id.text_suv)
    TextView text_suv;
    @BindView(R.id.text_carriage)
    TextView text_carriage;
    @BindView(R.id.img_carriage)
    ImageView img_carriage;
    @BindView(R.id.img_suv)
    ImageView img_suv;
    @BindView(R.id.lin_chioce)
    LinearLayout lin_chioce;
    @BindView(R.id.seekbar)
    RangeSeekBar seekBar;
    @BindView(R.id.lin_carriage)
    RelativeLayout rlCarriage;
    @BindView(R.id.lin_suv)
    RelativeLayout rlSuv;
    @BindView(R.id.iv_carriage)
    ImageView ivCarriage;
    @BindView(R.id.iv_suv)
    ImageView ivSuv;
    boolean[] isChioce;

    /**
     * Starts as "SUV" to match the isSuv(true) selection init shows; the budget defaults match the
     * bar's initial range.
     */
    String carType = "SUV";
    String minMoney = "0";
    String maxMoney="50";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_sugestion);
    }
    @Override
    public void init() {
        setMiddleName("智能推荐", true);
        isSuv(true);
        // Bar values are budget units of 10000, so the initial 0..50 range stands for 0 to 500000.
        seekBar.setValue(0,50);
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // The casts drop fractions; e.g. min 12.7 and max 30.2 give minMoney "12",
                // maxMoney "30" and a label range of 120000-300000.
                minMoney = String.valueOf((int)min);
                maxMoney = String.valueOf((int)max);
                tv_money.setText("购车预算区间(RMB)"+"    "+(int)min*10000+"-"+(int)max*10000);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setData() {

    }

    @Override
    public void onClick(View v) {

    }
    @butterknife.OnClick(R.id.lin_suv)
    void suvClick(){
        isSuv(true);
        carType = "SUV";
    }
    @butterknife.OnClick(R.id.lin_carriage)
    void carriageClick(){
        isSuv(false);
        carType = "轿车";
    }
    @butterknife.OnClick(R.id.queding)
    void chexingClick(){
        if(TextUtils.isEmpty(carType)){
            showToast("请选择您关注的车辆类型");
            return;
        }
        // The budget is passed in bar units, not yuan; the next screen forwards it unchanged and
        // the one after scales it by 10000.
        startActivity(new Intent(IntelligenceSugestionActivity.this,
                IntelligenceSugestion2Activity.class)
                .putExtra("carType",carType)
                .putExtra("maxMoney",maxMoney).putExtra("maxMoney",
                        maxMoney).putExtra("minMoney",minMoney));
    }

    /**
     * Keeps the two choices mutually exclusive: the chosen type's image and row are selected and
     * the other type's are deselected.
     */
    private void isSuv(boolean isSuv) {
        ivSuv.setSelected(isSuv);
        rlSuv.setSelected(isSuv);
        ivCarriage.setSelected(!isSuv);
        rlCarriage.setSelected(!isSuv);

    }
}
