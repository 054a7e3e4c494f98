/*
 * Plans walking routes between two coordinates with the Baidu map route search and draws the first
 * returned route on a map. One lazily created instance owns a single RoutePlanSearch that reports
 * back to itself: searchButtonProcess starts an asynchronous walking search, and
 * onGetWalkingRouteResult receives it, redraws the overlay and passes the route distance to the
 * registered callback. Call setmBaiDuMap and setShowDistanceListener before a successful walking
 * result arrives, because the overlay and the callback are used there without null checks. Only
 * walking results are handled; the biking, driving and transit callbacks do nothing.
 */
package com.lorlerex.app.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lorlerex.app.click.ClickCallback;
import com.lorlerex.app.views.RouteOverlay;

public class NavigationUtils implements OnGetRoutePlanResultListener {

	private RoutePlanSearch mSearch = null;
	private BaiduMap mBaiDuMap = null;
	//路径规划的路线
    private WalkingRouteLine route = null;
    private RouteOverlay overlay;
    
    private int routeDistance;
    
    //显示距离的回调函数
    private ClickCallback showDistanceListener;
	
	
	//静态内部类实现单例
	private static class NavigationUtilsHolder{  
        /**
         * The holder class is initialized only on the first getInstance call, so the instance is
         * built lazily, and JVM class initialization makes that happen once even across threads.
         */
        private final static NavigationUtils instance = new NavigationUtils();  
    }  
  
    private NavigationUtils(){
    	mSearch = RoutePlanSearch.newInstance();
    	// Registering this object sends every result of mSearch into the overrides below.
    	mSearch.setOnGetRoutePlanResultListener(this);
    }
  
    public static NavigationUtils getInstance(){  
        return NavigationUtilsHolder.instance;  
    }  
    
    //清除覆盖物所有路线
    public void clearOverlay(){
    	if(overlay != null){
    		overlay.clear();
    	}
    }
    
	@Override
	public void onGetBikingRouteResult(BikingRouteResult result) {
	
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
	
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// Any error code other than NO_ERROR leaves the previous route, distance and drawing as
		// they were.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
	
            // Only the first of the returned route lines is used and drawn.
            route = result.getRouteLines().get(0);
            
            routeDistance = route.getDistance();
            //清除路线
            overlay.clear();
            // The clear just above removes the earlier route, so only the newest one stays on the
            // map.
            overlay.draw((route));
            overlay.show();
            
            showDistanceListener.onItemSelected(routeDistance);
            System.out.println("routeDistance:" + routeDistance);
        }
	}

	public void searchButtonProcess(LatLng startPoint, LatLng endPoint){
		//起始点
		PlanNode stNode = PlanNode.withLocation(startPoint);
   
		//结束点
		PlanNode enNode = PlanNode.withLocation(endPoint);
  
        // The search is asynchronous; nothing is drawn here, the route arrives later in
        // onGetWalkingRouteResult.
        mSearch.walkingSearch((new WalkingRoutePlanOption())
                .from(stNode).to(enNode));
	}
	
	public void setShowDistanceListener(ClickCallback showDistanceListener) {
		this.showDistanceListener = showDistanceListener;
	}

	/**
	 * A new overlay is created on the first call and whenever another map is passed, so routes
	 * are drawn on the map last set.
	 */
	public void setmBaiDuMap(BaiduMap mBaiDuMap) {
		if(overlay == null || this.mBaiDuMap != mBaiDuMap){
			overlay = new RouteOverlay(mBaiDuMap);
		}
		this.mBaiDuMap = mBaiDuMap;
	}


}
