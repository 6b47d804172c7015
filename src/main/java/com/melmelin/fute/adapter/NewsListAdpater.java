/*
 * Binds one message item to a list row: its time and content text, an unread dot, and a title
 * picked from the item's numeric type.
 */
package com.melmelin.fute.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.fute.R;
import com.melmelin.fute.modle.NewsListModel;

import java.util.List;

/**
 * 消息列表适配器
 */
public class NewsListAdpater extends BaseQuickAdapter<NewsListModel.DatasBean, BaseViewHolder> {

    public NewsListAdpater(int layoutResId, List<NewsListModel.DatasBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListModel.DatasBean item) {
        helper.setText(R.id.adapter_newlist_time,item.getTime())
                .setText(R.id.adpater_news_content,item.getContent());
        // Only isnew equal to 1 shows the dot, and any other value hides it. Both branches set
        // visibility because row views are reused and may still carry the last item's state.
        if (item.getIsnew()==1){
            helper.setVisible(R.id.adpater_news_dian,true);
        }else {
            helper.setVisible(R.id.adpater_news_dian,false);
        }
        // Types 1 to 4 map to fixed titles. Any other value sets no title, so the row keeps
        // whatever title text its view already had.
        switch (item.getType()) {
            case 1:
                helper.setText(R.id.adpater_news_title,"版本更新");
                break;
            case 2:
                helper.setText(R.id.adpater_news_title,"重要通知");
                break;
            case 3:
                helper.setText(R.id.adpater_news_title,"新增话术");
                break;
            case 4:
                helper.setText(R.id.adpater_news_title,"新增视频");
                break;
        }
    }


}
