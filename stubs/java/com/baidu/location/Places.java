/*
 * Part of the Baidu stand-ins (the Baidu SDKs are not served here and need a device): the small
 * places file stubs/resources/places.json that the location, POI search and city picker
 * stand-ins read, and the nearest place to a point.
 */
package com.baidu.location;


import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class Places {
    private static List<Place> places;

    public static class Place {
        public String uid;
        public String name;
        public String province;
        public String city;
        public String district;
        public String town;
        public String street;
        public String streetNumber;
        public double lat;
        public double lng;

        public String address() {
            return province + city + district + street + streetNumber;
        }
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            try (Reader reader = new InputStreamReader(Places.class.getResourceAsStream("/places.json"), StandardCharsets.UTF_8)) {
                places = Arrays.asList(new Gson().fromJson(reader, Place[].class));
            } catch (java.io.IOException e) {
                throw new IllegalStateException("places.json unreadable", e);
            }
        }
        return places;
    }

    public static Place nearest(double lat, double lng) {
        Place best = null;
        for (Place place : all()) {
            if (best == null || distance(place.lat, place.lng, lat, lng) < distance(best.lat, best.lng, lat, lng)) {
                best = place;
            }
        }
        return best;
    }

    /**
     * Metres between two points on the earth.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
