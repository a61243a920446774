/*
 * Maps one row of the ORMLite table shopCartParent, holding a shop name and an int count under a
 * database-generated id.
 */
package com.server.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "shopCartParent")
public class ServerParentBean {
    /**
     * generatedId makes ORMLite assign this value on insert, so leave it unset for a new row and
     * read it back after creating the row.
     */
    @DatabaseField(generatedId = true)
    public int parent_id;
    @DatabaseField(columnName = "shop_name")
    public String shop_name;

    @DatabaseField(columnName = "count")
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
