/*
 * Base fragment that binds ButterKnife views as soon as its view exists and then loads data, and
 * releases the binding when the view is destroyed.
 */
package com.melmelin.fute.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * fragment基类。子类在onCreateView中返回自己的布局；
 * 布局创建后在这里绑定ButterKnife（@OnClick等）并调用loadData。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    Unbinder unbinder;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before loadData so loadData can already use the bound views and click
        // handlers.
        unbinder = ButterKnife.bind(this, view);
        loadData();
    }

    @Override
    public void onDestroyView() {
        // The check covers a view destroyed before it was bound; nulling the field makes a
        // repeated call do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected abstract void initUI();

    protected abstract void initData();

    protected abstract void setData();

    protected abstract void loadData();

    public void startActivity(Class clz) {
        startActivity(new Intent(getContext(), clz));
    }

    /**
     * Toast提示
     */
    public void showToast(String content) {
        // Null or empty text falls back to the default failure message.
        if (TextUtils.isEmpty(content)) content = "获取失败";
        Toast toast = Toast.makeText(getContext(), "" + content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
