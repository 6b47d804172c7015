/*
 * Lets the user pick exactly three of eight tiles and passes that pick on to
 * SugestionImageActivity. init copies the incoming type, price range, name and bundled names and
 * prices into fields, then registers the activity as click listener on each tile. onClick toggles
 * a tile between two looks. The unselected look is a white rounded background, login_bg_up text
 * and a plain icon. The selected look is an image background, white text and the icon variant
 * ending in 1. Each toggle keeps choice, chioceCount and the tile's boolean flag in step. queding
 * proceeds only once three tiles are chosen, then re-sends the incoming extras together with the
 * chosen label texts.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;

import java.util.ArrayList;

/**
 * 智能推荐——关注点
 */
public class SugestionWachingActivity extends BaseActionBarActivity {


    /**
     * Eight tile containers. Each pairs with the TextView of the same suffix declared below, and
     * onClick switches on these ids to decide which pair to restyle.
     */
    @BindView(R.id.rela_pinpai)
    RelativeLayout rela_pinpai;
    @BindView(R.id.rela_dongli)
    RelativeLayout rela_dongli;
    @BindView(R.id.rela_kongjian)
    RelativeLayout rela_kongjian;
    @BindView(R.id.rela_youhao)
    RelativeLayout rela_youhao;
    @BindView(R.id.rela_waiguan)
    RelativeLayout rela_waiguan;
    @BindView(R.id.rela_caokong)
    RelativeLayout rela_caokong;
    @BindView(R.id.rela_shushi)
    RelativeLayout rela_shushi;
    @BindView(R.id.rela_pinzhi)
    RelativeLayout rela_pinzhi;

    /**
     * Labels inside the tiles. Their text is what is stored in choice and sent on. Their top
     * compound drawable is the icon that is swapped when the tile is selected or deselected.
     */
    @BindView(R.id.text_pinpai)
    TextView text_pinpai;
    @BindView(R.id.text_dongli)
    TextView text_dongli;
    @BindView(R.id.text_kongjian)
    TextView text_kongjian;
    @BindView(R.id.text_youhao)
    TextView text_youhao;
    @BindView(R.id.text_waiguan)
    TextView text_waiguan;
    @BindView(R.id.text_caokong)
    TextView text_caokong;
    @BindView(R.id.text_shushi)
    TextView text_shushi;
    @BindView(R.id.text_pinzhi)
    TextView text_pinzhi;

    /**
     * Label texts of the selected tiles, in click order. remove(Object) deletes the first equal
     * string, so tile labels must differ for a deselection to take out the right entry.
     */
    ArrayList<String> choice = new ArrayList<>();//关注点选择集合

    /**
     * One selection flag per tile. True means the tile shows its selected look and its label is
     * currently in choice.
     */
    boolean isPinpai;
    boolean isDongli;
    boolean isKongjian;
    boolean isYouhao;
    boolean isWaiguan;
    boolean isCaokong;
    boolean isPinzhi;
    boolean isShushi;

    /**
     * Initial values that init replaces with the launching Intent's extras. queding passes all six
     * on unchanged to the next screen.
     */
    String carType = "SUV";
    String minMoney = "5";
    String maxMoney = "50";
    String name = "";
    String carname = "";
    String prices = "";

