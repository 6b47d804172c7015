/*
 * Final recommendation list. It takes the budget, car type and chosen car name from the Intent,
 * asks CarsPriceHelper for the names and prices belonging to that car name, and keeps those whose
 * price lies inside the budget or is the literal "未上市" marker. init fills the fields and then
 * calls setData, which filters and hands two parallel lists to setSuges. That method shows them in
 * a list, each row with the image of the first database row whose Car_Name contains the chosen
 * name. Tapping a row opens SugestionWachingActivity with the budget, type, chosen name and that
 * row's name and price.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.melmelin.fute.R;
import com.melmelin.fute.adapter.baseadapter.BaseAdapterHelper;
import com.melmelin.fute.adapter.baseadapter.QuickAdapter;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.dbmodle.ToolShowBean;
import com.melmelin.fute.helper.CarsPriceHelper;

import java.util.ArrayList;
import java.util.List;

public class IntelligenceSugestion3Activity extends BaseActionBarActivity{
    @BindView(R.id.suges_list)
    ListView suges_list;
    @BindView(R.id.choice_title)
    TextView choice_title;
    private String chexing = "";
    String carType ="";
    String minMoney = "0";
    String maxMoney = "50";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_sugestion3);

    }
    @Override
    public void init() {
        setMiddleName("智能推荐", true);
        // The keys match the extras IntelligenceSugestion2Activity puts.
        if(getIntent() != null){
            minMoney = getIntent().getStringExtra("minMoney");
            maxMoney = getIntent().getStringExtra("maxMoney");
            carType = getIntent().getStringExtra("carType");
            chexing = getIntent().getStringExtra("chexing");
        }
        // setData is called from init, after the extras are read, because the filter needs chexing
        // and both budget bounds.
        setData();

    }

    @Override
    public void setData() {
        // Names and prices stay parallel: each index is added to both or to neither, so position i
        // in one matches position i in the other.
        List<String> Names = new ArrayList<>();
        List<String> prices = new ArrayList<>();
        // namestr and pricestr are read at the same index i, with the loop bounded by pricestr's
        // size.
        List<String> namestr = CarsPriceHelper.getName(chexing);
        List<String> pricestr = CarsPriceHelper.getPrice(chexing);
        for (int i =0;i<pricestr.size();i++){
            // Entries priced "未上市" are kept whatever the budget. Other prices have their thousands
            // commas removed and are compared with the bounds times 10000; e.g. minMoney "10" and
            // maxMoney "20" keep "158,800" (158800 lies in 100000..200000) and drop "258,800".
            if(TextUtils.equals(pricestr.get(i),"未上市")){
                Names.add(namestr.get(i));
                prices.add(pricestr.get(i));
            }else if(Integer.parseInt(pricestr.get(i).replace(",","")) <= Integer.parseInt(maxMoney)*10000 &&
                    Integer.parseInt(pricestr.get(i).replace(",","")) >= Integer.parseInt(minMoney)*10000){
                Names.add(namestr.get(i));
                prices.add(pricestr.get(i));
            }
        }
        choice_title.setText("为您推荐的车型是");
        setSuges(Names,prices,chexing);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Queries rows whose Car_Name contains chexing, using a LIKE pattern with % on both sides;
     * only the first match's image is used, for every row.
     */
    private void setSuges(List<String>Names,final List<String>prices,final String chexing) {
        final List<ToolShowBean> toolShowBeen = ToolShowBean.findWithQuery(ToolShowBean.class,"" +
                "select * from Tool_Show_Bean where Car_Name like ?", "%"+chexing+"%");
        suges_list.setAdapter(new QuickAdapter<String>(this, R.layout.item_suges, Names) {
            @Override
            protected void convert(BaseAdapterHelper helper, final String name) {
                // Each row shows the chosen car name as its type label, its own name, and the
                // price at the same position prefixed with the yuan sign.
                helper.setText(R.id.text_cartype,chexing);
                helper.setText(R.id.text_carname,name);
                helper.setText(R.id.text_price,"￥"+prices.get(helper.getPosition()));
                helper.setImageUrl(R.id.img_suges,toolShowBeen.get(0).getCarImg());

                helper.setOnClickListener(R.id.frame_suges, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The launch goes ahead unless both budget strings are empty.
                        if(!minMoney.equals("")||!maxMoney.equals("")){
                            // The budget, type and chosen name go out as top-level extras under
                            // keys different from those this screen received.
                            Intent intent = new Intent(IntelligenceSugestion3Activity.this,SugestionWachingActivity.class);
                            intent.putExtra("type",carType);
                            intent.putExtra("min",minMoney);
                            intent.putExtra("max",maxMoney);
                            intent.putExtra("name",chexing);

                            // The tapped row's name and price travel in a nested Bundle stored
                            // under "bundle".
                            Bundle bundle = new Bundle();
                            bundle.putString("names",Names.get(helper.getPosition()));
                            bundle.putString("prices",prices.get(helper.getPosition()));
                            intent.putExtra("bundle",bundle);
                            startActivity(intent);


                        }
                    }
                });
            }

        });
    }
}
