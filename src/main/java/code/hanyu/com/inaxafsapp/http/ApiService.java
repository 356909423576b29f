/*
 * Declares the app's server calls as a Retrofit service, where each method turns one relative path
 * constant from HttpUrl into an HTTP request and hands back an rx Observable of the parsed
 * response wrapper. Plain values travel as form fields through @FormUrlEncoded, while methods
 * taking a Map send each entry as one multipart part. Most calls identify the user by a user_token
 * form field rather than a header, so every caller passes the token itself. Order and payment
 * calls share the out_trade_no field as their key, and cart calls share material_code.
 */
package code.hanyu.com.inaxafsapp.http;

import code.hanyu.com.inaxafsapp.bean.AddCartResult;
import code.hanyu.com.inaxafsapp.bean.AddressBean;
import code.hanyu.com.inaxafsapp.bean.AlipayResult;
import code.hanyu.com.inaxafsapp.bean.BankBean;
import code.hanyu.com.inaxafsapp.bean.BankDetailBean;
import code.hanyu.com.inaxafsapp.bean.BaseListResult;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.BaseResultScann;
import code.hanyu.com.inaxafsapp.bean.CartItemBean;
import code.hanyu.com.inaxafsapp.bean.ChangePassBean;
import code.hanyu.com.inaxafsapp.bean.CityListBean;
import code.hanyu.com.inaxafsapp.bean.CollectBean;
import code.hanyu.com.inaxafsapp.bean.CollectGoodsResult;
import code.hanyu.com.inaxafsapp.bean.CouponBean;
import code.hanyu.com.inaxafsapp.bean.CreateOrderBean;
import code.hanyu.com.inaxafsapp.bean.EarningInfoBean;
import code.hanyu.com.inaxafsapp.bean.ExamCommitResult;
import code.hanyu.com.inaxafsapp.bean.ExamItem;
import code.hanyu.com.inaxafsapp.bean.ExpressListBean;
import code.hanyu.com.inaxafsapp.bean.GoodsDetailBean;
import code.hanyu.com.inaxafsapp.bean.GoodsListBean;
import code.hanyu.com.inaxafsapp.bean.GoodsTypeBean;
import code.hanyu.com.inaxafsapp.bean.HistoryEarningBean;
import code.hanyu.com.inaxafsapp.bean.HomeBannerListBean;
import code.hanyu.com.inaxafsapp.bean.HomeBroadCastListBean;
import code.hanyu.com.inaxafsapp.bean.LoginBean;
import code.hanyu.com.inaxafsapp.bean.MesssageBean;
import code.hanyu.com.inaxafsapp.bean.MineDataBean;
import code.hanyu.com.inaxafsapp.bean.MyApplyResult;
import code.hanyu.com.inaxafsapp.bean.MyBankBean;
import code.hanyu.com.inaxafsapp.bean.MyInfoBean;
import code.hanyu.com.inaxafsapp.bean.OrderDetailBean;
import code.hanyu.com.inaxafsapp.bean.OrderListBean;
import code.hanyu.com.inaxafsapp.bean.PrepareOrderBean;
import code.hanyu.com.inaxafsapp.bean.ScoreBean;
import code.hanyu.com.inaxafsapp.bean.SeniorMessage;
import code.hanyu.com.inaxafsapp.bean.ShareInfo;
import code.hanyu.com.inaxafsapp.bean.SkillListBean;
import code.hanyu.com.inaxafsapp.bean.StudH5Bean;
import code.hanyu.com.inaxafsapp.bean.StudyBean;
import code.hanyu.com.inaxafsapp.bean.StudyMainBean;
import code.hanyu.com.inaxafsapp.bean.StudyMainGoodsList;
import code.hanyu.com.inaxafsapp.bean.StudyMainType;
import code.hanyu.com.inaxafsapp.bean.TopBean;
import code.hanyu.com.inaxafsapp.bean.UploadQrcodeBean;
import code.hanyu.com.inaxafsapp.bean.VerificationBean;
import code.hanyu.com.inaxafsapp.bean.WechatResultBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Retrofit's create() builds the implementation from these annotations at runtime, and annotation
 * values must be compile-time constants, which the interface fields of HttpUrl are; returning
 * rx.Observable needs an RxJava call adapter on the Retrofit instance, and with that adapter the
 * request is only sent once the Observable is subscribed.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST(HttpUrl.PHONE_CODE)
    Observable<BaseResult> getMessageCode(@Field("phone") String phone);

    /**
     * Same path as the overload above with user_token added; Java picks the overload by argument
     * count, so two arguments give a form body with two fields.
     */
    @FormUrlEncoded
    @POST(HttpUrl.PHONE_CODE)
    Observable<BaseResult> getMessageCode(@Field("user_token") String userToken,
                                          @Field("phone") String phone);

    /**
     * A GET with no parameters; the generic type in the return value tells the converter to read
     * the body as BaseResult wrapping a HomeBannerListBean.
     */
    @GET(HttpUrl.HOME_BANNER)
    Observable<BaseResult<HomeBannerListBean>> homeBanner();

    @FormUrlEncoded
    @POST(HttpUrl.HOME_HOME)
    Observable<BaseResult<HomeBroadCastListBean>> homeHome(@Field("user_token") String userToken);

    /**
     * Paging values are strings sent as form fields, so page "2" with limit "10" goes out as
     * page=2&limit=10 in the request body.
     */
    @FormUrlEncoded
    @POST(HttpUrl.HOME_REPORT)
    Observable<BaseResult<BaseListResult<TopBean>>> homeReport(@Field("page") String page,
                                                               @Field("limit") String limit);

    @GET(HttpUrl.GOODS_TYPE)
    Observable<BaseResult<BaseListResult<GoodsTypeBean>>> goodsType();

    /**
     * Also fetches categories, but from a different path than goodsType and into GoodsListBean
     * rather than a list of GoodsTypeBean.
     */
    @GET(HttpUrl.CATEGORY_LIST)
    Observable<BaseResult<GoodsListBean>> getGoodsList();

    /**
     * Each map key becomes a multipart part name and its RequestBody the part content; Retrofit
     * throws on a null map, key or value, and an empty map leaves no parts, which OkHttp's
     * multipart builder rejects when the request is built.
     */
    @Multipart
    @POST(HttpUrl.GOODS_SEARCH)
    Observable<BaseResult<GoodsListBean>> getGoodsSearch(@PartMap Map<String, RequestBody> params);

    /**
     * Same multipart pattern and same GoodsListBean result as getGoodsSearch, so one parsing path
     * can serve both list and search screens.
     */
    @Multipart
    @POST(HttpUrl.GOODS_LIST)
    Observable<BaseResult<GoodsListBean>> getGoodsLists(@PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST(HttpUrl.LOGIN)
    Observable<BaseResult<LoginBean>> getLogin(@Field("phone") String phone,
                                               @Field("password") String password,
                                               @Field("captcha") String code);
    /**
     * Sends captcha and phone_captcha side by side; phone_captcha shares its name with the
     * tool/phone_captcha path that getMessageCode posts to, and the reply is read as LoginBean
     * just like getLogin.
     */
    @FormUrlEncoded
    @POST(HttpUrl.REGISTER)
    Observable<BaseResult<LoginBean>> getRegister(@Field("phone") String phone,
                                                  @Field("password") String password,
                                                  @Field("captcha") String code,
                                                  @Field("phone_captcha") String phone_code);
    /**
     * Posts exactly the same four fields as getRegister and differs only in the path it targets.
     */
    @FormUrlEncoded
    @POST(HttpUrl.FORGET)
    Observable<BaseResult<LoginBean>> getForgetPass(@Field("phone") String phone,
                                                  @Field("password") String password,
                                                  @Field("captcha") String code,
                                                  @Field("phone_captcha") String phone_code);

    @FormUrlEncoded
    @POST(HttpUrl.EXAM_LIST)
    Observable<BaseResult<BaseListResult<ExamItem>>> getExam(@Field("user_token") String userToken);

    /**
     * The whole answer set travels as one string field named result, so the caller has to pack it
     * into that single value before calling.
     */
    @FormUrlEncoded
    @POST(HttpUrl.EXAM_COMMIT)
    Observable<BaseResult<ExamCommitResult>> commitResult(@Field("user_token") String userToken,
                                                               @Field("result") String result);


    @FormUrlEncoded
    @POST(HttpUrl.MAIN_STUDY)
    Observable<BaseResult<StudyMainBean>> getMainStudy(@Field("user_token") String userToken);

    /**
     * Unlike the other study calls this one sends no user_token, only the type field.
     */
    @FormUrlEncoded
    @POST(HttpUrl.MAIN_STUDY_H5_LIST)
    Observable<BaseResult<BaseListResult<StudH5Bean>>> getMainStudyH5(@Field("type") String type);


    @FormUrlEncoded
    @POST(HttpUrl.MAIN_STUDY_LIST)
    Observable<BaseResult<BaseListResult<StudyMainType>>> getMainStudyType(@Field("user_token") String userToken);

    /**
     * Paged by page and limit within one type_id, with the token sent alongside; all four values
     * are strings.
     */
    @FormUrlEncoded
    @POST(HttpUrl.MAIN_STUDY_GOODS_LIST)
    Observable<BaseResult<BaseListResult<StudyMainGoodsList>>> getMainStudyGoodsList(@Field("user_token") String userToken,
                                                                                     @Field("type_id") String type_id,
                                                                                     @Field("page") String page,
                                                                                     @Field("limit") String limit);


    @FormUrlEncoded
    @POST(HttpUrl.STUDY_LIST)
    Observable<BaseResult<BaseListResult<StudyBean>>> getStudy(@Field("user_token") String userToken,
                                                               @Field("page") String page);

    @FormUrlEncoded
    @POST(HttpUrl.MINE)
    Observable<BaseResult<MineDataBean>> getMineData(@Field("user_token") String userToken);


    /**
     * Paged by page only, with no limit field, so the page size is whatever the server applies.
     */
    @FormUrlEncoded
    @POST(HttpUrl.MESSAGE)
    Observable<BaseResult<BaseListResult<MesssageBean>>> getMessage(@Field("user_token") String userToken,
                                                                    @Field("page") String page);


    /**
     * Returns BaseResultScann instead of the generic BaseResult, so its response is parsed into
     * that dedicated type; the scanned text goes as the code field.
     */
    @FormUrlEncoded
    @POST(HttpUrl.SCANN_RESULT)
    Observable<BaseResultScann> getScannResult(@Field("user_token") String userToken,
                                               @Field("code") String code);



    /**
     * Both old and password go in the form body, so the old value is checked on the server and not
     * in this interface.
     */
    @FormUrlEncoded
    @POST(HttpUrl.MODIFY_PASSWORD)
    Observable<BaseResult<ChangePassBean>> modifyPass(@Field("user_token") String userToken,
                                                @Field("old") String old,
                                                @Field("password") String password);

    /**
     * Targets the same path as uploadQrcode and both changeMyInfo overloads; Retrofit fixes the
     * body encoding per method, so this one sends multipart while changeMyInfo sends a form body.
     */
    @Multipart
    @POST(HttpUrl.CHANGE_MY_INFO)
    Observable<BaseResult<MyInfoBean>> uploadAvatar(@PartMap Map<String, RequestBody> params);

    /**
     * Identical request shape to uploadAvatar, but the reply is parsed as UploadQrcodeBean instead
     * of MyInfoBean.
     */
    @Multipart
    @POST(HttpUrl.CHANGE_MY_INFO)
    Observable<BaseResult<UploadQrcodeBean>> uploadQrcode(@PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST(HttpUrl.MY_INFO)
    Observable<BaseResult<MyInfoBean>> getMyInfo(@Field("user_token") String userToken);

    @FormUrlEncoded
    @POST(HttpUrl.CHANGE_MY_INFO)
    Observable<BaseResult<MyInfoBean>> changeMyInfo(@Field("user_token") String userToken,
                                                    @Field("name") String nameValue,
                                                    @Field("birth") String birthValue,
                                                    @Field("certificate") String certiValue,
                                                    @Field("area") String areaValue,
                                                    @Field("experience") String experienValue,
                                                    @Field("skill") String skillValue,
                                                    @Field("detail") String detailValue);

    /**
     * Two-argument overload on the same path that sends only user_token and detail.
     */
    @FormUrlEncoded
    @POST(HttpUrl.CHANGE_MY_INFO)
    Observable<BaseResult<MyInfoBean>> changeMyInfo(@Field("user_token") String userToken,
                                                    @Field("detail") String detailValue);

    @FormUrlEncoded
    @POST(HttpUrl.ADDRESS_LIST)
    Observable<BaseResult<AddressBean>> getAddressList(@Field("user_token") String userToken);

    /**
     * Paged like the other list calls with page as a string.
     */
    @FormUrlEncoded
    @POST(HttpUrl.COLLECT_LIST)
    Observable<BaseResult<CollectBean>> collectList(@Field("user_token") String userToken,
                                                    @Field("page") String page);


    /**
     * The Java parameter good_id goes on the wire as the field id.
     */
    @FormUrlEncoded
    @POST(HttpUrl.GOODS_COLLECT)
    Observable<BaseResult<CollectGoodsResult>> collectGoods(@Field("user_token") String userToken,
                                                            @Field("id") String good_id);

    @FormUrlEncoded
    @POST(HttpUrl.APPLY_INFO)
    Observable<BaseResult<MyApplyResult>> getApplyInfo(@Field("user_token") String userToken);

    /**
     * Wire names come from the annotations, not the parameters: is_main is sent as main and
     * proince as province; id picks the address being changed.
     */
    @FormUrlEncoded
    @POST(HttpUrl.CHANGE_ADDRESS)
    Observable<BaseResult<AddressBean>> changeAddress(@Field("user_token") String userToken,
                                                      @Field("id") String id,
                                                      @Field("name") String name,
                                                      @Field("phone") String phone,
                                                      @Field("postcode") String postcode,
                                                      @Field("address") String address,
                                                      @Field("main") String is_main,
                                                      @Field("province") String proince,
                                                      @Field("city") String city,
                                                      @Field("region") String region);


    @FormUrlEncoded
    @POST(HttpUrl.SENIOR_MESSAGE)
    Observable<BaseResult<SeniorMessage>> seniorMessage(@Field("user_token") String userToken);

    @FormUrlEncoded
    @POST(HttpUrl.SHARE_INFO)
    Observable<BaseResult<ShareInfo>> shareInfo(@Field("user_token") String userToken);

    @Multipart
    @POST(HttpUrl.SENIOR_APPLY)
    Observable<BaseResult> applySenior(@PartMap Map<String, RequestBody> params);


    /**
     * Same field set as changeAddress without id, so the server cannot target an existing address
     * and this call adds one.
     */
    @FormUrlEncoded
    @POST(HttpUrl.ADD_ADDRESS)
    Observable<BaseResult<AddressBean>> addAddress(@Field("user_token") String userToken,
                                                   @Field("name") String name,
                                                   @Field("phone") String phone,
                                                   @Field("postcode") String postcode,
                                                   @Field("address") String address,
                                                   @Field("main") String main,
                                                   @Field("province") String proince,
                                                   @Field("city") String city,
                                                   @Field("region") String region);

    @FormUrlEncoded
    @POST(HttpUrl.REMOVE_ADDRESS)
    Observable<BaseResult<AddressBean>> removeAddress(@Field("user_token") String userToken,
                                                      @Field("id") String id);

    @FormUrlEncoded
    @POST(HttpUrl.BANK)
    Observable<BaseResult<BankBean>> getBankList(@Field("user_token") String userToken);

    /**
     * is_default is a string field like every other value here, so the caller chooses its textual
     * form.
     */
    @FormUrlEncoded
    @POST(HttpUrl.ADD_BANK)
    Observable<BaseResult<MyInfoBean>> addBank(@Field("user_token") String userToken,
                                               @Field("name") String name,
                                               @Field("bank") String bank,
                                               @Field("bank_detail") String bank_detail,
                                               @Field("account") String account,
                                               @Field("is_default") String is_default);

    @FormUrlEncoded
    @POST(HttpUrl.REMOVE_BANK)
    Observable<BaseResult<AddressBean>> removeBank(@Field("user_token") String userToken,
                                                   @Field("id") String id);

    @FormUrlEncoded
    @POST(HttpUrl.BANK_LIST)
    Observable<BaseResult<MyBankBean>> getMyBankList(@Field("user_token") String userToken);

    /**
     * addBank's fields plus id, which picks the card being changed.
     */
    @FormUrlEncoded
    @POST(HttpUrl.CHANGE_BANK)
    Observable<BaseResult<MyInfoBean>> changeBank(@Field("user_token") String userToken,
                                                  @Field("id") String id,
                                                  @Field("name") String name,
                                                  @Field("bank") String bank,
                                                  @Field("bank_detail") String bank_detail,
                                                  @Field("account") String account,
                                                  @Field("is_default") String is_default);

    /**
     * Looks up one card by its id; the reply is parsed as BankDetailBean, not as the list bean
     * that getMyBankList returns.
     */
    @FormUrlEncoded
    @POST(HttpUrl.BANK_DETAIL)
    Observable<BaseResult<BankDetailBean>> bankDetail(@Field("user_token") String userToken,
                                                      @Field("id") String id);

    /**
     * checkVerification and reVerification send the same two fields and parse the same MyBankBean;
     * only the path differs.
     */
    @FormUrlEncoded
    @POST(HttpUrl.CHECK_VERIFICATION)
    Observable<BaseResult<MyBankBean>> checkVerification(@Field("user_token") String userToken,
                                                         @Field("id") String id);


    /**
     * A plain GET with no token or parameters.
     */
    @GET(HttpUrl.EXPRESS_LIST)
    Observable<BaseResult<ExpressListBean>> expressList();

    @FormUrlEncoded
    @POST(HttpUrl.RE_VERIFICATION)
    Observable<BaseResult<MyBankBean>> reVerification(@Field("user_token") String userToken,
                                                      @Field("id") String id);

    /**
     * Raw BaseResult gives no payload type, so the converter has no concrete type to read any data
     * part into.
     */
    @FormUrlEncoded
    @POST(HttpUrl.CODE_CHECK)
    Observable<BaseResult> checkCode(@Field("user_token") String userToken,
                                     @Field("phone") String phone,
                                     @Field("captcha") String code);

    @FormUrlEncoded
    @POST(HttpUrl.MY_VERIFICATION)
    Observable<BaseResult<VerificationBean>> getVerificationList(@Field("user_token") String userToken);

    /**
     * Multipart upload whose content is set wholly by the caller's map; the same null and
     * empty-map rules as getGoodsSearch apply.
     */
    @Multipart
    @POST(HttpUrl.CREATE_VERIFICATION)
    Observable<BaseResult<MyInfoBean>> createVerification(@PartMap Map<String, RequestBody> params);

    /**
     * Same multipart shape as createVerification but parsed into a raw BaseResult.
     */
    @Multipart
    @POST(HttpUrl.MODIFY_VERIFICATION)
    Observable<BaseResult> modifyVerification(@PartMap Map<String, RequestBody> params);

    /**
     * getMyCoupon and receiveCoupon send the same fields and parse the same paged CouponBean list
     * from different paths.
     */
    @FormUrlEncoded
    @POST(HttpUrl.MY_COUPON)
    Observable<BaseResult<BaseListResult<CouponBean>>> getMyCoupon(@Field("user_token") String userToken,
                                                                   @Field("page") String page);

    @FormUrlEncoded
    @POST(HttpUrl.RECEIVE_COUPON)
    Observable<BaseResult<BaseListResult<CouponBean>>> receiveCoupon(@Field("user_token") String userToken,
                                                                     @Field("page") String page);

    /**
     * Claiming a coupon is multipart, while listing coupons uses form fields.
     */
    @Multipart
    @POST(HttpUrl.GET_COUPON)
    Observable<BaseResult> getCoupon(@PartMap Map<String, RequestBody> params);

    /**
     * Paged score history, read into ScoreBean rather than a BaseListResult.
     */
    @FormUrlEncoded
    @POST(HttpUrl.SCORE_LIST)
    Observable<BaseResult<ScoreBean>> scoreList(@Field("user_token") String userToken,
                                                @Field("page") String page);

    @FormUrlEncoded
    @POST(HttpUrl.GOODS_INFO)
    Observable<BaseResult<GoodsDetailBean>> getGoodsInfo(@Field("user_token") String userToken,
                                                         @Field("id") String id);

    /**
     * material_code names the item in all three cart calls; num is a string, while removeCart and
     * reduceCart carry no count at all.
     */
    @FormUrlEncoded
    @POST(HttpUrl.GOODS_ADD_CART)
    Observable<BaseResult<AddCartResult>> addCart(@Field("user_token") String userToken,
                                                  @Field("material_code") String material_code,
                                                  @Field("num") String num);

    /**
     * Drops the item named by material_code from the cart; the raw BaseResult reply has no payload
     * type.
     */
    @FormUrlEncoded
    @POST(HttpUrl.GOODS_REMOVE_CART)
    Observable<BaseResult> removeCart(@Field("user_token") String userToken,
                                      @Field("material_code") String material_code);

    @FormUrlEncoded
    @POST(HttpUrl.GOODS_REDUCE_CART)
    Observable<BaseResult> reduceCart(@Field("user_token") String userToken,
                                      @Field("material_code") String material_code);

    /**
     * The cart comes back as a list of CartItemBean, with only the token as input.
     */
    @FormUrlEncoded
    @POST(HttpUrl.GOODS_CART_LIST)
    Observable<BaseResult<BaseListResult<CartItemBean>>> getCart(@Field("user_token") String userToken);

    /**
     * Multipart like createOrder; both build their bodies from caller-supplied maps, so the part
     * names are defined by the callers.
     */
    @Multipart
    @POST(HttpUrl.PREPARE_ORDER)
    Observable<BaseResult<PrepareOrderBean>> prepareOrder(@PartMap Map<String, RequestBody> params);

    /**
     * The reply is parsed as CreateOrderBean; the payment calls below take an out_trade_no as
     * input.
     */
    @Multipart
    @POST(HttpUrl.CREATE_ORDER)
    Observable<BaseResult<CreateOrderBean>> createOrder(@PartMap Map<String, RequestBody> params);

    /**
     * alipay, wxpay and pay post the same two fields and differ only in path and result type.
     */
    @FormUrlEncoded
    @POST(HttpUrl.ALIPAY)
    Observable<BaseResult<AlipayResult>> alipay(@Field("user_token") String userToken,
                                                @Field("out_trade_no") String trade_no);

    @FormUrlEncoded
    @POST(HttpUrl.WECHAT_PAY)
    Observable<BaseResult<WechatResultBean>> wxpay(@Field("user_token") String userToken,
                                                   @Field("out_trade_no") String trade_no);

    /**
     * Third payment path; its reply is parsed as HistoryEarningBean, the same type historyEarnings
     * uses.
     */
    @FormUrlEncoded
    @POST(HttpUrl.PAY)
    Observable<BaseResult<HistoryEarningBean>> pay(@Field("user_token") String userToken,
                                                   @Field("out_trade_no") String trade_no);

    /**
     * Sends only a name field and no token.
     */
    @FormUrlEncoded
    @POST(HttpUrl.CITY_LIST)
    Observable<BaseResult<CityListBean>> cityList(@Field("name") String name);
    /**
     * Paged with page alone and parsed into HistoryEarningBean.
     */
    @FormUrlEncoded
    @POST(HttpUrl.HISTORY_EARNING)
    Observable<BaseResult<HistoryEarningBean>> historyEarnings(@Field("user_token") String userToken,
                                                               @Field("page") String page);

    /**
     * Year and month go as two separate string fields rather than one combined value.
     */
    @FormUrlEncoded
    @POST(HttpUrl.EARNING_INFO)
    Observable<BaseResult<EarningInfoBean>> earningInfo(@Field("user_token") String userToken,
                                                        @Field("year") String year,
                                                        @Field("month") String month);

    /**
     * status and page are both strings; status filters the orders and page pages through them.
     */
    @FormUrlEncoded
    @POST(HttpUrl.ORDER_LIST)
    Observable<BaseResult<OrderListBean>> orderList(@Field("user_token") String userToken,
                                                    @Field("status") String status,
                                                    @Field("page") String page);

    /**
     * The order is looked up by out_trade_no, the same key that the receive, cancel and return
     * calls use.
     */
    @FormUrlEncoded
    @POST(HttpUrl.ORDER_DETAIL)
    Observable<BaseResult<OrderDetailBean>> orderDetail(@Field("user_token") String userToken,
                                                        @Field("out_trade_no") String trade_no);
    /**
     * The Java names logisticsNumber and logisticsCompany go on the wire as return_logi_num and
     * return_logi_com.
     */
    @FormUrlEncoded
    @POST(HttpUrl.APPLY_RETURN)
    Observable<BaseResult<OrderDetailBean>> applyReturn(@Field("user_token") String userToken,
                                                        @Field("out_trade_no") String trade_no,
                                                        @Field("return_logi_num") String logisticsNumber,
                                                        @Field("return_logi_com") String logisticsCompany);

    /**
     * Same two fields and same OrderDetailBean result as orderDetail; only the path differs.
     */
    @FormUrlEncoded
    @POST(HttpUrl.ORDER_RECEIVE)
    Observable<BaseResult<OrderDetailBean>> orderReceive(@Field("user_token") String userToken,
                                                        @Field("out_trade_no") String trade_no);

    /**
     * Shares orderReceive's request and result shape on another path.
     */
    @FormUrlEncoded
    @POST(HttpUrl.CANCEL_ORDER)
    Observable<BaseResult<OrderDetailBean>> cancelOrder(@Field("user_token") String userToken,
                                                        @Field("out_trade_no") String trade_no);

    @POST(HttpUrl.SKILL_LIST)
    Observable<BaseResult<SkillListBean>> skillList();
}
