/*
 * A plain item bean whose server fields describe one business-scale entry: name, icon, unit, type
 * name, scale and months on market. It adds one extra field that lets headings and entries share a
 * single list. It is Serializable, so a list of items can be passed as a whole.
 */
package com.dalsaren.module.home.my.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One business-scale item. _type is set by the app only: 1 and 3 mark headings, 2 an entry.
 */
public class UserScaleEntity implements Serializable {

    /**
     * Boxed, so it is null until set, and unboxing it to long then throws.
     */
    private Long id;
    private String name;
    private String icon;
    private String unit;
    private String typeName;
    /**
     * Defaults to 0.0 when unset and is stored exactly as given.
     */
    private double scale;
    /**
     * Starts empty, not null. Month numbers are stored as given, with no range check.
     */
    private List<Integer> onMarketMonthList = new ArrayList<>();
    /**
     * Defaults to 0, which is none of 1, 2 or 3, so an item whose _type was never set matches no
     * row kind.
     */
    private int _type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public List<Integer> getOnMarketMonthList() {
        return onMarketMonthList;
    }

    public void setOnMarketMonthList(List<Integer> onMarketMonthList) {
        this.onMarketMonthList = onMarketMonthList;
    }

    public int get_type() {
        return _type;
    }

    public void set_type(int _type) {
        this._type = _type;
    }
}
