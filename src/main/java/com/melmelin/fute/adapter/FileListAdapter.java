/*
 * Shows each path string as a row holding only its last segment, and registers a child view for
 * BaseQuickAdapter's child-click callback.
 */
package com.melmelin.fute.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.fute.R;

import java.util.ArrayList;

public class FileListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FileListAdapter(int layoutResId, @Nullable ArrayList<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // For "a/b/c.pdf" the split gives [a, b, c.pdf] and c.pdf is shown; a string with no slash
        // is shown whole.
        String[] s = item.split("/");
        helper.setText(R.id.adapter_filelistname,s[s.length-1]).addOnClickListener(R.id.adapter_filistxxx);
    }
}
