/*
 * Reports network connectivity from the ConnectivityManager obtained through the given context.
 * One method answers only whether any network is connected. The other looks at the Wi-Fi and
 * mobile entries and picks a NetStatus value.
 */
package com.prilario.cepin.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

/** 
 * 网络工具类，判断网络是否连接
 */
public class NetworkUtils {

	/** 
     * 判断当前网络是否连接
     * <p>通过获得 ConnectivityManager 传入的参数  Context.CONNECTIVITY_SERVICE 
     * 来获得 ConnectivityManager 对象
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
        context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or a null network array both lead to false.
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                // Returns true at the first network of any type that reports itself connected.
                for (int i = 0; i < info.length; i++) {
                    //通过循环调用 isConnected 方法来判断网络连接状态
                    if (info[i].isConnected()) {
						return true;
					}
                }
            }
        }
        return false;
    }
	
    
    /**
     * 获取网络状态
     * @return  NetStatus 
     */
    public static NetStatus getNetStatus(Context context){
    	
    	ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	
    	NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    	State wifiState = (wifiInfo == null) ? null : wifiInfo.getState();
    	
        // Queried twice: the first call only tests for null, and the second reads the state.
        State mobileState = (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null) ? null :
        	cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
    	//仅移动网络连接，wifi未连接
        if ((wifiState != null) && (mobileState != null)
            && (State.CONNECTED != wifiState)
            && (State.CONNECTED == mobileState)) {
            return NetStatus.MOBILE;
        //移动网络和wifi都没有连接
        }else if ((wifiState != null) && (mobileState != null)
            && (State.CONNECTED != wifiState)
            && (State.CONNECTED != mobileState)) {
            return NetStatus.NULL;
        } else if ((wifiState != null) && (State.CONNECTED == wifiState)) {
            return NetStatus.WIFI;
        } else {
            return NetStatus.NULL; 
        }
    }
}
