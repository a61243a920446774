/*
 * Maps one row of the ORMLite table shopCartChild, keyed by a database-generated id. A row holds a
 * service's image, name, id, spec, price and type, plus the shop name, su_id, a count and a
 * checked flag. The shop_name column shares its name with the column in shopCartParent, but no
 * foreign key is declared, so any link between the two tables depends on callers matching that
 * string. Fields are a mix of public and private; ORMLite reads and writes them directly, and the
 * accessors add no logic.
 */
package com.server.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "shopCartChild")
public class ServerShoppChildBean {
    /**
     * Assigned by the database on insert because of generatedId, so a new row should not set it.
     */
    @DatabaseField(generatedId = true)
    public int conuntId;
    @DatabaseField(columnName = "service_image")
    public String service_image;
    @DatabaseField(columnName = "service_name")
    public String service_name;
    @DatabaseField(columnName = "service_id")
    public String service_id;
    @DatabaseField(columnName = "shop_name")
    public String shop_name;
    @DatabaseField(columnName = "service_spec")
    public String service_spec;
    @DatabaseField(columnName = "service_price")
    public String service_price;
    @DatabaseField(columnName = "server_type")
    public String server_type;
    @DatabaseField(columnName = "count")
    private int count;
    /**
     * Stored as a boolean column. Its getter is named ischeck() rather than isIscheck() or
     * getIscheck(), so tools that find properties by accessor name will not see it.
     */
    @DatabaseField(columnName = "ischeck")
    private boolean ischeck;
    @DatabaseField(columnName = "su_id")
    public String su_id;

    public int getConuntId() {
        return conuntId;
    }

    public void setConuntId(int conuntId) {
        this.conuntId = conuntId;
    }

    public String getService_image() {
        return service_image;
    }

    public void setService_image(String service_image) {
        this.service_image = service_image;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getService_spec() {
        return service_spec;
    }

    public void setService_spec(String service_spec) {
        this.service_spec = service_spec;
    }

    public String getService_price() {
        return service_price;
    }

    public void setService_price(String service_price) {
        this.service_price = service_price;
    }

    public String getServer_type() {
        return server_type;
    }

    public void setServer_type(String server_type) {
        this.server_type = server_type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getSu_id() {
        return su_id;
    }

    public void setSu_id(String su_id) {
        this.su_id = su_id;
    }
}
