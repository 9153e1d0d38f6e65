/*
 * Shows a map centred on the point passed from ResumeFrag, with a circle of radius 5000 around it,
 * a centre marker and one labelled marker per resume returned by resumeMapList. doCreate reads the
 * intent, sets up the camera and marker clicks, shows a loading dialog and starts getList. On
 * success setMarker adds the markers and records each resume marker in markerMap, which the click
 * listener uses to open ResumeDtlAct for that resume.
 */
package com.dalsaren.module.work.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.work.bean.ResumeLnglatEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.valvodex.dialog.MapLoadDlg;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResumeMapAct extends BaseActivity {
    @BindView(R.id.top_txt)
    TextView toptxt;
    private AMap aMap;
    private String city;
    private List<ResumeLnglatEntity> mapEntities = new ArrayList<>();
    /**
     * Links each resume marker to its entity for click lookup; the centre marker is never put
     * here, so a click on it finds null.
     */
    private Map<Marker, ResumeLnglatEntity> markerMap = new HashMap<>();
    private LatLng latLng;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        toptxt.setText("薪农人地图");
        // Written by ResumeFrag.intentToMap; the camera, the circle and the centre marker all use
        // it.
        latLng = getIntent().getParcelableExtra("intent_latlng");
        aMap = ((SupportMapFragment) getFragManager().findFragmentById(R.id.resume_map_fragment)).getMap();
        // Moves the camera to zoom level 12 around the passed point.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        //标记点点击事件
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                ResumeLnglatEntity resumeLnglatEntity = markerMap.get(marker);
                // Returning true marks the click handled in every case, including the centre
                // marker with no entry.
                if (resumeLnglatEntity == null) return true;
                Intent intent = new Intent(context, ResumeDtlAct.class);
                intent.putExtra("id", resumeLnglatEntity.getId());
                startActivity(intent);
                return true;
            }
        });
        //圆
        CircleOptions circleOption = new CircleOptions();
        // Centred on the same latLng as the camera; colours come from app resources.
        circleOption.center(latLng).radius(5000).fillColor(resources.getColor(R.color.ali_bg_blue)).strokeColor(resources.getColor(R.color.ali_txt_blue)).strokeWidth(3);
        aMap.addCircle(circleOption);
        //加载
        MapLoadDlg dlg=new MapLoadDlg();
        dlg.create("薪农人");
        dlg.show(getSupportFragmentManager(),"");
        getList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.resume_map_act;
    }

    @OnClick(R.id.top_img_back)
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
        }
    }

    /**
     * Adds the centre marker first, then one marker per entity with getBitmapView's layout as its
     * icon, storing each entity marker in markerMap.
     */
    private void setMarker(List<ResumeLnglatEntity> mapEntities) {
        //中心点
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.zcm_publish_icon_gcoding));
        aMap.addMarker(markerOption);
        for (ResumeLnglatEntity entity : mapEntities) {
            MarkerOptions options = new MarkerOptions();
            // getLat is used as latitude and getLeg as longitude.
            options.position(new LatLng(entity.getLat(), entity.getLeg()));
            options.icon(BitmapDescriptorFactory.fromView(getBitmapView(entity)));
            Marker marker = aMap.addMarker(options);
            markerMap.put(marker, entity);
        }
    }

    /**
     * Loads every map point in one request with no paging or location parameters; results arrive
     * on the main thread, and RxLife ties the subscription to this activity.
     */
    private void getList() {
        NetTask.SharedInstance()
                .create(HttpApi.Work.class)
                .resumeMapList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<ResumeLnglatEntity>, TaskBean>(context, ResumeLnglatEntity.class) {
                    @Override
                    public void onSuccess(List<ResumeLnglatEntity> resumeLnglatEntities) {
                        // Results are appended to mapEntities and the whole list is handed to
                        // setMarker, which also adds the centre marker.
                        mapEntities.addAll(resumeLnglatEntities);
                        setMarker(mapEntities);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {

                    }

                    @Override
                    public void onTokenFail(String failReason) {

                    }
                });
    }

    /**
     * 获取自定义View
     *
     */
    public View getBitmapView(ResumeLnglatEntity entity) {
        // Inflated with no parent, as a standalone view that BitmapDescriptorFactory.fromView
        // turns into the marker image, with the trimmed name as its text.
        View view = LayoutInflater.from(context).inflate(R.layout.map_infowindow_item, null);
        TextView info = (TextView) view.findViewById(R.id.map_infowindow_item_info);
        ImageView icon = (ImageView) view.findViewById(R.id.map_infowindow_item_icon);
        info.setText(entity.getName().trim());
        return view;
    }
}
