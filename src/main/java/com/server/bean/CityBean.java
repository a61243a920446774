/*
 * Three-level region tree. A CityBean holds its own region_id, region_name and parent_id plus a
 * list of CityInfo, and each CityInfo holds the same three fields plus a list of DistrictInfo,
 * which ends the tree. Because every level carries the same three string fields, parent_id at one
 * level can be compared with region_id at the level above, though nothing here enforces that they
 * match. The accessors only read or write fields.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {
    /**
     * A non-static inner class, so its explicit no-arg constructor still needs an enclosing
     * CityBean instance, and Java serialization of a CityInfo also writes that CityBean.
     */
    public class CityInfo implements Serializable {
        public String region_id;
        public String region_name;
        public String parent_id;
        public List<DistrictInfo> district;

        public CityInfo() {
        }

        public List<DistrictInfo> getDistrict() {
            return this.district;
        }

        public String getParent_id() {
            return this.parent_id;
        }

        public String getRegion_id() {
            return this.region_id;
        }

        public String getRegion_name() {
            return this.region_name;
        }

        public void setDistrict(List<DistrictInfo> district) {
            this.district = district;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        /**
         * Embeds the district list through List.toString. DistrictInfo does not override toString,
         * so each district appears as its class name and hash code rather than its fields, and a
         * null list prints as district=null.
         */
        public String toString() {
            return "CityInfo{region_id='" + this.region_id + '\'' + ", region_name='" + this.region_name + '\'' + ", parent_id='" + this.parent_id + '\'' + ", district=" + this.district + '}';
        }
    }

    /**
     * Leaf level with no child list.
     */
    public class DistrictInfo implements Serializable {
        public String region_id;
        public String region_name;
        public String parent_id;

        public DistrictInfo() {
        }

        public String getParent_id() {
            return this.parent_id;
        }

        public String getRegion_id() {
            return this.region_id;
        }

        public String getRegion_name() {
            return this.region_name;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }
    }

    /**
     * Null until set, and getCity returns this same list rather than a copy.
     */
    public List<CityInfo> city;
    public String parent_id;
    public String region_id;
    public String region_name;

    public List<CityInfo> getCity() {
        return this.city;
    }

    public String getParent_id() {
        return this.parent_id;
    }

    public String getRegion_id() {
        return this.region_id;
    }

    public String getRegion_name() {
        return this.region_name;
    }

    public void setCity(List<CityInfo> city) {
        this.city = city;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
