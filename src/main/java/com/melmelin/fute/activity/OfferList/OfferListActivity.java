/*
 * Builds an on-screen car purchase quote. The user picks a model, then fills in the down-payment
 * ratio, loan term, rate, taxes, insurance and fees through small panels swapped into a right-hand
 * drawer. Each choice is written as text, mostly with a "￥" prefix, into a TextView, and those
 * TextViews are the quote's only data store. The jisuan button checks that the required ones are
 * filled, and the getter methods read them back, strip prefixes and units, and compute the
 * insurance total, first payment, monthly instalment and overall cost. The isQuanKuan flag, set
 * when the down payment is 100%, moves the loan fields and formulas onto a full-payment path.
 * Saving captures the scroll view as an image once and keeps its path in resultPath, which sharing
 * needs.
 */
package com.melmelin.fute.activity.OfferList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.melmelin.fute.R;
import com.melmelin.fute.adapter.OfflistCarAdapter;
import com.melmelin.fute.adapter.OfflistCurrencyAdapter;
import com.melmelin.fute.adapter.baseadapter.BaseAdapterHelper;
import com.melmelin.fute.adapter.baseadapter.QuickAdapter;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.dialog.EditDialog;
import com.melmelin.fute.dialog.RemindDialog;
import com.melmelin.fute.helper.CarCharacteristicHelper;
import com.melmelin.fute.helper.CarsPriceHelper;
import com.melmelin.fute.helper.ImageCompressHelper;
import com.melmelin.fute.utils.CountUtil;
import com.melmelin.fute.utils.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every drawer panel is inflated into lin_content after the previous one is removed, so only one
 * panel's views exist at a time. The panel callbacks close the drawer themselves once a value is
 * chosen or confirmed.
 */
public class OfferListActivity extends BaseActionBarActivity {


    @BindView(R.id.ll_scroll)
    ScrollView ll_scroll;


