/*
 * Groups cart items under one shop. It extends User and adds a shop name, service_id and su_id, a
 * selection flag and the list of ServerShoppChildBean items in the group.
 */
package com.server.bean;

import com.server.shoppingcart.User;

import java.util.ArrayList;

public class CartShoppingBean extends User{

    public String service_id;
    // 商品是否选中
    private boolean ischeck = false;
    private ArrayList<ServerShoppChildBean> items;
    private String shop_name;
    public String su_id;

    public ArrayList<ServerShoppChildBean> getItems() {
        return items;
    }

    public String getService_id() {
        return service_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getSu_id() {
        return su_id;
    }

    /**
     * Named ischeck() rather than isIscheck(), so tools that find bean properties by the get or is
     * prefix will not pair it with setIscheck. The flag starts as false.
     */
    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public void setItems(ArrayList<ServerShoppChildBean> items) {
        this.items = items;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setSu_id(String su_id) {
        this.su_id = su_id;
    }

}
