/*
 * Lets the user type a query, fetches matching items for the current shop, and shows them in a
 * two-column grid under a header row built from the query. Submitting the SearchView calls search,
 * which reads the ShopId preference and queues the request. On success it builds a list of
 * ExamCourseSection rows, a fresh SecAdapter, a span lookup and a click handler, all sharing that
 * one list. SecAdapter draws the header through convertHead and the result rows by item type, and
 * the click handler picks the next screen from each item's type string. Tapping the cancel text
 * closes the activity.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.WebviewActivity;
import com.melmelin.fute.helper.XiaoshouHelper;
import com.melmelin.fute.modle.JinyanModle;
import com.melmelin.fute.modle.SearchModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {

    /**
     * These three views are filled in by ButterKnife.bind in onCreate, so they are null before
     * that call.
     */
    @BindView(R.id.search)
    SearchView search;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rc_view)
    RecyclerView rcView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        //搜索
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //提交按钮

                Log.e("eeeeeeee", "=====query=" + query);
                // The trimmed query goes to search; returning false leaves the SearchView to carry
                // out its own default submit handling.
                search(query.trim());
                return false;
            }

            // Text changes are only logged; no search runs until the query is submitted.
            @Override
            public boolean onQueryTextChange(String newText) {
                Log.e("eeeeeeee", "=====newText=" + newText);
                //在搜索框内容改变监听
                return false;
            }
        });

        // The inner text field is looked up by the framework id search_src_text. If it is not
        // found or is not a TextView, the exception is swallowed and the default text colours
        // stay.
        try {
            // 搜索输入框
            int searchSrcTextId = search.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView searchEditText = (TextView) search.findViewById(searchSrcTextId);
            searchEditText.setTextColor(Color.GRAY); // 设置文字字体颜色
            searchEditText.setHintTextColor(Color.GRAY);// 设置提示文字字体颜色
        } catch (Exception e) {
        }

    }

    /**
     * Each call issues a new request and, on success, installs a new layout manager and adapter,
     * so results of an earlier query are replaced rather than merged. Only the onSuccess path of
     * MyCallBack is handled here.
     */
    private void search(final String text) {
        String ShopId = PreferenceUtils.getPrefString(SearchActivity.this, "ShopId", "");
        Call<SearchModel> dataSale = NetworkManager.builder().create(NetworkService.class).getSearchDataSale(UrlUtil.search(ShopId, text));
        dataSale.enqueue(new MyCallBack<SearchModel>() {
            @Override
            public void onSuccess(Call<SearchModel> call, final SearchModel searchModel, Response<SearchModel> response) {
                if (searchModel != null) {
                    Log.e("", "");

                    // The list is final because the span lookup and the click listener below read
                    // it by position after this callback has returned.
                    final List<ExamCourseSection> list = new ArrayList<>();

                    if (searchModel.getItems() != null) {


                        // The header string is the query, a space, then the _文本 label. convertHead
                        // splits it on spaces, so for the query abc it shows abc and _文本.
                        list.add(new ExamCourseSection(true, text + " _文本", false));

                        for (SearchModel.ItemsBean bean : searchModel.getItems()) {
                            // Every result row gets item type 1, which SecAdapter maps to the text
                            // layout.
                            list.add(new ExamCourseSection(1, bean));

                            Log.e("tageeee", "ff");
                        }
                    } else{
                        Log.e("taeeeee","pppp");
                    }
                    // The header is added whenever getItems is non-null, so the list is empty only
                    // when getItems is null. A non-null but empty item list still shows the header
                    // and no toast.
                    if (list.size() <= 0){
                        Toast.makeText(SearchActivity.this,"暂无内容", Toast.LENGTH_SHORT).show();
                    }
                    final GridLayoutManager manager = new GridLayoutManager(SearchActivity.this, 2);
                    rcView.setLayoutManager(manager);
                    SecAdapter adapter = new SecAdapter(R.layout.item_search_header, list);

                    adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                            // Headers span both columns. A row whose bean is non-null also gets 2,
                            // so every row built above fills the width; only a null bean would get
                            // 1.
                            return list.get(position).isHeader ? manager.getSpanCount() : list.get(position).getVideo() != null ? 2 : 1;
                        }
                    });
                    rcView.setAdapter(adapter);

                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                            // Taps on the header are ignored. For result rows, the bean's type
                            // string picks the target: link, video, img, emp, or anything else,
                            // which falls back to the web view.
                            if (!list.get(position).isHeader) {
                                if (searchModel.getItems() != null) {


                                    if (TextUtils.equals(list.get(position).getVideo().getType().toString(), "link")) {
                                        // The link case hands title, url and file over through
                                        // fields of the shared XiaoshouHelper instance rather than
                                        // intent extras. It clears itemsBean and sets all of them
                                        // before starting ZiContentActivity.
                                        XiaoshouHelper.getInstance().title = list.get(position).getVideo().getTitle();
                                        XiaoshouHelper.getInstance().url = list.get(position).getVideo().getUrl();
                                        XiaoshouHelper.getInstance().file = list.get(position).getVideo().getFile();
                                        XiaoshouHelper.getInstance().itemsBean = null;
                                        startActivity(new Intent(SearchActivity.this, ZiContentActivity.class));
                                    } else if (TextUtils.equals(list.get(position).getVideo().getType().toString(), "video")) {
                                        Intent intent = new Intent(SearchActivity.this, VideoPlayActivity.class);
                                        intent.putExtra("title", list.get(position).getVideo().getTitle());
                                        // For a video, the player gets the file value as url and
                                        // the article id turned into a string; car_name is sent
                                        // empty.
                                        intent.putExtra("url", list.get(position).getVideo().getFile());
                                        intent.putExtra("image", list.get(position).getVideo().getThumb());
                                        intent.putExtra("id", list.get(position).getVideo().getArticleid() + "");
                                        intent.putExtra("car_name", "");
                                        startActivity(intent);
                                    }
                                    //跳转至 显示大图（SearchActivity.this, ShowImgActivity.class）
                                    else if (TextUtils.equals(list.get(position).getVideo().getType().toString(), "img")) {
                                        Intent intent = new Intent(SearchActivity.this, ShowImgActivity.class);
                                        intent.putExtra("curImg", list.get(position).getVideo().getFile());
                                        startActivity(intent);
                                    }
                                    //跳转至 JinYanxqActivity
                                    else if (TextUtils.equals(list.get(position).getVideo().getType().toString(), "emp")) {
                                        Intent intent = new Intent(SearchActivity.this, JinYanxqActivity.class);
                                        // The emp case copies the search bean field by field into
                                        // a JinyanModle list bean and passes that bean as the
                                        // jinyanxq extra.
                                        JinyanModle.DataBean.ListBean dataBean = new JinyanModle.DataBean.ListBean();
                                        dataBean.setAdname(list.get(position).getVideo().getAdname());
                                        dataBean.setAnnex(list.get(position).getVideo().getAnnex());
                                        dataBean.setAdname(list.get(position).getVideo().getAdname());
                                        dataBean.setCai(list.get(position).getVideo().getCai());
                                        dataBean.setContent(list.get(position).getVideo().getContent());
                                        dataBean.setCreate_time(list.get(position).getVideo().getCreate_time());
                                        dataBean.setExp_id(list.get(position).getVideo().getExp_id());
                                        dataBean.setImage(list.get(position).getVideo().getImage());
                                        dataBean.setRead(list.get(position).getVideo().getRead());
                                        dataBean.setVideo(list.get(position).getVideo().getVideo());
                                        dataBean.setTitle(list.get(position).getVideo().getTitle());
                                        dataBean.setZan(list.get(position).getVideo().getZan());
                                        intent.putExtra("jinyanxq", dataBean);
                                        startActivity(intent);
                                    } else {
                                        // Any other type opens the web view with the file as url
                                        // and sharing turned on. infoId is put with the article id
                                        // in its own type, unlike the string sent in the video
                                        // case.
                                        startActivity(new Intent(SearchActivity.this, WebviewActivity.class)
                                                .putExtra("url", list.get(position).getVideo().getFile())
                                                .putExtra("share", true)
                                                .putExtra("image", list.get(position).getVideo().getThumb())
                                                .putExtra("car_name", "")
                                                .putExtra("infoId", list.get(position).getVideo().getArticleid())
                                                .putExtra("title", list.get(position).getVideo().getTitle()));
                                    }
                                }
                            }
                        }
                    });


                } else {
                    Log.e("teee", "oo");
                }
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    /**
     * 搜索
     */
    public class SecAdapter extends BaseSectionMultiItemQuickAdapter<ExamCourseSection, BaseViewHolder> {

        /**
         * The layout passed in serves as the section header layout, while item types 1 and 2 get
         * their own layouts. Every row built in search uses type 1.
         */
        public SecAdapter(int layoutResId, List<ExamCourseSection> data) {
            super(layoutResId, data);

            addItemType(1, R.layout.item_search_text);

            addItemType(2, R.layout.item_search_video_image);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, ExamCourseSection item) {
            // The header text is split on spaces: part 0 goes to tv_key and part 1 to tv_title.
            // For the query a b the parts are a, b and _文本, so tv_title shows b.
            helper.setText(R.id.tv_key, item.header.split(" ")[0]);
            helper.setText(R.id.tv_title, item.header.split(" ")[1]);

        }

        @Override
        protected void convert(BaseViewHolder helper, ExamCourseSection item) {

            // Type 1 shows only the title; type 2 also loads the bean's thumbnail into img_icon
            // with Glide.
            switch (helper.getItemViewType()) {
                case 1:
                    helper.setText(R.id.tv_title, item.video.getTitle());


                    break;

                case 2:

                    helper.setText(R.id.tv_title, item.video.getTitle());

                    ImageView imgIcon1 = helper.getView(R.id.img_icon);
                    Glide.with(mContext).load(item.video.getThumb()).into(imgIcon1);
                    break;

            }
        }
    }

    /**
     * One row of the result grid: either a header built from a string, or an item that wraps a
     * search bean together with an item type. The header constructor leaves video null and
     * itemType 0, and the span lookup and the click handler check isHeader before they call
     * getVideo.
     */
    public class ExamCourseSection extends SectionMultiEntity<SearchModel.ItemsBean> implements MultiItemEntity {

        private SearchModel.ItemsBean video;
        private boolean isMore;
        private int itemType;

        public ExamCourseSection(boolean isHeader, String header, boolean isMore) {
            super(isHeader, header);
            this.isMore = isMore;
        }

        public ExamCourseSection(int itemType, SearchModel.ItemsBean video) {
            super(video);
            this.video = video;
            this.itemType = itemType;
        }

        public boolean isMore() {
            return isMore;
        }

        public void setMore(boolean more) {
            isMore = more;
        }

        public SearchModel.ItemsBean getVideo() {
            return video;
        }

        public void setVideo(SearchModel.ItemsBean video) {
            this.video = video;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
