/*
 * Collects the server addresses the client calls, plus a debug flag, a login flag and one shared
 * HTTP client. Each endpoint appends a relative path to BASE_URL, which is BASE_SERVERIP plus a
 * fixed service root, so changing the host in one place moves them all. Static final entries built
 * only from constants are compile-time constants that Java copies into each calling class. The
 * plain static ones are evaluated when this class initializes and can be reassigned at runtime.
 */
package com.briralor.constant;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 向业务服务器传递参数使用的网络请求地址
 *
 */

public class BaseConstants {
	
	/**
	 * Because this is a compile-time constant, code that branches on it is fixed when compiled,
	 * and flipping it needs a rebuild of every class that reads it.
	 */
	public static final boolean IS_DEBUG=true;
	/**
	 * One client instance is created when this class initializes and shared by any code that reads
	 * the field. Being non-final, it can be replaced at runtime, and every later reader then gets
	 * the new one.
	 */
	public static HttpClient httpClient = new DefaultHttpClient();
	/**
	 * Holds scheme and host only. BASE_URL supplies the leading slash of the service root, so the
	 * host must not end in a slash or the joined address would contain a double slash.
	 */
	public static final String BASE_SERVERIP = "http://api.shop.example";
	/**
	 * Ends in a slash so each endpoint can append a path such as user/login directly. LOGIN_URL,
	 * for example, is BASE_SERVERIP, then /nnj-openapi-server/rest/, then user/login.
	 */
	public static final String BASE_URL = BASE_SERVERIP + "/nnj-openapi-server/rest/";
	/**
	 * 要访问的WebSite链接
	 */
	public static String WEBSITURL = "http://www.shop.example/";
	/**
	 * 对应存储时“是否有自动登录”
	 */
	public static boolean IS_LONGIN = false;
	/**
	 * 注册验证码请求
	 */
	public static final String VERIFY_CODE_URL = BASE_URL + "user/verify_code";
	/**
	 * 注册验证码提交 
	 */
	public static final String REGISTER_DETAILS_URL = BASE_URL + "user/register_details";
	/**
	 * 登陆
	 */
	public static final String LOGIN_URL = BASE_URL + "user/login";
	/**
	 * 退出
	 */
	public static final String LOGOUT_URL = BASE_URL + "user/logout";
	/**
	 * 子女年级更新
	 */
	public static final String UPDATE_CHILD_URL = BASE_URL + "user/update_child";
	/**
	 * 修改密码
	 */
	public static final String EDIT_PASSWORD_URL = BASE_URL + "user/update_password";
	/**
	 * 上传头像
	 */
	public static final String UPLOAD_HEADPIC_URL = BASE_URL + "user/upload_headpic";
	/**
	 * 取用户信息
	 */
	public static final String GET_USER_URL = BASE_URL + "user/get_user";
	/**
	 * 修改用户信息
	 */
	public static final String MODIFY_USER_URL = BASE_URL + "user/modify_user";
	/**
	 * 搜索商品
	 */
	public static final String GET_PRODUCT_URL = BASE_URL + "product/get_product";
	/**
	 * 列出商品
	 */
	public static final String LIST_PRODUCT_URL = BASE_URL + "product/list_product";
	/**
	 * 我的足迹
	 */
	public static final String MY_USAGE_URL = BASE_URL + "product/my_usage";
	/**
	 * 查看购物车
	 */
	public static final String VIEW_CART_URL = BASE_URL + "cart/view_cart";
	/**
	 * 加入购物车
	 */
	public static final String ADD_CART_URL = BASE_URL + "cart/add_cart";
	/**
	 * 删除购物车中提交的商品
	 */
	public static final String DEL_CARTPRODUCT_URL = BASE_URL + "cart/delete_cart";
	/**
	 * 加入收藏
	 */
	public static final String PRODUCT_COLLECT_URL = BASE_URL + "user/product_collect";
	/**
	 * 提交购物车各项操作的URL
	 */
	public static final String OPERATE_CAR_URL = BASE_URL + "cart/operate_cart";
	/**
	 * 省市区对应关系
	 */
	public static final String ALL_AREA = BASE_URL + "consignee/all_area";
	/**
	 * 添加商品评论
	 */
	public static final String ADD_COMMENT_URL=BASE_URL+"product/add_comment";
	/**
	 * 查看活动列表
	 */
	public static final String GET_ACTIVITY_URL=BASE_URL+"ad/list_activity";
	/**
	 * 发现测试的Url地址
	 */
	public static final String MY_TEST_URL=BASE_URL+"test/my_test";
	/**
	 * 回答问题的URL地址
	 */
	public static final String SAVE_USER_TEST_URL=BASE_URL+"test/save_user_test";
	/**
	 * 专题活动测试
	 */
	public static final String TEST_TOPIC_URL=BASE_URL+"test/test_topic";
	/**
	 * 专题晒分享的测试
	 */
	public static final String TEST_SHARE_URL=BASE_URL+"test/test_share";
	/**
	 * 查看所有的专题列表
	 */
	public static final String LIST_TOPIC_URL=BASE_URL+"product/list_topic";
	/**
	 * 首页专题的Url地址
	 */
	public static final String HOME_PAGE_URL=BASE_URL+"index/home_page";
	/**
	 * 获得查看子女信息URL
	 */
	public static final String GET_CHILD_URL=BASE_URL+"user/get_child";
	/**
	 * 首页Ad部分的图片
	 */
	public static final String INDEXAD_PIC=BASE_URL+"index/ad_pic_url";
	/**
	 * 关于我们的信息
	 */
	public static final String GET_ABOUTUSINFO_URL=BASE_URL+"index/customer_service";
	/**
	 * 用户提示URL
	 */
	public static final String GET_USER_TIP_URL=BASE_URL+"user/get_user_tip";
	/**
	 * 我的收藏的Url
	 */
	public static final String MY_COLLECT_URL=BASE_URL+"product/my_collect";
	/**
	 * 产品分类
	 */
	public static final String PRODUCT_TYPE_URL=BASE_URL+"product/product_type";
	/**
	 * 注册向后台传递手机号码参数
	 */
	public static final String REGISTER_URL=BASE_URL+"user/register";
	/**
	 * 查看宝宝成长URL
	 */
	public final static String CHILD_GROW_URL=BASE_URL+"user/child_grow";	
	
