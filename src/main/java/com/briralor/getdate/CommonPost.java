/*
 * Builds one parameter map per server endpoint and hands it, with a fixed endpoint URL and the
 * caller's RequestListener, to sendMapRequest inherited from BaseApi. Every method follows the
 * same path: create a fresh HashMap, copy the arguments under snake_case keys, convert int
 * arguments to text, then call sendMapRequest. None returns a value, so any response reaches the
 * caller only through the listener. Only setPayTime reads shared state, taking request_id from the
 * App temp data map instead of from an argument. Overloads on one endpoint differ only in which
 * keys they add or in forwarding an extra tag.
 */
package com.briralor.getdate;

import android.content.Context;
import android.text.TextUtils;

import com.briralor.app.App;
import com.briralor.bean.LocationBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless holder of static request builders grouped by feature: user, product, profile, push,
 * self test, cart, consignee, order, voucher, promotion, class content, super assistant, express,
 * SKU and wish. Every builder allocates its own map, so concurrent calls share no mutable data
 * here.
 */
public class CommonPost extends BaseApi {

    // 1 用户------------------------------------------------------------------------------------------

    /**
     * 验证账户是否存在
     */
    public static void checkAccount(Context context, String account, String account_type, RequestListener listener) {

        // Sends only account and account_type and no request_id, so it works before login.
        // verify_code and verify_account send this same pair of keys but to different endpoints.
        Map<String, String> map = new HashMap<String, String>();
        map.put("account", account);
        map.put("account_type", account_type);
        // Each URL is a complete absolute string, so moving to another host means editing every
        // call site in this class.
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/check_account", map, listener);
    }

    /**
     * 注册账号
     */
    public static void register(Context context, String account, String password, String account_type, String role_type,
                                String presenter_code, RequestListener listener) {

        // Every argument is put even when it is null, for example a missing presenter_code,
        // because HashMap accepts null values. How a null entry is sent is up to sendMapRequest.
        Map<String, String> map = new HashMap<String, String>();
        map.put("account", account);
        map.put("password", password);
        map.put("account_type", account_type);
        map.put("role_type", role_type);
        map.put("presenter_code", presenter_code);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/register", map, listener);
    }

    /**
     * 注册详细信息(注册成功完善)
     */
    public static void registerDetails(Context context, String request_id, String child_birthdate, String fetus_count,
                                       String mother_state, String child_sex, RequestListener listener) {

        // Names the user by request_id rather than by account, so the caller must hold a
        // request_id before calling. The child and mother fields are passed through as text
        // exactly as the caller formatted them.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("child_birthdate", child_birthdate);
        map.put("fetus_count", fetus_count);
        map.put("mother_state", mother_state);
        map.put("child_sex", child_sex);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/register_details", map, listener);
    }

    /**
     * 登陆
     */
    public static void loginPost(Context context, String account, String password, RequestListener listener) {

        // Only the account and password pair is sent. The password goes out as the caller passes
        // it, with no hashing or trimming here.
        Map<String, String> map = new HashMap<String, String>();
        map.put("account", account);
        map.put("password", password);

        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/login", map, listener);
    }

    /**
     * 退出登陆
     */
    public static void logout(Context context, String request_id, RequestListener listener) {

        // The request_id is the only key sent, so logout names nothing but that value.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/logout", map, listener);
    }

    /**
     * 忘记密码，修改密码
     */
    public static void updatePassword(Context context, String account, String new_password, RequestListener listener) {

        // Names the user by account, not request_id, and targets the forget_password endpoint. The
        // password value is sent under new_password.
        Map<String, String> map = new HashMap<String, String>();
        map.put("account", account);
        map.put("new_password", new_password);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/forget_password", map, listener);
    }
    /**
     * 修改密码
     */
    public static void editPassword(Context context, String request_id, String new_password, RequestListener listener) {

        // Unlike updatePassword, this uses request_id and the update_password endpoint. The method
        // names and endpoint names do not line up, so choose between the two by which identifier
        // the caller holds.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("new_password", new_password);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/update_password", map, listener);
    }

    /**
     * 主页信息
     */
    public static void homePage(Context context, String request_id, String child_id, String birth_date, RequestListener listener) {

        // request_id and child_id are always put, even when empty or null, and birth_date only
        // sometimes.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("child_id", child_id);
        // birth_date is added only when request_id is exactly the empty string. For example,
        // request_id "" with birth_date "2019-01-01" sends three keys, while request_id "abc"
        // sends two. A null request_id also sends two keys, because "".equals(null) is false.
        if ("".equals(request_id)) {
            map.put("birth_date", birth_date);
        }
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/index/home_page", map, listener);
    }

