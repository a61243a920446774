/*
 * Wraps calls on the service objects returned by RetrofitUtils, so a screen can start a server
 * request with one static call and get the result through an RxJava Observer. Every method takes
 * its request inputs and an observer and builds the stream from one of three accessors:
 * getApiService, getApiServiceNormal or getApiServiceHome. It then puts subscription on
 * Schedulers.io() and delivery on the Android main thread, and subscribes the observer at once. No
 * state is kept between calls. Inputs pass through unchanged, so keys, values and how replies are
 * parsed belong to the caller and the service interface.
 */
package com.server.request;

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
import com.server.retrofit.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Only static methods and no fields, so calls from different screens share nothing here. Two
 * requests started one after the other each get their own io subscription, so their results may
 * reach their observers in either order.
 */
public class RequestUtils {

    //一级分类
    public static void getCateList(Observer<ServerCategoryListBean> observer) {
        // Takes no inputs, so the request is fixed by the service method. The observer gets the
        // ServerCategoryListBean in onNext, or the failure in onError, both on the main thread,
        // which lets it touch views directly.
        RetrofitUtils.getApiServiceNormal().serverCateList()
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }

    //尝鲜详情页面
    public static void tiYanList(Map<String, String> map, Observer<LineTiYanBean> observer) {
        // Uses getApiService rather than getApiServiceNormal. The map is handed to the service
        // exactly as given, with no keys added or checked here.
        RetrofitUtils.getApiService().tiYanList(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }

    //给用户推荐
    public static void informationDetail(Map<String, String> map, Observer<InformationServerBean> observer) {
        // The result arrives already typed as InformationServerBean, so this method does no
        // parsing. A mismatch between the reply and the bean shows up in the observer's onError.
        RetrofitUtils.getApiServiceNormal().informationDetail(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }

    //给用户推荐商家详情
    public static void homeStarDetail(Map<String, String> map, Observer<MerChantShopBean> observer) {
        // Same chain as the rest. subscribeOn decides where the upstream work runs, while
        // observeOn only affects what comes after it, which here is the observer.
        RetrofitUtils.getApiServiceNormal().homeStarDetail(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }

    //好板选第一级
    public static void getHangCateList(Observer<ResponseBody> observer) {
        // The observer gets the raw ResponseBody, not a bean, so it must parse the reply itself.
        // The body's content can be read only once.
        RetrofitUtils.getApiServiceNormal().getCateList()
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }

    //好板选
    public static void hotServerList(Map<String, String> map, Observer<HaoBanXuanBean> observer) {
        // Because this method returns void, the only handle for cancelling is the Disposable the
        // observer receives in onSubscribe. Disposing it when the screen closes stops later
        // callbacks.
        RetrofitUtils.getApiServiceNormal().hotServerList(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //用户端 获取橱窗里面第一级分类
    public static void newShopLine(Map<String, String> map, Observer<CategoryHomeBean> observer) {
        // Map entries go through unchanged to newShopLine on the getApiServiceNormal service. The
        // reply is delivered as CategoryHomeBean on the main thread.
        RetrofitUtils.getApiServiceNormal().newShopLine(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //用户端  小列表和商家列表
    public static void homeSmallCate(Map<String, String> map, Observer<HomeCategoryBean> observer) {
        // Same pattern with a HomeCategoryBean result. The call starts when this method runs,
        // since subscribe is invoked before it returns.
        RetrofitUtils.getApiServiceNormal().homeSmallCate(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }

    //用户端  更多列表
    public static void merchantServerList(Map<String, String> map, Observer<OrderMerchantBean> observer) {
        // Delivers OrderMerchantBean, the same type that userServerOrder delivers, so one observer
        // class can handle both replies.
        RetrofitUtils.getApiServiceNormal().merchantServerList(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //APP推荐 商品分类列表
    public static void getCateCake(Map<String, String> map, Observer<CateCakeBean> observer) {
        // The wrapper name getCateCake differs from the service method cateCake, and it goes
        // through getApiService. Search by the service name when tracing the request.
        RetrofitUtils.getApiService().cateCake(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //APP推荐 商品分类详情
    public static void getCateCakeDetail(Map<String, String> map, Observer<CakeCateDetailBean> observer) {
        // Calls cakeCateDetail on getApiService. The observer's onNext and onError both run on the
        // main thread.
        RetrofitUtils.getApiService().cakeCateDetail(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //用户回访详情
    public static void getCallBackDetail(Map<String, String> map, Observer<CallBackDetailBean> observer) {
        // Calls callBackUserDetail on getApiService. The result comes back as CallBackDetailBean.
        RetrofitUtils.getApiService().callBackUserDetail(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //商家 修改服务
    public static void modifyServer(Map<String, String> map, Observer<ResponseBody> observer) {
        // The reply is a raw ResponseBody, so any success flag in it must be read by the observer.
        // This method reports only transport or stream errors, through onError.
        RetrofitUtils.getApiServiceNormal().modifyServer(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }

    //商家 客户评价
    public static void pingjia(Map<String, RequestBody> map, MultipartBody.Part[] partArray, Observer<ResponseBody> observer) {
        // Multipart form: map values are RequestBody parts and partArray holds prebuilt
        // MultipartBody.Part entries. Both go to the service as they are, so part names and media
        // types are set by the caller.
        RetrofitUtils.getApiServiceNormal().pingjia(map, partArray)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //商家 发布信息
    public static void postInformation(Map<String, RequestBody> map, MultipartBody.Part[] partArray, Observer<ResponseBody> observer) {
        // Same multipart shape as pingjia, with the map and array passed unchanged. Building the
        // parts, which may read files, happens in the caller before this call and not on the io
        // thread.
        RetrofitUtils.getApiServiceNormal().postInformation(map, partArray)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //商家 修改商品
    public static void modifyProduct(Map<String, String> map, Observer<ResponseBody> observer) {
        // Plain string map, with a raw ResponseBody back on the main thread.
        RetrofitUtils.getApiServiceNormal().modifyProduct(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //商家 支付年费
    public static void payYearMoney(Map<String, String> map, Observer<ResponseBody> observer) {
        // Sends the map through payYearMoney on getApiServiceNormal. Nothing here retries, so a
        // failed request reaches the observer once, through onError.
        RetrofitUtils.getApiServiceNormal().payYearMoney(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }



    //商家  发布按钮
    public static void uploadYearMoney(Map<String, RequestBody> map, MultipartBody.Part[] partArray, Observer<ResponseBody> observer) {
        // Multipart upload through uploadYearMoney, taking the same parameter shapes as addProduct
        // and postInformation.
        RetrofitUtils.getApiServiceNormal().uploadYearMoney(map, partArray)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //App 推荐的点击
    public static void adverClick(Map<String, String> map, Observer<ResponseBody> observer) {
        // The wrapper is named adverClick but calls the service method guangGaoClick. The observer
        // gets the raw body.
        RetrofitUtils.getApiServiceNormal().guangGaoClick(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //用户端 服务订单
    public static void userServerOrder(Map<String, String> map, Observer<OrderMerchantBean> observer) {
        // Delivers OrderMerchantBean through userServerOrder on getApiServiceNormal.
        RetrofitUtils.getApiServiceNormal().userServerOrder(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //用户端 订单详情
    public static void merchantOrderDetail(Map<String, String> map, Observer<GrabOrderBean> observer) {
        // Calls merchantOrderDetail and delivers a GrabOrderBean on the main thread.
        RetrofitUtils.getApiServiceNormal().merchantOrderDetail(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //APP推荐 更多商家
    public static void moreDaShang(Map<String, String> map, Observer<DaShangBean> observer) {
        // The wrapper is named moreDaShang but calls getDaShangMore. The reply is typed as
        // DaShangBean.
        RetrofitUtils.getApiServiceNormal().getDaShangMore(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //APP推荐 更多商品
    public static void getReFreshData(Map<String, String> map, Observer<FreshFoodBean> observer) {
        // Uses the same result type, FreshFoodBean, as getFreshData below, but calls the separate
        // service method getReFreshData.
        RetrofitUtils.getApiServiceNormal().getReFreshData(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }

    //APP推荐
    public static void getFreshData(Map<String, String> map, Observer<FreshFoodBean> observer) {
        // Calls getFreshData on getApiServiceNormal and returns the result typed as FreshFoodBean.
        RetrofitUtils.getApiServiceNormal().getFreshData(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }

    //商家 我的数据
    public static void getMineData(Map<String, String> map, Observer<MineMerchantBean> observer) {
        // Calls getMineData and delivers a MineMerchantBean.
        RetrofitUtils.getApiServiceNormal().getMineData(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }

    //App 推荐
    public static void getHomeData(Map<String, String> map, Observer<ResponseBody> observer) {
        // The only method that uses getApiServiceHome. The reply comes back as a raw ResponseBody,
        // so the observer decodes it.
        RetrofitUtils.getApiServiceHome().getHomeData(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //账户余额
    public static void getShangHumanager(Map<String, String> map, Observer<PurseBalanceBean> observer) {
        // The wrapper is named getShangHumanager but calls getShangHuManager. The reply is typed
        // as PurseBalanceBean.
        RetrofitUtils.getApiServiceNormal().getShangHuManager(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //上传图片到服务器
    public static void ServerImg(MultipartBody.Part[] partArray, Observer<ResponseBody> observer) {
        // Takes file parts only and no text map. All of partArray goes to uploadImgServer in one
        // request.
        RetrofitUtils.getApiServiceNormal().uploadImgServer(partArray)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }

    //App推荐 获取hot列表
    public static void getHotData(Observer<HotRecommendBean> observer) {
        // Takes no inputs and uses getApiService. It delivers a HotRecommendBean.
        RetrofitUtils.getApiService().getHotData()
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //App推荐 根据商品id获取是否有老板祝福
    public static void getUserZhu(Map<String, String> map, Observer<ResponseBody> observer) {
        // Calls getUserZhu on getApiService with the caller's map and returns the raw body.
        RetrofitUtils.getApiService().getUserZhu(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //App 发布商品
    public static void addProduct(Map<String, RequestBody> map, MultipartBody.Part[] partArray, Observer<ResponseBody> observer) {
        // One of four upload wrappers. Use this one, uploadImages or uploadFileImage when there
        // are file parts, and uploadFileImagesData when there is only a text map.
        RetrofitUtils.getApiServiceNormal().addProduct(map, partArray)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //App 发布商品 图文混合
    public static void uploadImages(Map<String, RequestBody> map, MultipartBody.Part[] partArray, Observer<ResponseBody> observer) {
        // Same parameter shapes as addProduct but sent through uploadImages. Which endpoint
        // applies is decided by the caller.
        RetrofitUtils.getApiServiceNormal().uploadImages(map, partArray)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //App 发布商品 带图片
    public static void uploadFileImage(Map<String, RequestBody> map, MultipartBody.Part[] partArray, Observer<ResponseBody> observer) {
        // The wrapper is named uploadFileImage, singular, but calls uploadFileImages. Map and
        // parts pass through unchanged.
        RetrofitUtils.getApiServiceNormal().uploadFileImages(map, partArray)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //App 发布商品 只有文字
    public static void uploadFileImagesData(Map<String, RequestBody> map, Observer<ResponseBody> observer) {
        // Text-only form: takes only the RequestBody map, with no part array.
        RetrofitUtils.getApiServiceNormal().uploadFileImagesData(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }

    //App多个商品列表
    public static void getList(Map<String, String> map, Observer<ResponseBody> observer) {
        // Calls getList on getApiService. The reply is unparsed, so the observer handles the
        // format.
        RetrofitUtils.getApiService().getList(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //获取发布内容
    public static void getPost(Map<String, String> map, Observer<ResponseBody> observer) {
        // Calls getPost on getApiServiceNormal and returns the raw body on the main thread.
        RetrofitUtils.getApiServiceNormal().getPost(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //是否发布信息
    public static void Server(Map<String, String> map, Observer<ResponseBody> observer) {
        // The wrapper is named Server with a capital S, while the service method is server.
        RetrofitUtils.getApiServiceNormal().server(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }

    //App资讯页面的 一级分类
    public static void getInformationDataCate(Observer<InformationCateBean> observer) {
        // Takes no inputs. It returns InformationCateBean from getApiService.
        RetrofitUtils.getApiService().getInformationCateData()
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }

    //App资讯页面的 信息详情
    public static void getInformationData(Map<String, String> map, Observer<InformationBean> observer) {
        // Calls getInformationData with the caller's map and returns an InformationBean.
        RetrofitUtils.getApiService().getInformationData(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //App 用户发布详细信息
    public static void sendPost(Map<String, String> map, Observer<ResponseBody> observer) {
        // Calls sendPost on getApiService. The raw reply goes to the observer.
        RetrofitUtils.getApiService().sendPost(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //上传营业资质
    public static void getCompanyAptitude(Map<String, String> map, Observer<ResponseBody> observer) {
        // Sends the map to getCompanyAptitude as plain strings, so any image must be referred to
        // by a value set in the map.
        RetrofitUtils.getApiService().getCompanyAptitude(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    /**
     * app获取赚钱攻略的接口
     */
    public static void relaxPost(Map<String, String> map, Observer<ResponseBody> observer) {
        // Calls relaxPost on getApiService and returns a raw ResponseBody, unlike the typed relax
        // methods that follow.
        RetrofitUtils.getApiService().relaxPost(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    /**
     * App轻松赚钱顶部 赚钱攻略
     */
    public static void relaxPostList(Map<String, String> map, Observer<RelaxPostListBean> observer) {
        // Returns a RelaxPostListBean from relaxPostList.
        RetrofitUtils.getApiService().relaxPostList(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    /**
     * App轻松赚钱顶部我的收益
     */
    public static void relaxMyMoney(Map<String, String> map, Observer<RelaxMoneyShouYiBean> observer) {
        // Returns a RelaxMoneyShouYiBean from relaxMyMoney.
        RetrofitUtils.getApiService().relaxMyMoney(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    /**
     * App轻松赚钱中间的相关分享列表
     */
    public static void relaxShareList(Map<String, String> map, Observer<RelaxShareListBean> observer) {
        // Calls relaxShareList and delivers a RelaxShareListBean.
        RetrofitUtils.getApiService().relaxShareList(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    /**
     * App轻松赚钱底部任务接口
     */
    public static void relaxTaskList(Map<String, String> map, Observer<RelaxTaskListBean> observer) {
        // Calls relaxTaskList and delivers a RelaxTaskListBean.
        RetrofitUtils.getApiService().relaxTaskList(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    /**
     * App轻松赚钱攻略详情
     */
    public static void relaxPostListDetail(Map<String, String> map, Observer<RelaxPostListDetailBean> observer) {
        // Calls relaxPostListDetail and delivers a RelaxPostListDetailBean.
        RetrofitUtils.getApiService().relaxPostListDetail(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //App轻松赚钱
    public static void relaxMoneyList(Map<String, String> map, Observer<RelaxEarnMoneyBean> observer) {
        // Returns a RelaxEarnMoneyBean. This is the last of the relax wrappers that go through
        // getApiService.
        RetrofitUtils.getApiService().relaxMoneyList(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //抢单大厅列表
    public static void daTingList(Map<String, String> map, Observer<GrabBean> observer) {
        // Calls daTingList on getApiServiceNormal and delivers a GrabBean.
        RetrofitUtils.getApiServiceNormal().daTingList(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //有赞登录
    public static void youzanLogin(Map<String, String> map, Observer<YouZanLoginBean> observer) {
        // Calls youzanLogin and delivers a YouZanLoginBean. Keeping the login result is left to
        // the observer.
        RetrofitUtils.getApiServiceNormal().youzanLogin(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //商家 抢单列表
    public static void merchantXuQiu(Map<String, String> map, Observer<OrderInfo> observer) {
        // The wrapper is named merchantXuQiu but calls merchantXiQiuOrder. The reply is typed as
        // OrderInfo.
        RetrofitUtils.getApiServiceNormal().merchantXiQiuOrder(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


    //用户端  需求列表
    public static void userXuQiu(Map<String, String> map, Observer<OrderInfo> observer) {
        // The wrapper is named userXuQiu but calls userXiQiuOrder. It shares the OrderInfo result
        // type with merchantXuQiu.
        RetrofitUtils.getApiServiceNormal().userXiQiuOrder(map)
                .subscribeOn(Schedulers.io())//新线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(observer);
    }


}
