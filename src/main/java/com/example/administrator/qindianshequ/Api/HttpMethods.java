/*
 * Wraps a Retrofit service for the app's backend, so a screen can send a request with one call and
 * get the result on the Android main thread. There are two lazily created instances, and they
 * differ only in timeout. Each builds its own OkHttp client, whose interceptor adds the login
 * token and machine code to every request; these values live in static fields, so setToken and
 * setCode affect both instances and every later request. Most public methods get an Observable
 * from HttpRequestService and pass it, with the caller's Subscriber, to toSubscribe, which runs
 * the call on the IO pool and delivers on the main thread. The remaining methods return the
 * scheduled Observable, so the caller decides when to subscribe.
 */
package com.example.administrator.qindianshequ.Api;

import com.example.administrator.qindianshequ.Model.BleCharge;
import com.example.administrator.qindianshequ.Model.CardInfoModel;
import com.example.administrator.qindianshequ.Model.CommunityModel;
import com.example.administrator.qindianshequ.Model.CouponOrderModel;
import com.example.administrator.qindianshequ.Model.FindUserInfoById;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.IdCardManager;
import com.example.administrator.qindianshequ.Model.MyCouponModel;
import com.example.administrator.qindianshequ.Model.OrderDetilModel;
import com.example.administrator.qindianshequ.Model.PayMoney;
import com.example.administrator.qindianshequ.Model.TelChargeModel;
import com.example.administrator.qindianshequ.Model.TelProblemModel;
import com.example.administrator.qindianshequ.Model.applyGroup;
import com.example.administrator.qindianshequ.Model.groupInfoModel;
import com.example.administrator.qindianshequ.Model.loginModel;
import com.example.administrator.qindianshequ.Model.mygroupModel;
import com.example.administrator.qindianshequ.Model.nerghborGroupModel;
import com.example.administrator.qindianshequ.Model.nerghborInfoModel;
import com.example.administrator.qindianshequ.Model.nerghborModel;
import com.example.administrator.qindianshequ.Model.payOrderModel;
import com.example.administrator.qindianshequ.Model.prentOrder;
import com.example.administrator.qindianshequ.Model.systemMsgModel;
import com.example.administrator.qindianshequ.Model.tagmodels;
import com.example.administrator.qindianshequ.Model.userInfoModel;
import com.example.administrator.qindianshequ.Model.versionModel;
import com.example.administrator.qindianshequ.Model.weatherInfoModel;
import com.example.administrator.qindianshequ.store.model.AddressListModel;
import com.example.administrator.qindianshequ.store.model.BalanceModel;
import com.example.administrator.qindianshequ.store.model.BanlanceListModel;
import com.example.administrator.qindianshequ.store.model.CommenListModel;
import com.example.administrator.qindianshequ.store.model.CouponModel;
import com.example.administrator.qindianshequ.store.model.GoodsDetilModel;
import com.example.administrator.qindianshequ.store.model.GoodsListModel;
import com.example.administrator.qindianshequ.store.model.GoodsTypeModel;
import com.example.administrator.qindianshequ.store.model.ImageModel;
import com.example.administrator.qindianshequ.store.model.IndexModel;
import com.example.administrator.qindianshequ.store.model.LogisticsModel;
import com.example.administrator.qindianshequ.store.model.OrderListModel;
import com.example.administrator.qindianshequ.store.model.OrderModel;
import com.example.administrator.qindianshequ.store.model.OrderModelList;
import com.example.administrator.qindianshequ.store.model.PeoPleLikeModel;
import com.example.administrator.qindianshequ.store.model.QDListModel;
import com.example.administrator.qindianshequ.store.model.RefundsModel;
import com.example.administrator.qindianshequ.store.model.ShopCarListModel;
import com.example.administrator.qindianshequ.ui.adapter.NewBanlanceModel;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The constructor is private, so the only instances are the two held in singleton and
 * longConnectInstance, and both read the same static Token and code when a request is sent.
 */
public class HttpMethods {