    /**
     * 获取用户提示
     */
    public static void getUserTips(Context context, String request_id, String birth_date, RequestListener listener) {
        // Unlike homePage, birth_date is always put here, whatever request_id holds.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("birth_date", birth_date);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/get_user_tip", map, listener);
    }

    /**
     * 培养能力
     */
    public static void getAbility(Context context, String request_id, String child_id, String birth_date, String month, RequestListener listener) {

        // All four values go out as the caller formatted them. month is a String, so no range
        // check is done here.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("child_id", child_id);
        map.put("birth_date", birth_date);
        map.put("month", month);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/get_ability", map, listener);
    }

    /**
     * 成长纪录
     */
    public static void childGrow(Context context, String request_id, String child_id, RequestListener listener) {

        // Sends request_id and child_id with no paging keys.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("child_id", child_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/child_grow", map, listener);
    }

    // 2 产品------------------------------------------------------------------------------------------
    /**
     * 专题列表
     */
    public static void listTopic(Context context, String is_show, String page_num, String page_size, RequestListener listener) {

        // The paging values are Strings passed through unchanged. A non-numeric page_num reaches
        // sendMapRequest as is, because no parsing happens in this method.
        Map<String, String> map = new HashMap<String, String>();
        map.put("is_show", is_show);
        map.put("page_num", page_num);
        map.put("page_size", page_size);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/product/list_topic", map, listener);
    }

    /**
     * 分类列表
     */
    public static void productType(Context context, String parent_code, RequestListener listener) {

        // parent_code is the only key, the same shape as list_area but sent to the product type
        // endpoint.
        Map<String, String> map = new HashMap<String, String>();
        map.put("parent_code", parent_code);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/product/product_type", map, listener);
    }

    /**
     * 评论商品
     */
    public static void addComment(Context context, String user_id, String product_id, String comment,
                                  RequestListener listener) {

        // Names the author by user_id, not request_id, unlike most product calls. The comment text
        // is put unchanged.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        map.put("product_id", product_id);
        map.put("comment", comment);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/product/add_comment", map, listener);
    }

    /**
     * 商品评论列表
     */
    public static void listComment(Context context, String product_id, RequestListener listener) {

        // Only product_id is sent, with no page_num or page_size, so no paging is requested.
        Map<String, String> map = new HashMap<String, String>();
        map.put("product_id", product_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/product/list_comment", map, listener);
    }

    /**
     * 商品列表
     */
    public static void listProduct(Context context, String request_id, String type_code, String product_topic,
                                   String product_name, String page_num, String page_size, RequestListener listener) {

        // request_id is put first. The keys after it depend on type_code, as below.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        // type_code must not be null, since equals is called on it directly. An empty string
        // leaves out the type_code key entirely instead of sending an empty value.
        if (!type_code.equals("")) {
            map.put("type_code", type_code);
        }

        // These four keys are always put, so an empty product_name or product_topic is sent as an
        // empty value rather than left out.
        map.put("product_topic", product_topic);
        map.put("product_name", product_name);
        map.put("page_num", page_num);
        map.put("page_size", page_size);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/product/list_product", map, listener);
    }

    /**
     * Same map and endpoint as the four-argument overload below. The only difference is that tag
     * is forwarded as an extra argument to sendMapRequest.
     */
    public static void getProduct(Context context, String request_id, String product_id, RequestListener listener, String tag) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("product_id", product_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/product/get_product", map, listener, tag);
    }

    /**
     * Untagged form, calling the four-argument sendMapRequest.
     */
    public static void getProduct(Context context, String request_id, String product_id, RequestListener listener) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("product_id", product_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/product/get_product", map, listener);
    }

    /**
     * 个人收藏
     */
    public static void myCollect(Context context, String request_id, String page_num, String page_size, RequestListener listener) {

        // Paging is passed as caller-formatted Strings, like listTopic.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("page_num", page_num);
        map.put("page_size", page_size);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/product/my_collect", map, listener);
    }

    /**
     * 我的使用
     */
    public static void myUsage(Context context, String request_id, String product_id, RequestListener listener) {

        // Sends request_id and product_id to the product usage endpoint.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("product_id", product_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/product/my_usage", map, listener);
    }

    /**
     * 商品收藏
     */
    public static void productCollect(Context context, String request_id, String product_id, String type, RequestListener listener, String tag) {

        // Tagged overload. The map and URL match the untagged one below, and only tag is added to
        // the sendMapRequest call. Note that the URL lies under the user path, not product.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("product_id", product_id);
        map.put("type", type);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/product_collect", map, listener, tag);
    }

    /**
     * Untagged form, with the same keys request_id, product_id and type.
     */
    public static void productCollect(Context context, String request_id, String product_id, String type, RequestListener listener) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("product_id", product_id);
        map.put("type", type);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/product_collect", map, listener);
    }

