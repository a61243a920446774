/*
 * Maps one row of the shopCart table that both helpers create. Each field is tied to its column by
 * a DatabaseField annotation, and the DAOs read and change rows through the getters and setters,
 * e.g. setCount before an update.
 */
package com.server.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "shopCart")
public class ServerShoppBean  implements Serializable{

	@DatabaseField(columnName = "service_id")
	 public String service_id;
	/**
	 * MyDataDao.delete and update select rows by this column.
	 */
	@DatabaseField(columnName = "shop_name")
	 public String shop_name;
	
	@DatabaseField(columnName = "service_name")
	 public String service_name;
	@DatabaseField(columnName = "server_type")
	 public String server_type;
	
	/**
	 * Private, so it is changed only through setCount, which MyDataDao.update calls before writing
	 * the row.
	 */
	@DatabaseField(columnName = "count")
	private int count;
	
	/**
	 * The database assigns this id when a row is created; it is the Integer key that
	 * MyDataDao.queryId passes to queryForId.
	 */
	@DatabaseField(generatedId = true)
	 public int parentId;
	/**
	 * Stored as a column, so the selection state persists with the row; a new bean starts
	 * unchecked.
	 */
	@DatabaseField(columnName = "ischeck")
	private boolean ischeck = false;//多选当前的状态
	
	@DatabaseField(columnName = "su_id")
	 public String su_id;
	    
	public String getService_id() {
		return service_id;
	}
	public String getShop_name() {
		return shop_name;
	}
	public String getService_name() {
		return service_name;
	}
	public String getServer_type() {
		return server_type;
	}
	public int getCount() {
		return count;
	}
	public boolean ischeck() {
		return ischeck;
	}
	public int getParentId() {
		return parentId;
	}
	
	public void setService_id(String service_id) {
		this.service_id = service_id;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public void setService_name(String service_name) {
		this.service_name = service_name;
	}
	public void setServer_type(String server_type) {
		this.server_type = server_type;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public String getSu_id() {
		return su_id;
	}
	public void setSu_id(String su_id) {
		this.su_id = su_id;
	}
	
}
