/*
 * Declares the app's REST endpoints as a Retrofit interface: each method describes one HTTP
 * request, and Retrofit generates the implementation that fills in the path, query string, body or
 * multipart parts from the arguments. Every method returns an RxJava 1 Observable, so nothing is
 * sent until a caller subscribes, and each subscription issues its own call. Most replies are
 * wrapped in HttpResult, whose status and info a caller checks before reading resources. The last
 * four coupon and call-problem endpoints return their own top-level models instead. The methods
 * share no state and enforce no call order among themselves.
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
import com.example.administrator.qindianshequ.store.model.AddressModel;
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

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 接口定义：路径即方法名（社区列表为 user/communtiy），动词随前缀（Get/Post/Put/Del），
 * 带 Map 的接口以 JSON 请求体提交，其余参数按参数名作查询参数，图片以 multipart 的 file 部分上传。
 */
public interface HttpRequestService {

    /**
     * The credentials travel only in the body map; this is the one endpoint here whose result
     * carries a typed loginModel in resources.
     */
    @POST("PostUserLogin")
    Observable<HttpResult<loginModel>> PostUserLogin(@Body Map<String,String> map);

    /**
     * The three location names go out as p, c and a; Retrofit drops a query parameter whose value
     * is null, so passing null for area asks with province and city only.
     */
    @GET("user/communtiy")
    Observable<HttpResult<List<CommunityModel>>> GetCommunity(@Query("p") String province, @Query("c") String city, @Query("a") String area);

    /**
     * Both values are strings, so any amount in m must already be formatted by the caller.
     */
    @GET("GetPayment")
    Observable<HttpResult<payOrderModel>> GetPayment(@Query("type") String type, @Query("m") String m);

    /**
     * With a raw HttpResult, getResources() is typed Object, so only status, info and the other
     * typed fields can be read without a cast.
     */
    @GET("GetRemain")
    Observable<HttpResult> GetRemain(@Query("money") String money, @Query("type") String type);

    /**
     * Same money and type as GetRemain plus a phone, but sent to its own path rather than as an
     * optional argument of GetRemain.
     */
    @GET("GetOtherRemain")
    Observable<HttpResult> GetOtherRemain(@Query("money") String money, @Query("type") String type, @Query("phone") String phone);

    @GET("GetIdCardManager")
    Observable<HttpResult<List<IdCardManager>>> GetIdCardManager();

    /**
     * A Map<String,Object> body lets values be numbers or nested objects, unlike the
     * Map<String,String> bodies used for login and password calls.
     */
    @POST("PosttradeSynce")
    Observable<HttpResult> PosttradeSynce(@Body Map<String,Object> map);

    /**
     * Takes no parameters, so the user is not named anywhere in the method's own arguments.
     */
    @GET("GetUserBalance")
    Observable<HttpResult<NewBanlanceModel>> GetUserBalance();

    @GET("GetPrentOrder")
    Observable<HttpResult<prentOrder>> GetPrentOrder(@Query("qr") String qr, @Query("proNo") String proNo);

    @POST("PostRefreshToken")
    Observable<HttpResult> PostRefreshToken(@Body Map<String,String> map);

    @GET("GetUserInfo")
    Observable<HttpResult<userInfoModel>> GetUserInfo();

    @GET("GetTelQuery")
    Observable<HttpResult<TelChargeModel>> GetTelQuery(@Query("TelNum") String TelNum);

    /**
     * Page size and page number are strings here, and the parameter names differ in case
     * (pagesize, pageNo), so they must be sent exactly as spelled.
     */
    @GET("GetHealth")
    Observable<HttpResult> GetHealth(@Query("type") String type, @Query("pagesize") String pagesize, @Query("pageNo") String pageNo, @Query("key") String key);

    /**
     * The int parameters are always sent, since they cannot be null; page 0 and size 20 become
     * page=0&size=20.
     */
    @GET("GetHistory")
    Observable<HttpResult> GetHistory(@Query("time") String time, @Query("page") int page, @Query("size") int size);

    @POST("PostLocation")
    Observable<HttpResult> PostLocation(@Body Map<String,Object> map);

