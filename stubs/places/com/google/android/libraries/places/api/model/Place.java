/*
 * Stand-in for Google Places' Place (not served by Maven Central): a picked place, as the place
 * search screen hands it back in its result intent.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public class Place implements Serializable {

    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    private final String id, name, address;
    private final Double latitude, longitude;

    public Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        latitude = latLng == null ? null : latLng.latitude;
        longitude = latLng == null ? null : latLng.longitude;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latitude == null ? null : new LatLng(latitude, longitude);
    }
}
