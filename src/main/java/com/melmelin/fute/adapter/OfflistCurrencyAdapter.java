/*
 * Shows each currency string in a quick-adapter row and reports a tap on that row's text view to
 * the OfflistCurrencyListner. The listener receives the text and the helper's position.
 */
package com.melmelin.fute.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melmelin.fute.R;
import com.melmelin.fute.adapter.baseadapter.BaseAdapterHelper;
import com.melmelin.fute.adapter.baseadapter.QuickAdapter;

import java.util.List;

/**
 * 币种适配器
 */
public class OfflistCurrencyAdapter extends QuickAdapter<String> {
    List<String> list;
    Context context;
    OfflistCurrencyListner listner;

    public OfflistCurrencyAdapter(Context context, int layoutResId, List<String> data, OfflistCurrencyListner OfflistCurrencyListner) {
        super(context, layoutResId, data);
        this.list = data;
        this.context = context;
        this.listner = OfflistCurrencyListner;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, String item) {
        helper.setText(R.id.tv_currency, item);
        // The click listener is set again on every convert, so a reused view reports the item it
        // currently shows.
        helper.setOnClickListener(R.id.tv_currency, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The currency is taken from the text view at click time rather than from the
                // captured item.
                listner.onChoice(((TextView) helper.getView(R.id.tv_currency)).getText().toString(), helper.getPosition());
            }
        });
    }

    public interface OfflistCurrencyListner {
        void onChoice(String currency, int position);
    }
}