    /**
     * Seconds. Each value is applied separately to the connect, read and write phases, so it
     * limits each phase rather than the request as a whole.
     */
    private static final int DEFAULT_TIMEOUT = 10;
     /**
      * Read once when the class loads, from a JVM system property with a fallback. Retrofit
      * rejects a base URL that does not end with "/", and it resolves relative endpoint paths
      * against this one, so any override must keep the trailing slash.
      */
     public static final String BASE_URL = System.getProperty("qindian.api.url", "http://203.0.113.10/qindian/");
    private Retrofit retrofit;
    /**
     * Proxy that Retrofit generates from HttpRequestService. Every request method below delegates
     * to it, and its declared return types decide which model class Gson fills from the response.
     */
    private HttpRequestService httpRequestService;
    /**
     * Holds the info text of the last result with status 0 that HttpResultFunc handled. It starts
     * empty, so getInfoMsg never returns null before that.
     */
    private String infoMsg = "";
    /**
     * Static even though it is set through an instance method, so a token set on either instance
     * is sent by both. It starts as "" so the interceptor has a non-null value before login.
     */
    private static String Token = "";
    /**
     * Shared across instances in the same way as Token, and sent as the Machinecode header on
     * every request.
     */
    private static String code = "";
    /**
     * timeOut is in seconds and applies to the connect, read and write timeouts of this instance's
     * client.
     */
    private HttpMethods(int timeOut) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The request as Retrofit built it from the service annotations, already carrying
                // its method, URL and body.
                Request origin = chain.request();
                // header() replaces any header of the same name, so this value wins over one a
                // service method declares itself. The statics are read here, at send time, so a
                // token set after the client was built still applies. OkHttp throws on a null
                // header value, so after setToken(null) or setCode(null) every later request would
                // fail at this point.
                Request.Builder rq = origin.newBuilder()
                        .header("E-Auth-Token",Token)
                        .header("Machinecode",code)
                        .method(origin.method(), origin.body());
                Request request = rq.build();
                // Passes the rewritten request down the chain; the response goes back to Retrofit
                // unchanged.
                return chain.proceed(request);
            }
        });
        // Example: getInstance passes 10, giving 10 s for each phase; getLongConnectInstance
        // passes 3 * 10 = 30.
        OkHttpClient httpClient = builder.connectTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .build();

        // Gson converts response bodies into the model types, and the RxJava adapter lets service
        // methods return Observable. Built with create(), the adapter runs the HTTP call
        // synchronously on whatever thread subscribes, which is why every path below adds
        // subscribeOn(Schedulers.io()).
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        // Retrofit builds the implementation from HttpRequestService's annotations. By default a
        // method's annotations are parsed the first time that method is called, so a bad
        // annotation shows up as an error on that call, not here.
        httpRequestService = retrofit.create(HttpRequestService.class);
    }


    /**
     * volatile guarantees that a thread seeing a non-null reference also sees the fully built
     * retrofit and httpRequestService fields; the double-checked lock in getInstance depends on
     * this.
     */
    private static volatile HttpMethods singleton;

    public static HttpMethods getInstance() {
        // The first check avoids taking the lock once the instance exists. The second check,
        // inside the lock, stops two threads that both saw null from each building a client.
        if (singleton == null) {
            synchronized (HttpMethods.class) {
                if (singleton == null) {
                    singleton = new HttpMethods(DEFAULT_TIMEOUT);
                }
            }
        }
        return singleton;
    }

    /**
     * A separate instance with 30-second timeouts. It shares the class lock with singleton but has
     * its own OkHttpClient and therefore its own connection pool.
     */
    private static volatile HttpMethods longConnectInstance;

    /**
     * Sends the same headers as getInstance, because both read the same statics; only the timeouts
     * differ.
     */
    public static HttpMethods getLongConnectInstance() {
        if (longConnectInstance == null) {
            synchronized (HttpMethods.class) {
                if (longConnectInstance == null) {
                    longConnectInstance = new HttpMethods(3 * DEFAULT_TIMEOUT);
                }
            }
        }
        return longConnectInstance;
    }

    /**
     * Writes the static field through this, so calling it on either instance changes the header
     * for both. The change applies to requests sent afterwards, not to requests already in flight.
     */
    public void setToken(String Token){
        this.Token = Token;
    }

    /**
     * Works like setToken, but for the Machinecode header, and is shared by both instances in the
     * same way.
     */
    public void setCode(String code){
        this.code = code;
    }

    /**
     * Returns "" until HttpResultFunc has handled a result whose status is 0.
     */
    public String getInfoMsg() {
        return infoMsg;
    }

    //登录
    public void PostUserLogin(Subscriber<HttpResult<loginModel>> subscriber, Map<String,String> map){
        // The raw Observable passes into the generic toSubscribe without the compiler checking it
        // against the subscriber's type, so the two agree only through the service's declaration.
        // The method returns at once: the request starts on the IO pool when toSubscribe
        // subscribes, and the result or error reaches the subscriber on the main thread.
        Observable observable = httpRequestService.PostUserLogin(map);
        toSubscribe(observable,subscriber);
    }

    //获取小区信息
    public void GetCommunity(Subscriber<HttpResult<List<CommunityModel>>> subscriber, String province , String city, String area){
        // The three location strings are passed to the service unchanged. Nothing is validated
        // here, so empty values go out as given.
        Observable observable = httpRequestService.GetCommunity(province,city,area);
        toSubscribe(observable,subscriber);
    }


    //获取支付订单
    public void GetPayment(Subscriber<HttpResult<payOrderModel>> subscriber, String type , String m){
        Observable observable = httpRequestService.GetPayment(type,m);
        toSubscribe(observable,subscriber);
    }

    //余额扫码支付
    public void GetRemain(Subscriber<HttpResult> subscriber, String money, String type){
        // The amount stays a String and is not parsed or range-checked in this class.
        Observable observable = httpRequestService.GetRemain(money,type);
        toSubscribe(observable,subscriber);
    }

    //余额扫码无pos支付
    public void GetOtherRemain(Subscriber<HttpResult> subscriber, String money, String type,String phone){
        Observable observable = httpRequestService.GetOtherRemain(money,type,phone);
        toSubscribe(observable,subscriber);
    }

    //获取身份卡
    public void GetIdCardManager(Subscriber<HttpResult<List<IdCardManager>>> subscriber){
        Observable observable = httpRequestService.GetIdCardManager();
        toSubscribe(observable,subscriber);
    }

    //余额pos同步
    public void PosttradeSynce(Subscriber<HttpResult> subscriber, Map<String,Object> map){
        Observable observable = httpRequestService.PosttradeSynce(map);
        toSubscribe(observable,subscriber);
    }

    //获取用户余额
    public void GetUserBalance (Subscriber<HttpResult<NewBanlanceModel>> subscriber){
        Observable observable = httpRequestService.GetUserBalance();
        toSubscribe(observable,subscriber);
    }

    //生成预付订单
    public void GetPrentOrder (Subscriber<HttpResult<prentOrder>> subscriber, String qr, String proNo){
        Observable observable = httpRequestService.GetPrentOrder(qr, proNo);
        toSubscribe(observable,subscriber);
    }

    //刷新登录
    public void PostRefreshToken (Subscriber<HttpResult> subscriber, Map<String,String> map){
        // This method does not touch Token. To send a refreshed token on later requests, the
        // caller has to store it with setToken.
        Observable observable = httpRequestService.PostRefreshToken(map);
        toSubscribe(observable,subscriber);
    }

    //获取用户信息
    public void GetUserInfo (Subscriber<HttpResult<userInfoModel>> subscriber){
        Observable observable = httpRequestService.GetUserInfo();
        toSubscribe(observable,subscriber);
    }

    //电费查询
    public void GetTelQuery (Subscriber<HttpResult<TelChargeModel>> subscriber, String TelNum){
        Observable observable = httpRequestService.GetTelQuery(TelNum);
        toSubscribe(observable,subscriber);
    }

    //获取健康分类
    public void GetHealth (Subscriber<HttpResult> subscriber, String type, String pagesize, String pageNo, String key){
        // pagesize comes before pageNo in this signature, while GetSystemMsg and GetNeighbor take
        // pageNo first, so callers must follow each method's own order.
        Observable observable = httpRequestService.GetHealth(type,pagesize,pageNo,key);
        toSubscribe(observable,subscriber);
    }

    //查询订单接口
    public void GetHistory (Subscriber<HttpResult> subscriber, String time, int page, int size){
        // page and size are ints here, while several other paged calls take strings; both kinds go
        // to the service as given.
        Observable observable = httpRequestService.GetHistory(time,page,size);
        toSubscribe(observable,subscriber);
    }

    //上报地址
    public void PostLocation (Subscriber<HttpResult> subscriber, Map<String, Object> map){
        Observable observable = httpRequestService.PostLocation(map);
        toSubscribe(observable,subscriber);
    }

    //修改个人信息
    public void PutUserInfo (Subscriber<HttpResult> subscriber, String id, Map<String, String> map){
        Observable observable = httpRequestService.PutUserInfo(id,map);
        toSubscribe(observable,subscriber);
    }


    //修改车辆信息
    public void GetUpdateCar(Subscriber<HttpResult> subscriber,String carNo,String img){
        Observable observable = httpRequestService.updateCar(carNo,img);
        toSubscribe(observable, subscriber);
    }

    //上传照片
    public void PostImg (Subscriber<HttpResult> subscriber, List<RequestBody> params){
        // The caller builds every RequestBody, including its media type; this method adds nothing
        // to the parts.
        Observable observable = httpRequestService.PostImg(params);
        toSubscribe(observable,subscriber);
    }

    //标签管理
    public void GetTags(Subscriber<HttpResult<List<tagmodels>>> subscriber,String t){
        Observable observable = httpRequestService.GetTags(t);
        toSubscribe(observable, subscriber);
    }

    //获取短信
    public void GetSendMsg(Subscriber<HttpResult> subscriber,String tel,String action){
        Observable observable = httpRequestService.GetSendMsg(tel,action);
        toSubscribe(observable, subscriber);
    }

    //身份验证
    public void GetAuthCode(Subscriber<HttpResult> subscriber,String phone,String code,String t){
        // The parameter code shadows the static field. The argument is what goes into this
        // request, while the Machinecode header still comes from the static.
        Observable observable = httpRequestService.GetAuthCode(phone,code,t);
        toSubscribe(observable, subscriber);
    }

    //支付密码设置
    public void GetSetPayPwd(Subscriber<HttpResult> subscriber,String pwd){
        Observable observable = httpRequestService.GetSetPayPwd(pwd);
        toSubscribe(observable, subscriber);
    }

    //修改手机号
    public void GetUpdatePhone(Subscriber<HttpResult> subscriber,String phone,String code){
        // Again the code parameter shadows the static field, which this call leaves unchanged.
        Observable observable = httpRequestService.GetUpdatePhone(phone,code);
        toSubscribe(observable, subscriber);
    }

    //反馈
    public void GetAddFeedBack(Subscriber<HttpResult> subscriber,String msg){
        Observable observable = httpRequestService.GetAddFeedBack(msg);
        toSubscribe(observable, subscriber);
    }

    //获取天气
    public void GetWeather(Subscriber<HttpResult<weatherInfoModel>> subscriber,String city){
        Observable observable = httpRequestService.GetWeather(city);
        toSubscribe(observable, subscriber);
    }

    //绑定身份卡
    public void GetBindCard(Subscriber<HttpResult> subscriber,String cardNo){
        Observable observable = httpRequestService.GetBindCard(cardNo);
        toSubscribe(observable, subscriber);
    }

    //查询身份卡信息
    public void GetCardInfo(Subscriber<HttpResult<CardInfoModel>> subscriber,String cardNo){
        Observable observable = httpRequestService.GetCardInfo(cardNo);
        toSubscribe(observable, subscriber);
    }

    //申请居民卡
    public void GetApplyCard(Subscriber<HttpResult> subscriber){
        Observable observable = httpRequestService.GetApplyCard();
        toSubscribe(observable, subscriber);
    }

    //系统消息
    public void GetSystemMsg(Subscriber<HttpResult<List<systemMsgModel>>> subscriber,String pageNo,String pageSize){
        // Paging values are strings, passed through unchanged in pageNo, pageSize order.
        Observable observable = httpRequestService.GetSystemMsg(pageNo,pageSize);
        toSubscribe(observable, subscriber);
    }

    //删除消息
    public void DelSysDelete(Subscriber<HttpResult> subscriber,String id){
        Observable observable = httpRequestService.DelSysDelete(id);
        toSubscribe(observable, subscriber);
    }

    //获取发现界面
    public void GetNeighbor(Subscriber<HttpResult<List<nerghborModel>>> subscriber,String pageNo,String pageSize,String key){
        Observable observable = httpRequestService.GetNeighbor(pageNo,pageSize,key);
        toSubscribe(observable, subscriber);
    }

    //发现主题信息
    public void GetNerghborInfo(Subscriber<HttpResult<nerghborInfoModel>> subscriber,String id){
        Observable observable = httpRequestService.GetNerghborInfo(id);
        toSubscribe(observable, subscriber);
    }

    //关注
    public void GetNerghborFocus(Subscriber<HttpResult> subscriber,String uid,String f){
        Observable observable = httpRequestService.GetNerghborFocus(uid,f);
        toSubscribe(observable, subscriber);
    }

    //获取用户信息
    public void GetUserInfoById(Subscriber<HttpResult<FindUserInfoById>> subscriber,String id){
        Observable observable = httpRequestService.GetUserInfoById(id);
        toSubscribe(observable, subscriber);
    }

    //获取关注列表
    public void GetFollow(Subscriber<HttpResult<List<nerghborModel>>> subscriber,String pageNo,String PageSize,String key){
        Observable observable = httpRequestService.GetFollow(pageNo,PageSize,key);
        toSubscribe(observable, subscriber);
    }

    //我的群
    public void GetGroupSelect(Subscriber<HttpResult<List<mygroupModel>>> subscriber,String key,String userid){
        // Starts as null and is always assigned by exactly one of the branches below.
        Observable observable = null;
        // An empty userid picks the one-argument service overload, which takes no user id; any
        // other value uses the two-argument overload. Example: ("abc", "") calls
        // GetGroupSelect("abc"), and ("abc", "42") calls GetGroupSelect("abc", "42"). A null
        // userid throws NullPointerException here, before any request is made.
        if (userid.equals("")){
            observable = httpRequestService.GetGroupSelect(key);
        }else{
            observable = httpRequestService.GetGroupSelect(key,userid);
        }

        // Both branches produce an Observable for the same subscriber, so a single callback
        // handles either case.
        toSubscribe(observable, subscriber);
    }

    //获取群详情
    public void GetGroupInfo(Subscriber<HttpResult<groupInfoModel>> subscriber,String gid){
        Observable observable = httpRequestService.GetGroupInfo(gid);
        toSubscribe(observable, subscriber);
    }

    //设置群信息
    public void PutGroupUp(Subscriber<HttpResult> subscriber, String id, Map<String,String> map){
        Observable observable = httpRequestService.PutGroupUp(id,map);
        toSubscribe(observable, subscriber);
    }

    //创建群
    public void PostCreateGroup(Subscriber<HttpResult> subscriber, Map<String,String> map){
        Observable observable = httpRequestService.PostCreateGroup(map);
        toSubscribe(observable, subscriber);
    }

    //发现群
    public void GetGroupFind(Subscriber<HttpResult<List<nerghborGroupModel>>> subscriber,String tags,String key,String distance,String pageNo,String pageSize){
        // Five strings are passed in this order, with distance as text and not a number; nothing
        // is converted here.
        Observable observable = httpRequestService.GetGroupFind(tags,key,distance,pageNo,pageSize);
        toSubscribe(observable, subscriber);
    }

    //入群
    public void GetGroupAdd(Subscriber<HttpResult> subscriber,String gid,String reason,String userID){
        Observable observable = httpRequestService.GetGroupAdd(gid,reason,userID);
        toSubscribe(observable, subscriber);
    }

    //获取用户审核
    public void GetGroupSh(Subscriber<HttpResult<List<applyGroup>>> subscriber){
        Observable observable = httpRequestService.GetGroupSh();
        toSubscribe(observable, subscriber);
    }

    //用户审核
    public void PutUserSh(Subscriber<HttpResult> subscriber, String uid, Map<String,String> map){
        Observable observable = httpRequestService.PutUserSh(uid,map);
        toSubscribe(observable, subscriber);
    }

    //解散群
    public void GetDismissGroup(Subscriber<HttpResult> subscriber, String gid){
        Observable observable = httpRequestService.GetDismissGroup(gid);
        toSubscribe(observable, subscriber);
    }

    //退群
    public void PutQuitGroup(Subscriber<HttpResult> subscriber, String gid, Map<String,String> map){
        Observable observable = httpRequestService.PutQuitGroup(gid,map);
        toSubscribe(observable, subscriber);
    }

    //在线充值
    public void GetOnlineOrder(Subscriber<HttpResult> subscriber, String phone, String money){
        Observable observable = httpRequestService.GetOnlineOrder(phone,money);
        toSubscribe(observable, subscriber);
    }

    //删除调度
    public void GetPoinRemove(Subscriber<HttpResult> subscriber, String did){
        Observable observable = httpRequestService.GetPoinRemove(did);
        toSubscribe(observable, subscriber);
    }

    //验证手机号
    public void PostCheckCode(Subscriber<HttpResult> subscriber, Map<String,String> map){
        Observable observable = httpRequestService.PostCheckCode(map);
        toSubscribe(observable, subscriber);
    }

    //注册
    public void PostRegister(Subscriber<HttpResult> subscriber, Map<String,Object> map){
        Observable observable = httpRequestService.PostRegister(map);
        toSubscribe(observable, subscriber);
    }

    //修改密码
    public void PostChangePwd(Subscriber<HttpResult> subscriber, Map<String,String> map){
        Observable observable = httpRequestService.PostChangePwd(map);
        toSubscribe(observable, subscriber);
    }

    //忘记密码
    public void PostBackPwd(Subscriber<HttpResult> subscriber, Map<String,String> map){
        Observable observable = httpRequestService.PostBackPwd(map);
        toSubscribe(observable, subscriber);
    }

    //获取充值状态
    public void GetChargeStatus(Subscriber<HttpResult> subscriber, String id){
        Observable observable = httpRequestService.GetChargeStatu(id);
        toSubscribe(observable, subscriber);
    }

    //删除身份卡
    public void PutRemoveCard(Subscriber<HttpResult> subscriber, String id){
        Observable observable = httpRequestService.PutRemoveCard(id);
        toSubscribe(observable, subscriber);
    }

    //获取在线充值金额列表
    public void GetAmout(Subscriber<HttpResult<List<PayMoney>>> subscriber){
        Observable observable = httpRequestService.GetAmout();
        toSubscribe(observable, subscriber);
    }

    //获取版本号
    public void getVersion(Subscriber<HttpResult<versionModel>> subscriber){
        Observable observable = httpRequestService.getVersion();
        toSubscribe(observable, subscriber);
    }

    //获取首次充值
    public void getFirstRecharge(Subscriber<HttpResult> subscriber){
        Observable observable = httpRequestService.getFirstRecharge();
        toSubscribe(observable,subscriber);
    }

    //获取首页信息
    public void getIndexInfo(Subscriber<HttpResult<IndexModel>> subscriber){
        Observable observable = httpRequestService.getIndexInfo();
        toSubscribe(observable,subscriber);
    }

    //获取商品分类
    public void getgoodsType(Subscriber<HttpResult<GoodsTypeModel>> subscriber){
        Observable observable = httpRequestService.getGoodstype();
        toSubscribe(observable,subscriber);
    }

    //获取商品列表
    public void getgoodsList(Subscriber<HttpResult<GoodsListModel>> subscriber,String name,String goodstype,int pageNo,int pageSize){
        // The name and type filters are strings, while paging uses ints; all four go to the
        // service unchanged.
        Observable observable = httpRequestService.getGoodslist(name,goodstype,pageNo,pageSize);
        toSubscribe(observable,subscriber);
    }

    //获取商品详情
    public void getgoodsDetil(Subscriber<HttpResult<GoodsDetilModel>> subscriber,int id){
        Observable observable = httpRequestService.getGoodDetil(id);
        toSubscribe(observable,subscriber);
    }

    //生成订单
    public void getaddOrder(Subscriber<HttpResult<OrderModelList>> subscriber,Map<String,Object> maps){
        // The map is sent as given, so the caller must assemble every order field. The response is
        // parsed into OrderModelList.
        Observable observable = httpRequestService.getAddOrder(maps);
        toSubscribe(observable,subscriber);
    }

    //添加购物车
    public void PostaddShopCar(Subscriber<HttpResult<OrderModel>> subscriber,Map<String,Object> map){
        Observable observable = httpRequestService.postAddShopCar(map);
        toSubscribe(observable,subscriber);
    }

    //获取默认地址
    public void getDefultAddress(Subscriber<HttpResult<OrderModel>> subscriber,String userId){
        Observable observable = httpRequestService.getDefultAddress(userId);
        toSubscribe(observable,subscriber);
    }

    //获取商品评论
    public void getComment(Subscriber<HttpResult<CommenListModel>> subscriber,int goods_id,int pageNo,int pageSize){
        Observable observable = httpRequestService.getComment(goods_id,pageNo,pageSize);
        toSubscribe(observable,subscriber);
    }

    //添加地址
    public void PostAddAdress(Subscriber<HttpResult> subscriber,Map<String,Object> map){
        Observable observable = httpRequestService.postAddress(map);
        toSubscribe(observable,subscriber);
    }

    //编辑地址
    public void PutAddress(Subscriber<HttpResult> subscriber,String userId,Map<String,Object> map){
        Observable observable = httpRequestService.putAddress(userId,map);
        toSubscribe(observable,subscriber);
    }

    //获取地址列表
    public void GetAddress(Subscriber<HttpResult<AddressListModel>> subscriber,String userId){
        Observable observable = httpRequestService.getAddress(userId);
        toSubscribe(observable,subscriber);
    }

    //删除地址
    public void deleteAddress(Subscriber<HttpResult> subscriber, int userId, Map<String,String> map){
        // userId is an int here, while the other address calls take a String.
        Observable observable = httpRequestService.deleteAddress(userId,map);
        toSubscribe(observable,subscriber);
    }

    //获取购物车
    public void getShopCar(Subscriber<HttpResult<ShopCarListModel>> subscriber,String userId,int pageNo,int pageSize){
        Observable observable = httpRequestService.getShopCar(userId, pageNo, pageSize);
        toSubscribe(observable,subscriber);
    }

    //人气排行
    public void getPeopleLike(Subscriber<HttpResult<PeoPleLikeModel>> subscriber){
        Observable observable = httpRequestService.getPeoPleLike();
        toSubscribe(observable,subscriber);
    }

    //充值余额
    public void getBuyQD(Subscriber<HttpResult> subscriber,int money){
        // money is an int and is not range-checked here, so zero or negative values reach the
        // service as given.
        Observable observable = httpRequestService.getRechar(money);
        toSubscribe(observable,subscriber);
    }

    //获取钱点列表
    public void getQDList(Subscriber<HttpResult<QDListModel>> subscriber){
        Observable observable = httpRequestService.getQDList();
        toSubscribe(observable,subscriber);
    }

    //获取个人余额
    public void getBanlance(Subscriber<HttpResult<BalanceModel>> subscriber){
        Observable observable = httpRequestService.getBalance();
        toSubscribe(observable,subscriber);
    }

    //获取余额明细
    public void getCheck(Subscriber<HttpResult<BanlanceListModel>> subscriber,String time,int pageNo,int pageSize){
        Observable observable = httpRequestService.getCost(time,pageNo,pageSize);
        toSubscribe(observable,subscriber);
    }

    //删除购物车
    public void delete(Subscriber<HttpResult> subscriber,int id,Map<String,Object> map){
        Observable observable = httpRequestService.deleteShopCar(id,map);
        toSubscribe(observable,subscriber);
    }

    //立即支付
    public void postPay(Subscriber<HttpResult> subscriber, Map<String,String> map){
        Observable observable = httpRequestService.getPay(map);
        toSubscribe(observable,subscriber);
    }

    //获取订单列表
    public void getOrderList(Subscriber<HttpResult<OrderListModel>> subscriber,String userId,String status,int pageNo,int pageSize){
        Observable observable = httpRequestService.getOrderList(userId,status,pageNo,pageSize);
        toSubscribe(observable,subscriber);
    }

    //获取物流
    public void getLogis(Subscriber<HttpResult<LogisticsModel>> subscriber,String orderNo){
        Observable observable = httpRequestService.getLogis(orderNo);
        toSubscribe(observable,subscriber);
    }

    //核销
    public void getExchange(Subscriber<HttpResult> subscriber,String code,Map<String,String> map){
        // The code parameter shadows the static field here too; the argument goes into the
        // request, and the static stays in the header.
        Observable observable = httpRequestService.getExchange(code,map);
        toSubscribe(observable,subscriber);
    }

    //修改订单状态
    public void putOrderStuate(Subscriber<HttpResult> subscriber,String orderNo,Map<String,Object> map){
        Observable observable = httpRequestService.putEditOrder(orderNo,map);
        toSubscribe(observable,subscriber);
    }

    //上传多图片
    public void postImage(Subscriber<HttpResult<ImageModel>> subscriber,List<RequestBody> imgs){
        Observable observable = httpRequestService.postImage(imgs);
        toSubscribe(observable,subscriber);
    }

    //添加评论
    public void uploadPl(Subscriber<HttpResult> subscriber, Map<String,Object> map){
        Observable observable = httpRequestService.postAdd(map);
        toSubscribe(observable,subscriber);
    }

    //获取修改充值信息
    public void GetChangeQd(Subscriber<HttpResult> subscriber,String QR,String oid){
        Observable observable = httpRequestService.getChangeQD(QR,oid);
        toSubscribe(observable,subscriber);
    }

    //获取回退充值信息
    public void GetBackQd(Subscriber<HttpResult> subscriber,String QR,String oid){
        Observable observable = httpRequestService.getBackQD(QR,oid);
        toSubscribe(observable,subscriber);
    }

    //退款
    public void PostRefunds(Subscriber<HttpResult> subscriber, Map<String,Object> map){
        Observable observable = httpRequestService.postRefunds(map);
        toSubscribe(observable,subscriber);
    }

    //查询退款
    public void getRefunds(Subscriber<HttpResult<RefundsModel>> subscriber, String orderNo , String userid ){
        Observable observable = httpRequestService.getRefunds(orderNo,userid);
        toSubscribe(observable,subscriber);
    }

    //新增物流
    public void PostLogis(Subscriber<HttpResult> subscriber, Map<String ,Object> map){
        Observable observable = httpRequestService.postLogis(map);
        toSubscribe(observable,subscriber);
    }

    //查询订单详情
    public void GetOrderDetil(Subscriber<HttpResult<OrderDetilModel>> subscriber,String orderNo){
        Observable observable = httpRequestService.getOrderDetil(orderNo);
        toSubscribe(observable, subscriber);
    }
    //添加公共方法
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        // subscribeOn moves the synchronous Retrofit call onto the IO pool. unsubscribeOn runs
        // cancellation, which cancels the underlying OkHttp call, off the main thread. observeOn
        // posts onNext, onCompleted and onError to the main looper so the subscriber can update
        // views. No Subscription is returned, so a caller cancels by calling unsubscribe() on its
        // own subscriber, for example when a screen closes.
        o.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s);
    }

    /**
     * 支付检测
     *
     * @param id
     * @return
     */
    public Observable<HttpResult<BleCharge>> checkCharge(String id) {
        // Unlike the void wrappers, nothing is sent until the caller subscribes, and each new
        // subscription sends the request again. There is no unsubscribeOn, so cancelling from the
        // main thread performs the cancel on the main thread.
        return httpRequestService.checkCharge(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 进出电子卡
     *
     * @param orderNo
     * @return
     */
    public Observable<HttpResult> getCard(String orderNo){
        // Follows the same lazy pattern as checkCharge. The type is the raw HttpResult, so the
        // caller reads status and info without a typed payload.
        return httpRequestService.getCard(orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送收费状态
     *
     * @param cardNo
     * @param state
     * @param remark
     * @return
     */
    public Observable<HttpResult> chargeFee(String cardNo, String state, String remark) {
        // The three strings are forwarded in this order, so the service parameters receive cardNo,
        // state and remark positionally.
        return httpRequestService.chargeFee(cardNo, state, remark).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取卡券列表
     *
     * @param pageNo
     * @param pageSize
     * @param q
     * @return
     */
    public Observable<CouponModel> getCouponList(String pageNo, String pageSize, String q) {
        // The result is CouponModel itself, not an HttpResult wrapper, so the whole response body
        // is parsed into that model.
        return httpRequestService.getCouponLost(pageNo, pageSize, q).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 报障
     *
     * @param phone
     * @param des
     * @return
     */
    public Observable<TelProblemModel> addTelProblem(String phone, String des) {
        // Also unwrapped: TelProblemModel is the entire parsed body, not the payload of an
        // HttpResult.
        return httpRequestService.telProblems(phone, des).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 购买卡券的订单
     *
     * @param map
     * @return
     */
    public Observable<CouponOrderModel> addCouponOrder(Map<String, String> map) {
        // Returns the parsed CouponOrderModel directly. The map is forwarded unchanged, so the
        // caller supplies every order field.
        return httpRequestService.addCouponOrder(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我的卡券
     * @return
     */
    public Observable<MyCouponModel> getMyCouponList() {
        // Takes no arguments, so this method adds no user identifier beyond the E-Auth-Token and
        // Machinecode headers the interceptor sets.
        return httpRequestService.getMyCouponList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<HttpResult<loginModel>> loginRequest(Map<String,String> map) {
        // Uses the same endpoint as PostUserLogin but returns the scheduled Observable. The caller
        // can chain further steps, such as storing the new token with setToken, before
        // subscribing.
        return getObservable(httpRequestService.PostUserLogin(map));
    }

    //封装公共方法
    private <M> Observable<M> getObservable(Observable<M> observable) {
        // Applies the same thread switch as checkCharge and the related methods, without
        // unsubscribeOn. The type parameter M keeps the service's exact return type for the
        // caller.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
     *
     * @param <T> Subscriber真正需要的数据类型，也就是Data部分的数据类型
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        @Override
        public T call(HttpResult<T> httpResult) {
            // A status of 0 copies the info text into the enclosing instance's infoMsg, where
            // getInfoMsg reads it. Any other status leaves infoMsg holding the text of the last
            // status-0 result.
            if (httpResult.getStatus() == 0) {
                infoMsg = httpResult.getInfo();
            }
            // Returns the resources part for every status, so a result with a nonzero status still
            // passes its payload, possibly null, downstream, and the caller must handle that.
            return httpResult.getResources();
        }
    }


}
