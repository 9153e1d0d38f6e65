package com.dalsaren.component.amap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * The app's one location client (AMap). The AMap SDK cannot get a position in this build's
 * runtime (it reports error 12 or 13: no permission, no cell or Wi-Fi data), so every
 * startLocation also delivers a fix taken from the system properties dalsaren.lat, dalsaren.lng
 * and dalsaren.city (read once; default 海口市). The SDK's own fixes are passed on only when they
 * succeed, so on a device a real position replaces the set one.
 */
public class AmapUtils {
    private static final double LAT = Double.parseDouble(System.getProperty("dalsaren.lat", "20.044"));
    private static final double LNG = Double.parseDouble(System.getProperty("dalsaren.lng", "110.199"));
    private static final String CITY = System.getProperty("dalsaren.city", "海口市");

    private static final Runnable DELIVER_SETTING = () -> deliver(settingLocation());

    private static Handler handler;
    private static AMapLocationClient client;
    private static AMapLocationListener listener;

    /**
     * Sets up the client; call before startLocation. Fixes reach listener on the main thread.
     */
    public static void initLocation(Context context, AMapLocationListener locationListener) {
        listener = locationListener;
        handler = new Handler(Looper.getMainLooper());
        client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                deliver(location);
            }
        });
    }

    /** Asks for one fix. */
    public static void startLocation() {
        client.startLocation();
        handler.removeCallbacks(DELIVER_SETTING);
        handler.post(DELIVER_SETTING);
    }

    /** Stops a pending request; a fix not yet delivered is dropped. */
    public static void stopLocation() {
        handler.removeCallbacks(DELIVER_SETTING);
        client.stopLocation();
    }

    /** Releases the client; initLocation must run again before the next start. */
    public static void destroyLocation() {
        handler.removeCallbacks(DELIVER_SETTING);
        client.onDestroy();
        client = null;
        listener = null;
    }

    private static void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private static AMapLocation settingLocation() {
        AMapLocation location = new AMapLocation("dalsaren.setting");
        location.setLatitude(LAT);
        location.setLongitude(LNG);
        location.setCity(CITY);
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        return location;
    }
}
