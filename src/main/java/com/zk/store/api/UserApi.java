/*
 * Declares the store backend's HTTP calls as a Retrofit service, covering login and logout,
 * home-page content, drug categories and search, product detail, the shopping cart, orders and
 * payment, order counts, medicine-chest collections and QR codes. Each method names its endpoint
 * through a UserUrl constant. Parameters go as single query values, as a query map whose keys
 * become parameter names, or as a RequestBody the caller builds. Each method returns an RxJava
 * Observable that emits the parsed bean. The POST methods take a body, except logout, which sends
 * none.
 */
package com.zk.store.api;

import com.zk.store.module.ACListBean;
import com.zk.store.module.AddCarBean;
import com.zk.store.module.CarNumBean;
import com.zk.store.module.CategoryLeftBean;
import com.zk.store.module.CategoryRightBean;
import com.zk.store.module.ChangeCarNumBean;
import com.zk.store.module.CollectBean;
import com.zk.store.module.CollectListBean;
import com.zk.store.module.CompanyInfoBean;
import com.zk.store.module.CreatOrderBean;
import com.zk.store.module.CurrentChestInfoBean;
import com.zk.store.module.DefaultBean;
import com.zk.store.module.DetailOrderListBean;
import com.zk.store.module.DoctorBean;
import com.zk.store.module.HomeActivityBean;
import com.zk.store.module.HomeNoticeBean;
import com.zk.store.module.KKSuggestBean;
import com.zk.store.module.LoginBean;
import com.zk.store.module.MineOrderQuantityBean;
import com.zk.store.module.ModuleMessageBean;
import com.zk.store.module.MyStatusBean;
import com.zk.store.module.NearbyChestListBean;
import com.zk.store.module.OrderListBean;
import com.zk.store.module.ProductDetailBean;
import com.zk.store.module.QRCodeBean;
import com.zk.store.module.QrCodeIconBean;
import com.zk.store.module.SearchDrugBean;
import com.zk.store.module.ShopCarFatherBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface UserApi {

    /**
     * 获取验证码
     */
    @POST(UserUrl.login_code)
    Observable<DefaultBean> getCode(@Body RequestBody body);

    /**
     * 登录
     */
    @POST(UserUrl.login)
    Observable<LoginBean> login(@Body RequestBody body);

    /**
     * 退出登录
     */
    @POST(UserUrl.logout)
    Observable<DefaultBean> logout();

    /**
     * 获取首页公司信息
     */
    @GET(UserUrl.home_company_info)
    Observable<CompanyInfoBean> homeCompanyInfo();

    /**
     * 获取首页消息列表
     */
    @GET(UserUrl.home_notice_message)
    Observable<HomeNoticeBean> homeNoticeMessage();

    /**
     * 获取首页模块信息
     */
    @GET(UserUrl.home_module_message)
    Observable<ModuleMessageBean> homeModuleMessage();

    /**
     * 获取首页kk推荐信息
     */
    @GET(UserUrl.home_kk_suggest)
    Observable<KKSuggestBean> homeKKSuggest(@Query("medicineNo") String medicineNo);

    /**
     * 获取首页附近的药柜
     */
    @GET(UserUrl.nearby_chest_list)
    Observable<NearbyChestListBean> nearbyChestList(@QueryMap Map<String, String> map);

    /**
     * 获取首页当前的药柜
     */
    @GET(UserUrl.home_current_chest)
    Observable<CurrentChestInfoBean> homeCurrentChest(@QueryMap Map<String, String> map);

    /**
     * 获取首页优惠活动
     */
    @GET(UserUrl.home_activity_page)
    Observable<ACListBean> homeActivityPage(@QueryMap Map<String, String> mMap);


    /**
     * 获取店铺类目
     */
    @GET(UserUrl.category)
    Observable<CategoryLeftBean> category(@Query("medicineNo") String medicineNo);

    /**
     * 类目搜索
     */
    @GET(UserUrl.category_search)
    Observable<CategoryRightBean> categorySearch(@QueryMap Map<String, String> map);

    /**
     * 商品搜索
     */
    @GET(UserUrl.search_drug_info)
    Observable<SearchDrugBean> searchDrugInfo(@QueryMap Map<String, String> map);

    /**
     * 商品详情
     */
    @GET(UserUrl.product_detail)
    Observable<ProductDetailBean> productDetailInfo(@QueryMap Map<String, String> map);


    /**
     * 添加到购物车
     */
    @POST(UserUrl.add_car)
    Observable<AddCarBean> addCar(@Body RequestBody body);

    /**
     * 查询购物车内商品数量
     */
    @GET(UserUrl.get_car_num)
    Observable<CarNumBean> getCarNum();

    /**
     * 查询购物车列表
     */
    @GET(UserUrl.shop_car_list)
    Observable<ShopCarFatherBean> getShopCarList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);


    /**
     * 修改购物车商品数量
     */
    @POST(UserUrl.change_car_num)
    Observable<ChangeCarNumBean> changeCarNum(@Body RequestBody body);

    /**
     * 删除购物车商品
     */
    @POST(UserUrl.delete_car_pro)
    Observable<DefaultBean> deleteCarPro(@Body RequestBody body);

    /**
     * 立即购买
     */
    @GET(UserUrl.get_detail_list)
    Observable<DetailOrderListBean> getDetailList(@QueryMap Map<String, String> map);


    /**
     * 获取合理用药建议
     */
    @GET
    Observable<DoctorBean> getDoctor(@Url String url);


    /**
     * 获取kk推荐
     */
    @GET(UserUrl.home_kk_suggest)
    Observable<KKSuggestBean> kkSuggest(@Query("medicineNo") String medicineNo);

    /**
     * 生成订单
     */
    @POST(UserUrl.create_order)
    Observable<CreatOrderBean> creatOrder(@Body RequestBody body);

    /**
     * 去支付
     */
    @POST(UserUrl.pay_order)
    Observable<CreatOrderBean> payOrder(@Body RequestBody body);

    /**
     * 订单列表
     */
    @GET(UserUrl.my_order)
    Observable<OrderListBean> orderList(@QueryMap Map<String, String> map);

    /**
     * 删除订单
     */
    @POST(UserUrl.delete_order)
    Observable<DefaultBean> deleteOrder(@Body RequestBody body);

    /**
     * 取消订单
     */
    @POST(UserUrl.cancel_order)
    Observable<DefaultBean> cancelOrder(@Body RequestBody body);


    /**
     * 首页活动
     */
    @GET(UserUrl.home_applets_activity)
    Observable<HomeActivityBean> homeActivityList(@Query("medicineNo") String medicineNo);

    /**
     * 获取我的订单各状态数量
     */
    @GET(UserUrl.my_order_quantity)
    Observable<MineOrderQuantityBean> orderQuantity();

    /**
     * 生成订单再次购买
     */
    @GET(UserUrl.reBuy_order)
    Observable<DefaultBean> reBuyOrder(@QueryMap Map<String, String> map);

    /**
     * 获取我的收藏各状态数量
     */
    @GET(UserUrl.my_status_amount)
    Observable<MyStatusBean> getStatusAmount();

    /**
     * 获取我的收藏列表
     */
    @GET(UserUrl.collect_list)
    Observable<CollectListBean> getCollectList(@QueryMap Map<String, String> map);

    /**
     * 获取我的二维码图标
     */
    @GET(UserUrl.qr_code_icon)
    Observable<QrCodeIconBean> getQrCodeIcon(@Query("medicineId") String medicineId);

    /**
     * 获取我的二维码图列表
     */
    @GET(UserUrl.qr_code_list)
    Observable<QRCodeBean> getQrCodeList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 添加药柜收藏
     */
    @POST(UserUrl.add_collection)
    Observable<CollectBean> addCollection(@Body RequestBody body);

    /**
     * 取消药柜收藏
     */
    @POST(UserUrl.cancel_collection)
    Observable<CollectBean> cancelCollection(@Body RequestBody body);
    /**
     * 取消药柜收藏
     */
    @POST(UserUrl.delete_collect)
    Observable<DefaultBean> deleteCollect(@Body RequestBody body);
}