    /**
     * Set by the down-payment callback when "100%" is picked or exactly "100" is typed. While it
     * is true, the loan term and loan total panels refuse to open with a toast, and getYuefukuan
     * and getGouchezongE skip the loan formulas.
     */
    boolean isQuanKuan = false;//全款为true
    /**
     * Rebuilt each time the accessory panel opens and again whenever a custom accessory is added.
     * It writes into the same sure and prices lists that the panel's confirm button hands to the
     * caller.
     */
    FujianAdapter fujianAdapter;//附件适配器
    @BindView(R.id.ll_contrast)
    LinearLayout llConatiner;
    @BindView(R.id.lin_menu)
    LinearLayout lin_menu;
    @BindView(R.id.lin_content)
    LinearLayout lin_content;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.fujian_content)
    LinearLayout fujian_content;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_shop_name)
    TextView tvShopName;
    @BindView(R.id.ed_shop)
    TextView tvShop;


    @BindView(R.id.text_yuefukuan)
    TextView text_yuefukuan;//月付款
    @BindView(R.id.text_gouchezonge)
    TextView text_gouchezonge;//购车总额
    @BindView(R.id.text_baoxianheji)
    TextView text_baoxianheji;//保险合计
    @BindView(R.id.text_daikuanzonge)
    TextView text_daikuanzonge;//贷款总额
    @BindView(R.id.text_diyicifukuane)
    TextView text_diyicifukuane;//首次付款
    @BindView(R.id.text_jiaoqiangxian)
    TextView text_jiaoqiangxianp;//交强险


    @BindView(R.id.text_chechuanshiyongshui)
    TextView text_chechuanshiyongshui;//车船使用税
    @BindView(R.id.rela_car)
    RelativeLayout rela_car;//车型


    /*车型选择*/
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_car_price)
    TextView tv_car_price;
    /*首付比例*/
    @BindView(R.id.text_shoufubili)
    TextView text_shoufubili;
    /*贷款期数*/
    @BindView(R.id.text_daikuanqishu)
    TextView text_daikuanqishu;
    /*贷款利率*/
    @BindView(R.id.text_daikuanlilv)
    TextView text_daikuanlilv;

    /*商业保险*/
    @BindView(R.id.text_shangyebaoxian)
    TextView text_shangyebaoxian;
    /*购置费*/
    @BindView(R.id.text_gouzhishui)
    TextView text_gouzhishui;
    /*上牌费用*/
    @BindView(R.id.text_shangpaifeiyong)
    TextView text_shangpaifeiyong;
    /*其他费用*/
    @BindView(R.id.text_qitafeiyong)
    TextView text_qitafeiyong;
    /*精品附件*/
    @BindView(R.id.text_jingpinfujian)
    TextView text_jingpinfujian;
    /*延长质保*/
    @BindView(R.id.text_yanchangzhibao)
    TextView text_yanchangzhibao;

    /**
     * Fetched in onCreate and used only to hide the soft keyboard when the drawer closes.
     */
    InputMethodManager imm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_list);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Drawer panels contain EditTexts, so closing the drawer hides the keyboard through the
        // drawer view's window token. The slide, open and state events are left empty.
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void init() {
        setMiddleName("电子报价单", true);
        // Sharing needs a saved image. resultPath stays empty until baocun runs, so pressing share
        // before saving only shows a toast.
        setRightName("分享", true, new OnClick() {
            @Override
            public void clicked() {
                if (resultPath == null || resultPath.equals("")) {
                    showToast("请先保存后再试试吧");
                    return;
                }
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.setType("image/*");
                File file = new File(resultPath);
                Uri imageUri = Uri.fromFile(file);
                share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(share_intent, "分享"));
            }
        });
        // Shop details are read from preferences and default to an empty string when unset. tvShop
        // receives the "ShopName" key and tvShopName receives "Adname".
        tvShop.setText(PreferenceUtils.getPrefString(this, "ShopName", ""));
        tvShopName.setText(PreferenceUtils.getPrefString(this, "Adname", ""));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setData() {

    }

    /**
     * Path of the saved quote image; an empty string means nothing has been saved yet. baocun
     * fills it once, and the share action reads it.
     */
    String resultPath = "";


    /**
     * The name and phone cursors are hidden before capturing so they do not appear in the image.
     * The capture runs only while resultPath is empty, so later presses of save neither capture
     * again nor change the path, and sharing keeps sending the image from the first save.
     */
    private void baocun() {
        ed_name.setCursorVisible(false);
        ed_phone.setCursorVisible(false);
        if (resultPath.equals("")) {
            Bitmap mBitmap = ImageCompressHelper.shotScrollView(ll_scroll);
            resultPath = ImageCompressHelper.saveBitmapFile(mBitmap, "电子报价单");
            showToast("图片已保存至”" + Environment.getExternalStorageDirectory() + "/ford/“");
        }
    }

    @butterknife.OnClick(R.id.rela_car)
    void onCarClick() {
        // Builds two lists parallel to carnames. For each series index i, carname.get(i) holds
        // that series' model names and carprice.get(i) their prices, in the same order. All three
        // are handed to the expandable list adapter.
        List<String> carnames = CarCharacteristicHelper.getCarnames();
        List<List<String>> carname = new ArrayList<>();
        List<List<String>> carprice = new ArrayList<>();

        for (int i = 0; i < carnames.size(); i++) {
            carname.add(CarsPriceHelper.getName(carnames.get(i)));
            carprice.add(CarsPriceHelper.getPrice(carnames.get(i)));
        }

        View view = LayoutInflater.from(this).inflate(R.layout.layout_offlist_car, null);
        // Replaces the drawer contents with the car list before opening the drawer, so no earlier
        // panel remains underneath.
        lin_content.removeAllViews();
        lin_content.addView(view);
        drawer.openDrawer(Gravity.END);
        ExpandableListView exp_offlist = (ExpandableListView) view.findViewById(R.id.exp_offlist);
        exp_offlist.setAdapter(new OfflistCarAdapter(exp_offlist, this, carnames, carname, carprice, new OfflistCarAdapter.CarPriceListner() {
            @Override
            public void onChioce(String carname, String carprice) {
                //清空原有数据，再填入算出的购置税

                tv_car_name.setText(carname);
                // A new price invalidates the loan, so the down-payment ratio and loan total are
                // cleared and must be chosen again, and the purchase tax is recalculated.
                if (carprice != null && !carprice.equals("")) {
                    tv_car_price.setText("￥" + carprice);
                    text_shoufubili.setText("");
                    text_daikuanzonge.setText("");
                    // Commas are removed before parsing, and the tax is price / 1.13 / 10. For
                    // example "158,800" gives 158800 / 1.13 / 10 ≈ 14053.1, shown with a "￥"
                    // prefix after CountUtil.getDicama.
                    double gouzhishui = Double.parseDouble(carprice.replace(",", "")) / 1.13 / 10.0;
                    text_gouzhishui.setText("￥" + CountUtil.getDicama(gouzhishui));
                } else {
                    // With no price, the car price and tax show zero values, so the getters later
                    // parse 0 from them.
                    tv_car_price.setText("￥0");
                    text_gouzhishui.setText("￥0.0");
                    text_shoufubili.setText("");
                    text_daikuanzonge.setText("");
                }

                drawer.closeDrawer(Gravity.END);
            }
        }));
    }

    /**
     * One handler serves every quote field and the save, clear and calculate buttons; the switch
     * below picks the panel or action by view id.
     */
    @butterknife.OnClick({R.id.baocun, R.id.qingling, R.id.jisuan, R.id.shoufubili, R.id.daikuanqishu, R.id.daikuanlilv, R.id.daikuanzonge, R.id.baoxianheji, R.id.gouzhishui, R.id.jiaoqiangxian, R.id.shangyebaoxian, R.id.chechuanshiyongshui, R.id.shangpaifeiyong, R.id.qitafeiyong, R.id.jingpinfujian, R.id.yanchangzhibao})
    void listClick(View view) {


        // Nothing can be entered, saved or calculated until a car has been picked, because most
        // figures derive from tv_car_price. After a car is chosen, tv_car_price always holds at
        // least "￥0".
        if (tv_car_name.getText().toString().equals("") || tv_car_price.getText().toString().equals("")) {
            showToast("请先选择车型");
            return;
        }
        switch (view.getId()) {
            case R.id.baocun://保存
                baocun();
                break;
            case R.id.qingling://清零
                new RemindDialog(this, "您确定清除所有计算数据？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming the dialog removes the accessory rows and blanks the entered
                        // and computed fields. Car name, price and purchase tax are kept, so the
                        // guard above still passes afterwards.
                        fujian_content.removeAllViews();
                        qinglings();
                    }
                }).show();
                break;
            case R.id.shoufubili://首付比例
                // Fixed ratio choices with manual entry allowed (isShow true). A manual value
                // arrives with pos -1 as a bare number, which is why the two branches below add
                // the percent sign differently.
                List<String> shoufubili = new ArrayList<>();
                shoufubili.add("30%");
                shoufubili.add("40%");
                shoufubili.add("50%");
                shoufubili.add("60%");
                shoufubili.add("100%");
                setCurrency("* 首付比例", shoufubili, true, "请输入首付比例（%）", new OfflistCurrencyAdapter.OfflistCurrencyListner() {
                    @Override
                    public void onChoice(String text, int pos) {
                        // A list pick already carries "%". Only "100%" gets the full-payment
                        // suffix and sets isQuanKuan.
                        if (pos != -1) {
                            text_shoufubili.setText(text);
                            if (text.equals("100%")) {
                                text_shoufubili.setText(text + "（付全款）");
                                isQuanKuan = true;
                            } else {
                                isQuanKuan = false;
                            }
                        } else {
                            // Manual input is a bare number, so "40" becomes "40%". Only exactly
                            // "100" counts as full payment, so "100.0" is treated as a loan.
                            text_shoufubili.setText(text + "%");
                            if (text.equals("100")) {
                                text_shoufubili.setText(text + "%（付全款）");
                                isQuanKuan = true;
                            } else {
                                isQuanKuan = false;
                            }
                        }
                        drawer.closeDrawer(Gravity.END);
                        // Full payment sets the loan total to "￥0", the term to a single space and
                        // the rate to "0". The space shows nothing but is not empty, so the
                        // calculate check still passes without a term.
                        if (isQuanKuan) {
                            text_daikuanzonge.setText("￥0");
                            text_daikuanqishu.setText(" ");
                            text_daikuanlilv.setText("0");
                        } else {
                            // Otherwise the loan total is recomputed from the new ratio and the
                            // current car price through getDaikuanzongE.
                            text_daikuanzonge.setText("￥" + getDaikuanzongE());
                            // Leaving full payment empties the term and rate it set, so a term is
                            // picked again before calculating.
                            if (text_daikuanqishu.getText().toString().equals(" ")) {
                                text_daikuanqishu.setText("");
                                text_daikuanlilv.setText("");
                            }
                        }
                    }
                });
                break;
            case R.id.daikuanqishu://贷款期数

                List<String> daikuanqishu = new ArrayList<>();
                daikuanqishu.add("1年");
                daikuanqishu.add("2年");
                daikuanqishu.add("3年");
                daikuanqishu.add("4年");
                daikuanqishu.add("5年");
                // Five whole-year terms without manual entry (isShow false). The panel is blocked
                // while paying in full.
                if (!isQuanKuan) {
                    setCurrency("贷款期数", daikuanqishu, false, "请输入贷款期数", new OfflistCurrencyAdapter.OfflistCurrencyListner() {
                        @Override
                        public void onChoice(String text, int pos) {
                            text_daikuanqishu.setText(text);
                            drawer.closeDrawer(Gravity.END);
                            if (!isQuanKuan) {
                                // The rate comes from the first character of the term: "1年" gives
                                // 4.85%, and 2 to 5 years give 5.25%. This overwrites any rate
                                // typed earlier, so a custom rate has to be entered after the
                                // term.
                                if (text.substring(0, 1).equals("1")) {
                                    text_daikuanlilv.setText("4.85%");
                                } else if (text.substring(0, 1).equals("2")) {
                                    text_daikuanlilv.setText("5.25%");
                                } else if (text.substring(0, 1).equals("3")) {
                                    text_daikuanlilv.setText("5.25%");
                                } else if (text.substring(0, 1).equals("4")) {
                                    text_daikuanlilv.setText("5.25%");
                                } else if (text.substring(0, 1).equals("5")) {
                                    text_daikuanlilv.setText("5.25%");
                                }
                            }
                        }
                    });
                } else {
                    showToast("由于您选择付全款，您不必贷款");
                }
                break;
            case R.id.daikuanlilv://贷款利率
                setInput("贷款利率", "请输入贷款利率", new InputListner() {
                    @Override
                    public void onChoice(String text) {
                        drawer.closeDrawer(Gravity.END);
                        if (!TextUtils.isEmpty(text)) {
                            // A typed rate gets "%" appended unless it already has one, so "4.9"
                            // becomes "4.9%".
                            if (text.contains("%")) {
                                text_daikuanlilv.setText(text);
                            } else {
                                text_daikuanlilv.setText(text + "%");
                            }
                        }

                    }
                });
                break;
            case R.id.daikuanzonge://贷款总额
                if (!isQuanKuan) {
                    // The typed total is only displayed. getYuefukuan derives the loan amount
                    // itself from the car price and ratio and does not read this text.
                    setInput("贷款总额", "请输入贷款总额（元）", new InputListner() {
                        @Override
                        public void onChoice(String text) {
                            drawer.closeDrawer(Gravity.END);
                            text_daikuanzonge.setText("￥" + text);
                        }
                    });
                } else {
                    showToast("由于您选择付全款，您不必贷款");
                }
                break;
            case R.id.gouzhishui://购置税
                // Overrides the purchase tax calculated when the car was chosen. An empty entry
                // arrives as "0" and shows "￥0".
                setInput("购置税", "请输入购置税（元）", new InputListner() {
                    @Override
                    public void onChoice(String text) {
                        drawer.closeDrawer(Gravity.END);
                        text_gouzhishui.setText("￥" + text);
                    }
                });
                break;
            case R.id.jiaoqiangxian://交强险
                final List<String> jiaoqiangxian = new ArrayList<>();
                // The list labels and the value written on a pick both come from this array, so
                // pos indexes it directly. A manual entry (pos -1) uses the typed text instead.
                final Integer monney_jiaoqiangxian[] = {950, 1100};//手动维护表

                jiaoqiangxian.add(monney_jiaoqiangxian[0] + "/年");
                jiaoqiangxian.add(monney_jiaoqiangxian[1] + "/年");
                setCurrency("交强险", jiaoqiangxian, true, "请输入价格（元）", new OfflistCurrencyAdapter.OfflistCurrencyListner() {
                    @Override
                    public void onChoice(String text, int pos) {
                        drawer.closeDrawer(Gravity.END);
                        if (pos == -1) {
                            text_jiaoqiangxianp.setText("￥" + text);
                        } else {
                            text_jiaoqiangxianp.setText("￥" + String.valueOf(monney_jiaoqiangxian[pos]));
                        }

                    }

                });

                break;
            case R.id.shangyebaoxian://商业保险
                setInput("商业保险", "请输入商业保险（元）", new InputListner() {
                    @Override
                    public void onChoice(String text) {
                        drawer.closeDrawer(Gravity.END);
                        text_shangyebaoxian.setText("￥" + text);
                    }
                });
                break;
            case R.id.chechuanshiyongshui://车船使用税

                setInput("车船使用税", "请输车船使用税（元）", new InputListner() {
                    @Override
                    public void onChoice(String text) {
                        drawer.closeDrawer(Gravity.END);
                        text_chechuanshiyongshui.setText("￥" + text);
                    }
                });

                break;
            case R.id.shangpaifeiyong://上牌费用
                setInput("上牌费用", "请输入上牌费用（元）", new InputListner() {
                    @Override
                    public void onChoice(String text) {
                        drawer.closeDrawer(Gravity.END);
                        text_shangpaifeiyong.setText("￥" + text);

                    }
                });
                break;
            case R.id.qitafeiyong://其他费用

                setInput("其他费用", "请输入其他费用（元）", new InputListner() {
                    @Override
                    public void onChoice(String text) {
                        drawer.closeDrawer(Gravity.END);
                        text_qitafeiyong.setText("￥" + text);
                    }
                });

                break;
            case R.id.jingpinfujian://精品附件
                // The callback receives three lists aligned by index. Rows are rebuilt from
                // scratch on each confirm, one per ticked accessory, and the header shows their
                // summed price.
                setFujian(new FujianListner() {
                    @Override
                    public void onChoice(List<String> fujianName, List<Boolean> sure, List<Integer> prices) {
                        drawer.closeDrawer(Gravity.END);
                        fujian_content.removeAllViews();
                        // Integer sum of the ticked prices. For example, ticked prices of 2000 and
                        // 1500 with an unticked 800 give "￥3500".
                        int fujianMonney = 0;
                        for (int i = 0; i < sure.size(); i++) {
                            if (sure.get(i)) {
                                fujianMonney += prices.get(i);
                                LayoutInflater inflater = LayoutInflater.from(OfferListActivity.this);
                                View view1 = inflater.inflate(R.layout.item_offlist_fujian_add, null);
                                ((TextView) view1.findViewById(R.id.text_jingpinfujian_add)).setText("￥" + String.valueOf(prices.get(i)));
                                ((TextView) view1.findViewById(R.id.text_jingpinfujian_name)).setText(fujianName.get(i));
                                fujian_content.addView(view1);
                            }
                        }
                        text_jingpinfujian.setText("￥" + fujianMonney);
                    }
                });

                break;
            case R.id.yanchangzhibao://延长质保
                setInput("延长质保", "请输入质保价格（元）", new InputListner() {
                    @Override
                    public void onChoice(String text) {
                        drawer.closeDrawer(Gravity.END);
                        text_yanchangzhibao.setText("￥" + text);
                    }
                });
                break;
            case R.id.jisuan://计算


                // Car price, ratio, term, loan total, purchase tax, text_jiaoqiangxianp and
                // text_shangyebaoxian must be non-empty. The other fees are optional, and the
                // getters read an empty one as zero.
                if (tv_car_price.getText().toString().equals("") || text_shoufubili.getText().toString().equals("") || text_daikuanqishu.getText().toString().equals("") || text_daikuanzonge.getText().toString().equals("") || text_gouzhishui.getText().toString().equals("") || text_jiaoqiangxianp.getText().toString().equals("") || text_shangyebaoxian.getText().toString().equals("")) {
                    showToast("请完善报价信息");
                    return;
                }
                // The order matters. getDiyicifukuanE reads the insurance total back from
                // text_baoxianheji, so that field must be written first. getGouchezongE calls the
                // first-payment and monthly getters again by itself.
                text_baoxianheji.setText("￥" + getBaoxianheji());
                text_diyicifukuane.setText("￥" + getDiyicifukuanE());
                text_yuefukuan.setText("￥" + getYuefukuan());
                text_gouchezonge.setText("￥" + getGouchezongE());
                break;
        }
    }

    /**
     * 首次付款
     */
    private double getDiyicifukuanE() {
        // Each amount is read back from its TextView. The leading "￥", and for the price also
        // commas, are stripped, and a field of one character or fewer counts as zero, so a lone
        // "￥" or a blank adds nothing.
        int carPrice = 0;
        if (!TextUtils.isEmpty(tv_car_price.getText().toString()) && tv_car_price.getText().toString().length() > 1) {
            // The car price is parsed as an int, so it must be a whole number once "￥" and commas
            // are removed.
            carPrice = Integer.parseInt(tv_car_price.getText().toString().replace("￥", "").replace(",", ""));
        }
        double shoufubili = 0;
        // 付全款时首付比例文字带有“（付全款）”，且不参与计算
        if (!isQuanKuan && !TextUtils.isEmpty(text_shoufubili.getText().toString())) {
            shoufubili = Double.parseDouble(text_shoufubili.getText().toString().replace("%", "")) / 100;
        }
        double gouzhishui = 0;
        if (!TextUtils.isEmpty(text_gouzhishui.getText().toString()) && text_gouzhishui.getText().toString().length() > 1) {
            gouzhishui = Double.parseDouble(text_gouzhishui.getText().toString().substring(1));
        }
        double baoxianheji = 0;
        if (!TextUtils.isEmpty(text_baoxianheji.getText().toString()) && text_baoxianheji.getText().toString().length() > 1) {
            baoxianheji = Double.parseDouble(text_baoxianheji.getText().toString().substring(1));

        }
        double jingpingfujian = 0;
        if (!TextUtils.isEmpty(text_jingpinfujian.getText().toString()) && text_jingpinfujian.getText().toString().length() > 1) {
            jingpingfujian = Double.parseDouble(text_jingpinfujian.getText().toString().substring(1));

        }
        double yanchangzhibao = 0;
        if (!TextUtils.isEmpty(text_yanchangzhibao.getText().toString()) && text_yanchangzhibao.getText().toString().length() > 1) {
            yanchangzhibao = Double.parseDouble(text_yanchangzhibao.getText().toString().substring(1));

        }
        double shangpaifeiyong = 0;
        if (!TextUtils.isEmpty(text_shangpaifeiyong.getText().toString()) && text_shangpaifeiyong.getText().toString().length() > 1) {
            shangpaifeiyong = Double.parseDouble(text_shangpaifeiyong.getText().toString().substring(1));
        }
        double qitajiaofei = 0;
        if (!TextUtils.isEmpty(text_qitafeiyong.getText().toString()) && text_qitafeiyong.getText().toString().length() > 1) {
            qitajiaofei = Double.parseDouble(text_qitafeiyong.getText().toString().substring(1));
        }
        // With a loan, only the down-payment share of the price is paid now, plus every fee. For
        // example, price 150000 at 30% with tax 13274.3, an insurance total of 5000 and no other
        // fees gives 45000 + 13274.3 + 5000 = 63274.3. With full payment the whole price is added
        // instead.
        if (!isQuanKuan) {
            return CountUtil.getDicama(carPrice * shoufubili + gouzhishui + baoxianheji + jingpingfujian + yanchangzhibao + qitajiaofei + shangpaifeiyong);
        } else {
            return CountUtil.getDicama(carPrice + gouzhishui + baoxianheji + jingpingfujian + yanchangzhibao + qitajiaofei + shangpaifeiyong);

        }
    }

    /**
     * 月付款
     */
    private double getYuefukuan() {
        // Equal-instalment formula: payment = P·i·(1+i)^n / ((1+i)^n − 1), where P is the loan
        // amount, i the monthly rate and n the number of months. Full payment returns 0.
        if (!isQuanKuan) {
            double lilv = 0;
            if (!TextUtils.isEmpty(text_daikuanlilv.getText().toString())) {
                // Rate text longer than four characters is cut to its first four. So "4.85%" →
                // "4.85" → 4.85 / 100 / 12 ≈ 0.004042, and "4.875%" is read as 4.87. Shorter text
                // such as "5%" just loses the sign.
                if (text_daikuanlilv.getText().toString().length() > 4) {
                    lilv = Double.parseDouble(text_daikuanlilv.getText().toString().substring(0, 4).replace("%", "")) / 100 / 12;
                } else {
                    lilv = Double.parseDouble(text_daikuanlilv.getText().toString().replace("%", "")) / 100 / 12;
                }
            }
            int months = 0;

            if (!TextUtils.isEmpty(text_daikuanqishu.getText().toString()) && text_daikuanqishu.getText().toString().length() > 1) {
                // Term text such as "3年" becomes 36 months. The single-space marker left by full
                // payment fails the length check and stays 0.
                months = Integer.parseInt(text_daikuanqishu.getText().toString().replace("年", "")) * 12;

            }
            // The loan amount comes from getDaikuanzongE, not from text_daikuanzonge. For example,
            // 100000 over 12 months at 4.85% gives about 8554 per month.
            double daikuanzonge = getDaikuanzongE();//贷款总金额
            double yuefukuane = (daikuanzonge * lilv * Math.pow(1 + lilv, months)) / (Math.pow(1 + lilv, months) - 1);
            return CountUtil.getDicama(yuefukuane);
        } else {
            return 0;
        }
    }

    /**
     * 购车总额
     */
    private double getGouchezongE() {
        // With a loan, the total is the first payment plus every instalment, for example 63274.3 +
        // 36 × 3000 = 171274.3. With full payment it is just the first payment. Both getters are
        // called afresh, so the result follows the current field texts.
        if (!isQuanKuan) {
            double months = 0;
            if (!TextUtils.isEmpty(text_daikuanqishu.getText().toString()) && text_daikuanqishu.getText().toString().length() > 1) {
                months = Double.parseDouble(text_daikuanqishu.getText().toString().replace("年", "")) * 12;

            }
            double gouchezonge = getDiyicifukuanE() + (getYuefukuan() * months);
            return CountUtil.getDicama(gouchezonge);
        } else {
            return getDiyicifukuanE();
        }
    }


    /**
     * 保险合计
     */
    private double getBaoxianheji() {
        /*交强险+商业保险+车船使用税=保险合计。*/
        double jiaoqiangxian = 0;
        // Uses the same read-back rule as the other getters: drop the leading "￥" and treat text
        // of one character or less as zero.
        if (!TextUtils.isEmpty(text_jiaoqiangxianp.getText().toString()) && text_jiaoqiangxianp.getText().toString().length() > 1) {
            jiaoqiangxian = Double.parseDouble(text_jiaoqiangxianp.getText().toString().substring(1));

        }
        double shangyebaoxian = 0;
        if (!TextUtils.isEmpty(text_shangyebaoxian.getText().toString()) && text_shangyebaoxian.getText().toString().length() > 1) {
            shangyebaoxian = Double.parseDouble(text_shangyebaoxian.getText().toString().substring(1));
        }
        double chechuanshishui = 0;
        if (!TextUtils.isEmpty(text_chechuanshiyongshui.getText().toString()) && text_chechuanshiyongshui.getText().toString().length() > 1) {
            chechuanshishui = Double.parseDouble(text_chechuanshiyongshui.getText().toString().substring(1));
        }
        // Sums three fields; for example 950 + 3000 + 360 = 4310. The vehicle-use tax enters the
        // first payment only through this total.
        double baoxianheji = jiaoqiangxian + shangyebaoxian + chechuanshishui;

        return CountUtil.getDicama(baoxianheji);
    }

    /**
     * The loan amount is the financed share of the car price, floored to whole thousands. For
     * example, 158800 at 30% → 0.7 × 158800 = 111160 → 111000. The callers in this class invoke it
     * only while isQuanKuan is false, so the ratio text is a plain percentage here.
     */
    private double getDaikuanzongE() {
        int carPrice = 0;
        if (!TextUtils.isEmpty(tv_car_price.getText().toString()) && tv_car_price.getText().toString().length() > 1) {
            carPrice = Integer.parseInt(tv_car_price.getText().toString().replace("￥", "").replace(",", ""));
        }
        double shoufubili = 0;
        // Ratio text "30%" becomes 0.3. An empty ratio gives 0, so the whole price is financed.
        if (!TextUtils.isEmpty(text_shoufubili.getText().toString().replace("%", "")) && text_shoufubili.getText().toString().replace("%", "").length() > 0) {
            shoufubili = Double.parseDouble(text_shoufubili.getText().toString().replace("%", "")) / 100;
        }
        double totally = CountUtil.getDicama((1 - shoufubili) * carPrice);
        double daikuanzonge = 0;
        if (!isQuanKuan) {
            // 贷款总额取整到千元
            daikuanzonge = totally - totally % 1000;
            return daikuanzonge;
        } else {
            return daikuanzonge;
        }

    }

    /**
     * 货币类型列表生成
     *
     * @param title    标题
     * @param content  选择内容
     * @param isShow   是否显示输入方法
     * @param hint     输入框提示内容
     * @param listener 选择监听
     */
    private void setCurrency(String title, List<String> content, boolean isShow, String hint, OfflistCurrencyAdapter.OfflistCurrencyListner listener) {

        // The panel must be added to lin_content before the lookups below, because they search the
        // activity's whole window by id. Removing the previous panel first keeps these ids unique.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_offlist_currency, null);
        lin_content.removeAllViews();
        lin_content.addView(view);
        drawer.openDrawer(Gravity.END);

        LinearLayout lin_offlist_currency = (LinearLayout) findViewById(R.id.lin_offlist_currency);
        TextView currtypes = (TextView) findViewById(R.id.tv_offlist_currency);
        ListView lv_offlist_currency = (ListView) findViewById(R.id.lv_offlist_currency);
        final TextView hand_input = (TextView) findViewById(R.id.radio_offlist_currency);
        final EditText ed_offlist_currency = (EditText) findViewById(R.id.ed_offlist_currency);
        ed_offlist_currency.setHint(hint);
        // The confirm button is looked up on the inflated panel itself.
        final TextView queding = (TextView) view.findViewById(R.id.queding);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty manual field reports "0". Both manual paths pass position -1, which
                // callers use to tell typed values from list rows.
                if (ed_offlist_currency.getText().toString().equals("")) {
                    listener.onChoice("0", -1);
                    return;
                }
                listener.onChoice(ed_offlist_currency.getText().toString(), -1);
            }
        });
        currtypes.setText(title);

        // The same listener goes to the list adapter, so list picks and typed values reach one
        // callback.
        lv_offlist_currency.setAdapter(new OfflistCurrencyAdapter(this, R.layout.item_offlist_currency, content, listener));
        // isShow decides whether the manual-entry area is shown at all.
        if (isShow) {
            lin_offlist_currency.setVisibility(View.VISIBLE);
        } else {
            lin_offlist_currency.setVisibility(View.GONE);
        }
        hand_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hand-input label toggles the edit box and confirm button together, using the
                // button's current visibility as the state, and recolours the label to match.
                if (queding.getVisibility() == View.GONE) {
                    ed_offlist_currency.setVisibility(View.VISIBLE);
                    queding.setVisibility(View.VISIBLE);
                    hand_input.setTextColor(getResources().getColor(R.color.item_nomar));
                } else {
                    ed_offlist_currency.setVisibility(View.GONE);
                    queding.setVisibility(View.GONE);
                    hand_input.setTextColor(getResources().getColor(R.color.textcolor2));
                }
            }
        });
    }

    /**
     * 精选附件生成
     *
     * @param fujianListner 监听
     */
    private void setFujian(final FujianListner fujianListner) {


        // Swaps the accessory panel into the drawer and opens it, in the same way as the other
        // panels.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_offlist_fujian, null);
        lin_content.removeAllViews();
        lin_content.addView(view);
        drawer.openDrawer(Gravity.END);

        // Seven default names, plus any the user adds. sure and prices are kept the same length as
        // fujianName, index for index. Each opening starts new lists, so ticks and prices from an
        // earlier visit are not restored in the panel.
        final List<String> fujianName = new ArrayList<>();
        fujianName.add("车辆贴膜");
        fujianName.add("座椅皮革");
        fujianName.add("中控导航");
        fujianName.add("倒车影像");
        fujianName.add("精品脚垫");
        fujianName.add("美容套餐");
        fujianName.add("其他");

        final List<Boolean> sure = new ArrayList<>();
        final List<Integer> prices = new ArrayList<>();
        for (int i = 0; i < fujianName.size(); i++) {
            sure.add(false);
            prices.add(0);
        }

        final ListView lv_fujian = (ListView) view.findViewById(R.id.lv_fujian);
        TextView queding_fujian = (TextView) view.findViewById(R.id.queding);
        ImageView add = (ImageView) view.findViewById(R.id.fujian_add);
        // The adapter holds these same list objects, so ticks and typed prices land directly in
        // the lists the confirm button passes on.
        fujianAdapter = new FujianAdapter(this, R.layout.item_offlist_fujian, fujianName, sure, prices);
        lv_fujian.setAdapter(fujianAdapter);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EditDialog(OfferListActivity.this, "添加附件", "请输入附件名称", new EditDialog.EditDailogListner() {
                    @Override
                    public void onEditFinish(String string) {
                        // A new name is appended to all three lists to keep them aligned, then a
                        // new adapter is set to show it. Existing ticks and prices survive because
                        // the lists themselves are reused.
                        fujianName.add(string);
                        sure.add(false);
                        prices.add(0);
                        fujianAdapter = new FujianAdapter(OfferListActivity.this, R.layout.item_offlist_fujian, fujianName, sure, prices);
                        lv_fujian.setAdapter(fujianAdapter);
                    }
                }).show();
            }
        });
        queding_fujian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm hands over the list objects themselves, in their current state.
                fujianListner.onChoice(fujianName, sure, prices);
            }
        });
    }

    /**
     * 数据录入
     *
     * @param title   标题
     * @param hint    输入框内容
     * @param listner 确认监听
     */
    private void setInput(String title, String hint, final InputListner listner) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_offlist_input, null);
        lin_content.removeAllViews();
        lin_content.addView(view);
        drawer.openDrawer(Gravity.END);
        // The unit label is shown only for the panel titled "贷款利率".
        if (TextUtils.equals(title, "贷款利率")) {
            view.findViewById(R.id.tv_unit).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tv_unit).setVisibility(View.GONE);
        }
        TextView input_title = (TextView) view.findViewById(R.id.tv_offlist_input);//标题
        final EditText ed_offlist_input = (EditText) view.findViewById(R.id.ed_offlist_input);//输入框
        ed_offlist_input.setHint(hint);
        TextView queding = (TextView) view.findViewById(R.id.queding);
        input_title.setText(title);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field confirms as "0", so fee fields become "￥0" rather than a lone
                // "￥".
                if (ed_offlist_input.getText().toString().equals("")) {
                    listner.onChoice("0");
                    return;
                }
                listner.onChoice(ed_offlist_input.getText().toString());
            }
        });
    }

    /**
     * 私有界面清除方法
     */
    private void qinglings() {
        // Blanks the entered and computed fields. tv_car_name, tv_car_price and text_gouzhishui
        // are left as they are, and isQuanKuan is not reset here.
        text_shoufubili.setText("");
        text_daikuanqishu.setText("");
        text_daikuanlilv.setText("");
        text_jingpinfujian.setText("");
        text_yanchangzhibao.setText("");
        text_jiaoqiangxianp.setText("");
        text_shangyebaoxian.setText("");
        text_chechuanshiyongshui.setText("");
        text_qitafeiyong.setText("");
        text_shangpaifeiyong.setText("");
        text_diyicifukuane.setText("");
        text_yuefukuan.setText("");
        text_gouchezonge.setText("");
        text_baoxianheji.setText("");
        text_daikuanzonge.setText("");
    }

    /**
     * Callback for the single-value panels; it receives the typed text, or "0" when the field was
     * empty.
     */
    interface InputListner {
        void onChoice(String text);
    }

    /**
     * Receives the accessory names with their tick flags and prices, aligned by index.
     */
    interface FujianListner {
        void onChoice(List<String> fujianName, List<Boolean> sure, List<Integer> prices);
    }

    /**
     * 附件适配器
     */
    class FujianAdapter extends QuickAdapter<String> {

        List<Boolean> sure = new ArrayList<>();
        List<Integer> prices = new ArrayList<>();

        /**
         * Keeps references to the caller's lists, so edits made in the rows write straight back to
         * them.
         */
        public FujianAdapter(Context context, int layoutResId, List<String> data, List<Boolean> sure, List<Integer> prices) {
            super(context, layoutResId, data);

            this.sure = sure;
            this.prices = prices;
        }

        @Override
        protected void convert(final BaseAdapterHelper helper, String item) {
            helper.setText(R.id.tv_fujian1, item);

            // Tapping the name toggles its tick. The position is read from helper when the tap
            // happens, and the icon switches between gou1 (ticked) and gou2 (unticked).
            helper.setOnClickListener(R.id.tv_fujian1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!sure.get(helper.getPosition())) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.gou1);

                        // setCompoundDrawables draws nothing without bounds, so they are set to
                        // the drawable's minimum size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((TextView) helper.getView(R.id.tv_fujian1)).setCompoundDrawables(drawable, null, null, null);
                        sure.set(helper.getPosition(), true);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.gou2);

                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((TextView) helper.getView(R.id.tv_fujian1)).setCompoundDrawables(drawable, null, null, null);
                        sure.set(helper.getPosition(), false);
                    }
                }
            });


            ((EditText) helper.getView(R.id.ed_fujian1)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each text change stores the price for this row's position, and an empty box
                    // stores 0. The text is parsed as an int, so it must be a whole number.
                    if (!((EditText) helper.getView(R.id.ed_fujian1)).getText().toString().equals("")) {
                        prices.set(helper.getPosition(), Integer.parseInt(((EditText) helper.getView(R.id.ed_fujian1)).getText().toString()));
                    } else {
                        prices.set(helper.getPosition(), 0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }
}