    // 3 用户信息------------------------------------------------------------------------------------------

    /**
     * 获取我的孩子列表
     */
    public static void getChild(Context context, String request_id, RequestListener listener) {

        // The request_id alone selects whose children are listed.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/get_child", map, listener);
    }

    /**
     * 修改孩子
     */
    public static void updateChild(Context context, String request_id, String child_id, String birth_date, String sex, String height,
                                   String weight, String head_circle, RequestListener listener) {

        // All seven keys are always put. height, weight and head_circle are Strings, so any units
        // or decimal format are set by the caller.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("child_id", child_id);
        map.put("birth_date", birth_date);
        map.put("sex", sex);
        map.put("height", height);
        map.put("weight", weight);
        map.put("head_circle", head_circle);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/update_child", map, listener);
    }

    /**
     * 修改用户信息
     */
    public static void modifyUser(Context context, String request_id, String user_name, String nick_name, String email,
                                  String mother_state, String fetus_count, RequestListener listener) {

        // Every profile field is always put, so a null or empty argument is sent too, not left
        // out.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("user_name", user_name);
        map.put("nick_name", nick_name);
        map.put("email", email);
        map.put("mother_state", mother_state);
        map.put("fetus_count", fetus_count);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/modify_user", map, listener);
    }

    /**
     * 用户信息
     */
    public static void getUserInfo(Context content, String request_id, RequestListener listener) {

        // The Context parameter is named content but is passed to sendMapRequest like context
        // elsewhere.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        sendMapRequest(content, "http://api.example/nnj-openapi-server/rest/user/get_user", map, listener);

    }

    // 4 推送------------------------------------------------------------------------------------------

    /**
     * 地址保存接口
     */
    public static void addUserAddress(Context content, LocationBean locationBean, RequestListener listener) {

        // user_id, longitude and latitude are built with "" + getter, which turns any getter
        // result into text, for example 12.5 into "12.5". client_id is put directly, so its getter
        // must already return a String.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", "" + locationBean.getUser_id());
        map.put("client_id", locationBean.getClient_id());
        map.put("longitude", "" + locationBean.getLongitude());
        map.put("latitude", "" + locationBean.getLatitude());
        sendMapRequest(content, "http://api.example/nnj-openapi-server/rest/user/save_address", map, listener);
    }

    // 5 自我测试------------------------------------------------------------------------------------------
    /**
     * 已完成的测试
     */
    public static void myTest(Context context, String request_id, String page_num, String page_size, RequestListener listener) {

        // Lists finished tests page by page, with page_num and page_size passed as Strings.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("page_num", page_num);
        map.put("page_size", page_size);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/test/my_test", map, listener);
    }

