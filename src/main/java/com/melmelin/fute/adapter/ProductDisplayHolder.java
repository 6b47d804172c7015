/*
 * Feeds a RecyclerView of car models, with an optional header and footer, and sends taps on each
 * row's action buttons to detail screens. Each row's tops list is searched by title or show type
 * for an info id; "0" from those lookups means nothing matched, and a toast is shown instead. The
 * 360 path requests the car's sub info, writes point.json with scaled hotspot positions, and
 * downloads each image into a per-car, per-version folder before it opens the 360 viewer. Network
 * callbacks run off the UI thread, so toasts, the loading dialog and the final launch go through
 * the handler by message code. The id fields are shared state: clicks set them, and the handler
 * reads them when the viewer opens.
 */
package com.melmelin.fute.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.product.AllocationContrastActivity;
import com.melmelin.fute.activity.product.BrandIntroductionActivity;
import com.melmelin.fute.activity.product.CarColorChooseActivity;
import com.melmelin.fute.activity.product.HighTechActivity;
import com.melmelin.fute.activity.product.ProductDisplay360Activity;
import com.melmelin.fute.activity.product.VideoDataActivity;
import com.melmelin.fute.dbmodle.CarSaleColumnModle;
import com.melmelin.fute.modle.CarPointModel;
import com.melmelin.fute.modle.CarSaleModle;
import com.melmelin.fute.modle.CarSaleSubModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.DensityUtil;
import com.melmelin.fute.utils.GetViewHightUtil;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;
import com.melmelin.fute.utils.WPProgressHUD;
import com.melmelin.fute.utils.WriteFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class ProductDisplayHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView mRecyclerView;
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    /**
     * Ids picked by the most recent click, with "0" meaning none found; the handler reads them
     * again when the 360 download finishes, so they carry whatever the last click stored.
     */
    private String infoId = "0";
    private String trimInfoId = "0";
    /**
     * The configuration (show type 5) and main trims (show type 15) ids the 360 viewer links to.
     */
    private String contrastInfoId = "0";
    private String mainInfoId = "0";
    /**
     * The three view types only need to differ from each other; getItemViewType maps header and
     * footer positions to the last two, and every other position to the first.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    private List<CarSaleModle.ItemsBean> mData;
    private Context mContext;
    /**
     * The one action panel currently recorded as open across all rows, so opening a panel in one
     * row can hide the panel in another.
     */
    LinearLayout mLlChoose;

    public ProductDisplayHolder(List<CarSaleModle.ItemsBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // The condition holds only while no RecyclerView is stored yet, so the first
            // RecyclerView attached is the one kept.
            if (mRecyclerView == null && mRecyclerView != recyclerView) {
                mRecyclerView = recyclerView;
            }
            ifGridLayoutManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A GridLayoutManager has to be set on the RecyclerView before this runs. It is called on
     * attach and again when a header or footer is added, so both of them span the full row width.
     */
    private void ifGridLayoutManager() {
        if (mRecyclerView == null) return;
        final RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: a grid with 3 spans gives the header and footer a span size of 3
                    // and each car row a span size of 1.
                    return (isHeaderView(position) || isFooterView(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer reuse the single views passed to addHeaderView and addFooterView
        // rather than inflating new ones, which is why only one of each is allowed.
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(VIEW_FOOTER);
        } else if (viewType == TYPE_HEADER) {
            return new HeaderHolder(VIEW_HEADER);
        }
        View view = getLayout(R.layout.item_product_display);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Header listeners are attached when a header or a footer position is bound, and only if a
        // header exists. They work on VIEW_HEADER directly, not through the holder.
        if (isHeaderView(position) || isFooterView(position)) {
            if (haveHeaderView()) {
                VIEW_HEADER.findViewById(R.id.rl_brand).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //brand introduction
                        mContext.startActivity(new Intent(mContext, BrandIntroductionActivity.class));
                    }
                });
                VIEW_HEADER.findViewById(R.id.rl_contrast).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //hight Tech
                        mContext.startActivity(new Intent(mContext, HighTechActivity.class));
                    }
                });

            }
        } else {
            //if have Header Head is occupied
            if (haveHeaderView()) {
                // Shifts the adapter position to a data index. Example: with a header, adapter
                // position 1 reads mData index 0.
                position--;
            }
            final Holder baseHolder = (Holder) holder;
            baseHolder.tvName.setText(mData.get(position).getCarname());
            Glide.with(mContext).load(mData.get(position).getCarimg()).into(baseHolder.ivImage);

            // Tapping the row hides the panel recorded before, then shows this row's panel and
            // records it, so at most one panel is left visible by these clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goneView(holder);
                    baseHolder.llChoose.setVisibility(View.VISIBLE);
                    mLlChoose = baseHolder.llChoose;
                }
            });

            // The data index is captured as final so each click listener below reads the same
            // entry it was bound for.
            final int finalPosition = position;
            baseHolder.tvChooseColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goneView(holder);
                    // A null tops list still hides the panel before returning; an empty list does
                    // nothing further and shows no toast.
                    if (mData.get(finalPosition).getTops() == null) {
                        return;
                    }
                    if (mData.get(finalPosition).getTops() != null && mData.get(finalPosition).getTops().size() > 0) {
                        // Looks up the show type "2" entries by exact title for the two color ids.
                        // If the first lookup misses, infoId falls back to the first show type "2"
                        // entry; trimInfoId may stay "0".
                        infoId = getCarInfoId("2", "三厢颜色选择", mData.get(finalPosition).getTops());
                        trimInfoId = getCarInfoId("2", "两厢颜色选择", mData.get(finalPosition).getTops());
                        if (TextUtils.equals(infoId, "0")) {
                            infoId = selectInfoIdByShowType("2", mData.get(finalPosition).getTops());
                        }
                        if (TextUtils.equals(infoId, "0")) {
                            sendToastMsg("暂无资料");
                        } else {
                            mContext.startActivity(new Intent(mContext, CarColorChooseActivity.class).
                                    putExtra("carId", mData.get(finalPosition).getCarid()).
                                    putExtra("infoId", infoId).
                                    putExtra("trimInfoId", trimInfoId).
                                    putExtra("version", mData.get(finalPosition).getVersion()));
                        }
                    }
                }
            });

            baseHolder.tvLookCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goneView(holder);
                    // The exterior and interior 360 lookups may each return two comma-joined ids;
                    // infoId alone decides whether the download starts. The contrast and main ids
                    // are stored for the handler to pass on once the images are ready.
                    infoId = selectInfoId("外观360", mData.get(finalPosition).getTops());
                    trimInfoId = selectInfoId("内饰360", mData.get(finalPosition).getTops());
                    contrastInfoId = selectInfoIdByShowType("5", mData.get(finalPosition).getTops());
                    mainInfoId = selectInfoIdByShowType("15", mData.get(finalPosition).getTops());
                    if (TextUtils.equals(infoId, "0")) {
                        sendToastMsg("暂无资料");
                    } else {
                        getCarImage(mData.get(finalPosition).getCarid(), mData.get(finalPosition).getVersion(), infoId);
                    }
                }

            });
            // This button and llVideo both resolve the video entry by title and open the same
            // screen with the same extras.
            baseHolder.tvChooseAllcation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goneView(holder);
                    infoId = selectInfoId("视频资料", mData.get(finalPosition).getTops());
                    if (TextUtils.equals(infoId, "0")) {
                        sendToastMsg("暂无资料");
                    } else {
                        mContext.startActivity(new Intent(mContext, VideoDataActivity.class).putExtra("carId", mData.get(finalPosition).getCarid()).putExtra("infoId", infoId).putExtra("version", mData.get(finalPosition).getVersion()));
                    }
                }
            });
            baseHolder.tvProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goneView(holder);
                    // Takes the first entry with show type "5", the same entry the 360 path stores
                    // as contrastInfoId.
                    infoId = selectInfoIdByShowType("5", mData.get(finalPosition).getTops());
                    if (TextUtils.equals(infoId, "0")) {
                        sendToastMsg("暂无资料");
                    } else {
                        mContext.startActivity(new Intent(mContext, AllocationContrastActivity.class)
                                .putExtra("carId", mData.get(finalPosition).getCarid())
                                .putExtra("infoId", infoId)
                                .putExtra("version", mData.get(finalPosition).getVersion()));
                    }
                }
            });
            baseHolder.llVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goneView(holder);
                    infoId = selectInfoId("视频资料", mData.get(finalPosition).getTops());
                    if (TextUtils.equals(infoId, "0")) {
                        sendToastMsg("暂无资料");
                    } else {
                        mContext.startActivity(new Intent(mContext, VideoDataActivity.class).putExtra("carId", mData.get(finalPosition).getCarid()).putExtra("infoId", infoId).putExtra("version", mData.get(finalPosition).getVersion()));
                    }
                }
            });
        }
    }

    /**
     * Collects the infoid of every entry whose title contains key, joined with commas, or "0" when
     * none match. A single match is returned as is. Several matches are narrowed down to at most
     * one two-box id followed by one three-box id of the key's own titles (e.g. "两厢内饰360" and
     * "三厢内饰360" for "内饰360"), falling back to the interior titles.
     * Example: entries 11 两厢外观360, 12 三厢外观360, 21 两厢内饰360 and 22 三厢内饰360 give "11,12"
     * for "外观360" and "21,22" for "内饰360".
     */
    private String selectInfoId(String key, List<CarSaleColumnModle> modles) {
        String selectStr = "0";
        if (modles != null && modles.size() > 0) {
            for (CarSaleColumnModle modle : modles) {
                if (modle == null) continue;
                if (modle.getTitle().contains(key)) {
                    if (selectStr.equals("0")) {
                        selectStr = modle.getInfoid();
                    } else {
                        selectStr = selectStr + "," + modle.getInfoid();
                    }
                }
            }
        }
        if (selectStr.contains(",")) {
            // Leaves the first two-box id of the key, or "0" when no entry has that title.
            for (CarSaleColumnModle modle : modles) {
                if (modle == null) continue;
                if (modle.getTitle().contains("两厢" + key)) {
                    selectStr = modle.getInfoid();
                    break;
                } else {
                    selectStr = "0";
                }
            }
            for (CarSaleColumnModle modle : modles) {
                if (modle == null) continue;
                if (modle.getTitle().contains("三厢" + key)) {
                    if (selectStr.equals("0")) {
                        selectStr = modle.getInfoid();
                    } else {
                        selectStr = selectStr + "," + modle.getInfoid();
                    }
                    break;
                }
            }
            // A key whose several matches carry neither prefix ends up here. Example: titles 31
            // 外观360A and 32 外观360B give "31,32", narrowing drops that to "0", and the interior 360
            // ids are returned instead, or "0" if there are none.
            if (selectStr.equals("0")) {
                for (CarSaleColumnModle modle : modles) {
                    if (modle == null) continue;
                    if (modle.getTitle().contains("两厢内饰360")) {
                        if (selectStr.equals("0")) {
                            selectStr = modle.getInfoid();
                        } else {
                            selectStr = selectStr + "," + modle.getInfoid();
                        }
                        break;
                    }
                }
                for (CarSaleColumnModle modle : modles) {
                    if (modle == null) continue;
                    if (modle.getTitle().contains("三厢内饰360")) {
                        if (selectStr.equals("0")) {
                            selectStr = modle.getInfoid();
                        } else {
                            selectStr = selectStr + "," + modle.getInfoid();
                        }
                        break;
                    }
                }
            }
        }
        return selectStr;
    }

    /**
     * Returns the infoid of the first non-null entry whose showtype equals key, checked in list
     * order, or "0" for a null list, an empty list or no match.
     */
    private String selectInfoIdByShowType(String key, List<CarSaleColumnModle> modles) {
        if (modles != null && modles.size() > 0) {
            for (CarSaleColumnModle modle : modles) {
                if (modle == null) continue;
                if (modle.getShowtype().equals(key)) {
                    return modle.getInfoid();
                }
            }
        }
        return "0";
    }

    /**
     * Needs an exact match on both showtype and title, unlike selectInfoId, which matches a title
     * substring. The first match wins; otherwise the result is "0".
     */
    private String getCarInfoId(String key, String kValue, List<CarSaleColumnModle> modles) {
        String selectStr = "0";
        if (modles != null && modles.size() > 0) {
            for (CarSaleColumnModle modle : modles) {
                if (modle == null) continue;
                if (TextUtils.equals(modle.getShowtype(), key) && TextUtils.equals(modle.getTitle(), kValue)) {
                    selectStr = modle.getInfoid();
                    break;
                }
            }
        }
        return selectStr;
    }

    /**
     * Entries with an empty title are skipped, and an empty key1 skips every entry, so the result
     * is "0" in that case. Otherwise it returns the first entry matching both the show type and
     * the exact title.
     */
    private String selectInfoIdByShowType(String key, String key1, List<CarSaleColumnModle> modles) {
        if (modles != null && modles.size() > 0) {
            for (CarSaleColumnModle modle : modles) {
                if (modle == null) continue;
                String showtype = modle.getShowtype();
                String title = modle.getTitle();
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(key1)) {
                    continue;
                }
                if (showtype.equals(key) && key1.equals(title)) {
                    return modle.getInfoid();
                }
            }
        }
        return "0";
    }

    /**
     * Hides the recorded panel. If no panel is recorded yet, this holder's panel is adopted first.
     * Both branches below set GONE, so after this call the recorded panel is always hidden, and
     * callers that want it shown must set VISIBLE afterwards.
     */
    private void goneView(RecyclerView.ViewHolder holder) {
        if (mLlChoose != null) {
            mLlChoose.setVisibility(View.GONE);
        }
        if (mLlChoose == null) {
            mLlChoose = ((Holder) holder).llChoose;
        }
        if (mLlChoose.getVisibility() == View.VISIBLE) {
            mLlChoose.setVisibility(View.GONE);
        } else {
            mLlChoose.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Data rows plus one each for the header and footer. Example: 3 cars with both gives 5,
        // the header at 0, cars at 1 to 3 and the footer at 4.
        int count = (mData == null ? 0 : mData.size());
        if (VIEW_FOOTER != null) {
            count++;
        }
        if (VIEW_HEADER != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        }
        if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Holds one row's views. llChoose is the action panel that a row tap reveals, and the text
     * views and llVideo inside it are the action buttons bound in onBindViewHolder.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;
        LinearLayout llChoose;
        TextView tvChooseColor;
        TextView tvLookCar;
        TextView tvChooseAllcation;
        TextView tvProduct;
        LinearLayout llVideo;

        public Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvName = itemView.findViewById(R.id.tv_name);
            llChoose = itemView.findViewById(R.id.ll_choose);
            tvChooseColor = itemView.findViewById(R.id.tv_choose_color);
            tvLookCar = itemView.findViewById(R.id.tv_lookcar);
            tvChooseAllcation = itemView.findViewById(R.id.tv_choose_allcation);
            tvProduct = itemView.findViewById(R.id.tv_product);
            llVideo = itemView.findViewById(R.id.ll_video);
        }
    }

    //header holder
    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    //footer holder
    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    //find layout
    private View getLayout(int layout) {
        // The inflated root has no parent passed, so LayoutInflater does not apply the root's
        // layout_ attributes from the XML.
        return LayoutInflater.from(mContext).inflate(layout, null);
    }

    //add head
    public void addHeaderView(View headerView) {
        // Only one header is allowed; a second call throws and leaves the first header in place.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            //avoid the fist item of layout occupied
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            VIEW_HEADER = headerView;
            ifGridLayoutManager();
            // The header always takes position 0, so every data row shifts down by one.
            notifyItemInserted(0);
        }

    }

    //add foot
    public void addFooterView(View footerView) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            //avoid the fist item of layout occupied
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            VIEW_FOOTER = footerView;
            ifGridLayoutManager();
            // Called after VIEW_FOOTER is set, so getItemCount already counts the footer and the
            // last position is the new footer's.
            notifyItemInserted(getItemCount() - 1);
        }

    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    public boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    private boolean isHeaderView(int pos) {
        return haveHeaderView() && pos == 0;
    }

    private boolean isFooterView(int pos) {
        // Depends on getItemCount, so it moves along whenever data rows or a header are added.
        return haveFooterView() && pos == getItemCount() - 1;
    }

    /**
     * Shows the loading dialog directly, which assumes a call from the UI thread, such as the
     * click handler. It then picks the target folder, requests the sub info for the first id and
     * hands the items to updateImage.
     */
    private void getCarImage(final String carId, final String vsersion, String infoId) {
        WPProgressHUD.showDialog(mContext, "正在加载...", false).show();
        index = 0;
        File parentFolder = createFolder(carId, vsersion);
        if(!TextUtils.isEmpty(infoId)){
             // Two comma-joined ids mean a two-box and three-box pair. Only the first id is
             // requested, and its images go into a "two" folder under exterior, so they stay apart
             // from a single-id download in exterior.
             if (infoId.contains(",")) {
                 String[] infoIdStr = infoId.split(",");
                 infoId = infoIdStr[0];//two
                 File exteriorFolder = createFolder(carId, vsersion);
                 parentFolder = new File(exteriorFolder.getPath() + File.separator + "two");
                 parentFolder.mkdirs();
             }else{
                 parentFolder  = createFolder(carId, vsersion);
             }
        }
        final File finalParentFolder = parentFolder;
        NetworkManager.builder()
                .create(NetworkService.class).getCarSubInfo(UrlUtil.getCarSubInfoParams(PreferenceUtils.getPrefString(mContext, "ShopId", ""), carId, infoId))
                .enqueue(new MyCallBack<CarSaleSubModel>() {
                    @Override
                    public void onSuccess(Call<CarSaleSubModel> call, CarSaleSubModel carSubInfoModle, Response<CarSaleSubModel> response) {
                        if (carSubInfoModle != null) {
                            // An E code of 0 counts as success; any other code shows the server
                            // message as a toast.
                            if (carSubInfoModle.getE() == 0) {
                                List<CarSaleSubModel.ItemsBean> items = carSubInfoModle.getItems();
                                if (items != null && items.size() > 0) {
                                    File fileJsonPoint = new File(finalParentFolder + File.separator + "point.json");
                                    // point.json is written only when it is absent, so a later tap
                                    // for the same car and version reuses the existing hotspot
                                    // file.
                                    if (!fileJsonPoint.exists()) {
                                        try {
                                            fileJsonPoint.createNewFile();
                                            List<CarPointModel> endItem = new ArrayList<>();
                                            for (int i = 0; i < items.size(); i++) {
                                                CarPointModel carPointModel = new CarPointModel();
                                                // The file name is the text after the last '/' of
                                                // the item URL. A URL ending in '/' gives an empty
                                                // name, and that item is skipped.
                                                String fileName = items.get(i).getFile().substring(items.get(i).getFile().lastIndexOf("/") + 1, items.get(i).getFile().length());
                                                if (TextUtils.isEmpty(fileName)) {
                                                    continue;
                                                }
                                                List<CarPointModel.ItemBean> item = new ArrayList<>();
                                                // Only items with at least one child get an entry in
                                                // point.json; items without children are left out,
                                                // although their images are still downloaded later.
                                                if(items.get(i).getChilds()!=null && items.get(i).getChilds().size()>0) {
                                                    for (int j = 0; j < items.get(i).getChilds().size(); j++) {
                                                        CarSaleSubModel.ChildBean childe = items.get(i).getChilds().get(j);
                                                        if (childe == null) {
                                                            continue;
                                                        }
                                                        CarPointModel.ItemBean info = new CarPointModel.ItemBean();
                                                        //0,0 左上角
                                                        if (!TextUtils.isEmpty(childe.getConfigure())) {
                                                            int x = 0;
                                                            int y = 0;
                                                            if (childe.getConfigure().contains(",")) {
                                                                String xText = childe.getConfigure().split(",")[0];
                                                                String yText = childe.getConfigure().split(",")[1];
                                                                int x1 = !TextUtils.isEmpty(xText) ? Integer.parseInt(xText) : 0;
                                                                int y1 = !TextUtils.isEmpty(yText) ? Integer.parseInt(yText) : 0;
                                                                // Integer math, multiplying first and dividing
                                                                // after. Example: configure "720,360", getPxHeight
                                                                // 2000, getPxWidth 1000 and element 0 of
                                                                // getViewWidth at 100 give x = 2000*720/1440 - 50 =
                                                                // 950 and y = 1000*360/720 - 100 - 25 = 375.
                                                                x = (int) DensityUtil.getPxHeight(mContext) * x1 / 1440 - new GetViewHightUtil(R.layout.item_show_carinfo, mContext).getViewWidth()[0] / 2;
                                                                y = (int)DensityUtil.getPxWidth(mContext) * y1 / 720 - new GetViewHightUtil(R.layout.item_show_carinfo, mContext).getViewWidth()[0] - new GetViewHightUtil(R.layout.item_show_carinfo, mContext).getViewWidth()[0] / 4;
                                                                info.setX(x);
                                                                info.setY(y);
                                                            }
                                                        }
                                                        // The raw child fields are copied whether or not a
                                                        // position was computed; a configure without a comma
                                                        // leaves x and y unset.
                                                        info.setConfigure(childe.getConfigure());
                                                        info.setContent(childe.getContent());
                                                        info.setFile(childe.getFile());
                                                        info.setFiletype(childe.getFiletype());
                                                        info.setInfoid(childe.getInfoid());
                                                        info.setShowtype(childe.getShowtype());
                                                        info.setThumb(childe.getThumb());
                                                        info.setTitle(childe.getTitle());
                                                        item.add(info);
                                                    }
                                                    carPointModel.setFilename(fileName);
                                                    carPointModel.setChilds(item);
                                                    endItem.add(carPointModel);
                                                }
                                            }
                                            Gson gson = new Gson();
                                            String json = gson.toJson(endItem, new TypeToken<List<CarPointModel>>() {
                                            }.getType());
                                            FileOutputStream fileOutputStream = new FileOutputStream(fileJsonPoint);
                                            fileOutputStream.write(json.getBytes());
                                            fileOutputStream.close();
                                        } catch (IOException e) {
                                            dismissDialog();
                                            e.printStackTrace();
                                        }
                                    }
                                    // The loading dialog is dismissed here, but updateImage posts
                                    // showDialog at once, so the spinner stays up during the
                                    // downloads.
                                    if (finalParentFolder != null && finalParentFolder.exists()) {
                                        dismissDialog();
                                        updateImage(index, items, finalParentFolder, carId);
                                    } else {
                                        dismissDialog();
                                        return;
                                    }
                                } else {
                                    dismissDialog();
                                    sendToastMsg("暂未读取到车辆信息");
                                }
                            } else {
                                dismissDialog();
                                sendToastMsg(carSubInfoModle.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CarSaleSubModel> call, Throwable t) {
                        super.onFailure(call, t);
                        sendToastMsg("暂未读取到车辆信息");
                        dismissDialog();
                    }
                });
    }

    /**
     * Posts code 0 so the toast is shown on the handler's thread; this lets OkHttp and Retrofit
     * callbacks call it. A null or empty message is dropped.
     */
    private void sendToastMsg(String error) {
        if (!TextUtils.isEmpty(error)) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = error;
            handler.sendMessage(msg);
        }
    }

    /**
     * Code 2 dismisses the loading dialog, and code 3 in showDialog shows it only if it is not
     * showing already.
     */
    private void dismissDialog() {
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    private void showDialog() {
        Message msg = new Message();
        msg.what = 3;
        handler.sendMessage(msg);

    }

    /**
     * Counts entries in the folder, subtracting one so that point.json, written into the same
     * folder first, is not counted as an image. Example: 5 items need at least 6 entries. When
     * that holds, it posts code 1 to open the viewer and returns true.
     */
    private boolean sendMsgUpdateOk(File folder, String carId, List<CarSaleSubModel.ItemsBean> items) {//发送更新OK视图
        File[] files = folder.listFiles();

        if (files != null && files.length > 0 && (files.length - 1) >= items.size()) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = folder;
            Bundle bundle = new Bundle();
            bundle.putString("carId", carId);
            msg.setData(bundle);
            handler.sendMessage(msg);
            return true;
        }
        return false;
    }

    /**
     * Position of the next item in the download walk. getCarImage resets it to 0, and the OkHttp
     * callbacks advance it.
     */
    private int index = 0;

    /**
     * Walks the items one by one and downloads each image that is not yet on disk, recursing after
     * each step. A folder that is already complete opens the viewer at once.
     */
    private void updateImage(final int p, final List<CarSaleSubModel.ItemsBean> carInfoModles, final File parentFolder, final String carId) {
        showDialog();
        if (sendMsgUpdateOk(parentFolder, carId, carInfoModles)) {
            return;
        }
        // Past the last item with the folder still short of files, the walk starts again from 0,
        // so any item not on disk yet is fetched on a later pass.
        if (p >= carInfoModles.size()) {
            if (sendMsgUpdateOk(parentFolder, carId, carInfoModles)) {
                return;
            }
            index = 0;
            dismissDialog();
            updateImage(index, carInfoModles, parentFolder, carId);
            return;
        }
        // WriteFileUtils maps the item's URL to its file path inside parentFolder, and an existing
        // file counts as downloaded.
        final File file = WriteFileUtils.getInstance().getFile(mContext, carInfoModles.get(p).getFile(), parentFolder.getPath());
        if (file.exists()) {
            index++;
            updateImage(index, carInfoModles, parentFolder, carId);
        } else {
            // The background task only enqueues the OkHttp call. The callbacks run on OkHttp's
            // thread, so everything after them reaches the UI through the handler.
            new AsyncTask<Void, Long, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().get().url(carInfoModles.get(p).getFile()).build();
                    client.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                            sendToastMsg("读取车辆信息失败..，请重新点击");
                            dismissDialog();
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    boolean isOk = WriteFileUtils.getInstance().writeResponseBodyToDisk(response.body(), file);
                                    // A failed write retries the same item with the same p. An
                                    // HTTP error or a network failure instead stops the walk with
                                    // a toast, and the user has to tap again.
                                    if (!isOk) {
                                        updateImage(p, carInfoModles, parentFolder, carId);
                                        return;
                                    }
                                    index++;
                                    updateImage(p, carInfoModles, parentFolder, carId);
                                }
                            } else {
                                sendToastMsg("读取车辆信息失败..，请重新点击");
                                dismissDialog();
                            }
                        }
                    });
                    return null;
                }
            }.execute();
        }
    }

    /**
     * A Handler built with no Looper binds to the Looper of the thread that creates the adapter,
     * so messages from worker threads are handled there. Code 1 opens the viewer, 0 shows a toast,
     * 2 dismisses the dialog and 3 shows it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 1) {
                    final File parentFolder = (File) msg.obj;
                    WPProgressHUD.disMissDialog();
                    Bundle bundle = msg.getData();
                    if (parentFolder != null && bundle != null) {
                        // Passes the infoId field as it stands, which may still be the
                        // comma-joined pair, together with the other ids the last 360 click
                        // stored.
                        mContext.startActivity(new Intent(mContext, ProductDisplay360Activity.class).
                                putExtra("filePath", parentFolder.getPath()).
                                putExtra("infoId", infoId).
                                putExtra("trimInfoId", trimInfoId).
                                putExtra("contrastInfoId", contrastInfoId).
                                putExtra("mainInfoId", mainInfoId).
                                putExtra("carId", bundle.getString("carId")));
                    }
                } else if (msg.what == 0) {
                    String messge = (String) msg.obj;
                    if (!TextUtils.isEmpty(messge)) {
                        Toast toast = Toast.makeText(mContext, messge, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else if (msg.what == 2) {
                    WPProgressHUD.disMissDialog();
                } else if (msg.what == 3) {
                    if (!WPProgressHUD.isShowwing()) {
                        WPProgressHUD.showDialog(mContext, "正在加载...", false).show();
                    }
                }
            }
        }
    };

    /**
     * Builds the path app external files dir/carId/version/exterior and creates each level that is
     * missing. Example: car 7, version 2 gives files/7/2/exterior.
     */
    private File createFolder(String carId, String version) {
        String carForder = mContext.getExternalFilesDir(null) + File.separator + carId;
        File dirForder = new File(carForder);
        if (!dirForder.exists()) {
            dirForder.mkdirs();
        }
        String versionFolder = dirForder.getPath() + File.separator + version;
        File dirVersionForder = new File(versionFolder);
        if (!dirVersionForder.exists()) {
            dirVersionForder.mkdirs();
        }

        String exterior = dirVersionForder.getPath() + File.separator + "exterior";
        File dirExterior = new File(exterior);
        if (!dirExterior.exists()) {
            dirExterior.mkdirs();
        }
        return dirExterior;
    }
}
