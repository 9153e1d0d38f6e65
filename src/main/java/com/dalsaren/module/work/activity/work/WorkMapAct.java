/*
 * doCreate reads the two extras, joins them into place and grabs the map, then locate runs a
 * one-result geocoder lookup off the main thread and applies the result on it. place is shared
 * state: it is set once in doCreate and read by locate for the query, the label and the marker
 * title, so locate must run after it is set.
 */
package com.dalsaren.module.work.activity.work;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

/**
 * Shows a job's workplace. The job detail passes only its address ("intent_addr") and city
 * ("intent_city"), so the address is looked up with the system geocoder; once found, the map
 * centres on it with a marker and the coordinates are shown under the address.
 */
public class WorkMapAct extends BaseActivity {
    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.work_map_addr_tv)
    TextView addrTv;

    /**
     * Taken from the map fragment in doCreate; locate's callback uses it to move the camera and
     * add the marker.
     */
    private AMap aMap;
    private String place;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        toptxt.setText("工作地点");
        String city = getIntent().getStringExtra("intent_city");
        String addr = getIntent().getStringExtra("intent_addr");
        // A missing extra adds nothing, so a null city or address never appears as the text null.
        // City comes first, with no separator.
        place = (city == null ? "" : city) + (addr == null ? "" : addr);
        addrTv.setText(place);
        aMap = ((SupportMapFragment) getFragManager().findFragmentById(R.id.work_map_fragment)).getMap();
        locate();
    }

    @OnClick(R.id.top_img_back)
    public void onClick(View view) {
        // Returns early for taps that LimitFastClick reports as too fast, on top of the binding's
        // own debouncing.
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
        }
    }

    private void locate() {
        // The geocoder blocks, so it runs on the io scheduler, and only the first match is asked
        // for. RxLife ties the stream to this activity, so a result is not delivered after the
        // activity is destroyed.
        Observable.fromCallable(() -> new Geocoder(context, Locale.CHINA).getFromLocationName(place, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.<List<Address>>as(this))
                .subscribe(list -> {
                    // This case and an error from the lookup both show the same toast; the label
                    // keeps the plain place text, and the map is left unmoved and unmarked.
                    if (list.isEmpty()) {
                        AbToastUtil.showToast(context, "未找到该地址的位置");
                        return;
                    }
                    LatLng latLng = new LatLng(list.get(0).getLatitude(), list.get(0).getLongitude());
                    // Longitude is printed before latitude, each to six decimals, e.g. 120.1234567
                    // becomes 120.123457.
                    addrTv.setText(String.format(Locale.CHINA, "%s\n经度 %.6f，纬度 %.6f", place, latLng.longitude, latLng.latitude));
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                    aMap.addMarker(new MarkerOptions().position(latLng).title(place)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.zcm_publish_icon_gcoding)));
                }, e -> AbToastUtil.showToast(context, "未找到该地址的位置"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.work_map_act;
    }
}
