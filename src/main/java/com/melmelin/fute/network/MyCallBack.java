/*
 * Checks every Retrofit response before subclass code sees it. onResponse turns the body back into
 * JSON and reads it as BaseModel. A null result goes to onFailure. Code -886 clears login
 * preferences and opens LoginActivity. Any other result passes the typed body to the abstract
 * onSuccess. onFailure logs the error and dismisses the shared dialog.
 */
package com.melmelin.fute.network;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmelin.fute.Custom.DialogShow;
import com.melmelin.fute.activity.LoginActivity;
import com.melmelin.fute.base.FuteApplication;
import com.melmelin.fute.modle.BaseModel;
import com.melmelin.fute.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MyCallBack<T> implements Callback<T> {
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.i("okhttp", "onfailure msg: " + t.getMessage());
        DialogShow.dismissDialog();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T back = response.body();
        // The body is turned into JSON and back so that e and msg can be read from any T. A null
        // body, as an HTTP error status gives, parses to null and goes to onFailure instead.
        Gson gson = new Gson();
        String str = gson.toJson(response.body());
        Log.i("callback====>", str);
        BaseModel baseModel = gson.fromJson(str, new TypeToken<BaseModel>() {
        }.getType());
        if (baseModel == null) {
            onFailure(call, new Throwable("HTTP " + response.code()));
            return;
        }
        // -886: 登录失效，清除登录状态并跳转登录页
        if (baseModel.getE() == -886) {
            Context context = FuteApplication.getInstance().getApplicationContext();
            PreferenceUtils.setPrefBoolean(context, "IsLogin", false);
            PreferenceUtils.setPrefString(context, "Token", "");
            PreferenceUtils.setPrefBoolean(context, "IsAgree", false);

            Intent intent = new Intent(context, LoginActivity.class);
            // The context belongs to the application, not an activity, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            Toast.makeText(context, baseModel.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Every other e value, nonzero ones included, arrives here, so onSuccess must check e
        // itself.
        onSuccess(call, back, response);
    }

    public abstract void onSuccess(Call<T> call, T model, Response<T> response);
}
