// Stand-in for the AMap search service (com.amap.api.services, not available here): the small
// place list the stand-in searches answer from. It is read once from the class-path resource
// com/amap/api/services/places.txt (stubs/com/amap/api/services/places.txt; its header gives the
// format). Not a class of the real SDK.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceBook {

    public static final String RESOURCE = "com/amap/api/services/places.txt";

    /** One line of the place list. */
    public static final class Place {
        public final String name, type, province, city, district, address, adcode, citycode;
        public final double latitude, longitude;

        Place(String[] f) {
            name = f[0].trim();
            type = f[1].trim();
            province = f[2].trim();
            city = f[3].trim();
            district = f[4].trim();
            address = f[5].trim();
            adcode = f[6].trim();
            citycode = f[7].trim();
            latitude = Double.parseDouble(f[8].trim());
            longitude = Double.parseDouble(f[9].trim());
        }

        public LatLonPoint point() {
            return new LatLonPoint(latitude, longitude);
        }

        public double distanceTo(double lat, double lng) {
            return distance(latitude, longitude, lat, lng);
        }

        public PoiItem toPoiItem() {
            PoiItem item = new PoiItem(adcode + "-" + name, point(), name, address);
            item.setProvinceName(province);
            item.setCityName(city);
            item.setAdName(district);
            item.setAdCode(adcode);
            item.setCityCode(citycode);
            item.setTypeDes(type);
            return item;
        }
    }

    private static List<Place> places;

    private PlaceBook() {
    }

    /** All places, in file order. */
    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            InputStream in = PlaceBook.class.getClassLoader().getResourceAsStream(RESOURCE);
            if (in != null) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        line = line.trim();
                        if (line.isEmpty() || line.startsWith("#")) {
                            continue;
                        }
                        String[] f = line.split("\\|");
                        if (f.length >= 10) {
                            list.add(new Place(f));
                        }
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("cannot read " + RESOURCE, e);
                }
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000d;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1d, Math.sqrt(a)));
    }

    /** The place nearest to the point, or null when the list is empty. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : all()) {
            double d = p.distanceTo(lat, lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    public static final int MATCH_NONE = 0, MATCH_CITY = 1, MATCH_DISTRICT = 2, MATCH_STREET = 3, MATCH_PLACE = 4;

    /**
     * How closely a free-text query names a place: the place itself (its name in the text or the
     * text in its name), its street address, its district, its city/province, or not at all.
     */
    public static int match(Place p, String text) {
        String q = squeeze(text);
        if (q.isEmpty()) {
            return MATCH_NONE;
        }
        if (q.contains(p.name) || p.name.contains(q)) {
            return MATCH_PLACE;
        }
        if (q.contains(p.address) || (q.length() >= 2 && p.address.contains(q))) {
            return MATCH_STREET;
        }
        if (containsName(q, p.district, "区县")) {
            return MATCH_DISTRICT;
        }
        if (containsName(q, p.city, "市") || containsName(q, p.province, "省市")) {
            return MATCH_CITY;
        }
        return MATCH_NONE;
    }

    /** True when city is empty or names the place's city (with or without 市, or by city code/adcode). */
    public static boolean inCity(Place p, String city) {
        String c = squeeze(city);
        if (c.isEmpty()) {
            return true;
        }
        return c.equals(p.citycode) || c.equals(p.adcode) || containsName(c, p.city, "市")
                || strip(p.city, "市").equals(strip(c, "市"));
    }

    private static boolean containsName(String text, String name, String suffixes) {
        if (name.isEmpty()) {
            return false;
        }
        if (text.contains(name)) {
            return true;
        }
        String shortName = strip(name, suffixes);
        return shortName.length() >= 2 && text.contains(shortName);
    }

    private static String strip(String name, String suffixes) {
        if (name.length() > 1 && suffixes.indexOf(name.charAt(name.length() - 1)) >= 0) {
            return name.substring(0, name.length() - 1);
        }
        return name;
    }

    private static String squeeze(String s) {
        return s == null ? "" : s.replaceAll("\\s+", "");
    }

    /** Runs the answer later on the main looper, as the SDK's asynchronous searches do. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
