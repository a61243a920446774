/*
 * Holds the user's saved addresses as returned with a code and msg. Each ChooseAddressInfo carries
 * contact name and phone, address and house text, and coordinates as strings.
 */
package com.server.bean;

import java.util.List;

/**
 * The user's saved service addresses.
 */
public class ChooseAddressBean {
    public int code;
    public String msg;
    public List<ChooseAddressInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ChooseAddressInfo> getData() {
        return data;
    }

    public static class ChooseAddressInfo {
        /**
         * aid is the entry's own identifier, separate from user_id, which names the owner.
         */
        public String aid;
        public String user_id;
        public String name;
        public String phone;
        public String address;
        public String house;
        /**
         * lat and lng are strings and need parsing, for example with Double.parseDouble, before
         * use as map coordinates.
         */
        public String lat;
        public String lng;

        public String getAid() {
            return aid;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getHouse() {
            return house;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