    /**
     * Number of selected tiles. onClick keeps it equal to choice.size() and to the count of true
     * flags, and its cap check stops it from going above 3.
     */
    int chioceCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout. Click wiring for the tiles is done later, in init.
        setContentView(R.layout.activity_sugestion_waching);
    }

    @Override
    public void init() {
        // Reads the extras under the same keys that queding writes them back with, so the next
        // screen receives the same values.
        carType = getIntent().getStringExtra("type");
        minMoney = getIntent().getStringExtra("min");
        maxMoney = getIntent().getStringExtra("max");
        name = getIntent().getStringExtra("name");
        // names and prices come from a nested Bundle stored under the key "bundle", not from
        // top-level extras. queding rebuilds this same nesting.
        carname = getIntent().getBundleExtra("bundle").getString("names");
        prices = getIntent().getBundleExtra("bundle").getString("prices");

        setMiddleName("智能推荐", true);

        // The tiles report to onClick through this activity. The confirm button is wired
        // separately by its @OnClick binding and calls queding.
        rela_pinpai.setOnClickListener(this);
        rela_dongli.setOnClickListener(this);
        rela_kongjian.setOnClickListener(this);
        rela_youhao.setOnClickListener(this);
        rela_waiguan.setOnClickListener(this);
        rela_caokong.setOnClickListener(this);
        rela_shushi.setOnClickListener(this);
        rela_pinzhi.setOnClickListener(this);
    }

    /**
     * Nothing is loaded here. All input for this screen arrives through the Intent read in init.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void setData() {

    }

    /**
     * Confirm handler. Because onClick caps selections at three, chioceCount < 3 here means 0 to 2
     * picks and only shows a toast. Otherwise exactly three labels are forwarded.
     */
    @butterknife.OnClick(R.id.queding)
    void queding() {
        if (chioceCount < 3) {
            showToast("请选择您最关注的三个配置项");
        } else {
            // Forwards the received type, price range and name plus the chosen labels. For
            // example, if the dongli, pinpai and shushi tiles are picked in that order, their
            // label texts are sent in that order under "choice".
            Intent intent = new Intent(this, SugestionImageActivity.class);
            intent.putExtra("type", carType);
            intent.putExtra("min", minMoney);
            intent.putExtra("max", maxMoney);
            intent.putExtra("name", name);
            Bundle bundle = new Bundle();
            bundle.putString("names", carname);
            bundle.putString("prices", prices);
            intent.putExtra("bundle", bundle);
            // Sent as a string ArrayList extra, so the receiver reads it with
            // getStringArrayListExtra under the key "choice".
            intent.putStringArrayListExtra("choice", choice);
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {
        // Every case follows one pattern. A selected tile is always deselected. An unselected tile
        // is selected only while fewer than three are chosen; otherwise a toast is shown and
        // nothing changes. For example, with the count at 3, tapping a fourth tile leaves all
        // state as it is, while tapping a selected tile drops the count to 2 and frees a slot.
        switch (v.getId()) {
            case R.id.rela_pinpai: {
                // Deselect: restore the white rounded background, the login_bg_up text color and
                // the plain icon, then clear the flag and take the label out of choice.
                if (isPinpai) {
                    rela_pinpai.setBackground(getResources().getDrawable(R.drawable.roct_radiu_white));
                    text_pinpai.setTextColor(getResources().getColor(R.color.login_bg_up));
                    Drawable drawable = getResources().getDrawable(R.mipmap.suges_pinpai);
                    // setCompoundDrawables draws with the drawable's own bounds, which start
                    // empty. They are set here to the minimum size so the icon is visible above
                    // the text.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_pinpai.setCompoundDrawables(null, drawable, null, null);
                    isPinpai = false;
                    // Removes by the label text, the same string that was added at selection. This
                    // class never changes that text, so the matching entry is found.
                    choice.remove(text_pinpai.getText().toString());
                    chioceCount--;
                } else if (chioceCount <= 2) {
                    rela_pinpai.setBackground(getResources().getDrawable(R.mipmap.suges_bg));
                    text_pinpai.setTextColor(getResources().getColor(R.color.white));
                    Drawable drawable = getResources().getDrawable(R.mipmap.suges_pinpai1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_pinpai.setCompoundDrawables(null, drawable, null, null);
                    isPinpai = true;
                    // Appending keeps choice in selection order, which is the order queding sends
                    // on.
                    choice.add(text_pinpai.getText().toString());
                    chioceCount++;
                } else {
                    showToast("只能选择三个");
                }
                break;
            }
            // Same toggle as the first case, applied to the dongli tile, its label and its two
            // icon variants.
            case R.id.rela_dongli: {
                if (isDongli) {
                    rela_dongli.setBackground(getResources().getDrawable(R.drawable.roct_radiu_white));
                    text_dongli.setTextColor(getResources().getColor(R.color.login_bg_up));
                    Drawable drawable = getResources().getDrawable(R.mipmap.suges_dongli);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_dongli.setCompoundDrawables(null, drawable, null, null);
                    isDongli = false;
                    choice.remove(text_dongli.getText().toString());
                    chioceCount--;
                } else if (chioceCount <= 2) {
                    rela_dongli.setBackground(getResources().getDrawable(R.mipmap.suges_bg));
                    text_dongli.setTextColor(getResources().getColor(R.color.white));
                    Drawable drawable = getResources().getDrawable(R.mipmap.suges_dongli1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_dongli.setCompoundDrawables(null, drawable, null, null);
                    isDongli = true;
                    choice.add(text_dongli.getText().toString());
                    chioceCount++;
                } else {
                    showToast("只能选择三个");
                }
                break;
            }
            case R.id.rela_kongjian: {
                if (isKongjian) {
                    rela_kongjian.setBackground(getResources().getDrawable(R.drawable.roct_radiu_white));
                    text_kongjian.setTextColor(getResources().getColor(R.color.login_bg_up));
                    Drawable drawable = getResources().getDrawable(R.mipmap.suges_kongjian);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_kongjian.setCompoundDrawables(null, drawable, null, null);
                    isKongjian = false;
                    choice.remove(text_kongjian.getText().toString());
                    chioceCount--;
                } else if (chioceCount <= 2) {
                    rela_kongjian.setBackground(getResources().getDrawable(R.mipmap.suges_bg));
                    text_kongjian.setTextColor(getResources().getColor(R.color.white));
                    Drawable drawable = getResources().getDrawable(R.mipmap.suges_kongjian1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_kongjian.setCompoundDrawables(null, drawable, null, null);
                    isKongjian = true;
                    choice.add(text_kongjian.getText().toString());
                    chioceCount++;
                } else {
                    showToast("只能选择三个");
                }
                break;
            }
            case R.id.rela_youhao: {
                if (isYouhao) {
                    rela_youhao.setBackground(getResources().getDrawable(R.drawable.roct_radiu_white));
                    text_youhao.setTextColor(getResources().getColor(R.color.login_bg_up));
                    Drawable drawable = getResources().getDrawable(R.mipmap.suges_youhao);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_youhao.setCompoundDrawables(null, drawable, null, null);
                    isYouhao = false;
                    choice.remove(text_youhao.getText().toString());
                    chioceCount--;
                } else if (chioceCount <= 2) {
                    rela_youhao.setBackground(getResources().getDrawable(R.mipmap.suges_bg));
                    text_youhao.setTextColor(getResources().getColor(R.color.white));
                    Drawable drawable = getResources().getDrawable(R.mipmap.suges_youhao1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_youhao.setCompoundDrawables(null, drawable, null, null);
                    isYouhao = true;
                    choice.add(text_youhao.getText().toString());
                    chioceCount++;
                } else {
                    showToast("只能选择三个");
                }
                break;
            }
            case R.id.rela_waiguan: {
                if (isWaiguan) {
                    rela_waiguan.setBackground(getResources().getDrawable(R.drawable.roct_radiu_white));
                    text_waiguan.setTextColor(getResources().getColor(R.color.login_bg_up));
                    Drawable drawable = getResources().getDrawable(R.mipmap.suges_waiguan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_waiguan.setCompoundDrawables(null, drawable, null, null);
                    isWaiguan = false;
                    choice.remove(text_waiguan.getText().toString());
                    chioceCount--;
                } else if (chioceCount <= 2) {
                    rela_waiguan.setBackground(getResources().getDrawable(R.mipmap.suges_bg));
                    text_waiguan.setTextColor(getResources().getColor(R.color.white));
                    Drawable drawable = getResources().getDrawable(R.mipmap.suges_waiguan1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_waiguan.setCompoundDrawables(null, drawable, null, null);
                    isWaiguan = true;
                    choice.add(text_waiguan.getText().toString());
                    chioceCount++;
                } else {
                    showToast("只能选择三个");
                }
                break;
            }
            // The cases appear in a different order from the field declarations. Only the clicked
            // view's id picks the case, so this order does not affect behavior.
            case R.id.rela_shushi: {
                if (isShushi) {
                    rela_shushi.setBackground(getResources().getDrawable(R.drawable.roct_radiu_white));
                    text_shushi.setTextColor(getResources().getColor(R.color.login_bg_up));
                    Drawable drawable = getResources().getDrawable(R.mipmap.suges_shushi);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_shushi.setCompoundDrawables(null, drawable, null, null);
                    isShushi = false;
                    choice.remove(text_shushi.getText().toString());
                    chioceCount--;
                } else if (chioceCount <= 2) {
                    rela_shushi.setBackground(getResources().getDrawable(R.mipmap.suges_bg));
                    text_shushi.setTextColor(getResources().getColor(R.color.white));
                    Drawable drawable = getResources().getDrawable(R.mipmap.suges_shushi1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_shushi.setCompoundDrawables(null, drawable, null, null);
                    isShushi = true;
                    choice.add(text_shushi.getText().toString());
                    chioceCount++;
                } else {
                    showToast("只能选择三个");
                }
                break;
            }
            case R.id.rela_caokong: {
                if (isCaokong) {
                    rela_caokong.setBackground(getResources().getDrawable(R.drawable.roct_radiu_white));
                    text_caokong.setTextColor(getResources().getColor(R.color.login_bg_up));
                    Drawable drawable = getResources().getDrawable(R.mipmap.suges_caokong);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_caokong.setCompoundDrawables(null, drawable, null, null);
                    isCaokong = false;
                    choice.remove(text_caokong.getText().toString());
                    chioceCount--;
                } else if (chioceCount <= 2) {
                    rela_caokong.setBackground(getResources().getDrawable(R.mipmap.suges_bg));
                    text_caokong.setTextColor(getResources().getColor(R.color.white));
                    Drawable drawable = getResources().getDrawable(R.mipmap.suges_caokong1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_caokong.setCompoundDrawables(null, drawable, null, null);
                    isCaokong = true;
                    choice.add(text_caokong.getText().toString());
                    chioceCount++;
                } else {
                    showToast("只能选择三个");
                }
                break;
            }
            // Last tile. Like the others it shares chioceCount, so the cap of three counts picks
            // across all eight tiles, not per tile.
            case R.id.rela_pinzhi: {
                if (isPinzhi) {
                    rela_pinzhi.setBackground(getResources().getDrawable(R.drawable.roct_radiu_white));
                    text_pinzhi.setTextColor(getResources().getColor(R.color.login_bg_up));
                    Drawable drawable = getResources().getDrawable(R.mipmap.suges_pinzhi);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_pinzhi.setCompoundDrawables(null, drawable, null, null);
                    isPinzhi = false;
                    choice.remove(text_pinzhi.getText().toString());
                    chioceCount--;
                } else if (chioceCount <= 2) {
                    rela_pinzhi.setBackground(getResources().getDrawable(R.mipmap.suges_bg));
                    text_pinzhi.setTextColor(getResources().getColor(R.color.white));
                    Drawable drawable = getResources().getDrawable(R.mipmap.suges_pinzhi1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    text_pinzhi.setCompoundDrawables(null, drawable, null, null);
                    isPinzhi = true;
                    choice.add(text_pinzhi.getText().toString());
                    chioceCount++;
                } else {
                    showToast("只能选择三个");
                }
                break;
            }
        }
    }
}
