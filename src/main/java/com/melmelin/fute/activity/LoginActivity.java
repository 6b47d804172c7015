/*
 * Signs a user in and, once the server accepts, uploads locally stored usage records before
 * opening the main screen. A login tap first checks a stored agreement flag; if it is unset, the
 * agreement endpoint is called and login runs only after that call succeeds. A successful login
 * stores session values in preferences, then runs three uploads in a fixed order: player counts,
 * then login times, then clicks. Each upload starts the next from its callback, so the progress
 * dialog shown at login stays up until the last step opens the main screen. A separate
 * code-request button starts a one-second timer whose ticks reach the UI through a Handler to show
 * a 60 second countdown.
 */
package com.melmelin.fute.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.melmelin.fute.Custom.DialogShow;
import com.melmelin.fute.R;
import com.melmelin.fute.dbmodle.ClickModel;
import com.melmelin.fute.dbmodle.LoginTimeDBModel;
import com.melmelin.fute.dbmodle.PlayerNumModel;
import com.melmelin.fute.dbmodle.ToolPayBean;
import com.melmelin.fute.dbmodle.ToolShowBean;
import com.melmelin.fute.helper.DatabaseHelper;
import com.melmelin.fute.modle.BaseModel;
import com.melmelin.fute.modle.ClickTempModel;
import com.melmelin.fute.modle.LoginModel;
import com.melmelin.fute.modle.LoginTimeModel;
import com.melmelin.fute.modle.PlayerCountModel;
import com.melmelin.fute.network.MyCallBack;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.ActivityUtil;
import com.melmelin.fute.utils.LoginTimeUtil;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    SystemBarTintManager tintManager;
    EditText edit_name,edit_pass;
    TextView tv_vcode;
    VerifyHandler verifyHandler;
    Timer timer;
    VerifyTask verifyTask;
    /**
     * Seconds elapsed in the code-request countdown. 0 means no countdown is running, and onClick
     * requires that before sending another request. It is written on the timer thread and read on
     * the UI thread.
     */
    int time=0;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always falls outside the 2000 ms window.
     */
    private long fistTime=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ActivityUtil.getInstance().addActivity(this);
        init();
    }
    public void init(){
        tintManager=new SystemBarTintManager(this);
        tintManager.setStatusBarTintResource(R.color.item_nomar);
        findViewById(R.id.text_login).setOnClickListener(this);
        edit_name=(EditText)findViewById(R.id.edit_name);
        edit_pass=(EditText)findViewById(R.id.edit_pass);
        tv_vcode=(TextView)findViewById(R.id.tv_vcode);
        tv_vcode.setOnClickListener(this);
        // Created here during onCreate on the main thread, so the Handler is bound to the main
        // looper. VerifyTask depends on this to update tv_vcode from its timer thread.
        verifyHandler=new VerifyHandler();
        // Prefills the name with the phone number stored by an earlier successful login, or an
        // empty string if none was stored.
        edit_name.setText(PreferenceUtils.getPrefString(this,"Telphone",""));


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.text_login:
                // getAgree sets this flag after the server accepts, so later taps go straight to
                // login().
                if(PreferenceUtils.getPrefBoolean(this, "IsAgree", false)){
                    login();
                }else{
                    getAgree();
                }
                break;
            case R.id.tv_vcode:
                if(time==0){
                    getVcode();
                }
                break;

        }
    }
    private void login(){
        if(edit_name.getText().toString().equals("")){
            Toast.makeText(LoginActivity.this,"请输入用户名",Toast.LENGTH_SHORT).show();
            return;
        }
        if(edit_pass.getText().toString().equals("")){
            Toast.makeText(LoginActivity.this,"请输入密码",Toast.LENGTH_SHORT).show();
            return;
        }


        DialogShow.showDialog(this,"登录中");
        // Every login sends the same leading fixed strings. Only the last argument carries the
        // entered name and password.
        NetworkManager.builder().create(NetworkService.class).login("10.3.3","iPhone5,4","WJ_Ford/1.0.0 (iPhone; iOS 10.3.3; Scale/2.00)","zh-Hans-CN;q=1","","keep-alive",UrlUtil.getLoginParams(edit_name.getText().toString(),edit_pass.getText().toString())).enqueue(new MyCallBack<LoginModel>() {
            @Override
            public void onSuccess(Call<LoginModel> call, LoginModel model, Response<LoginModel> response) {
                // A null body means the response could not be turned into a model, so the HTTP
                // status message is shown instead of a server message.
                if(model!=null){
                    if(model.getE()==0){
                        // saveData writes on its own thread and is not awaited, so the upload
                        // chain below runs at the same time.
                        saveData(model.getToolPay(),model.getToolShow());
                        PreferenceUtils.setPrefBoolean(LoginActivity.this, "IsLogin", true);
                        PreferenceUtils.setPrefString(LoginActivity.this,"Token",model.getData().getToken());
                        PreferenceUtils.setPrefString(LoginActivity.this,"ShopId",model.getData().getShopid());
                        PreferenceUtils.setPrefString(LoginActivity.this,"ShopName",model.getData().getShopname());
                        PreferenceUtils.setPrefString(LoginActivity.this,"Adname",model.getData().getAdname());
                        PreferenceUtils.setPrefString(LoginActivity.this,"AdviserId",model.getData().getAdviserid());
                        PreferenceUtils.setPrefString(LoginActivity.this,"Telphone",model.getData().getTelphone());
                        LoginTimeUtil.addLoginTime();
                        // The dialog is deliberately left open here. It is dismissed only at the
                        // end of uploadClick, after the login-time upload has run in between.
                        uploadPlayerCount();

                    }else {
                        DialogShow.dismissDialog();
                        Toast.makeText(LoginActivity.this,model.getMsg(),Toast.LENGTH_SHORT).show();
                    }

                }else{
                    DialogShow.dismissDialog();
                    Toast.makeText(LoginActivity.this,response.message(),Toast.LENGTH_SHORT).show();
                }
            }
        });



    }
    private void getVcode(){
        if(edit_name.getText().toString().equals("")){
            Toast.makeText(LoginActivity.this,"请输入用户名",Toast.LENGTH_SHORT).show();
            return;
        }
        DialogShow.showDialog(this,"获取中...");
        NetworkManager.builder().create(NetworkService.class).getVcode(UrlUtil.getVcodeParams(edit_name.getText().toString())).enqueue(new MyCallBack<LoginModel>() {
            @Override
            public void onSuccess(Call<LoginModel> call, LoginModel model, Response<LoginModel> response) {
                // The dialog is dismissed before the result is checked, so it closes on both
                // success and error.
                DialogShow.dismissDialog();
                if(model!=null){
                    if(model.getE()==0){
                        timer=new Timer();
                        verifyTask=new VerifyTask();
                        // The first tick comes 1000 ms after success and then every 1000 ms, so
                        // the countdown shows 59s one second after the request.
                        timer.schedule(verifyTask,1000,1000);

                    }else {
                        Toast.makeText(LoginActivity.this,model.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(LoginActivity.this,response.message(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void getAgree(){
        if(edit_name.getText().toString().equals("")){
            Toast.makeText(LoginActivity.this,"请输入用户名",Toast.LENGTH_SHORT).show();
            return;
        }
        NetworkManager.builder().create(NetworkService.class).getAgree(UrlUtil.getAgreeParams(edit_name.getText().toString())).enqueue(new MyCallBack<LoginModel>() {
            @Override
            public void onSuccess(Call<LoginModel> call, LoginModel model, Response<LoginModel> response) {
                if(model!=null){
                    if(model.getE()==0){
                        PreferenceUtils.setPrefBoolean(LoginActivity.this,"IsAgree",true);
                        // This calls login() again, which repeats the empty-field checks, so
                        // fields cleared during the request stop the login.
                        login();
                    }else {
                        Toast.makeText(LoginActivity.this,model.getMsg(),Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(LoginActivity.this,response.message(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void uploadPlayerCount() {
        List<PlayerNumModel> models = PlayerNumModel.listAll(PlayerNumModel.class);
        // Stored times in this pattern are converted to epoch seconds, e.g. 1500000000123 ms
        // becomes "1500000000" after integer division by 1000.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (models != null && models.size() > 0) {
            List<PlayerCountModel> lists = new ArrayList<>();
            for (PlayerNumModel model : models) {
                if (model == null) {
                    continue;
                }
                PlayerCountModel typeModel = new PlayerCountModel();
                typeModel.setAdviserid(model.getAdviserid());
                typeModel.setHits(model.getHits());
                typeModel.setVideotype(model.getVideotype());
                // If parsing fails, the record is still added with no time set. uploadLoginTime
                // instead skips such records.
                try {
                    typeModel.setTime(simpleDateFormat.parse(model.getTime()).getTime() / 1000 + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                lists.add(typeModel);
            }
            Gson gson = new Gson();
            String json = gson.toJson(lists);
            Log.i("UploadPlayerCount", "json============" + json);
            NetworkManager.builder().create(NetworkService.class).uploadVideoPlay(UrlUtil.getUploadVideoPlayParams(json)).enqueue(new MyCallBack<BaseModel>() {
                @Override
                public void onSuccess(Call<BaseModel> call, BaseModel model, Response<BaseModel> response) {
                    if (model != null) {
                        // Only codes 0 and -4 clear the table. Any other code keeps the rows so
                        // they are sent again on the next login.
                        if (model.getE() == 0 || model.getE() == -4) {
                            PlayerNumModel.deleteAll(PlayerNumModel.class);
                        }
                    }
                    // The chain moves to the login-time upload whatever the server answered.
                    uploadLoginTime();
                }

            });
        }else{
            uploadLoginTime();
        }
    }
    private void uploadClick(){
        List<ClickModel> models= ClickModel.listAll(ClickModel.class);
        if(models!=null&&models.size()>0){
            List<ClickTempModel> lists=new ArrayList<>();
            for (ClickModel model:models){
                if(model==null){
                    continue;
                }
                ClickTempModel permModel=new ClickTempModel();
                permModel.setAdviserid(model.getAdviserid());
                permModel.setHits(model.getHits());
                permModel.setInfoid(model.getInfoid());
                lists.add(permModel);
            }
            Gson gson=new Gson();
            String json=gson.toJson(lists);
            Log.i("UploadClick","json============"+json);
            NetworkManager.builder().create(NetworkService.class).uploadClick(UrlUtil.getUploadClickParams(json)).enqueue(new MyCallBack<BaseModel>() {
                @Override
                public void onSuccess(Call<BaseModel> call, BaseModel model, Response<BaseModel> response) {
                    // Navigation and finish() happen before the result is checked. The table is
                    // still cleared afterwards on code 0 or -4.
                    DialogShow.dismissDialog();
                    startActivity(new Intent(LoginActivity.this,MainActivity.class));
                    finish();
                    if(model!=null){
                        if(model.getE()==0){
                            ClickModel.deleteAll(ClickModel.class);
                        }else if(model.getE()==-4){
                            ClickModel.deleteAll(ClickModel.class);
                        }
                    }
                }

                // On a network failure the click rows are kept, but the user is still taken to the
                // main screen.
                @Override
                public void onFailure(Call<BaseModel> call, Throwable ex) {
                    super.onFailure(call, ex);
                    startActivity(new Intent(LoginActivity.this,MainActivity.class));
                    finish();
                }
            });
        }else{
            DialogShow.dismissDialog();
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }


    }

    private void uploadLoginTime(){
        List<LoginTimeDBModel> models= LoginTimeDBModel.listAll(LoginTimeDBModel.class);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if(models!=null&&models.size()>0){
            List<LoginTimeModel> lists=new ArrayList<>();
            for (LoginTimeDBModel model:models){
                if(model==null){
                    continue;
                }
                LoginTimeModel permModel=new LoginTimeModel();
                permModel.setAdviserid(model.getAdviserid());
                try {
                    // Same seconds conversion as the player-count upload. A string that fails to
                    // parse drops that record from this batch.
                    permModel.setTime(simpleDateFormat.parse(model.getTime()).getTime()/1000+"");
                } catch (ParseException e) {
                    e.printStackTrace();
                    continue;
                }
                lists.add(permModel);
            }
            Gson gson=new Gson();
            String json=gson.toJson(lists);
            Log.i("UploadClick","json============"+json);
            NetworkManager.builder().create(NetworkService.class).uploadLoginTime(UrlUtil.getUploadLoginTimeParams(json)).enqueue(new MyCallBack<BaseModel>() {
                @Override
                public void onSuccess(Call<BaseModel> call, BaseModel model, Response<BaseModel> response) {
                    // The next step starts before the result is checked, so clicks upload whether
                    // or not the login times were accepted.
                    uploadClick();
                    if(model!=null){
                        if(model.getE()==0){
                            LoginTimeDBModel.deleteAll(LoginTimeDBModel.class);
                        }else if(model.getE()==-4){
                            LoginTimeDBModel.deleteAll(LoginTimeDBModel.class);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable ex) {
                    // The click upload and navigation still run on failure, and the login-time
                    // rows stay stored.
                    super.onFailure(call, ex);
                    uploadClick();
                }
            });
        }else{
            uploadClick();
        }

    }

    // counts the 60 second wait before a new code may be requested
    class VerifyTask extends TimerTask{
        @Override
        public void run() {
            // This runs on the timer thread. Each tick adds one, e.g. ticks 1 through 59 send
            // message 0, and tick 60 resets and sends message 1.
            time++;
            if(time>=60){
                time=0;
                // A cancelled Timer cannot be rescheduled, which is why getVcode creates a new
                // Timer for each request.
                timer.cancel();
                verifyHandler.sendEmptyMessage(1);
            }else{
                verifyHandler.sendEmptyMessage(0);
            }
        }
    }
    /**
     * Turns timer messages into UI changes on the main thread. Message 0 shows the remaining
     * seconds and message 1 restores the request prompt.
     */
    class VerifyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                tv_vcode.setTextColor(getResources().getColor(R.color.textcolor3));
                // The remaining seconds are 60 minus elapsed, e.g. time 1 shows 59s and time 59
                // shows 1s.
                tv_vcode.setText("重新获取（"+(60-time)+"s）");
            }
            if(msg.what==1){
                tv_vcode.setTextColor(getResources().getColor(R.color.item_nomar));
                tv_vcode.setText("点击获取验证码");
            }
        }
    }
    /**
     * Both lists go through DatabaseHelper on a new background thread so the login callback does
     * not block the UI thread. The pay list is written before the show list.
     */
    private void saveData(final List<ToolPayBean> toolPays,final List<ToolShowBean> toolShows){
        new Thread(new Runnable() {
            @Override
            public void run() {
                DatabaseHelper.getInstance().saveListData(ToolPayBean.class,toolPays);
                DatabaseHelper.getInstance().saveListData(ToolShowBean.class,toolShows);
            }
        }).start();

    }
    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // A second press within 2000 ms of the recorded one closes all tracked activities.
        // Otherwise the hint is shown and this press starts a new window.
        if (secondTime - fistTime < 2000) {
            ActivityUtil.getInstance().exit();
        } else {
            Toast.makeText(LoginActivity.this, "再按一次退出程序 ",
                    Toast.LENGTH_SHORT).show();
            fistTime = secondTime;
        }
    }
}
