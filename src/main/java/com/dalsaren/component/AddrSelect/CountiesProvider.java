/*
 * Feeds a three-level address picker from a tree of CityEntity objects: top-level entities become
 * provinces, their children cities, and the cities' children counties. Each list is built on a new
 * background thread and sent to the receiver from that thread. Levels depend on call order: a city
 * request stores the matched province's children in cityList, and a county request searches only
 * that list. For example, if province 1 has city 10 with children 100 and 101, calling
 * provideCitiesWith(1) and then provideCountiesWith(10) sends counties 100 and 101, each with
 * city_id 10. Street requests are answered with null, so picking ends at the county.
 */
package com.dalsaren.component.AddrSelect;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.dalsaren.module.home.my.bean.CityEntity;

import java.util.ArrayList;
import java.util.List;

public class CountiesProvider implements AddressProvider {
    private int provinceId, cityId, countyId;
    private List<CityEntity> entities = new ArrayList<>();
    private List<CityEntity> cityList = new ArrayList<>();

    public CountiesProvider(List<CityEntity> entities) {
        // Only the element references are copied, so changes to the caller's list after
        // construction do not reach this provider.
        this.entities.addAll(entities);
    }

    @Override
    public void provideProvinces(AddressReceiver<Province> addressReceiver) {
        new Thread(() -> {
            List<Province> list = new ArrayList<>();
            for (CityEntity entity : entities) {
                Province province = new Province();
                province.id = entity.getId();
                province.name = entity.getName();
                list.add(province);
            }
            addressReceiver.send(list);
        }).start();
    }

    @Override
    public void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver) {
        this.provinceId = provinceId;
        new Thread(() -> {
            List<City> list = new ArrayList<>();
            for (CityEntity entity : entities) {
                if (entity.getId() == provinceId) {
                    // With no matching id, cityList keeps its earlier contents, which are also
                    // what later county lookups search.
                    cityList = entity.getChildren();
                    break;
                }
            }
            for (CityEntity entity : cityList) {
                City city = new City();
                city.id = entity.getId();
                city.name = entity.getName();
                city.province_id = provinceId;
                list.add(city);
            }
            addressReceiver.send(list);
        }).start();
    }

    @Override
    public void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver) {
        this.cityId = cityId;
        new Thread(() -> {
            List<County> list = new ArrayList<>();
            // Starts as a fresh empty list, so a city id not found in cityList sends an empty list
            // rather than null.
            List<CityEntity> countyList = new ArrayList<>();
            // Looks only among the cities of the province last requested; if provideCitiesWith has
            // not run yet, cityList is empty and no counties are found.
            for (CityEntity entity : cityList) {
                if (entity.getId() == cityId) {
                    countyList = entity.getChildren();
                    break;
                }
            }
            for (CityEntity entity : countyList) {
                County county = new County();
                county.id = entity.getId();
                county.name = entity.getName();
                county.city_id = cityId;
                list.add(county);
            }
            addressReceiver.send(list);
        }).start();
    }

    @Override
    public void provideStreetsWith(int i, AddressReceiver<Street> addressReceiver) {
        // No street level: the receiver gets null instead of a list.
        addressReceiver.send(null);
    }
}
