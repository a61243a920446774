/*
 * Holds the district response as four nested levels: countries, then provinces, then cities, then
 * districts. Each level except the country has a name. A district name is read as
 * districts[0].districts[p].districts[c].districts[d].name.
 */
package com.server.bean;

import java.util.List;

/**
 * Administrative district tree (country, provinces, cities, districts) of the map
 * district service; infocode "10000" means success.
 */
public class RelaxAllCityBean {
    /**
     * infocode is a string, so checking it against "10000" needs equals.
     */
    public String infocode;
    public List<RelaxAllCountryInfo> districts;

    public String getInfocode() {
        return infocode;
    }

    public List<RelaxAllCountryInfo> getDistricts() {
        return districts;
    }

    /**
     * The country level keeps no name, only its province list.
     */
    public static class RelaxAllCountryInfo {
        public List<RelaxAllProvinceInfo> districts;

        public List<RelaxAllProvinceInfo> getDistricts() {
            return districts;
        }
    }

    public static class RelaxAllProvinceInfo {
        public String name;
        public List<RelaxAllProvinceCityInfo> districts;

        public String getName() {
            return name;
        }

        public List<RelaxAllProvinceCityInfo> getDistricts() {
            return districts;
        }
    }

    public static class RelaxAllProvinceCityInfo {
        public String name;
        public List<RelaxAllDistrictInfo> districts;

        public String getName() {
            return name;
        }

        public List<RelaxAllDistrictInfo> getDistricts() {
            return districts;
        }
    }

    /**
     * This is the leaf level, with a name and no further list.
     */
    public static class RelaxAllDistrictInfo {
        public String name;

        public String getName() {
            return name;
        }
    }
}
