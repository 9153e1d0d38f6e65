/*
 * Holds one resume's id, name and map coordinates; lat and leg are primitive doubles, so unset
 * coordinates read as 0.0 rather than null, which places them at latitude 0, longitude 0.
 */
package com.dalsaren.module.work.bean;

/**
 * A resume's position on the map; leg is the longitude.
 */
public class ResumeLnglatEntity {

    private Long id;
    private String name;
    private double lat;
    private double leg;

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

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLeg() {
        return leg;
    }

    public void setLeg(double leg) {
        this.leg = leg;
    }
}
