/*
 * Offers only the province level of the address picker, built from the top-level CityEntity
 * objects passed in. Provinces are listed on a new background thread and sent from there. City,
 * county and street requests are answered at once with null, so picking ends after a province.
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

public class provincesProvider implements AddressProvider {
    private int provinceId, cityId, countyId;
    private List<CityEntity> entities = new ArrayList<>();
    private List<CityEntity> cityList = new ArrayList<>();

    public provincesProvider(List<CityEntity> entities) {
        // Copies the element references, so later changes to the caller's list do not alter the
        // provinces offered.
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
                // Children of each entity are ignored; only id and name are copied.
                list.add(province);
            }
            addressReceiver.send(list);
        }).start();
    }

    @Override
    public void provideCitiesWith(int i, AddressReceiver<City> addressReceiver) {
        // No lower levels: the receiver gets null for cities.
        addressReceiver.send(null);
    }

    @Override
    public void provideCountiesWith(int i, AddressReceiver<County> addressReceiver) {
        addressReceiver.send(null);
    }

    @Override
    public void provideStreetsWith(int i, AddressReceiver<Street> addressReceiver) {
        addressReceiver.send(null);
    }
}
