/*
 * Two static helpers. One checks connectivity by scanning every network the ConnectivityManager
 * reports. The other turns milliseconds into an mm:ss string.
 */
package com.melrivel.pinyin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class NetworkUtil {
    /**
     * Returns true at the first network that is CONNECTED and is Wi-Fi or mobile. Connected
     * networks of other types give false, and so do a null service or a null list.
     */
    public static boolean isNetworkConnected(Context context) {
        //获得连接管理器
        ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //如果连接管理器不为空
        if (systemService != null) {
            //获得所有的网络信息
            NetworkInfo[] allNetworkInfo = systemService.getAllNetworkInfo();
            //如果网络信息不为空
            if (allNetworkInfo != null) {
                //遍历网络信息
                for (int i = 0; i < allNetworkInfo.length; i++) {
                    //判断是否已经连接
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        //通过类型判断是WIFI还是移动数据
                        if (allNetworkInfo[i].getType() == ConnectivityManager.TYPE_WIFI) {
                            return true;
                        } else if (allNetworkInfo[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 将毫秒转换为分钟和秒的格式，如00:00
     * @param millis 时间的毫秒数
     * @return 格式化的时间字符串
     */
    public static String formatMinutesSeconds(long millis) {
        // Integer division drops leftover milliseconds. For example, 125500 ms gives 125 s, which
        // is 2 min 5 s and "02:05". Minutes are not capped, so 3600000 ms gives "60:00".
        long totalSeconds = millis / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.CHINA,"%02d:%02d", minutes, seconds);
    }


}
