/*
 * Holds a response whose data is a single Serverinfo object rather than a list, next to an int
 * code and a msg. Serverinfo carries advantage text, a district, an address and a list of
 * CategoryInformation id-name pairs. Both nested types are inner classes with public fields plus
 * matching accessors.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

public class ServerInformation implements Serializable{
    public int code;
    public Serverinfo data;
    public String msg;

    public int getCode() {
        return code;
    }

    public Serverinfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Serverinfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public class Serverinfo implements Serializable{
        public String advantage;
        /**
         * Each entry is only an id and a name. The field is null when the source has no category
         * list.
         */
        public List<CategoryInformation> category;
        public String district;
        public String su_address;

        public String getAdvantage() {
            return advantage;
        }

        public List<CategoryInformation> getCategory() {
            return category;
        }

        public String getDistrict() {
            return district;
        }

        public String getSu_address() {
            return su_address;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }

        public void setCategory(List<CategoryInformation> category) {
            this.category = category;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setSu_address(String su_address) {
            this.su_address = su_address;
        }
    }

    /**
     * Inner class, so each pair keeps a reference to its enclosing ServerInformation, and
     * serializing a pair also writes that outer object.
     */
    public class CategoryInformation implements Serializable{
        public String cat_id;
        public String cat_name;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }
    }
}
