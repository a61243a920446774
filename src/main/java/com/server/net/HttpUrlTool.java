/*
 * Holds the string constants the network layer reads. They include the secret that NetWork.doPost
 * passes to AESUtils as its key, a few base addresses, and a long run of API paths. The API paths
 * are written as Controller/action with no scheme or host, so they name an endpoint only once a
 * base address is put in front of them. Entries that begin with a scheme are complete page or
 * service addresses that need no base. Several names hold the very same value, so editing one of
 * them leaves its twin pointing at the old endpoint.
 */
package com.server.net;

/**
 * Every member is a public static final String initialised from a literal, so each is a
 * compile-time constant that Java copies into the classes that read it; after a value changes,
 * those classes must be rebuilt too.
 */
public class HttpUrlTool {
    //密钥
    public static final String SECRETKEY = "YOUR_SECRET_KEY_";
    /**
     * Ends in a slash while the relative paths below start without one, so plain concatenation
     * joins them: BASE_URL followed by INDEX ends in Apiv3/Index/index.
     */
    public static final String BASE_URL = "https://www.serviceplatform.example/app.php/Apiv3/";//项目基地址
    /**
     * A second base on a separate host; AddNews is written against this base, not against
     * VideoLoad.
     */
    public static final String BASE_URL_News = "https://api.admin.cp.cashtoutiao.com/";//项目基地址
    /**
     * Equals BASE_URL_News followed by headLine/, so any path appended here must leave that
     * segment out.
     */
    public static final String VideoLoad = "https://api.admin.cp.cashtoutiao.com/headLine/";//视频的地址
    /**
     * Already starts with headLine/, so joined to BASE_URL_News it gives the same prefix as
     * VideoLoad, whereas joined to VideoLoad it would contain headLine/ twice.
     */
    public static final String AddNews = "headLine/getVideoAndArticleNoCoverApi";
    /**
     * A separate endpoint from NEWINDEX, which calls Index/NewIndex; the two are not aliases.
     */
    public static final String INDEX = "Index/index";//首页列表
    /**
     * Account login on the User controller; third-party login is the separate ThirdLogin path,
     * User/authLogin.
     */
    public static final String LOGIN = "User/login";//登录
    /**
     * Every relax constant here through relaxMoneyMingXi calls the MakeMoney controller, except
     * relaxPostXieYi, which is a full page address.
     */
    public static final String relaxTaskLsit = "MakeMoney/get_task_list";
    public static final String relaxTaskShare = "MakeMoney/share_task";
    public static final String relaxTaskGoPay = "MakeMoney/publish_task_pay";
    public static final String relaxPost = "MakeMoney/publish_task";//赚钱发布
    /**
     * Carries its own scheme and host, so unlike its MakeMoney neighbours it is a complete address
     * and needs no base in front of it.
     */
    public static final String relaxPostXieYi = "http://www.serviceplatform.example/html/publish_task.html";//赚钱发布协议
    public static final String relaxShareList = "MakeMoney/publish_task_share_list";//所有人的转发列表
    public static final String relaxPostListDetail = "MakeMoney/publish_task_info";//赚钱发布详情
    public static final String relaxPostList = "MakeMoney/publish_task_list";
    public static final String relaxPostCancel = "MakeMoney/cancel_publish_task";//赚钱取消任务
    public static final String relaxMyMoney = "MakeMoney/my_income_money_info";//赚钱我的赚钱信息
    public static final String relaxMoneyTiXian = "MakeMoney/cash_income_money";//赚钱提现
    public static final String relaxMoneyMingXi = "MakeMoney/share_task_money_list";
    public static final String payYearMoney = "User/pay_service_charge";//年费支付
    public static final String callBackSongNum = "User/get_service_user_balance";
    public static final String callBackShangHuDetail = "User/return_service_user_type_info";//提现商户详情
    public static final String ShangHuManager = "User/service_user";//商户管理列表信息
    /**
     * Holds the same value as CHANGEMerchant; both names reach one endpoint, and changing one of
     * them does not change the other.
     */
    public static final String SERVICE = "User/become_su";//申请服务商类型 post  type  中文名称
    public static final String SERVERNUM = "Publish/service_count";//商家数量
    /**
     * From here through delGrabOrder the paths use the Demand controller, except RECEIVEROreder,
     * which sits under Publish.
     */
    public static final String XUQING = "Demand/demand_list";//需求信息列表  paramster 大小类最低一层 page 页码  longitude  经度   latitude纬度  price价格  distance
    public static final String DAIORDERDetail = "Demand/demand_info";//代抢订单的详情  id 详情id
    public static final String FABU = "Demand/add_demand";//代抢变为发布信息
    public static final String GrabFinish = "Demand/demand_finish";//抢单点击完成抢单接口
    public static final String RECEIVEROreder = "Publish/receiveOrder";//抢单点击抢单电话接口
    public static final String grabList = "Demand/demand_comment";//抢单评论列表
    public static final String delGrabOrder = "Demand/demand_del";//删除抢单订单
    public static final String StarPriceList = "Index/get_price_service_all";//星品列表 type 服务类型   附近需要login 类型
    public static final String HaoBanYouXuan = "Index/hot_service";//优选
    public static final String ProjectSearch = "NewA/cat_search";//项目搜索
    public static final String VoiceTuiJianSearch = "NewA/get_keyword";//语音推荐搜索信息
    public static final String HotRecomend = "NewA/hotRecommend";//根据搜索信息查询热门数据
    public static final String HomeStar = "Index/indexrefresh";//星品页列表type spread:2age:浮动类型 前端星品id   page：页码
    /**
     * Differs from StarDetail only by the _new suffix, so the two names call separate actions on
     * the Index controller.
     */
    public static final String HomeStarDetail = "Index/star_info_new";//首页星品详情 id：星品id
    /**
     * Same action name as HomeMorePage, but under Index instead of NewB, so the two reach
     * different endpoints.
     */
    public static final String StarMore = "Index/moreStar";//星品更多页id  近期地址id
    public static final String StarDetail = "Index/star_info";//星品星商id  近期地址id
    /**
     * From here through JingDong the values are complete external web addresses, not API paths;
     * each already holds any query string it needs.
     */
    public static final String EleMa = "https://h5.ele.me/msite/";//饿了么
    public static final String MEITUAN = "http://i.meituan.com/";//美团
    public static final String DIDI = "https://common.diditaxi.com.cn/general/webEntry";//滴滴
    public static final String HuoLaLa = "https://m.huolala.cn/?channel=YOUR_CHANNEL&_ref=YOUR_CHANNEL#/";//货拉拉
    public static final String GaoDe = "http://m.amap.com/";//高德
    public static final String XieCheng = "https://m.ctrip.com/html5/?&allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID&popup=close&openapp=3/";//携程
    public static final String JingDong = "https://m.jd.com";//京东
    public static final String HomeStarPrice = "Publish/service_price_info";//星品服务商详情  id 当前价格id  user_longitude 经度 user_latitude 纬度  需要login 接口
    public static final String GetToPay = "Infomation/pub_infomation_pay";
    public static final String ShiMing = "NewA/real_name";
    public static final String DaiShouMing = "NewA/service_ds";
    public static final String ORDERLIST = "NewA/orderList";//订单列表和申请售后订单列表界面
    /**
     * Sits on the Recharge controller beside UserGetRedPackage, which calls a different action,
     * get_register_red_packet.
     */
    public static final String UserGetRedPackRecharge = "Recharge/get_red_packetToAlipay";//充值界面弹出框
    public static final String SubMitOrder = "Publish/selectService";//订单确认信息接口 先需求人确认再到商家
    /**
     * Holds the same value as MessagePosted and FABUInformation, so three names reach the same
     * Infomation action.
     */
    public static final String USERINFORMATION = "Infomation/pub_infomation";//商户自己发布动态
    public static final String USERNewsInfomation = "User/myNews";//获取帖子消息类型接口
    public static final String USERFeedback = "Infomation/feedback";//反馈
    /**
     * Holds the same value as UserCancelTouSu; the merchant and user names reach one
     * cancel_dispute action.
     */
    public static final String UserServerCancelTouSu = "Order/cancel_dispute";//商家取消投诉接口
    /**
     * A full page under the index.php/UserGuide path, which is a different script from the app.php
     * that BASE_URL points to, so no base is joined to it.
     */
    public static final String ServerProject = "https://www.serviceplatform.example/index.php/UserGuide/aptitudeNote";//服务资质协议
    public static final String ServerCashXieYi = "https://www.serviceplatform.example/index.php/UserGuide/deposit_agreement";//服务商保证金转付协议
    public static final String MerchantPriceDetail = "Order/service_price_order_list";//商家星品订单列表
    public static final String MerchantServerDaShang = "Order/user_reward";//商家打赏接口
    public static final String MerchantServerChaJia = "Order/user_add_price";//商家查价接口
    public static final String UserTiXian = "Recharge/get_moneyToAlipay";//用户提现
    /**
     * Duplicate of UserServerCancelTouSu's value.
     */
    public static final String UserCancelTouSu = "Order/cancel_dispute";//用户取消投诉接口
    public static final String UpLoadZiZhi = "User/catUpload";//服务商类型上传资质
    public static final String WeiXinBind = "User/check_wx_openid";//检测是否绑定微信
    public static final String BindAliPay = "User/edit_zfb";//绑定支付宝账号
    /**
     * A different action from NEWREGISTER, which is NewA/newRegister, even though both carry the
     * same trailing comment.
     */
    public static final String REGISTER = "User/register";//用户注册
    public static final String RefrehMine = "User/getUserInfo";//刷新我的主页方法
    public static final String UserAlipayAuth = "Recharge/get_alipayAuth";//获取授权的地址
    public static final String BindPhome = "User/boundMobile";//绑定手机号
    public static final String MerchantXuQiuOrder = "Order/service_demand_order_list";//服务商订单需求列表
    public static final String MerchantAnswer = "Order/su_comment";//服务商订单答复接口
    public static final String CancelOrder = "Order/cancel_demand_order";//取消订单
    /**
     * Registration on the NewA controller; the older REGISTER path stays on User.
     */
    public static final String NEWREGISTER = "NewA/newRegister";//用户注册
    //首页
    public static final String HomeCategory = "NewA/childCategory";//优选缓存接口
    /**
     * Same action name as HomeCategory, but under NewB instead of NewA, so the two names reach
     * different endpoints.
     */
    public static final String HomeCategoryDetail = "NewB/childCategory";//优选缓存接口
    public static final String HomeSearch = "Index/su_search";
    public static final String ONEToOneHome = "Index/starPublish";
    public static final String JieRiDaSong = "Index/festival";
    //推出登录和注册
    public static final String ThirdLogin = "User/authLogin";//第三方登录
    public static final String NewHomeSearch = "Index/index_search";//新首页搜索
    public static final String NEWINDEX = "Index/NewIndex";//首页列表
    public static final String FreshIndex = "Fresh/index";//新鲜背景
    public static final String FreshSerch = "Fresh/goods_search";//新鲜搜索
    public static final String FreshDetail = "Fresh/goods_info";//新鲜详情
    public static final String CreateOrder = "Fresh/create_order";//创建新鲜订单
    /**
     * Uses its own FreshPay controller, while FreshPayDetail, on the next line, reads the result
     * through Fresh/order_pay_success.
     */
    public static final String FreshPay = "FreshPay/pay";//新鲜支付
    public static final String FreshPayDetail = "Fresh/order_pay_success";//新鲜支付
    public static final String MineFreshList = "Fresh/my_fresh_order_list";//我的新鲜订单列表新
    public static final String MineFreshDetailTuiKuang = "Fresh/cancel_fresh_order_info";//申请退款详情接口
    public static final String FreshDetailTuiKuang = "Fresh/cancel_fresh_order";//申请退款提交接口
    public static final String MineFreshListDetail = "Fresh/my_fresh_order_info";//我的新鲜订单列表新详情
    public static final String IndexRefresh = "Fresh/index_refresh_android";//我的新鲜背景刷新
    public static final String ChangeOrder = "Fresh/update_order";//修改新鲜订单地址
    /**
     * This line and the three after it list, edit, add and delete addresses through the Fresh
     * controller; MODIFYAddress instead edits a merchant address under User.
     */
    public static final String NormalAddressList = "Fresh/user_address_list";//普通商品的地址
    public static final String NormalEditList = "Fresh/edit_user_address";//普通商品的地址编辑
    public static final String AddNormalAddress = "Fresh/add_user_address";//普通商品的地址添加
    public static final String NormalDeleteList = "Fresh/del_user_address";//普通商品的地址删除
    public static final String MODIFYAddress = "User/edit_su_address";//用户修改商家地址
    public static final String cateGaoDianDetail = "Cate/cate_goods_info";//高点商品详情
    public static final String categoryGaoDian = "Cate/cate_goods_list";//高点商品信息
    public static final String ProductList = "Publish/price_service_list";//商家星品列表
    /**
     * Shares the Publish/price_service prefix with ProductList, but calls the handle action
     * instead of the list action.
     */
    public static final String ApplyProductLine = "Publish/handle_price_service";
    public static final String GetServerTypeCategory = "NewA/get_unit";//获取服务商所有的服务类型
    /**
     * The tiYan names and addExperience-style entries here use NewB experience actions, while the
     * star-product names nearby (AddPriceList, AddPriceServer, StarPriceDelete) use User.
     */
    public static final String tiYanList = "NewB/my_experience_price_list";
    public static final String AddPriceList = "User/service_price_list";//获取服务商新增星品提现住投项目信息
    public static final String AddPriceServer = "User/add_service_price";//添加和编辑星品接口
    public static final String tiYanState = "NewB/handle_experience_price_service";
    public static final String addAndEditTiYan = "NewB/add_experience_price_service";//添加和编辑体验
    public static final String StarPriceDelete = "User/del_service_price";//删除星品接口
    public static final String isNormalCancelOrder = "Order/cancel_demand_order_type";//查看需求单的退单类型
    public static final String UserORderGeng = "Order/order_station";//点击修改上门时间
    public static final String NestStep = "User/return_service_user_type";//点击退单接口
    //修改密码
    public static final String FORGETPWD = "User/edit_pwd";//修改密码
    public static final String ICONALTER = "User/headimg";//头像上传
    public static final String NICKNAME = "User/edit_name";//修改昵称地址
    public static final String CHANGEPASSWORD = "User/update_pwd";//登录后修改密码
    /**
     * Duplicate of SERVICE's value, User/become_su.
     */
    public static final String CHANGEMerchant = "User/become_su";//个人申请成为商户接口
    public static final String ShiYongXieYi = "Banner/userAgreement";
    /**
     * The parameter type/2 is built into the path itself, so the value 2 is fixed here rather than
     * sent as a form field.
     */
    public static final String XinShouJiaoCheng = "Banner/newmean/type/2";
    public static final String YONGHuZhiNan = "UserGuide/UserGuide_list";
    public static final String SendMessage = "Sms/validate";//发送短信接口
    public static final String CHANGEPHONE = "User/edit_phone";//修改手机号
    //动态发布
    public static final String MessagePosted = "Infomation/pub_infomation";//我的动态发布
    /**
     * Holds the same value as MessagePosted and USERINFORMATION, whereas PostPay calls a separate
     * pub_infomation action on NewB.
     */
    public static final String FABUInformation = "Infomation/pub_infomation";//发布信息
    public static final String PostPay = "NewB/pub_infomation";
    public static final String DongTaiPosted = "Infomation/myInfomation_list";//我发布的动态列表
    //用户申请退款
    public static final String TuiKuang = "User/applyRefund";
    public static final String ORDERDPingJia = "User/wait_pending";//待办接口
    public static final String FengLei = "User/coverImg";//设置封面图列表
    public static final String ORDERDetail = "Order/user_demand_order_info";//订单详情接口
    public static final String AgreeTuiKuang = "User/refundQuery";
    public static final String MerchantServerOrderDetail = "Order/shop_price_order_info";//商户星品订单详情
    public static final String MyUserOrderDetail = "Order/user_price_order_info";//用户星品订单详情
    public static final String MerchantOrderDetail = "Order/service_demand_order_info";//商户需求订单详情
    public static final String UPLOAD = "User/aptitude";//上传资质
    public static final String INDUSTRY = "Index/category";//行业类目
    public static final String AlipayYanZheng = "User/checkPWD";//支付宝验证信息
    /**
     * Returns the balance itself, while USERBalance reads the log of balance changes;
     * getUserPayMoney is a third source, Pay/wallet_balance.
     */
    public static final String USERBalanceMoney = "User/get_user_balance";//读取用户余额
    public static final String USERBalance = "User/get_user_wallet_balance_log";//读取用户余额明细
    public static final String UserRecharge = "Recharge/user_recharge";//充值
    public static final String UserReturnDep = "Recharge/return_deposit";
    public static final String GoOrAlterServer = "Recharge/get_deposit_price";
    public static final String UserTouSu = "Order/apply_dispute";//提离
    public static final String UserServerDelOrder = "Order/user_del_order";
    public static final String UserZhuLi = "Gift/gift_list";//明星主离列表界面
    public static final String MineUserZhuLi = "Gift/user_get_gift_list";
    /**
     * Differs from INformationDetail1 only by the _copy suffix, so the two names call separate
     * actions.
     */
    public static final String INformationDetail = "Infomation/infomationInfo_copy";//动态详情接口
    public static final String GetInformationCate = "Infomation/get_info_cate";//动态分类接口
    public static final String INformationDetail1 = "Infomation/infomationInfo";//动态详情接口
    public static final String INFORmationDel = "Infomation/del_infomation";//删除动态接口
    public static final String INFORmationTop = "Infomation/infomation_top";//动态置顶接口
    public static final String DONGTAINEW = "Infomation/get_infomation";//动态主页下面的动态列表内容
    public static final String InformationComment = "Infomation/infomation_comment";//动态评论接口
    public static final String FengXiangAndZhuang = "Infomation/infomation_like";//动态详情下面分享和留转接口
    public static final String getMoreDaShang = "Index/get_reward_log";
    public static final String MessageEdit = "Infomation/edit_infomation";//信息修改
    public static final String collect = "NewA/collect_su";
    public static final String collectList = "User/my_collect";
    public static final String getUserPayMoney = "Pay/wallet_balance";
    /**
     * Holds the same value as HanBanPay; both names reach Pay/pay.
     */
    public static final String userPayMoney = "Pay/pay";//支付动态
    public static final String HanBanPay = "Pay/pay";
    public static final String UserSettingPwd = "User/edit_pay_password";//支付密码设置与验证接口
    public static final String UserZhuLiDetail = "Gift/gift_info";//用户抽奖
    public static final String UserZhuLiApply = "Gift/user_get_gift_info";//用户奖单详情
    public static final String ApplyDissension = "Publish/myOrder_dispute";//用户争议投
    public static final String DissensionProgress = "Publish/uploadDispute";//用户投诉接口
    public static final String CancelJiuFen = "Publish/dispute_off";//用户取消投诉接口
    public static final String CancelOrderServer = "Publish/myOrder_off";
    public static final String SubmitOrderTouSuo = "Order/finish_dispute";//商家投诉订单确认
    /**
     * Holds the same value as SubmitOrder, Publish/myOrder_finish, whereas MerchantOrderFinish
     * uses a different action on Order.
     */
    public static final String MerchantOrderSubmit = "Publish/myOrder_finish";//确认订单
    public static final String SubmitOrder = "Publish/myOrder_finish";//确认订单
    public static final String RepeatOrder = "Order/again_order";//再来一单
    public static final String MerchantOrderFinish = "Order/shop_confirm_order";//商家确认订单
    public static final String YuYueFei = "User/confirm_used_order";//确认预约单
    public static final String AdversClick = "NewB/record_adv_log";//广告点击次数
    public static final String ShopZhuYearMoney = "User/return_service_charge";//商家保证金
    public static final String YearMoneyXuFei = "User/service_charge_info";
    public static final String UserYearMoney = "User/create_service_user";
    public static final String MINGSTarDiscuss = "Index/discussList";//明星评论列表
    public static final String NewShopOnLine = "NewB/new_shop";
    /**
     * Same action name as StarMore, but under NewB rather than Index.
     */
    public static final String HomeMorePage = "NewB/moreStar";//更多界面
    public static final String PingLun = "Publish/comment";//评论
    public static final String UserPicList = "User/user_shop_img";//用户图片列表
    public static final String HistroryOrder = "User/my_historyReceiveOrder";//查看历史接单
    public static final String UserPicUpload = "User/upload_shop_img";//用户图片上传
    public static final String ShopCommitPost = "User/add_service_user";
    public static final String ServerInformation = "User/su_info";
    public static final String ServerTotal = "NewA/service_bs";//历史接单底部
    public static final String PayPutCash = "User/add_shop_deposit";//缴纳保证金
    public static final String TuiJianList = "User/get_recommend_user_list";//推荐的朋友列表
    public static final String UserOrderPingJia = "Order/comment";//非抢单人员评价
    /**
     * Holds the same value as cancelApply, so the refund-cancel and cancel-apply names reach one
     * endpoint.
     */
    public static final String CancelTuiKuan = "NewA/cancel_refund_order";//取消退款
    public static final String YouHuiQuan = "User/get_user_coupon";//优惠券列表
    public static final String Sign = "User/userSign";//用户签到
    public static final String ServerTotalMoney = "NewA/service_dz";//服务商历史订单总金额
    public static final String AddAdvanted = "NewA/myAdvantage";
    public static final String cancelApply = "NewA/cancel_refund_order";//取消退单
    public static final String VersionUpdate = "Index/updateApp";
    /**
     * Ends in .html, unlike most other UserGuide page addresses, so the suffix is part of the
     * address and must stay.
     */
    public static final String RechargeXieYi = "https://www.serviceplatform.example/index.php/UserGuide/recharge_protocal.html";
    public static final String RechargeMerchantXieYi = "https://www.serviceplatform.example/index.php/UserGuide/seller-recharge-protocal.html";
    public static final String MerchantXieYi = "https://www.serviceplatform.example/index.php/UserGuide/service_charge_agreement";
    public static final String YearMoneyHttp = "https://www.serviceplatform.example/index.php/UserGuide/shopvip_agreement";
    /**
     * Ends in key=, so text appended straight after it becomes the key query value; characters
     * that are special in a URL must be percent-encoded before joining.
     */
    public static final String ShareRedPackage = "https://www.serviceplatform.example/share/share.html?key=";
    /**
     * Ends in /id/, so the identifier is passed as a path segment rather than as a query
     * parameter.
     */
    public static final String ShareUrl = "https://www.serviceplatform.example/index.php/Share/share/id/";
    public static final String ShareUrlCommodity = "https://www.serviceplatform.example/share/freeGet.html?key=";
    public static final String TuiGuang = "https://www.serviceplatform.example/share/regist.html?key=";
    /**
     * A complete external chat page whose query string is already in place.
     */
    public static final String KuFuUrl = "https://www.sobot.com/chat/pc/index.html?sysNum=YOUR_SOBOT_SYS_NUM";
    /**
     * The NewB paths on this line and the next two add identity-upload, chat-user lookup and
     * paid-top actions.
     */
    public static final String YanZhengInformatio = "NewB/upload_idcard";//身份证验证上传
    public static final String HuanXinList = "NewB/get_huanxin_user";
    public static final String InfromationBuyTop = "NewB/service_money_pay";
    /**
     * Updates aptitude data only, while ModifyServer, User/update_service_user, updates the
     * service user record itself.
     */
    public static final String modifyZiZhi = "User/update_service_user_aptitude";//修改服务商资质
    public static final String uploadAptitude = "User/add_service_user_aptitude";//商家图片第一步上传
    public static final String uploadShopImg = "User/add_service_user_shop_image";//上传店铺图片
    /**
     * A complete upload address under newapi.php, a script separate from the app.php in BASE_URL,
     * so it is used without a base; it ends in a slash.
     */
    public static final String uploadFileUrl = "https://www.serviceplatform.example/newapi.php/Test/upload_img/";