	/**
	 * 重置密码
	 */
	public static final String UPDATE_PASSWORD_URL=BASE_URL+"user/forget_password";

	/**
	 * 注册时核实手机号码是否存在
	 */
	public static final String CHECK_ACCOUNT_URL=BASE_URL+"user/check_account";	
	
	/**
	 * 购物车商品数量
	 */
	public static final String CART_COUNT_URL=BASE_URL+"cart/cart_count";
	
	/**
	 * 类别依次显示属性
	 */
	public static final String PRODUCT_COLUMN=BASE_URL+"product/product_column";
	
	/**
	 * 预约URL
	 */
	public static final String YUYUE_URL=BASE_URL+"product/product_reserve";
	
	/**
	 * 上传心愿单的图片URL
	 */
	public static final String UPLOAD_XUYUANPIC_URL=BASE_URL+"wish/upload_pic";
	
	/**
	 * 上传心愿单
	 */
	public static final String comitXUYUAN_URL=BASE_URL+"wish/save_product";
	/**
	 * 返回心愿单
	 */
	public static final String GETLIST_URL=BASE_URL+"wish/list_product";
	/**
	 * 设置优惠码
	 */
	public static final String SET_DISCOUNT_CODE=BASE_URL+"voucher/discount_code";
	
	
	/**
	 * 返回优惠券列表URL
	 */
	public static final String GET_VOUCHER_URL=BASE_URL+"voucher/my_voucher";
	
	/**
	 * 取得成长记录详细图片
	 */
	public static final String GET_FOSTER_LIST_DETAILS=BASE_URL+"foster/cartoon_pic";
	/**
	 * 取得成长记录列表
	 */
	public static final String GET_FOSTER_LIST=BASE_URL+"foster/list_cartoon";
	/**
	 * 取得成长记录列表类型
	 */
	public static final String GET_HOME_FOSTER_LIST_TYPE=BASE_URL+"foster/list_type";
	
