/*
 * Asks the AMap location SDK for one high-accuracy fix with its address, then hands it to the
 * listener set last. One shared instance holds the client. start builds that client on its first
 * call and reuses it afterwards. onLocationChanged stops the client and forwards the result.
 * Whichever listener is in place when the result arrives is the one that gets it.
 */
package code.hanyu.com.inaxafsapp.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import code.hanyu.com.inaxafsapp.global.GlobalApplication;

/**
 * 高德定位: one location per start(), with its address.
 */
public class AMapLocationUtils implements AMapLocationListener {

    /**
     * Created lazily by getInstance and never cleared, so all callers share one client and one
     * listener slot.
     */
    private static AMapLocationUtils instance;

    private AMapLocationClient mLocationClient;
    private OnLocationResultListener mListener;

    public interface OnLocationResultListener {
        void onResult(AMapLocation aMapLocation);
    }

    private AMapLocationUtils() {
    }

    public static AMapLocationUtils getInstance() {
        if (instance == null) {
            instance = new AMapLocationUtils();
        }
        return instance;
    }

    /**
     * The last listener set gets the next result.
     */
    public AMapLocationUtils setLocationResultListener(OnLocationResultListener listener) {
        this.mListener = listener;
        return this;
    }

    public void start() {
        if (mLocationClient == null) {
            // Options are set only when the client is first made; later calls reuse them
            // unchanged.
            mLocationClient = new AMapLocationClient(GlobalApplication.mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(this);
        }
        // Stopping first means a second start while a request is pending begins a fresh request.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The result is passed on as it is, failed or not, so the listener must check it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        if (mListener != null) {
            mListener.onResult(aMapLocation);
        }
    }
}
