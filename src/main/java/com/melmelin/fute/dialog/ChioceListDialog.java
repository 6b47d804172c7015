/*
 * Dialog that shows a title and one row per string in a list, and reports the tapped row's string
 * and position to a ChioceListListner before closing. onCreate reads the title, list and listener
 * that the four-argument constructor set, and builds the adapter over that same list object. The
 * cancel text closes the dialog without calling the listener.
 */
package com.melmelin.fute.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melmelin.fute.R;
import com.melmelin.fute.adapter.baseadapter.BaseAdapterHelper;
import com.melmelin.fute.adapter.baseadapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChioceListDialog extends Dialog {
    TextView titleText;
    ListView listView;
    TextView cancleText;
    String title = "";
    /**
     * The four-argument constructor replaces this with the caller's list, kept by reference. The
     * one-argument constructor leaves this empty list, so no rows appear.
     */
    List<String> list = new ArrayList<>();
    ChioceListAdapter adapter;
    ChioceListListner listListner;

    public ChioceListDialog(@NonNull Context context) {
        super(context);
    }

    public ChioceListDialog(@NonNull Context context, String title, List<String> list, ChioceListListner listListner) {
        super(context, R.style.Dialog);
        this.title = title;
        this.list = list;
        this.listListner = listListner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chioce_list_dialog);
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(title);
        cancleText = (TextView) findViewById(R.id.cancle);
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        listView = (ListView) findViewById(R.id.list);
        adapter = new ChioceListAdapter(getContext(), list);
        listView.setAdapter(adapter);


    }

    class ChioceListAdapter extends QuickAdapter<String> {
        ChioceListAdapter(Context context, List<String> datas) {
            super(context, R.layout.chioce_list_dialog_item, datas);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, String item) {
            // The click listener captures this row's item and helper, and reads the position from
            // the helper when the click happens.
            helper.setText(R.id.text_chioce, item);
            helper.setOnClickListener(R.id.text_chioce, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before cancel(), so it receives the choice while the
                    // dialog is still showing.
                    listListner.onChioce(item, helper.getPosition());
                    cancel();
                }
            });
        }
    }

    public interface ChioceListListner {
        void onChioce(String name, int pos);
    }
}