    /**
     * The user id goes in the query string and the changed fields in the body; the same
     * id-plus-map shape is used by PutGroupUp, PutUserSh and PutQuitGroup.
     */
    @PUT("PutUserInfo")
    Observable<HttpResult> PutUserInfo(@Query("id") String id, @Body Map<String,String> map);

    /**
     * A PUT with no body: both the car number and the image reference travel in the query string.
     */
    @PUT("updateCar")
    Observable<HttpResult> updateCar(@Query("carNo") String carNo, @Query("img") String img);

    /**
     * Each RequestBody in the list becomes its own multipart part, all named file; the result is
     * raw, unlike postImage, which returns a typed ImageModel.
     */
    @Multipart
    @POST("PostImg")
    Observable<HttpResult> PostImg(@Part("file") List<RequestBody> params);

    @GET("GetTags")
    Observable<HttpResult<List<tagmodels>>> GetTags(@Query("t") String t);

    @GET("GetSendMsg")
    Observable<HttpResult> GetSendMsg(@Query("tel") String tel, @Query("action") String action);

    @GET("GetAuthCode")
    Observable<HttpResult> GetAuthCode(@Query("phone") String phone, @Query("code") String code, @Query("t") String t);

    @GET("GetSetPayPwd")
    Observable<HttpResult> GetSetPayPwd(@Query("pwd") String pwd);

    @GET("GetUpdatePhone")
    Observable<HttpResult> GetUpdatePhone(@Query("phone") String phone, @Query("code") String code);

    @GET("GetAddFeedBack")
    Observable<HttpResult> GetAddFeedBack(@Query("msg") String msg);

    @GET("GetWeather")
    Observable<HttpResult<weatherInfoModel>> GetWeather(@Query("city") String city);

    @GET("GetBindCard")
    Observable<HttpResult> GetBindCard(@Query("cardNo") String cardNo);

    @GET("GetCardInfo")
    Observable<HttpResult<CardInfoModel>> GetCardInfo(@Query("cardNo") String cardNo);

    @GET("GetApplyCard")
    Observable<HttpResult> GetApplyCard();