    /**
     * 测试题目
     */
    public static void testTopic(Context context, String test_id, RequestListener listener) {

        // test_id is the only key, with no request_id, so the questions are fetched without naming
        // a user.
        Map<String, String> map = new HashMap<String, String>();
        map.put("test_id", test_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/test/test_topic", map, listener);
    }

    /**
     * 提交成绩
     */
    public static void saveUserTest(Context context, String request_id, String test_id, String topic_data, String score,
                                    RequestListener listener) {

        // topic_data and score are passed as text prepared by the caller. No serialisation happens
        // in this method.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("test_id", test_id);
        map.put("topic_data", topic_data);
        map.put("score", score);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/test/save_user_test", map, listener);
    }

    /**
     * 测试分享
     */
    public static void testShare(Context context, String request_id, String test_id, RequestListener listener) {

        // Sends request_id and test_id to the share endpoint.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("test_id", test_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/test/test_share", map, listener);
    }

    // 6 购物车------------------------------------------------------------------------------------------
    /**
     * 购物车列表
     */
    public static void view_cart(Context context, String request_id, RequestListener listener) {

        // request_id is the only key.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/cart/view_cart", map, listener);
    }

    /**
     * 添加至购物车(旧版，不带发送方式和套餐ID)
     */
    @Deprecated
    public static void addCart(Context context, String request_id, String product_id, String count, RequestListener listener) {

        // Deprecated form that sends only request_id, product_id and count to the same add_cart
        // endpoint as the overload below.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("product_id", product_id);
        map.put("count", count);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/cart/add_cart", map, listener);
    }

    /**
     * 添加至购物车(带SKUID和发送方式)
     */
    public static void addCart(Context context, String request_id, String product_id, String count, String despatch_mode, String sku_id, String discount,
                               String buy_type, RequestListener listener) {

        // Sends seven keys. despatch_mode, sku_id, discount and buy_type are added beyond the old
        // form, and all are put even when null.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("product_id", product_id);
        map.put("count", count);
        map.put("despatch_mode", despatch_mode);
        map.put("sku_id", sku_id);
        map.put("discount", discount);
        map.put("buy_type", buy_type);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/cart/add_cart", map, listener);
    }

    public static void operateCart(Context context, String request_id, String cart_count, RequestListener listener) {

        // Sends cart_count together with request_id. No product or cart id is included.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("cart_count", cart_count);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/cart/operate_cart", map, listener);
    }

    /**
     * 购物车删除
     */
    public static void delCartproduct(Context context, String request_id, String car_id, RequestListener listener) {

        // The car_id argument goes under the key ids, not car_id. Any multi-id format inside that
        // string is left to the caller.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("ids", car_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/cart/delete_cart", map, listener);
    }

    /**
     * 购物车数量
     */
    public static void cartCount(Context context, String request_id, RequestListener listener) {

        // request_id is the only key.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/cart/cart_count", map, listener);
    }


    //收货人------------------------------------------------------------------------------------------

    /**
     * 地区列表
     */
    public static void list_area(Context context, String parent_code, RequestListener listener) {

        // Sends parent_code to the list_area endpoint.
        Map<String, String> map = new HashMap<String, String>();
        map.put("parent_code", parent_code);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/consignee/list_area", map, listener);
    }

    public static void list_all_area(Context context, String parent_code, RequestListener listener) {

        // Same single parent_code key as list_area, but aimed at the all_area endpoint.
        Map<String, String> map = new HashMap<String, String>();
        map.put("parent_code", parent_code);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/consignee/all_area", map, listener);
    }

    /**
     * 新增收货地址
     */
    public static void new_consignee(Context context, String request_id, String area_code, String details_address, String consignee_name,
                                     String consignee_mobile, String consignee_tel, RequestListener listener) {

        // All six address keys are always put, so an unused landline is sent as whatever
        // consignee_tel holds.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("area_code", area_code);
        map.put("details_address", details_address);
        map.put("consignee_name", consignee_name);
        map.put("consignee_mobile", consignee_mobile);
        map.put("consignee_tel", consignee_tel);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/consignee/new_consignee", map, listener);
    }

    /**
     * 编辑收货人
     */
    public static void edit_consignee(Context context, String request_id, String consignee_id, String area_code, String details_address, String consignee_name,
                                      String consignee_mobile, String consignee_tel, RequestListener listener) {

        // Same keys as new_consignee plus consignee_id, sent to the update_consignee endpoint.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("consignee_id", consignee_id);
        map.put("area_code", area_code);
        map.put("details_address", details_address);
        map.put("consignee_name", consignee_name);
        map.put("consignee_mobile", consignee_mobile);
        map.put("consignee_tel", consignee_tel);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/consignee/update_consignee", map, listener);
    }

    /**
     * 设置默认收货地址
     */
    public static void default_address(Context context, String request_id, String id, RequestListener listener) {
        // The address is named by the generic key id.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("id", id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/consignee/default_address", map, listener);
    }

    /**
     * 删除地址
     */
    public static void delete_consignee(Context context, String request_id, String id, RequestListener listener) {

        // Same two keys as default_address, sent to the delete endpoint.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("id", id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/consignee/delete_consignee", map, listener);
    }

    /**
     * 收货列表
     */
    public static void list_consignee(Context context, String request_id, RequestListener listener) {

        // request_id is the only key.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/consignee/list_consignee", map, listener);
    }

    //订单------------------------------------------------------------------------------------------
    @Deprecated
    public static void new_order(Context context, String request_id, String order_amount, String consignee_id, String message, String voucher_id,
                                 String fare, String voucher_amount, String total_amonut, String product_data, String version_num, RequestListener listener) {

        // Deprecated overload. The total_amonut argument goes under total_amount, and
        // voucher_amount goes under coupons_amount. Parameter names therefore differ from the keys
        // the server receives.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("order_amount", order_amount);
        map.put("total_amount", total_amonut);
        map.put("coupons_amount", voucher_amount);
        map.put("consignee_id", consignee_id);
        map.put("message", message);
        map.put("voucher_id", voucher_id);
        map.put("fare", fare);
        // order_type and client_type are fixed text constants, put the same in all three new_order
        // overloads.
        map.put("order_type", "1");
        map.put("client_type", "2");
        map.put("version_num", version_num);
        map.put("product_data", product_data);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/order/new_order", map, listener);
    }

    /**
     * Same keys as the deprecated form, plus product_type. The coupons argument is named
     * coupons_amount here but goes under the same key as before.
     */
    public static void new_order(Context context, String request_id, String order_amount, String consignee_id, String message, String voucher_id,
                                 String fare, String coupons_amount, String total_amonut, String product_data, String product_type, String version_num, RequestListener listener) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("order_amount", order_amount);
        map.put("total_amount", total_amonut);
        map.put("coupons_amount", coupons_amount);
        map.put("consignee_id", consignee_id);
        map.put("message", message);
        map.put("voucher_id", voucher_id);
        map.put("fare", fare);
        map.put("order_type", "1");
        map.put("client_type", "2");
        map.put("version_num", version_num);
        map.put("product_data", product_data);
        // The product_type argument is sent under the key product_buy.
        map.put("product_buy", product_type);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/order/new_order", map, listener);
    }

