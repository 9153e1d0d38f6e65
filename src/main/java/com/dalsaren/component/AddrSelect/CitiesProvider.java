/*
 * Feeds a two-level address picker from a tree of CityEntity objects: top-level entities become
 * provinces and their children become cities. Each province or city request builds its list on a
 * new background thread and sends it to the receiver from that thread. A city request remembers
 * the children of the matched province in cityList. County and street requests are answered at
 * once with null, so picking stops after the city.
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

public class CitiesProvider implements AddressProvider {
    private int provinceId, cityId, countyId;
    private List<CityEntity> entities = new ArrayList<>();
    private List<CityEntity> cityList = new ArrayList<>();

    public CitiesProvider(List<CityEntity> entities) {
        // Copies the element references into a private list, so later adds or removes on the
        // caller's list do not change the provinces offered.
        this.entities.addAll(entities);
    }

    @Override
    public void provideProvinces(AddressReceiver<Province> addressReceiver) {
        new Thread(() -> {
            List<Province> list = new ArrayList<>();
            for (CityEntity entity : entities) {
                Province province = new Province();
                province.id = entity.getId();
                province.name=entity.getName();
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
                    // If no entity has the requested id, cityList is left as it was: empty before
                    // any match, otherwise the previous province's cities.
                    cityList = entity.getChildren();
                    break;
                }
            }
            for (CityEntity entity : cityList) {
                City city = new City();
                city.id = entity.getId();
                city.name = entity.getName();
                // Each city records the id of the province it was requested under.
                city.province_id = provinceId;
                list.add(city);
            }
            addressReceiver.send(list);
        }).start();

    }

    @Override
    public void provideCountiesWith(int i, AddressReceiver<County> addressReceiver) {
        // No county level: the receiver gets null instead of a list.
        addressReceiver.send(null);
    }

    @Override
    public void provideStreetsWith(int i, AddressReceiver<Street> addressReceiver) {
        addressReceiver.send(null);
    }
}