	/**
	 * Like its neighbours, this is BASE_URL plus a path, here under feedback/, and is fixed at
	 * compile time.
	 */
	public static final String SUGGESTION = BASE_URL + "feedback/new_suggestion";
	
	
	/**
	 * 获得活动的总销量
	 */
	public static final String GET_PRODUCT_SALECOUNT=BASE_URL+"promotion/sale_count";
	/**
	 * 获得超级推荐人信息
	 */
	public static final String GETSUPERINFO=BASE_URL+"super/get_info";
	/**
	 * 修改超级推荐人的信息
	 */
	public static final String MODIFY_SUPERINFO_URL=BASE_URL+"super/modify_info";
	/**
	 * 超级推荐人集团订单列表
	 */
	public static final String GETGROUPORDER=BASE_URL+"super/group_stat";
	
	
	
	/**
	 * This and the next two are the recommend path under product/ and two order/ paths, all
	 * compile-time constants.
	 */
	public static final String Product_Recommond_URL=BASE_URL+"product/recommend";
	public static final String GETEXPRESSINFO=BASE_URL+"order/order_express";
	public static final String QueryEXPRESS=BASE_URL+"order/query_express";
	/**
	 * 获得充值参数
	 */
	public static final String DEPOSIT_URL=BASE_URL+"balance/deposit";
	/**
	 * 新建订单
	 */
	public static final String NEW_ORDER=BASE_URL+"order/new_order";
	/**
	 * 账户余额信息
	 */
	public static final String Account_Info_URl=BASE_URL+"balance/balance_info";
	
	public static final String Account_Record=BASE_URL+"balance/balance_record";
	
	
	
	/**只服务于超级推荐人的部分功能************************************** **/
	public static final String SUPER_GET_EXTRACT_INFO = BASE_URL + "super/extract_info";
	
	/**
	 * Together with SUPER_GET_EXTRACT_INFO above and the next two fields, this is one of four
	 * endpoints under super/ in the block the preceding note marks off.
	 */
	public static final String SUPER_GET_LIST_ORDER = BASE_URL + "super/list_order";
	
	public static final String SUPER_GET_LIST_EXTRACT_APPLY = BASE_URL + "super/list_extract_apply";
	
	/**
	 * Shares its path stem with SUPER_GET_LIST_EXTRACT_APPLY minus the list_ prefix. GET and POST
	 * appear only in the names; the string holds just the path, and the caller picks the HTTP
	 * method.
	 */
	public static final String SUPER_POST_EXTRACT_APPLY= BASE_URL + "super/extract_apply";
	/**
	 * Begins the jpush/ group; the fields from here through JPush_DETAIL_MSG have no notes, while
	 * the next three do.
	 */
	public static final String JPush_LIST_MSG = BASE_URL + "jpush/list_user_message";
	
	public static final String JPush_AMOUNT_MSG = BASE_URL + "jpush/user_notread_message";
	
	public static final String JPush_DETAIL_MSG = BASE_URL + "jpush/get_user_message";
	/**推送的信息更新**/
	public static final String JPush_UPDATE_MSG = BASE_URL + "jpush/update_message";
	/**注销推送的消息**/
	public static final String JPush_DETELETE_MSG = BASE_URL + "jpush/remove_message";
	/**推送的消息全部标为已读**/
	public static final String JPush_DETELETEALL_MSG = BASE_URL + "jpush/all_read";
	/**首页滚动广告**/
	public static final String LIST_ADVERTISE = BASE_URL + "ad/list_advertise";
	//获取订单
	public static final String GET_ORDER=BASE_URL+"order/get_order";
	
	public static final String LOG_URL=BASE_URL+"app/app_log";
	//账号是否正在使用
	public static final String VERIFY_ACCOUNT=BASE_URL+"user/verify_account";
	
	/**
	 * This field and the next five, along with ALL_AREA, are the seven entries under consignee/.
	 */
	public static final String LIST_CONSIGNEE = BASE_URL + "consignee/list_consignee";
	
	public static final String DELETE_CONSIGENEE = BASE_URL + "consignee/delete_consignee";
	
	/**
	 * Shares the consignee/ stem with ALL_AREA but ends in list_area, so the two reach different
	 * paths.
	 */
	public static final String LIST_AREA = BASE_URL + "consignee/list_area";
	
	public static final String NEW_CONSIGENEE = BASE_URL + "consignee/new_consignee";
	
	public static final String EDIT_CONSIGENEE = BASE_URL + "consignee/update_consignee";
	
	public static final String DEFAULT_ADDRESS = BASE_URL + "consignee/default_address";
	
	/**
	 * 账户信息以及提现
	 */
	
	public static final String ACCOUNT_AMOUNT = BASE_URL + "balance/user_balance";
	
