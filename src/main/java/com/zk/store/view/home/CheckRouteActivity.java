/*
 * Shows a map with markers at the saved current location and at the coordinates passed in the
 * intent, and requests a walking route between the two points. init builds both points, sets zoom
 * 14, centres the map on the destination, starts the route search and adds the two markers. The
 * search listener draws the first walking route that comes back. The map view follows the activity
 * lifecycle through onResume, onPause and onDestroy, and the route search is destroyed in
 * onDestroy.
 */
package com.zk.store.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.calmeto.base.BaseActivity;
import com.zk.store.R;
import com.zk.store.inteface.CheckRouteView;
import com.zk.store.presenter.CheckRoutePresenter;
import com.zk.store.util.NavBar;
import com.zk.store.util.SPUtils;
import com.zk.store.util.overlayutil.WalkingRouteOverlay;

public class CheckRouteActivity extends BaseActivity<CheckRouteView, CheckRoutePresenter> {
    @BindView(R.id.bmapView)
    MapView mapView;
    @BindView(R.id.nav_bar)
    NavBar navBar;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    /**
     * The start point is the saved current location; the end point is the chest location taken
     * from the intent.
     */
    private LatLng latLngStart, latLngEnd;
    private BitmapDescriptor bitmapStart, bitmapEnd;
    private BaiduMap mBaiduMap; // 地图
    private MapStatus.Builder builder; // 用于设置地图状态
    private Intent intent;
    /**
     * Created in init and destroyed in onDestroy; results arrive through the listener set on it.
     */
    private RoutePlanSearch mSearch;
    private OverlayOptions optionsStart;
    private OverlayOptions optionsEnd;

    @Override
    protected CheckRoutePresenter createPresenter() {
        return new CheckRoutePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.setTitle("查看路线");
        navBar.showBack();
        intent = getIntent();
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);// 开启定位
        builder = new MapStatus.Builder();
        // Zoom 14 is applied first; the later update only moves the centre, so the zoom level is
        // kept.
        builder.zoom(14.0f);

        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        bitmapStart = BitmapDescriptorFactory.fromResource(R.mipmap.map_start);
        bitmapEnd = BitmapDescriptorFactory.fromResource(R.mipmap.map_end);
        // The start point is the same saved current location that the chest list was queried with.
        latLngStart = new LatLng(SPUtils.getCurrentAddInfo(getViewContext()).getLatitude(),
                SPUtils.getCurrentAddInfo(getViewContext()).getLongitude());
        // The extras arrive as strings under "latitude" and "longitude" and are parsed with
        // Double.valueOf before going into LatLng. A missing extra makes parsing throw.
        latLngEnd = new LatLng(Double.valueOf(intent.getStringExtra("latitude")),
                Double.valueOf(intent.getStringExtra("longitude")));
        //步行路线搜索
        mSearch = RoutePlanSearch.newInstance();
        // Centres the map on the destination rather than on the start point.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLngEnd));

        //1.2创建路线搜索监听者；
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            //步行路线结果回调
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                //创建WalkingRouteOverlay实例
                WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
                // If there are no route lines, or the list is empty, nothing is drawn. Only the
                // first route line is ever drawn, and the two markers are added regardless.
                if (walkingRouteResult.getRouteLines() != null) {
                    int size = walkingRouteResult.getRouteLines().size();
                    if (size > 0) {
                        WalkingRouteLine routeLine = walkingRouteResult.getRouteLines().get(0);
                        overlay.setData(routeLine);
                        overlay.addToMap();
                    }
                }
            }

            //公交车路线结果回调
            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            //跨城公交车路线结果回调
            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            //驾车路线结果回调
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

            }

            /**
             * 室内路线规划
             * @param indoorRouteResult  室内路线规划检索结果
             */
            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            //骑行路线结果回调
            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };

//1.1创建一个起点和一个终点
        PlanNode node1 = PlanNode.withLocation(latLngStart);
        // The listener is set before walkingSearch is called, so the result callback has a target.
        PlanNode node2 = PlanNode.withLocation(latLngEnd);

//1.3设置路线搜索监听者；
        mSearch.setOnGetRoutePlanResultListener(listener);

//1.4开始步行路线搜索，参数需要插入起点和终点；
        mSearch.walkingSearch((new WalkingRoutePlanOption())
                .from(node1).to(node2));

        //构建Marker图标
        optionsStart = new MarkerOptions()
                .position(latLngStart)//设置位置
                .icon(bitmapStart);//设置图标样式
        // The markers are added right after the search starts, without waiting for its result, so
        // they appear even if no route is found.
        optionsEnd = new MarkerOptions()
                .position(latLngEnd)//设置位置
                .icon(bitmapEnd);//设置图标样式
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(optionsStart);
        mBaiduMap.addOverlay(optionsEnd);
    }

    @Override
    protected void onResume() {
        // The map view has to receive the activity's resume and pause calls so it stays in step
        // with the screen.
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        // Releases the route search created in init, after the map view has been destroyed.
        mSearch.destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_route;
    }
}
