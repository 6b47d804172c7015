/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, where each method pairs a
 * verb and path with the model type the response body is converted into. Most calls are
 * form-encoded POSTs whose fields come from a map the caller builds. A few are GETs with query
 * maps, one is a multipart upload, and some take a full URL through @Url. Invoking a method sends
 * nothing: the returned Call runs only on execute() or enqueue(), and each Call runs once, so a
 * retry needs clone(). Relative paths such as "Tool/getAppVersion" resolve against the base URL of
 * the Retrofit instance that creates the implementation.
 */
package com.melmelin.fute.network;

import com.google.gson.JsonObject;
import com.melmelin.fute.activity.xiaoshou.CePingTitleInfoModel;
import com.melmelin.fute.activity.xiaoshou.ImgDataBean;
import com.melmelin.fute.modle.AddjinyantypeModel;
import com.melmelin.fute.modle.BackModel;
import com.melmelin.fute.modle.BaseModel;
import com.melmelin.fute.modle.Car;
import com.melmelin.fute.modle.CarChildModel;
import com.melmelin.fute.modle.CarSaleModle;
import com.melmelin.fute.modle.CarSaleSubModel;
import com.melmelin.fute.modle.CePingModle;
import com.melmelin.fute.modle.CePingTitleModle;
import com.melmelin.fute.modle.ClassCardModel;
import com.melmelin.fute.modle.ColumsModel;
import com.melmelin.fute.modle.CpConntModle;
import com.melmelin.fute.modle.FileBackModle;
import com.melmelin.fute.modle.FineModle;
import com.melmelin.fute.modle.GetColums;
import com.melmelin.fute.modle.JinyanModle;
import com.melmelin.fute.modle.JinyanTitleModel;
import com.melmelin.fute.modle.LoginModel;
import com.melmelin.fute.modle.MainbackModle;
import com.melmelin.fute.modle.NewMsgModel;
import com.melmelin.fute.modle.NewsListModel;
import com.melmelin.fute.modle.ParDataModel;
import com.melmelin.fute.modle.ParDataOnlyModel;
import com.melmelin.fute.modle.ReadVideoModel;
import com.melmelin.fute.modle.RecomModle;
import com.melmelin.fute.modle.SearchModel;
import com.melmelin.fute.modle.ShowShareModel;
import com.melmelin.fute.modle.TechConfigureModel;
import com.melmelin.fute.modle.UpdateDBModel;
import com.melmelin.fute.modle.UpdateVersionModel;
import com.melmelin.fute.modle.VideoModel;
import com.melmelin.fute.modle.XiaoshouModle;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface NetworkService {

    //版本更新接口
    @FormUrlEncoded
    @POST("Tool/getAppVersion")
    Call<UpdateVersionModel> updateVersion(@FieldMap Map<String, String> map);

    @GET
    Call<JsonObject> login(@Url String url);

    //登录接口
    @FormUrlEncoded
    @POST("Sms/adviserLogin")
    Call<LoginModel> login(@Header("os") String os, @Header("model") String model, @Header("User-Agent") String User_Agent,
                           @Header("Accept-Language") String Accept_Language, @Header("Accept-Encoding") String Accept_Encoding,
                           @Header("Connection") String Connection, @FieldMap Map<String, String> map);

    //获取验证码接口
    @FormUrlEncoded
    @POST("Sms/getVerifyCode")
    Call<LoginModel> getVcode(@FieldMap Map<String, String> map);

    //获取文件下载地址
    @FormUrlEncoded
    @POST
    Call<UpdateDBModel> downloadFile(@Url String url, @FieldMap Map<String, String> map);

    //线上数据库是否最新接口
    @FormUrlEncoded
    @POST("Third/topSaleDatabaseIsNew")
    Call<MainbackModle> topSaleDatabaseIsNe(@FieldMap Map<String, String> map);

    //销售数据是否最新接口
    @FormUrlEncoded
    @POST("Third/SecondSaleDatabaseIsNew")
    Call<XiaoshouModle> SecondSaleDatabaseIsNew(@FieldMap Map<String, String> map);

    //判断相比于消息
    @FormUrlEncoded
    @POST("Push/isVerNew")
    Call<NewMsgModel> getMynewmas(@FieldMap Map<String, String> map);

    //判断相比于推送
    @FormUrlEncoded
    @POST("Push/isTuiNew")
    Call<NewMsgModel> getMainnewmas(@FieldMap Map<String, String> map);

    //用来跟踪
    @GET("Sms/checkLoginTime")
    Call<JsonObject> checkLoginTime(@QueryMap Map<String, String> map);

    //首页 精品购车，小视频购车 接口
    @FormUrlEncoded
    @POST("Sale/getCars")
    Call<CarSaleModle> getCars(@FieldMap Map<String, String> map);

    //获取车品牌配置数据接口
    @FormUrlEncoded
    @POST("Sale/getCarChilds")
    Call<CarChildModel> getCarChilds(@FieldMap Map<String, Object> map);

    //获取车品牌 配置数据，chilsFile
    @FormUrlEncoded
    @POST("Sale/getCarChildsFile")
    Call<BaseModel> getCarChildsFile(@FieldMap Map<String, String> map);

    //车品牌信息数据接口
    @FormUrlEncoded
    @POST("Sale/getCarTopInfo")
    Call<CarSaleModle> getCarTopInfo(@FieldMap Map<String, String> map);

    //车品牌子信息数据接口
    @FormUrlEncoded
    @POST("Sale/getCarSubInfo")
    Call<CarSaleSubModel> getCarSubInfo(@FieldMap Map<String, String> map);

    //车品牌视频数据接口
    @FormUrlEncoded
    @POST("Sale/getCarVideos")
    Call<VideoModel> getCarVideos(@FieldMap Map<String, String> map);

    //获取车品牌 图文按钮数据，infoType
    @FormUrlEncoded
    @POST("sale/getColumns")
    Call<GetColums> getColumns(@FieldMap Map<String, String> map);

    //获取文字介绍，深度剖析，动态报告数据
    @FormUrlEncoded
    @POST("sale/getColumnsSecond")
    Call<ColumsModel> getcolumns(@FieldMap Map<String, String> map);

    //发布图片的接口
    @Multipart
    @POST("empiric/empuplaod")
    Call<FileBackModle> putfile(@Part MultipartBody.Part[] file, @Part("type") RequestBody type, @Part("AdviserID") RequestBody adviserId, @Part("tokencode") RequestBody tokencode);

    //保存发布内容的接口
    @FormUrlEncoded
    @POST("empiric/publish")
    Call<BackModel> publish(@Field("AdviserID") String adviserId, @Field("tokencode") String tokencode, @Field("annex[]") ArrayList<String> annex, @Field("image[]") ArrayList<String> image, @Field("video[]") ArrayList<String> video, @Field("title") String title, @Field("content") String content, @Field("labelid") String labelid);

    //经验贴更新阅览状态
    @FormUrlEncoded
    @POST("empiric/read")
    Call<BackModel> setread(@FieldMap Map<String, String> map);

    //经验贴点赞
    @FormUrlEncoded
    @POST("empiric/expzan")
    Call<BackModel> expzan(@FieldMap Map<String, String> map);

    //经验贴踩
    @FormUrlEncoded
    @POST("empiric/expcai")
    Call<BackModel> expcai(@FieldMap Map<String, String> map);

    /**
     * Posts to third/getColumns and converts the reply into CePingModle. This is a different
     * endpoint from sale/getColumns, which getColumns maps to GetColums. Path segments are sent
     * with the exact casing written here, so "third" here and "Third" in other methods stay as
     * they stand.
     */
    @FormUrlEncoded
    @POST("third/getColumns")
    Call<CePingModle> thirdgetcolums(@FieldMap Map<String, String> map);

    /**
     * 测评二级界面接口
     */
    //获取测评标题接口
    @FormUrlEncoded
    @POST("third/getArticleColumns")
    Call<CePingTitleModle> getArticleColumns(@FieldMap Map<String, String> map);

    //获取置顶测评文章数据接口
    @FormUrlEncoded
    @POST("third/getTop")
    Call<CePingTitleModle> getTop(@FieldMap Map<String, String> map);
    //根据sale置顶接口获取顶部图片
    @FormUrlEncoded
    @POST("sale/getColumnsTop")
    Call<CePingTitleModle> salegetColumnsTop(@FieldMap Map<String, String> map);

    /**
     * Uses the same endpoint as salegetColumnsTop above but converts the body into
     * CePingTitleInfoModel, so the caller picks whichever of the two methods returns the model
     * shape it needs.
     */
    @FormUrlEncoded
    @POST("sale/getColumnsTop")
    Call<CePingTitleInfoModel> salegetColumnsTopTitle(@FieldMap Map<String, String> map);

    //获取测评列表详情接口(测评，广播,重庆简介接口)
    @FormUrlEncoded
    @POST("third/getArticleList")
    Call<CpConntModle> getArticleList(@FieldMap Map<String, String> map);

    //读第三方文章接口
    @FormUrlEncoded
    @POST("third/readArticle")
    Call<BackModel> readArticle(@FieldMap Map<String, String> map);

    //更新阅读量的接口
    @FormUrlEncoded
    @POST("sale/readPic")
    Call<Object> readPic(@FieldMap Map<String, String> map);

    //置顶实况广播主页数据接口
    @FormUrlEncoded
    @POST("third/getColumnsTop")
    Call<CePingTitleModle> getColumnsTop(@FieldMap Map<String, String> map);

    //消息列表
    @FormUrlEncoded
    @POST("push/plist")
    Call<NewsListModel> newlist(@FieldMap Map<String, String> map);

    //经验贴标题接口
    @FormUrlEncoded
    @POST("more/mlabel")
    Call<JinyanTitleModel> mlable(@FieldMap Map<String, String> map);

    //经验贴标签选择接口
    @FormUrlEncoded
    @POST("more/plabel")
    Call<AddjinyantypeModel> plabel(@FieldMap Map<String, String> map);

    //从配置表获取服务设置的推荐
    @GET("Tool/getRecom")
    Call<RecomModle> getRecom(@QueryMap Map<String, String> map);

    //获取经验贴列表的接口
    @FormUrlEncoded
    @POST("empiric/empiriclist")
    Call<JinyanModle> getempiriclist(@FieldMap Map<String, String> map);

    //从排行表获取车型数据
    @GET("Tool/getCarList")
    Call<Car> getData();

    //添加配置表数据
    @GET("Tool/getTechConfigure")
    Call<TechConfigureModel> getTechConfigure(@QueryMap Map<String, String> map);

    //获取引荐码的接口
    @FormUrlEncoded
    @POST("Tool/getFine")
    Call<FineModle> getFine(@FieldMap Map<String, String> map);

    //获取分享接口
    @FormUrlEncoded
    @POST("tool/kouxiRed")
    Call<ShowShareModel> getShowShareSale(@FieldMap Map<String, String> map);

    //获取分享接口(第三方获取数据分享)
    @FormUrlEncoded
    @POST("third/addArticleShow")
    Call<ShowShareModel> getDiSanFangSale(@FieldMap Map<String, String> map);

    //获取课程安排接口
    @FormUrlEncoded
    @POST("more/schedule")
    Call<ClassCardModel> schedule(@FieldMap Map<String, String> map);

    //添加物料模板搜索接口
    @FormUrlEncoded
    @POST("Other/getSearchDataSale")
    Call<SearchModel> getSearchDataSale(@FieldMap Map<String, String> map);

    //系统物料模板(源文件)下拉刷新
    @FormUrlEncoded
    @POST("Other/getDataSale")
    Call<ParDataOnlyModel> getDataSale(@FieldMap Map<String, String> map);

    //系统物料模板(源文件)上拉加载数据并且刷新,多条数据模板
    @FormUrlEncoded
    @POST("Other/getDataParents")
    Call<ParDataModel> getDataParents(@FieldMap Map<String, String> map);

    //系统物料模板(源文件)列表点击更新读取量
    @FormUrlEncoded
    @POST("Other/readDataVedio")
    Call<ReadVideoModel> getReadVideoSale(@FieldMap Map<String, String> map);

    //设置协议为已读
    @FormUrlEncoded
    @POST("Tool/setAgree")
    Call<LoginModel> getAgree(@FieldMap Map<String, String> hashMap);

    //评分统计
    @FormUrlEncoded
    @POST("Tool/pishouRed")
    Call<Object> pishouRed(@FieldMap Map<String, String> map);

    //引荐统计
    @FormUrlEncoded
    @POST("Tool/baokeRed")
    Call<Object> baokeRed(@FieldMap Map<String, String> hashMap);

    //统计接口——登录次数
    @FormUrlEncoded
    @POST("Statis/uploadUseCount")
    Call<BaseModel> uploadLoginTime(@FieldMap Map<String, String> map);

    //统计接口——点击次数
    @FormUrlEncoded
    @POST("Statis/uploadClick")
    Call<BaseModel> uploadClick(@FieldMap Map<String, String> map);

    //统计接口——视频播放次数
    @FormUrlEncoded
    @POST("Statis/uploadVideoPlay")
    Call<BaseModel> uploadVideoPlay(@FieldMap Map<String, String> map);

    //统计接口——系统级的销售资料搜索总次数，精确加一次
    @FormUrlEncoded
    @POST("Statis/uploadDataSaleCount")
    Call<BaseModel> uploadDataSaleCount(@FieldMap Map<String, String> map);
    /**
     * Parameterless GET whose reply is converted into ImgDataBean, the same model as
     * getFormDataZhanShi below; the two differ only in their path.
     */
    @GET("More/getSaleRightPic")
    Call<ImgDataBean> getFormDataSuCai();

    /**
     * Counterpart of getFormDataSuCai that reads More/getShowRightPic; both build a Call that
     * sends no query string and no body.
     */
    @GET("More/getShowRightPic")
    Call<ImgDataBean> getFormDataZhanShi();
}