	/**
	 * Like ACCOUNT_AMOUNT just above, this and the next two are balance/ paths covered by that
	 * block's note.
	 */
	public static final String ACCOUNT_PAY = BASE_URL + "balance/balance_pay";
	
	public static final String ACCOUNT_EXTRA = BASE_URL + "balance/commission_balance";
	
	public static final String ACCOUNT_PWD = BASE_URL + "balance/set_paypassword";
	
	/**
	 * 会员免邮的设置
	 */
	public static final String FREE_EXPRESS_URL = BASE_URL + "order/eight_free";
	
	/**
	 * Also under balance/. The field name is spelled Verfiy_NNJCard, and callers must use that
	 * exact spelling.
	 */
	public static final String Verfiy_NNJCard = BASE_URL + "balance/nnjcard_verify";
	/**
	 * 首页的抢宝
	 */
	public static String HOME_PROMOTION_LIST = BASE_URL + "promotion/home_promotion";
	
	/**
	 * Like HOME_PROMOTION_LIST, this is not final. Its value is computed when the class
	 * initializes, and readers see whatever was stored last.
	 */
	public static String PROMOTION_TIME = BASE_URL + "promotion/promotion_time";
	
	/**
	 * This is also a non-final promotion/ address; the field name keeps the spelling
	 * GET_PROMORION.
	 */
	public static String GET_PROMORION = BASE_URL + "promotion/list_promotion";
	
	/**
	 * Holds the same order/list_order address as lIST_ORDER just below, so both names lead to one
	 * endpoint.
	 */
	public static final String LIST_ORDER = BASE_URL + "order/list_order";
	
	/**
	 * Differs from LIST_ORDER only by its lowercase first letter; Java treats the two as separate
	 * fields with equal string values.
	 */
	public static final String lIST_ORDER = BASE_URL + "order/list_order";
	
	public static final String GET_ABILITY_URL = BASE_URL + "user/get_ability";
	
	public static final String GET_COUPONS = BASE_URL + "voucher/get_coupons";
	
	public static final String UPDATE_ORDER = BASE_URL + "order/update_order";
	
	/**
	 * Non-final, so unlike PRODUCT_PROMOTION below it is read at runtime rather than copied into
	 * callers at compile time.
	 */
	public static String SET_PROMOTION_ALTER = BASE_URL + "promotion/reserve_promotion";
	
	public static final String PRODUCT_PROMOTION = BASE_URL + "promotion/product_promotion";
	/**
	 * 获取抢宝之后余额的Url地址
	 */
	public static final String PRODUCT_PROMOTION_BACKCOUNT = BASE_URL + "promotion/back_count";
	
	/**
	 * 图文商品
	 */
	public static String HOME_ANGLE_WORDS = BASE_URL + "product/graphic_product";
	/**
	 * Non-final partner of HOME_ANGLE_WORDS under product/, covered by the same note.
	 */
	public static String HOME_ANGLE_DETAILS = BASE_URL + "product/graphic_details";
	
	/**
	 * 抢购页面宝贝活动倒计时接口
	 */
	public static final String CLIENT_PAYTIME = BASE_URL + "order/client_pay";
	/**
	 * 首页广告位
	 */
	public static String HOME_BANNER_URL = BASE_URL +"ad/banner_list";
	
	/**
	 * 家长认证
	 */
	public static String AUTHOR_ADD_URL = BASE_URL + "user/save_authenticate";
	/**
	 * This and the next three, with AUTHOR_ADD_URL, form five non-final user/ addresses that end
	 * in authenticate and differ only in the word before it.
	 */
	public static String AUTHOR_LIST_URL = BASE_URL + "user/list_authenticate";
	public static String AUTHOR_DELE_URL = BASE_URL + "user/delete_authenticate";
	public static String AUTHOR_MODIFY_URL = BASE_URL + "user/modify_authenticate";
	public static String AUTHOR_DEFAULT_URL = BASE_URL + "user/default_authenticate";
	/** 更新标记 **/
	public static String MODULE_UPDATE = BASE_URL + "index/module_update";

	/**
	 * 获得某个商品的SKU列表
	 */
	public static final String GETSKUByProduct = BASE_URL + "product/sku_info";
	/**
	 * 获得融云的用户token
	 */
	public static String RONG_GET_TOKEN = BASE_URL + "rongcloud/get_token";
}
