/*
 * Second step of the recommendation flow. It reads the budget bounds and car type from the
 * launching Intent, keeps only the stored ToolShowBean rows whose type equals that car type, and
 * shows them in a grid. Selection state lives in the isChioce array, with one flag per grid
 * position; init sizes it before setChexing installs the adapter. Tapping a cell makes it the only
 * chosen one, records its car name in chexing, redraws the grid and starts
 * IntelligenceSugestion3Activity with the budget, type and chosen name as extras.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.melmelin.fute.R;
import com.melmelin.fute.adapter.baseadapter.BaseAdapterHelper;
import com.melmelin.fute.adapter.baseadapter.QuickAdapter;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.dbmodle.ToolShowBean;

import java.util.ArrayList;
import java.util.List;

public class IntelligenceSugestion2Activity extends BaseActionBarActivity {
    @BindView(R.id.choice_title)
    TextView choice_title;
    @BindView(R.id.grid_chexing)
    GridView grid_chexing;
    @BindView(R.id.chexing_queding)
    TextView chexing_queding;
    /**
     * One flag per entry of the filtered list, indexed by adapter position; after a tap exactly
     * one is true, and convert reads it to decide each cell's look.
     */
    boolean[] isChioce;
    /**
     * Name of the tapped car, set in the click handler just before it is forwarded as the
     * "chexing" extra.
     */
    String chexing = "";

    /**
     * These defaults hold only until init copies the Intent extras over them; the budget values
     * are in units of 10000, which IntelligenceSugestion3Activity multiplies back out.
     */
    String carType ="";
    String minMoney = "0";
    String maxMoney = "50";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_sugestion2);
    }
    @Override
    public void init() {
        setMiddleName("智能推荐", true);
        // The extra keys match those IntelligenceSugestionActivity puts when it starts this
        // screen.
        if(getIntent() != null){
            maxMoney = getIntent().getStringExtra("maxMoney");
            minMoney = getIntent().getStringExtra("minMoney");
            carType = getIntent().getStringExtra("carType");
        }
        choice_title.setText("请选择您喜欢的车型");
        List<ToolShowBean> chexingList = new ArrayList<>();
        // Loads every saved ToolShowBean row; a null result is treated as an empty list, so the
        // filter below yields nothing and the grid is empty.
        List<ToolShowBean> allList = ToolShowBean.listAll(ToolShowBean.class);
        if(allList == null){
            allList = new ArrayList<>();
        }
        // TextUtils.equals compares content and accepts null on either side; e.g. with carType
        // "SUV", only rows whose getType() is exactly "SUV" are kept.
        for(int i =0;i<allList.size();i++){
            if(TextUtils.equals(carType,allList.get(i).getType())){
                chexingList.add(allList.get(i));
            }
        }
        // Sized to the filtered list so adapter positions index it directly; the loop sets every
        // flag to false, so nothing starts chosen.
        isChioce = new boolean[chexingList.size()];
        for(int j=0;j<chexingList.size();j++){
            isChioce[j] = false;
        }
        setChexing(chexingList);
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
    /**
     * Binds the grid to the filtered list; each convert call renders one cell from isChioce and
     * attaches a click handler that captures that cell's helper and item.
     */
    private void setChexing(List<ToolShowBean> chexingList) {
        grid_chexing.setAdapter(new QuickAdapter<ToolShowBean>(this, R.layout.item_chexing, chexingList) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ToolShowBean item) {
                final ImageView imageView = helper.getView(R.id.img_chexing);
                Glide.with(context).load(item.getCarImg()).into(imageView);
                helper.setText(R.id.text_chexing,item.getCarName());

                // A chosen cell gets the stroked image background, the item_nomar text colour and
                // a left check-mark drawable; the else branch clears all three, because grid cells
                // are reused for other positions.
                if(isChioce[helper.getPosition()]){
                    imageView.setBackground(getResources().getDrawable(R.drawable.shape_img_strock));
                    helper.setTextColor(R.id.text_chexing, getResources().getColor(R.color.item_nomar));
                    Drawable drawable = getResources().getDrawable(R.mipmap.gou1);
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                    // minimum size first or it would be drawn with zero size.
                    drawable.setBounds( 0,0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    TextView textView = helper.getView(R.id.text_chexing);
                    textView.setCompoundDrawables(drawable,null, null, null);
                }else{
                    imageView.setBackground(null);
                    helper.setTextColor(R.id.text_chexing, getResources().getColor(R.color.textcolor3));
                    TextView textView = helper.getView(R.id.text_chexing);
                    textView.setCompoundDrawables(null,null, null, null);
                }

                helper.setOnClickListener(R.id.lin_chexing, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rewrites every flag so only the tapped position is true; e.g. tapping
                        // position 2 of 4 leaves {false, false, true, false}.
                        for(int j=0;j<isChioce.length;j++){
                            if(helper.getPosition()==j){
                                isChioce[j] = true;
                                chexing = item.getCarName();
                            }else{
                                isChioce[j] = false;
                            }
                        }
                        // Redraws the grid to show the new highlight, then forwards the budget,
                        // type and chosen name under the keys IntelligenceSugestion3Activity reads
                        // in init.
                        notifyDataSetChanged();
                        //跳转下一个界面
                       startActivity(new Intent(IntelligenceSugestion2Activity.this,
                               IntelligenceSugestion3Activity.class)
                       .putExtra("carType",carType).putExtra("maxMoney",maxMoney)
                               .putExtra("minMoney",minMoney).putExtra("chexing",chexing));
                    }
                });
            }
        });
    }
}