    /**
     * Widest overload. It repeats every key from the one above and adds the express and
     * authentication fields.
     */
    public static void new_order(Context context, String request_id, String order_amount, String consignee_id, String message, String voucher_id,
                                 String fare, String coupons_amount, String total_amonut, String product_data, String product_type, String version_num,
                                 String express_com, String express_time, String authenticate_id,
                                 RequestListener listener) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("order_amount", order_amount);
        map.put("total_amount", total_amonut);
        map.put("coupons_amount", coupons_amount);
        map.put("consignee_id", consignee_id);
        map.put("message", message);
        map.put("voucher_id", voucher_id);
        map.put("fare", fare);
        map.put("order_type", "1");
        map.put("client_type", "2");
        map.put("version_num", version_num);
        map.put("product_data", product_data);
        map.put("product_buy", product_type);
        // express_com, express_time and authenticate_id are put even when null, like the other
        // keys.
        map.put("express_com", express_com);
        map.put("express_time", express_time);
        map.put("authenticate_id", authenticate_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/order/new_order", map, listener);
    }

    /**
     * 订单详情
     */
    public static void get_order(Context context, String request_id, String voucher_id, RequestListener listener) {

        // The argument named voucher_id is sent under the key id and picks the order to fetch.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("id", voucher_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/order/get_order", map, listener);
    }

    /**
     * 查询订单
     */
    public static void list_order(Context context, String request_id, String state, String start_time, String end_time, String page_num, String page_size,
                                  RequestListener listener) {

        // The state and time filters are always put, so an empty filter is sent as an empty value.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("state", state);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("page_num", page_num);
        map.put("page_size", page_size);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/order/list_order", map, listener);
    }

    /**
     * 课程折扣码查询
     */
    public static void set_discount_code(Context context, String request_id, String discount_code, RequestListener listener) {
        // Sends discount_code to an endpoint under the voucher path, not the order path.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("discount_code", discount_code);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/voucher/discount_code", map, listener);
    }

    /**
     * 更新订单状态
     */
    public static void update_order(Context context, String request_id, String voucher_id, String state, RequestListener listener) {

        // Like get_order, the voucher_id argument goes under id. state carries the new status
        // value.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("id", voucher_id);
        map.put("state", state);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/order/update_order", map, listener);
    }

    /**
     * 验证码
     */
    public static void verify_code(Context context, String account, String account_type, RequestListener listener) {

        // Sends the same account and account_type pair as checkAccount and verify_account, to the
        // verify_code endpoint.
        Map<String, String> map = new HashMap<String, String>();
        map.put("account", account);
        map.put("account_type", account_type);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/verify_code", map, listener);
    }

