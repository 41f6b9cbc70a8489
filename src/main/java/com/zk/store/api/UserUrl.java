/*
 * Holds the endpoint addresses that UserApi's annotations point to, one public static final String
 * per backend operation. Some are built as baseUrl plus a path and so are full URLs, while others
 * are bare paths left for Retrofit to resolve against its configured base. As compile-time
 * constants they are accepted as annotation values.
 */
package com.zk.store.api;

public class UserUrl {

    /**
     * base url
     */

    public static final String baseUrl = "https://shop.example/wechat/";

    /**
     * 获取验证码
     */
    public static final String login_code = baseUrl + "veriCode/api/send";

    /**
     * 登录
     */
    public static final String login = baseUrl + "auth/api/wechatPhoneLogin";

    /**
     * 退出登录
     */
    public static final String logout = baseUrl + "auth/api/logout";

    /**
     * 首页公司信息
     */
    public static final String home_company_info = baseUrl + "sysGroupInfo/query/getHomeGroupInfo";

    /**
     * 首页消息列表
     */
    public static final String home_notice_message = baseUrl + "wechatNoticeMessage/query/getHomeNoticeMessage";

    /**
     * 首页模块图标
     */
    public static final String home_module_message = baseUrl + "wechatModuleMessage/query/getHomeModuleMessage";

    /**
     * 首页kk推荐
     */
    public static final String home_kk_suggest = baseUrl + "wechatDrugInfo/query/getZkTopTenDrugInfo";

    /**
     * 首页客服建议
     */
    public static final String service_suggest = baseUrl + "wechatCustomerAdvisory/query/getHomeCustomerAdvisoryInfo";

    /**
     * 首页活动
     */
    public static final String home_activity_page = baseUrl + "wechatDrugInfo/query/getWechatDrugInfoPage";

    /**
     * 首页小程序活动列表
     */
    public static final String home_applets_activity = baseUrl + "wechatActivity/query/getHomeAppletsWechatActivity";


    /**
     * 首页当前药柜
     */
    public static final String home_current_chest = baseUrl + "wechatMedicineChestInfo/query/getRecentWechatMedicineChestInfo";

    /**
     * 类目查询
     */
    public static final String category = baseUrl + "wechatDrugInfo/query/getDrugClassification";

    /**
     * 1类目搜索
     */
    public static final String category_search = baseUrl + "wechatDrugInfo/query/getWechatDrugInfoPage";

    /**
     * 2类目搜索
     */
    public static final String search_drug_info = baseUrl + "wechatDrugInfo/query/getWechatDrugInfoPage";

    /**
     * 附近药柜
     */
    public static final String nearby_chest_list = baseUrl + "wechatMedicineChestInfo/query/getWechatMedicineChestInfo";

    /**
     * 首页推荐医师
     */
    public static final String doctor_suggest = baseUrl + "wechatPharmacistAdvisory/query/getHomePharmacistAdvisoryInfo";

    /**
     * 商品详情查询
     */
    public static final String product_detail = "wechatDrugInfo/query/getDrugInfoDetail";

    /**
     * 加入购物车
     */
    public static final String add_car = "wechatShoppingCart/api/saveShoppingCart";

    /**
     * 购物车商品数量
     */
    public static final String get_car_num = "wechatShoppingCart/query/myShoppingCartGoods";

    /**
     * 购物车列表
     */
    public static final String shop_car_list = "wechatShoppingCart/query/getShoppingCartList";

    /**
     * 修改购物车数量
     */
    public static final String change_car_num = "wechatShoppingCart/api/changeShoppingCardNumber";

    /**
     * 删除购物车数据
     */
    public static final String delete_car_pro = "wechatShoppingCart/api/deleteShoppingCartById";

    /**
     * 立即购买
     */
    public static final String get_detail_list = "wechatShoppingCart/query/getBuyNowConfirm";

    /**
     * 生成订单
     */
    public static final String create_order = baseUrl + "wechatOrder/api/createOrder";

    /**
     * 立即支付
     */
    public static final String pay_order = baseUrl + "wechatOrder/api/payImmediately";

    /**
     * 订单列表
     */
    public static final String my_order = baseUrl + "wechatOrder/query/getOrderPage";

    /**
     * 删除订单
     */
    public static final String delete_order = baseUrl + "wechatOrder/api/deleteOrder";

    /**
     * 同一订单再次购买
     */
    public static final String reBuy_order = baseUrl + "wechatShoppingCart/query/saveShoppingCartAgain";

    /**
     * 取消订单
     */
    public static final String cancel_order = baseUrl + "wechatOrder/api/cancelOrder";

    /**
     * 获取我的各类型数量
     */
    public static final String my_order_quantity = baseUrl + "wechatOrder/query/myOrderQuantity";

    /**
     * 获取我的收藏状态数量
     */
    public static final String my_status_amount = baseUrl + "myInfo/query/getCollectMedicineCode";

    /**
     * 获取我的二维码图标
     */
    public static final String qr_code_icon = "wechatMedicineCode/query/generateMedicineCode";

    /**
     * 获取我的二维码列表
     */
    public static final String qr_code_list = "wechatMedicineCode/query/getMedicineCodePage";

    /**
     * 获取收藏列表
     */
    public static final String collect_list = baseUrl + "wechatMedicineChestCollect/query/getPageMedicineChestCollect";

    /**
     * 增加药柜收藏
     */
    public static final String add_collection = baseUrl + "wechatMedicineChestCollect/api/addMedicineChestCollect";

    /**
     * 取消药柜收藏
     */
    public static final String cancel_collection = baseUrl + "wechatMedicineChestCollect/api/cancelMedicineChestCollect";
    /**
     * 取消药柜收藏
     */
    public static final String delete_collect = baseUrl + "wechatMedicineChestCollect/api/cancelMedicineChestCollect";


}