    @GET("GetSystemMsg")
    Observable<HttpResult<List<systemMsgModel>>> GetSystemMsg(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @DELETE("DelSysDelete")
    Observable<HttpResult> DelSysDelete(@Query("id") String id);

    /**
     * Uses pageSize, while GetFollow sends PageSize with a capital P; the names are case-sensitive
     * and must match.
     */
    @GET("GetNeighbor")
    Observable<HttpResult<List<nerghborModel>>> GetNeighbor(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("key") String key);

    @GET("GetNerghborInfo")
    Observable<HttpResult<nerghborInfoModel>> GetNerghborInfo(@Query("id") String id);

    @GET("GetNerghborFocus")
    Observable<HttpResult> GetNerghborFocus(@Query("uid") String uid, @Query("f") String f);

    @GET("GetUserInfoById")
    Observable<HttpResult<FindUserInfoById>> GetUserInfoById(@Query("id") String id);

    @GET("GetFollow")
    Observable<HttpResult<List<nerghborModel>>> GetFollow(@Query("pageNo") String pageNo, @Query("PageSize") String PageSize, @Query("key") String key);

    /**
     * Overloaded with the next method; both hit the same path, and the two-argument form only adds
     * the userid parameter.
     */
    @GET("GetGroupSelect")
    Observable<HttpResult<List<mygroupModel>>> GetGroupSelect(@Query("key") String key);

    @GET("GetGroupSelect")
    Observable<HttpResult<List<mygroupModel>>> GetGroupSelect(@Query("key") String key, @Query("userid") String userid);

    @GET("GetGroupInfo")
    Observable<HttpResult<groupInfoModel>> GetGroupInfo(@Query("gid") String gid);

    @PUT("PutGroupUp")
    Observable<HttpResult> PutGroupUp(@Query("id") String id, @Body Map<String,String> map);

    @POST("PostCreateGroup")
    Observable<HttpResult> PostCreateGroup(@Body Map<String,String> map);

    /**
     * All five filters are strings; any left null are dropped from the query, so a search can send
     * only the filters it needs.
     */
    @GET("GetGroupFind")
    Observable<HttpResult<List<nerghborGroupModel>>> GetGroupFind(@Query("tags") String tags, @Query("key") String key, @Query("distance") String distance, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * The user parameter is spelled userID here, unlike userid in GetGroupSelect.
     */
    @GET("GetGroupAdd")
    Observable<HttpResult> GetGroupAdd(@Query("gid") String gid, @Query("reason") String reason, @Query("userID") String userID);

    /**
     * Returns the list of pending join requests as applyGroup items, each carrying the applicant,
     * group, reason and time.
     */
    @GET("GetGroupSh")
    Observable<HttpResult<List<applyGroup>>> GetGroupSh();

    @PUT("PutUserSh")
    Observable<HttpResult> PutUserSh(@Query("uid") String uid, @Body Map<String,String> map);

    @GET("GetDismissGroup")
    Observable<HttpResult> GetDismissGroup(@Query("gid") String gid);

    @PUT("PutQuitGroup")
    Observable<HttpResult> PutQuitGroup(@Query("gid") String gid, @Body Map<String,String> map);

    @GET("GetOnlineOrder")
    Observable<HttpResult> GetOnlineOrder(@Query("phone") String phone, @Query("money") String money);

    @GET("GetPoinRemove")
    Observable<HttpResult> GetPoinRemove(@Query("did") String did);

    @POST("PostCheckCode")
    Observable<HttpResult> PostCheckCode(@Body Map<String,String> map);

    @POST("PostRegister")
    Observable<HttpResult> PostRegister(@Body Map<String,Object> map);

    @POST("PostChangePwd")
    Observable<HttpResult> PostChangePwd(@Body Map<String,String> map);

    @POST("PostBackPwd")
    Observable<HttpResult> PostBackPwd(@Body Map<String,String> map);

    @GET("GetChargeStatu")
    Observable<HttpResult> GetChargeStatu(@Query("id") String id);

    /**
     * A PUT with no body; the card is identified only by the id query value.
     */
    @PUT("PutRemoveCard")
    Observable<HttpResult> PutRemoveCard(@Query("id") String id);

    @GET("GetAmout")
    Observable<HttpResult<List<PayMoney>>> GetAmout();

    /**
     * From here on the paths start in lower case, and the verb no longer always matches the name's
     * prefix.
     */
    @GET("getVersion")
    Observable<HttpResult<versionModel>> getVersion();

    @GET("getFirstRecharge")
    Observable<HttpResult> getFirstRecharge();

    @GET("getIndexInfo")
    Observable<HttpResult<IndexModel>> getIndexInfo();

    @GET("getGoodstype")
    Observable<HttpResult<GoodsTypeModel>> getGoodstype();

    /**
     * Name and goodstype may be null and then drop out of the query, while the int paging values
     * are always sent.
     */
    @GET("getGoodslist")
    Observable<HttpResult<GoodsListModel>> getGoodslist(@Query("name") String name, @Query("goodstype") String goodstype, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("getGoodDetil")
    Observable<HttpResult<GoodsDetilModel>> getGoodDetil(@Query("id") int id);

    /**
     * Sent as a POST with the map as body, despite the get prefix.
     */
    @POST("getAddOrder")
    Observable<HttpResult<OrderModelList>> getAddOrder(@Body Map<String,Object> maps);

    @POST("postAddShopCar")
    Observable<HttpResult<OrderModel>> postAddShopCar(@Body Map<String,Object> map);

    @GET("getDefultAddress")
    Observable<HttpResult<AddressModel>> getDefultAddress(@Query("userId") String userId);

    @GET("getComment")
    Observable<HttpResult<CommenListModel>> getComment(@Query("goods_id") int goods_id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Declared to return CommenListModel, the same type as putAddress.
     */
    @POST("postAddress")
    Observable<HttpResult<CommenListModel>> postAddress(@Body Map<String,Object> map);

    @PUT("putAddress")
    Observable<HttpResult<CommenListModel>> putAddress(@Query("userId") String userId, @Body Map<String,Object> map);

    /**
     * Here userId is a String, while deleteAddress takes it as an int.
     */
    @GET("getAddress")
    Observable<HttpResult<AddressListModel>> getAddress(@Query("userId") String userId);

    @HTTP(method = "DELETE", path = "deleteAddress", hasBody = true)
    Observable<HttpResult> deleteAddress(@Query("userId") int userId, @Body Map<String,String> map);

    @GET("getShopCar")
    Observable<HttpResult<ShopCarListModel>> getShopCar(@Query("userId") String userId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("getPeoPleLike")
    Observable<HttpResult<PeoPleLikeModel>> getPeoPleLike();

    /**
     * The int money is always sent and the reply is typed as PeoPleLikeModel.
     */
    @GET("getRechar")
    Observable<HttpResult<PeoPleLikeModel>> getRechar(@Query("money") int money);

    @GET("getQDList")
    Observable<HttpResult<QDListModel>> getQDList();

    @GET("getBalance")
    Observable<HttpResult<BalanceModel>> getBalance();

    @GET("getCost")
    Observable<HttpResult<BanlanceListModel>> getCost(@Query("time") String time, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @HTTP(method = "DELETE", path = "deleteShopCar", hasBody = true)
    Observable<HttpResult> deleteShopCar(@Query("id") int id, @Body Map<String,Object> map);

    /**
     * A POST carrying the map as body, despite the get prefix.
     */
    @POST("getPay")
    Observable<HttpResult> getPay(@Body Map<String,String> map);

    @GET("getOrderList")
    Observable<HttpResult<OrderListModel>> getOrderList(@Query("userId") String userId, @Query("status") String status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("getLogis")
    Observable<HttpResult<LogisticsModel>> getLogis(@Query("orderNo") String orderNo);

    /**
     * A POST that combines a code query value with a body map.
     */
    @POST("getExchange")
    Observable<HttpResult> getExchange(@Query("code") String code, @Body Map<String,String> map);

    @PUT("putEditOrder")
    Observable<HttpResult> putEditOrder(@Query("orderNo") String orderNo, @Body Map<String,Object> map);

    /**
     * Same multipart shape as PostImg, but the reply is typed with ImageModel in resources.
     */
    @Multipart
    @POST("postImage")
    Observable<HttpResult<ImageModel>> postImage(@Part("file") List<RequestBody> imgs);

    @POST("postAdd")
    Observable<HttpResult> postAdd(@Body Map<String,Object> map);

    /**
     * getBackQD takes the same QR and oid pair but targets its own path.
     */
    @GET("getChangeQD")
    Observable<HttpResult> getChangeQD(@Query("QR") String QR, @Query("oid") String oid);

    @GET("getBackQD")
    Observable<HttpResult> getBackQD(@Query("QR") String QR, @Query("oid") String oid);

    @POST("postRefunds")
    Observable<HttpResult> postRefunds(@Body Map<String,Object> map);

    @GET("getRefunds")
    Observable<HttpResult<RefundsModel>> getRefunds(@Query("orderNo") String orderNo, @Query("userid") String userid);

    @POST("postLogis")
    Observable<HttpResult> postLogis(@Body Map<String,Object> map);

    @GET("getOrderDetil")
    Observable<HttpResult<OrderDetilModel>> getOrderDetil(@Query("orderNo") String orderNo);

    /**
     * BleCharge declares no fields, so only the HttpResult wrapper carries usable data.
     */
    @GET("checkCharge")
    Observable<HttpResult<BleCharge>> checkCharge(@Query("id") String id);

    @GET("getCard")
    Observable<HttpResult> getCard(@Query("orderNo") String orderNo);

    @GET("chargeFee")
    Observable<HttpResult> chargeFee(@Query("cardNo") String cardNo, @Query("state") String state, @Query("remark") String remark);

    /**
     * Not wrapped in HttpResult: the store.model CouponModel is the whole reply, so the caller
     * reads success from that model rather than from status.
     */
    @GET("getCouponLost")
    Observable<CouponModel> getCouponLost(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("q") String q);

    /**
     * A POST whose values ride only in the query string with no body; TelProblemModel has no
     * fields, so only whether the call succeeds is observable.
     */
    @POST("telProblems")
    Observable<TelProblemModel> telProblems(@Query("phone") String phone, @Query("des") String des);

    /**
     * CouponOrderModel declares no fields, so the caller learns only whether the request completed
     * or failed.
     */
    @POST("addCouponOrder")
    Observable<CouponOrderModel> addCouponOrder(@Body Map<String,String> map);

    /**
     * Returns MyCouponModel directly, with its own int status in place of HttpResult's.
     */
    @GET("getMyCouponList")
    Observable<MyCouponModel> getMyCouponList();
}