    /**
     * 验证码验证
     */
    public static void verify_account(Context context, String account, String account_type, RequestListener listener) {

        // The keys match verify_code, but the target is the verify_account endpoint.
        Map<String, String> map = new HashMap<String, String>();
        map.put("account", account);
        map.put("account_type", account_type);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/user/verify_account", map, listener);
    }

    /**
     * 查询优惠劵和红包
     */
    public static void get_voucher(Context context, String request_id, String order_amount, String search_type, RequestListener listener) {
        // state, page_num and page_size are fixed constants, so only the first page of up to 100
        // entries is asked for. Callers set only order_amount, search_type and request_id.
        Map<String, String> map = new HashMap<String, String>();
        map.put("state", "1");
        map.put("page_num", "1");
        map.put("page_size", "100");
        map.put("order_amount", order_amount);
        map.put("search_type", search_type);
        map.put("request_id", request_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/voucher/my_voucher", map, listener);
    }

    /**
     * nnj-openapi-server/rest/ad/list_activity
     */
    public static void get_activity(Context context, RequestListener listener) {

        // Fixed paging asks for the first page with size 100. The method takes no filter.
        Map<String, String> map = new HashMap<String, String>();
        map.put("page_num", "1");
        map.put("page_size", "100");
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/ad/list_activity", map, listener);
    }

    /**
     * 请求关于我们的信息
     */
    public static void get_aboutus(Context context, RequestListener listener) {

        // An empty map is passed rather than null, so sendMapRequest always gets a map.
        Map<String, String> map = new HashMap<String, String>();
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/index/customer_service", map, listener);
    }

    /**
     * 意见反馈
     */
    public static void suggestion(Context context, String request_id, String suggestion, RequestListener listener) {

        // Sends the feedback text under suggestion together with request_id.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("suggestion", suggestion);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/feedback/new_suggestion", map, listener);
    }

    /**
     * An empty map is sent, with no user identification.
     */
    public static void get_coupons(Context context, RequestListener listener) {

        Map<String, String> map = new HashMap<String, String>();
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/voucher/get_coupons", map, listener);
    }

    /**
     * An empty map is sent, as in get_coupons.
     */
    public static void list_advertise(Context context, RequestListener listener) {

        Map<String, String> map = new HashMap<String, String>();
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/ad/list_advertise", map, listener);
    }

    /**
     * 商品数量信息
     */
    public static void product_promotion(Context context, RequestListener listener) {

        // An empty map is sent. Only the endpoint differs from the other parameterless calls.
        Map<String, String> map = new HashMap<String, String>();
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/promotion/product_promotion", map, listener);
    }

    /**
     * 商品减库存
     */
    public static void getProductSaleCount(Context context, String productId, int count, RequestListener listener) {
        // The int count is turned into text by concatenation, for example 2 becomes "2". productId
        // goes under id.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", productId);
        map.put("count", count + "");
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/promotion/sale_count", map, listener);
    }

    /**
     * 商品回退库存
     */
    public static void addPromotion_Amount(Context context, String productId, String addAmount, RequestListener listener) {
        // Same id and count keys as getProductSaleCount, but count is already a String and the
        // endpoint is back_count.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", productId);
        map.put("count", addAmount);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/promotion/back_count", map, listener);
    }

    /**
     * nnj-openapi-server/rest/product/product_column 栏目商品
     */
    public static void product_column(Context context, int column, int page_num, int page_size, RequestListener listener) {
        // Each int is turned into text with String.valueOf, so column 3 becomes "3".
        Map<String, String> map = new HashMap<String, String>();
        map.put("column", String.valueOf(column));
        map.put("page_num", String.valueOf(page_num));
        map.put("page_size", String.valueOf(page_size));
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/product/product_column", map, listener);
    }

    /**
     * nnj-openapi-server/rest/order/client_pay 支付
     */
    public static void setPayTime(Context context, String id, int pay_type, RequestListener listener) {
        // request_id is not a parameter here but is read from the App temp data map.
        Map<String, String> map = new HashMap<String, String>();
        // If the map has no request_id entry, Map.get yields null and null is put. Callers must
        // store request_id there first.
        map.put("request_id", App.getApp().getTempDataMap().get("request_id"));
        map.put("id", id);
        // The int pay_type is sent as its decimal text.
        map.put("pay_type", pay_type + "");
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/order/client_pay", map, listener);
    }

    /**
     * 孕期课堂 1 获取卡通类型
     */
    public static void getHomeCartoonType(Context context, RequestListener listener) {
        // An empty map is sent. The cartoon type list needs no arguments.
        Map<String, String> map = new HashMap<String, String>();
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/foster/list_type", map, listener);
    }

    /**
     * 孕期课堂 2 根据类型来获取卡通 nnj-openapi-server/rest/foster/list_cartoon
     */
    public static void getCartoonListByType(Context context, String type_code, int page_num, int page_size, RequestListener listener) {
        // The int page values become text by concatenation, while type_code is passed through as
        // given.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type_code", type_code);
        map.put("page_num", page_num + "");
        map.put("page_size", page_size + "");
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/foster/list_cartoon", map, listener);
    }

    /**
     * 孕期课堂 3 根据卡通的ID 获取详细图片 nnj-openapi-server/rest/foster/cartoon_pic
     */
    public static void getCartoonDetailById(Context context, int cartoon_id, int page_num, int page_size, RequestListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        // The id is sent under the key spelled cartoon_Id, with a capital I, and keys are
        // case-sensitive in the map.
        map.put("cartoon_Id", cartoon_id + "");
        map.put("page_num", page_num + "");
        map.put("page_size", page_size + "");
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/foster/cartoon_pic", map, listener);
    }

    //**********************铁杆反馈**********************************

    /**
     * 铁杆粉丝 超级助手金额
     */
    public static void getSuperExtract_Info(Context context, String request_id, RequestListener listener) {
        // request_id is the only key.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/super/extract_info", map, listener);
    }

    /**
     * 申请提现
     */
    public static void PostApplyExtract(Context context, String request_id, String extract_money, final String passwd, RequestListener listener) {
        // The passwd argument is sent under the key password.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("password", passwd);
        // extract_money is already a String, so + "" leaves it unchanged except that null becomes
        // the text "null".
        map.put("extract_money", extract_money + "");
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/super/extract_apply", map, listener);
    }

    /**
     * 分组和订单数量和金额
     */
    public static void getGroupOrderStat(Context context, String request_id, int agent_level, int page_num, int page_size, String since_id, String max_id,
                                         RequestListener listener) {
        // agent_level, page_num and page_size are ints turned into text.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("agent_level", agent_level + "");
        map.put("page_num", page_num + "");
        map.put("page_size", page_size + "");
        // since_id and max_id are Strings, so + "" only turns a null into "null"; for example a
        // null since_id is sent as "null".
        map.put("since_id", since_id + "");
        map.put("max_id", max_id + "");
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/super/group_stat", map, listener);
    }

    /**
     * 分组的具体信息
     */
    public static void GetSuperOrder(Context context, String request_id, String state, String user_id, String searchType, String agentLevel, String
            orderType, String order_by, String sortBy, String startTime, String endTime, int page_num, int page_size, RequestListener listener) {
        // Each camelCase parameter maps to a snake_case key, for example searchType to search_type
        // and sortBy to sort_by. Page values are ints turned into text.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("state", state);
        map.put("page_num", page_num + "");
        map.put("page_size", page_size + "");
        map.put("search_type", searchType);
        map.put("agent_level", agentLevel);
        map.put("order_type", orderType);
        map.put("order_by", order_by);
        map.put("sort_by", sortBy);
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("user_id", user_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/super/list_order", map, listener);
    }

    /**
     * Sends state, paging and the time range to list_extract_apply, without a type key.
     */
    public static void GetSuperCommission(Context context, String request_id, String state, int page_num, int page_size, String startTime, String endTime,
                                          RequestListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("state", state);
        map.put("page_num", page_num + "");
        map.put("page_size", page_size + "");
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/super/list_extract_apply", map, listener);
    }

    /**
     * Same as the overload above, plus type, sent to the same endpoint.
     */
    public static void GetSuperCommission(Context context, String request_id, String state, String type, int page_num, int page_size, String startTime, String endTime,
                                          RequestListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("state", state);
        map.put("page_num", page_num + "");
        map.put("page_size", page_size + "");
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("type", type);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/super/list_extract_apply", map, listener);
    }

	/*
	   ====================快递查询==================================
	 */
    @Deprecated
    public static void GetExpressInfo(Context context, String order_id, RequestListener listener) {
        // Deprecated express lookup that sends order_id to the order_express endpoint.
        Map<String, String> map = new HashMap<String, String>();
        map.put("order_id", order_id);

        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/order/order_express", map, listener);
    }

    /**
     * Same single order_id key as GetExpressInfo, sent to query_express.
     */
    public static void queryExpressInfo(Context context, String order_id, RequestListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("order_id", order_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/order/query_express", map, listener);
    }


    //==========================================================================

    /**
     * 根据产品ID来获取SKU
     */
    public static void GETSKUByProduct(Context context, String product_id, RequestListener listener) {
        // product_id is the only key, with no request_id.
        Map<String, String> map = new HashMap<String, String>();
        map.put("product_id", product_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/product/sku_info", map, listener);
    }

    /*铁杆基本信息接口*/
    public static void GETSUPERINFO(Context context, String request_id, RequestListener listener) {
        // request_id is the only key.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/super/get_info", map, listener);
    }

    /*修改超级助手信息*/
    public static void modifySuperInfo(Context context, String request_id, String id, String payee, String payee_account, String real_name, String
            wx_account, String resident_area, String pay_bank, RequestListener listener) {

        // The payee fallback below runs before any put, so the map sees the replaced value.
        Map<String, String> map = new HashMap<String, String>();
        // 未填写收款人时使用真实姓名
        if (TextUtils.isEmpty(payee))
            payee = real_name;
        // By the time this runs, payee is non-empty whenever real_name is. For example payee null
        // and real_name "A" sends payee "A".
        map.put("request_id", request_id);
        map.put("id", id);
        map.put("payee", payee);
        map.put("payee_account", payee_account);
        map.put("real_name", real_name);
        map.put("wx_account", wx_account);
        map.put("resident_area", resident_area);
        map.put("pay_bank", pay_bank);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/super/modify_info", map, listener);
    }

    /*免邮提示*/
    public static void getFreeExpressInfo(Context context, RequestListener listener) {
        // An empty map is sent. The endpoint takes no arguments.
        Map<String, String> map = new HashMap<String, String>();
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/order/eight_free", map, listener);
    }

    /**
     * 日志
     */
    public static void logCrashInfo(Context content, String log, String versionName, RequestListener listener) {
        // The versionName argument is sent under the short key ver. log is sent whole, with no
        // size limit here.
        Map<String, String> map = new HashMap<String, String>();
        map.put("log", log);
        map.put("ver", versionName);
        sendMapRequest(content, "http://api.example/nnj-openapi-server/rest/app/app_log", map, listener);
    }



    /*
	 * 获取推荐产品信息
	 */
    public static void getProductRecommond(Context context, String request_id, String open_id, String page_size, RequestListener listener) {
        // Only page_size is given, with no page_num, so a single page is asked for.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", request_id);
        map.put("open_id", open_id);
        map.put("page_size", page_size);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/product/recommend", map, listener);
    }

    /*提交许愿商品*/
    public static void COMMITXUYUAN(Context context, String request_id, String product_desc, String pic_urls, RequestListener listener) {
        // pic_urls is a single String. Joining several URLs into it is left to the caller.
        Map<String, String> map = new HashMap<>();
        map.put("request_id", request_id);
        map.put("product_desc", product_desc);
        map.put("pic_urls", pic_urls);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/wish/save_product", map, listener);
    }
	/*获取许愿商品信息列表*/

    public static void GETXUYUANDATA(Context context, String request_id, String product_desc, String page_num, String page_size, RequestListener
            listener) {
        // product_desc is sent together with the paging keys, so the text is passed along with
        // each list request.
        Map<String, String> map = new HashMap<>();
        map.put("request_id", request_id);
        map.put("product_desc", product_desc);
        map.put("page_num", page_num);
        map.put("page_size", page_size);
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/wish/list_product", map, listener);
    }

	/*
	 * 预约接口
	 */

    public static void getYueyePost(String requestid, Context context, String productId, int count, RequestListener listener) {

        // Context comes second here, after the request id, unlike the rest of the class.
        Map<String, String> map = new HashMap<String, String>();
        map.put("request_id", requestid);
        map.put("product_id", productId);
        // The int count argument is sent as text under the key sku_id, for example 5 becomes "5".
        map.put("sku_id", count + "");
        sendMapRequest(context, "http://api.example/nnj-openapi-server/rest/product/product_reserve", map, listener);
    }
}
