/*
 * Declares the Retrofit endpoints the app calls on its backend, each a relative path resolved
 * against the base URL of the Retrofit instance that creates this interface. Most methods post
 * form-encoded field maps or multipart bodies and return RxJava 2 Observables, so nothing is sent
 * until something subscribes, and each subscription issues its own request. Methods typed with a
 * bean class rely on a converter registered on that Retrofit instance to parse the body.
 * ResponseBody methods return the raw body, which the caller must read and close. The Call methods
 * skip RxJava and run through execute or enqueue.
 */
package com.server.netService;

import com.server.bean.CakeCateDetailBean;
import com.server.bean.CallBackDetailBean;
import com.server.bean.CateCakeBean;
import com.server.bean.CategoryHomeBean;
import com.server.bean.DaShangBean;
import com.server.bean.FreshFoodBean;
import com.server.bean.GrabBean;
import com.server.bean.GrabOrderBean;
import com.server.bean.HaoBanXuanBean;
import com.server.bean.HomeCategoryBean;
import com.server.bean.HotRecommendBean;
import com.server.bean.InformationBean;
import com.server.bean.InformationCateBean;
import com.server.bean.InformationServerBean;
import com.server.bean.LineTiYanBean;
import com.server.bean.MerChantShopBean;
import com.server.bean.MineMerchantBean;
import com.server.bean.OrderInfo;
import com.server.bean.OrderMerchantBean;
import com.server.bean.PurseBalanceBean;
import com.server.bean.RelaxEarnMoneyBean;
import com.server.bean.RelaxMoneyShouYiBean;
import com.server.bean.RelaxPostListBean;
import com.server.bean.RelaxPostListDetailBean;
import com.server.bean.RelaxShareListBean;
import com.server.bean.RelaxTaskListBean;
import com.server.bean.ServerCategoryListBean;
import com.server.bean.YouZanLoginBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiService {
   // 图片上传
   @Multipart
    @POST("User/become_service_user")
    Observable<ResponseBody> uploadImages(@PartMap Map<String, RequestBody> params,
                                      @Part MultipartBody.Part[] parts);

    /**
     * Same path and shape as uploadImages above: the text fields in params become named parts and
     * every element of the array is added as a further part, all in one multipart request.
     */
    @Multipart
    @POST("User/become_service_user")
    Observable<ResponseBody> uploadFileImages(@PartMap Map<String, RequestBody> params,
                                          @Part MultipartBody.Part[] parts);

    /**
     * Same endpoint with text parts only.
     */
    @Multipart
    @POST("User/become_service_user")
    Observable<ResponseBody> uploadFileImagesData(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("User/become_service_user")
    Observable<ResponseBody> uploadImgServer(@Part MultipartBody.Part[] parts);

    @FormUrlEncoded
    @POST("User/become_service_user")
    Observable<ResponseBody> server(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("User/add_service_user")
    Observable<ResponseBody> getUserZhu(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("User/add_service_user_aptitude")
    Observable<ResponseBody> getCompanyAptitude(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Demand/add_demand")
    Observable<ResponseBody> getPost(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Infomation/pub_infomation")
    Observable<ResponseBody> sendPost(@FieldMap Map<String, String> params);

    /**
     * Multipart publish call under the NewB path that sends fields and images together, whereas
     * sendPost sends form fields only to the Infomation path.
     */
    @Multipart
    @POST("NewB/pub_infomation")
    Observable<ResponseBody> postInformation(@PartMap Map<String, RequestBody> params,
                                             @Part MultipartBody.Part[] parts);

    @FormUrlEncoded
    @POST("Publish/price_service_list")
    Observable<ResponseBody> getList(@FieldMap Map<String, String> params);

    /**
     * Shares its path with addProduct: this form-encoded variant sends no files, while addProduct
     * sends fields and images as multipart.
     */
    @FormUrlEncoded
    @POST("User/add_service_price")
    Observable<ResponseBody> modifyProduct(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("User/update_service_user")
    Observable<ResponseBody> modifyServer(@FieldMap Map<String, String> params);

    @Multipart
    @POST("User/add_service_price")
    Observable<ResponseBody> addProduct(@PartMap Map<String, RequestBody> params,
                                        @Part MultipartBody.Part[] parts);

    /**
     * Sends the comment's text fields and its images in one multipart body.
     */
    @Multipart
    @POST("Order/comment")
    Observable<ResponseBody> pingjia(@PartMap Map<String, RequestBody> params,
                                        @Part MultipartBody.Part[] parts);

    @Multipart
    @POST("User/create_service_user")
    Observable<ResponseBody> uploadYearMoney(@PartMap Map<String, RequestBody> params,
                                        @Part MultipartBody.Part[] parts);

    /**
     * Form fields only; no files travel with this call.
     */
    @FormUrlEncoded
    @POST("User/pay_service_charge")
    Observable<ResponseBody> payYearMoney(@FieldMap Map<String, String> params);

    /*************************************资讯分享*****************************************/
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("headLine/getVideoAndArticleNoCoverApi")
    Call<ResponseBody> newsList(@Body RequestBody info);

    @GET
    Call<ResponseBody> getVideoDetail();

    /**
     * Because the path has no leading slash, it is appended to the base URL's path. Retrofit
     * throws on invocation unless a registered converter can produce a String.
     */
    @Multipart
    @POST("index.php/PrivateApi/Goods/uploadPic")
    Observable<String> upLoadImg(@Part MultipartBody.Part[] parts);

    /**
     * The reply is parsed straight into MerChantShopBean, so a change to the server's field names
     * must be matched in that bean.
     */
    @FormUrlEncoded
    @POST("Index/star_info_new")
    Observable<MerChantShopBean> homeStarDetail(@FieldMap Map<String, String> map);

    /**
     * Returns the raw body, so the caller parses the home data itself.
     */
    @FormUrlEncoded
    @POST("Index/NewIndex")
    Observable<ResponseBody> getHomeData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Cate/cate_goods_list")
    Observable<CateCakeBean> cateCake(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("Cate/cate_goods_info")
    Observable<CakeCateDetailBean> cakeCateDetail(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("User/return_service_user_type_info")
    Observable<CallBackDetailBean> callBackUserDetail(@FieldMap Map<String,String> map);

    // 商家订单
    @FormUrlEncoded
    @POST("Order/service_price_order_list")
    Observable<OrderMerchantBean> merchantServerList(@FieldMap Map<String,String> map);

    /**
     * Parsed into the same OrderMerchantBean as merchantServerList, so both order lists must share
     * one response format.
     */
    @FormUrlEncoded
    @POST("Order/user_price_order_list")
    Observable<OrderMerchantBean> userServerOrder(@FieldMap Map<String,String> map);

    // 服务抢单订单
    @FormUrlEncoded
    @POST("Demand/demand_list")
    Observable<GrabBean> daTingList(@FieldMap Map<String,String> map);
    // 抢单详情
    @FormUrlEncoded
    @POST("Demand/demand_info")
    Observable<GrabOrderBean> merchantOrderDetail(@FieldMap Map<String,String> map);

    // 商家服务者订单
    @FormUrlEncoded
    @POST("Order/service_demand_order_list")
    Observable<OrderInfo> merchantXiQiuOrder(@FieldMap Map<String,String> map);
    /**
     * Pairs with merchantXiQiuOrder, and both are parsed into OrderInfo.
     */
    @FormUrlEncoded
    @POST("Order/user_demand_order_list")
    Observable<OrderInfo> userXiQiuOrder(@FieldMap Map<String,String> map);
    // 好班选
    @GET("NewA/hotRecommend")
    Observable<HotRecommendBean> getHotData();
    /**
     * Posts filter fields and parses the list into HaoBanXuanBean, while getHotData above is a
     * parameterless GET.
     */
    @FormUrlEncoded
    @POST("Index/hot_service")
    Observable<HaoBanXuanBean> hotServerList(@FieldMap Map<String,String> map);
    // 分享赚钱
    @FormUrlEncoded
    @POST("MakeMoney/share_task_money_list")
    Observable<RelaxEarnMoneyBean> relaxMoneyList(@FieldMap Map<String,String> map);
    /**
     * Earnings summary, parsed separately from the task lists around it.
     */
    @FormUrlEncoded
    @POST("MakeMoney/my_income_money_info")
    Observable<RelaxMoneyShouYiBean> relaxMyMoney(@FieldMap Map<String,String> map);
    @FormUrlEncoded
    @POST("MakeMoney/get_task_list")
    Observable<RelaxTaskListBean> relaxTaskList(@FieldMap Map<String,String> map);
    @FormUrlEncoded
    @POST("MakeMoney/publish_task_share_list")
    Observable<RelaxShareListBean> relaxShareList(@FieldMap Map<String,String> map);
    @FormUrlEncoded
    @POST("MakeMoney/publish_task_list")
    Observable<RelaxPostListBean> relaxPostList(@FieldMap Map<String,String> map);
    /**
     * Publishing a task returns the raw body, unlike the typed list calls around it.
     */
    @FormUrlEncoded
    @POST("MakeMoney/publish_task")
    Observable<ResponseBody> relaxPost(@FieldMap Map<String,String> map);
    /**
     * Detail for one published task, usually keyed by fields the caller took from relaxPostList.
     */
    @FormUrlEncoded
    @POST("MakeMoney/publish_task_info")
    Observable<RelaxPostListDetailBean> relaxPostListDetail(@FieldMap Map<String,String> map);
    // 打赏
    @FormUrlEncoded
    @POST("Index/get_reward_log")
    Observable<DaShangBean> getDaShangMore(@FieldMap Map<String,String> map);
    // 生鲜水果
    @FormUrlEncoded
    @POST("Fresh/index")
    Observable<FreshFoodBean> getFreshData(@FieldMap Map<String,String> map);
    /**
     * Parsed into the same FreshFoodBean as getFreshData, so both responses must share one
     * structure.
     */
    @FormUrlEncoded
    @POST("Fresh/index_refresh_android")
    Observable<FreshFoodBean> getReFreshData(@FieldMap Map<String,String> map);
    // 获取个人数据
    @FormUrlEncoded
    @POST("User/getUserInfo")
    Observable<MineMerchantBean> getMineData(@FieldMap Map<String,String> map);
    // 分类宫格接口
    @FormUrlEncoded
    @POST("NewB/childCategory")
    Observable<HomeCategoryBean> homeSmallCate(@FieldMap Map<String,String> map);
    // 资讯
    @FormUrlEncoded
    @POST("Infomation/get_infomation")
    Observable<InformationBean> getInformationData(@FieldMap Map<String,String> map);
    /**
     * Detail call that follows getInformationData, parsed into its own bean.
     */
    @FormUrlEncoded
    @POST("Infomation/infomationInfo")
    Observable<InformationServerBean> informationDetail(@FieldMap Map<String,String> map);
    /**
     * Parameterless GET, so the category list cannot vary by anything the caller passes.
     */
    @GET("Infomation/get_info_cate")
    Observable<InformationCateBean> getInformationCateData();
    // 同城线
    @FormUrlEncoded
    @POST("NewB/new_shop")
    Observable<CategoryHomeBean> newShopLine(@FieldMap Map<String,String> map);
    // 广告点击记录
    @FormUrlEncoded
    @POST("NewB/record_adv_log")
    Observable<ResponseBody> guangGaoClick(@FieldMap Map<String,String> map);
    // 服务分类
    @GET("Index/category")
    Observable<ServerCategoryListBean> serverCateList();
    // 商户自营管理
    @FormUrlEncoded
    @POST("User/service_user")
    Observable<PurseBalanceBean> getShangHuManager(@FieldMap Map<String,String> map);
    // 体验服务价格列表
    @FormUrlEncoded
    @POST("NewB/my_experience_price_list")
    Observable<LineTiYanBean> tiYanList(@FieldMap Map<String,String> map);

    /**
     * Both values are added as URL query parameters; Retrofit leaves out a parameter whose value
     * is null. The String return type needs a converter that can produce String.
     */
    @GET("users/whatever")
    Observable<String> getUser(@Query("client_id") String client_id, @Query("client_secret") String client_secret);

    /**
     * Same GET as serverCateList, but returns the raw body instead of a parsed
     * ServerCategoryListBean.
     */
    @GET("Index/category")
    Observable<okhttp3.ResponseBody> getCateList();

    /**
     * Parsed into YouZanLoginBean, so the caller reads the login result from that bean.
     */
    @FormUrlEncoded
    @POST("YZshop/yz_login")
    Observable<YouZanLoginBean> youzanLogin(@FieldMap Map<String,String> map);
}
