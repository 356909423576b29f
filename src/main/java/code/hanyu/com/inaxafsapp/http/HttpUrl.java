package code.hanyu.com.inaxafsapp.http;

/**
 * Interface fields are implicitly public static final, so these strings are compile-time constants
 * and can be used inside Retrofit annotations.
 */
public interface HttpUrl {
    /**
     * Used as a Retrofit base URL, this must end in "/". The paths below start without "/",
     * because a leading "/" would resolve from the host root and drop app.php/.
     */
    String SERVER_URL = "https://service.example/app.php/";
    /**
     * Prefix joined in front of image paths.
     */
    String IMAGE_URL = "https://service.example/pic/";
    /**
     * The tracking number is appended after postid=.
     */
    String EXPRESS_URL= "https://m.kuaidi100.com/index_all.html?postid=";

    String IMAGE_CODE = "tool/captcha";//获取图片验证码
    String PHONE_CODE = "tool/phone_captcha";//获取短信验证码
    String HOME_BANNER = "home/banner";//首页banner
    String HOME_HOME = "home/home";//首页广播
    String HOME_REPORT = "home/report";//排行榜
    String GOODS_TYPE = "goods/types";//商城分类
    String GOODS_SEARCH = "goods/search";//搜索
    String CATEGORY_LIST = "app/item/types";//商城分类
    String GOODS_LIST = "goods/lists";//产品列表
    String LOGIN = "login/login";//登录
    String REGISTER = "login/register";//注册
    String FORGET = "login/forget";//忘记密码
    String EXAM_LIST = "login/exam_list";//考试题目
    String EXAM_COMMIT = "login/submit_exam";//考试提交
    String MAIN_STUDY_H5_LIST = "login/study_center_type";//学习中心H5列表
    String MAIN_STUDY_LIST = "login/study_product_type";//主线学习分类列表
    String MAIN_STUDY_GOODS_LIST = "login/study_product";//主线学习课件列表
    String MAIN_STUDY= "login/study_home";//主线学习
    /**
     * This is a full URL rather than a path, so a change to SERVER_URL does not reach it. The id
     * is appended: an id of 12 gives ...study_product_info?id=12.
     */
    String MAIN_STUDY_GOODS_DETAILS = "https://service.example/app.php/login/study_product_info?id=";
    String STUDY_LIST = "login/study_list";//学习
    String MINE = "my/home";//我的
    String MESSAGE = "my/message";//消息列表
    String SCANN_RESULT="tool/qr";//扫描二维码返回
    String MODIFY_PASSWORD="login/change_password";//修改密码
    String MY_INFO="my/info";//个人信息
    String CHANGE_MY_INFO="my/change_info";//修改个人信息
    String ADDRESS_LIST="my/address_list";//收货地址列表
    String COLLECT_LIST="my/goods_collection";//收藏列表
    String GOODS_COLLECT="goods/collect";//产品收藏
    String APPLY_INFO="my/apply_info";//我的申请
    String CHANGE_ADDRESS="my/change_address";//修改地址
    String SENIOR_MESSAGE="my/senior_message";//高级会员中心
    String APPLY_RETURN="my/return_apply";//申请退单/换货
    String SHARE_INFO="my/invate_message";//分享信息
    String SENIOR_APPLY="my/senior_apply";//申请高级会员
    String REMOVE_ADDRESS="my/remove_address";//删除地址
    String ADD_ADDRESS="my/add_address";//添加地址
    String BANK="my/bank";//银行信息
    String ADD_BANK="my/add_bank";//添加银行
    String REMOVE_BANK="my/remove_bank";//删除银行卡
    String BANK_LIST="my/bank_list";//银行卡列表
    String CHANGE_BANK="my/change_bank";//修改银行卡
    String BANK_DETAIL="my/bank_info";//银行卡详情
    String CREATE_VERIFICATION="my/create_verification";//创建实名认证
    String EXPRESS_LIST="tool/logistics";//物流列表
    String CHECK_VERIFICATION="my/check_verification";//实名认证核验
    String RE_VERIFICATION="my/re_verification";//实名重新认证
    String MY_VERIFICATION="my/verification_list";//实名认证列表
    String CODE_CHECK="tool/check";//验证码核验
    String MODIFY_VERIFICATION="my/change_verification";//修改审核资料
    String MY_COUPON="my/my_coupon";//我的优惠券
    String RECEIVE_COUPON="goods/coupon_list";//优惠券列表
    String GET_COUPON="my/get_coupon";//领取优惠券
    String ABOUT_US="login/about_us";//关于我们
    String SCORE_LIST="my/score_list";//积分列表
    String GOODS_INFO="goods/info";//产品详情
    String GOODS_ADD_CART="goods/add_cart";//增加产品数量
    String GOODS_REMOVE_CART="goods/remove_cart";//删除购物车产品
    String GOODS_REDUCE_CART="goods/reduce_cart";//减少产品数量
    String GOODS_CART_LIST="goods/cart_list";//产品购物车列表
    String PREPARE_ORDER="goods/prepare_order";//准备订单
    String CREATE_ORDER="goods/create_order";//下单
    String ALIPAY="goods/pay_alipay";//支付宝支付
    String WECHAT_PAY="goods/pay_wcpay";//微信支付
    String PAY="goods/other_pay";//其他支付
    String CITY_LIST="tool/region";//城市列表
    /**
     * Relative like the paths around it but ends in id=, so the caller must add the server prefix
     * in front and the id at the end.
     */
    String CODE_URL="tool/invate_qrcode?id=";//邀请码
    String HISTORY_EARNING="my/my_profit_month_old";//往期月度收益
    String EARNING_INFO="my/my_profit_month";//收益信息
    String ORDER_LIST="my/orders";//订单列表
    String ORDER_DETAIL="my/order_info";//订单详情
    String ORDER_RECEIVE="my/confirm_receipt";//确认收货
    String CANCEL_ORDER="my/cancel_orders";//取消订单
    String SKILL_LIST="tool/skill";//技能列表
}