    /**
     * A base for agreement pages; its trailing slash lets a page path such as UserGuide/... follow
     * it directly.
     */
    public static final String XIEYi = "http://www.serviceplatform.example/index.php/";//协议补齐地址
    public static final String SignDetail = "User/signDay";//签到情况
    public static final String GoToPay = "Publish/publish_service_price_order";//我要抢报单分享地址
    public static final String repackageXi = "User/get_user_red_packet_log";//赠送详情
    /**
     * Points at a directory and ends in a slash, so a help page name can be appended to it.
     */
    public static final String normalQuestion = "http://www.serviceplatform.example/html/help/";

    public static final String InfromationTop = "newB/get_service_sell_price";//动态置顶
    public static final String getShangServerXi = "User/get_user_service_money_log";
    public static final String UserCashAgain = "User/get_service_info";//获取商家资质
    public static final String ApplyGift = "Gift/user_apply_gift";
    /**
     * A complete page address on the http scheme, needing no base.
     */
    public static final String GuanWang = "http://www.serviceplatform.example/index.php/Mobile/home.html";
    public static final String ChooseServer = "User/serviceUser_list";//选择服务商列表

    /**
     * A complete page address, while WorkFriends on the next line is a relative User path.
     */
    public static final String UserFriends = "http://www.serviceplatform.example/index.php/Mobile/partnerShare";//用户友朋
    public static final String WorkFriends = "User/apply_partner";//申请加入友朋
    /**
     * A complete external form address that stands on its own.
     */
    public static final String UserNewFriends = "https://jinshuju.net/f/tlRaA4";
    public static final String UserXuQiuOrder = "Order/user_demand_order_list";//用户需求単列表
    public static final String UserOrderList = "Order/user_price_order_list";//用户星品订单列表
    public static final String UserCash = "User/become_service_user";//服务商入住接口

    public static final String EveryDay = "Index/everyDay";//每日领券和游戏的接口

    /**
     * Points at a static image file rather than at an API action.
     */
    public static final String ShangPinShiLi = "https://www.serviceplatform.example/Public/eg.png";//商品示例图片


    /**
     * A complete external short address that stands on its own; the login for that shop goes
     * through the relative YouZanLogin path instead.
     */
    public static final String YouZanurl = "https://j.youzan.com/FD_IU9";//邮赞商城
    public static final String UserGetRedPackage = "Recharge/get_register_red_packet";//领取注册红包接口
    public static final String YouZanLogin = "YZshop/yz_login";//邮赞界面登录接口

    /**
     * Reads the platform fee from the Recharge controller, beside the other Recharge money
     * actions.
     */
    public static final String PingTaiMoney = "Recharge/service_money";//平台手续费查询

    public static final String ModifyServer = "User/update_service_user";

}
