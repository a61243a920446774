/*
 * Declares the shop-cart operations MyDataDao implements: deletes and inserts for shop, service
 * and parent rows, counts, count and column updates, lookup by id and per-shop queries.
 */
package com.server.db;

import com.server.bean.ServerParentBean;

import java.util.ArrayList;

/**
 * 
 * 描述：数据操作接口
 */
public interface MyDataImpl {
	void delete(String shop_name);
	void deleteServer(String service_id);
	void deleteParent(String shop_name);
	
	void insert(ServerShoppBean bean);
	void insert(ArrayList<ServerShoppBean> list);
	void insertPrent(ArrayList<ServerParentBean> list);
	
	int deleteAll();
	
	long queryCount();
	
	void update(String shop_name,String count);
	
	ArrayList<ServerShoppBean> queryAll();
	ArrayList<ServerParentBean> queryAllParent();
	
	
	/**
	 * In both update2 and update3 the shop_name argument names a column, not a shop.
	 */
	void update2(String shop_name,String su_id);
	void update3(String shop_name,String su_id,String key,String value);
	
	 /**
	  * The implementation returns a list of at most one row, or null.
	  */
	 ArrayList<ServerShoppBean> queryId(int id);
	 
	 String queryAuthor(String shop_name,String key);
	 
	 ArrayList<String> queryPrice(String shop_name);
	
	
}
