/*
 * Wraps the ORMLite Dao for ServerShoppChildBean rows in shoppingCart.db to insert, delete, count
 * and update child cart rows. One process-wide instance is built on the first getInstance call and
 * reuses the helper's cached Dao. Database errors are caught as SQLException and printed, so
 * failure shows only as a sentinel return (-1, 0 or null) or as no change. deleteService also
 * calls a MyDataDao to drop the shop row once its last child row is gone.
 */
package com.server.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.server.bean.ServerShoppChildBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MyDataChildDao implements MyDataChildImpl
{
	private MyDatabaseHelper mHelper;
	private Context mContext;
	/**
	 * 使用单例模式创建Dao
	 */
	private static MyDataChildDao instance;  
	private Dao<ServerShoppChildBean,Integer> dao;

	/**
	 * The helper and the Dao are fetched once here; if the lookup throws, the trace is printed and
	 * construction still finishes.
	 */
	protected MyDataChildDao(Context context){
		this.mContext = context;
		try{
			mHelper = MyDatabaseHelper.getHelper(mContext);
			dao = mHelper.getDao(ServerShoppChildBean.class);
		}catch(SQLException e){
			e.printStackTrace();
		}
		
	}
	/**
	 * The Context of the first call is the one kept; later calls get the same instance whatever
	 * Context they pass.
	 */
	public static MyDataChildDao getInstance(Context context){
		if(instance == null){
			synchronized (MyDataDao.class) {
				if(instance==null){
					instance = new MyDataChildDao(context);
				}
			}
		}
		return instance;
	}

	@Override
	public void delete(String service_name) {
		try {
			// service_name is matched by equality, so every row with that name is removed one at a
			// time, e.g. two matching rows give two delete calls.
			List< ServerShoppChildBean> list=dao.queryForEq("service_name", service_name);
			if (null !=list) {
				for (ServerShoppChildBean service : list) {
					dao.delete(service);
				}
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the rows of this service_id, then the shop's row from the shop table when none of
	 * the shop's items is left. Other shops' rows stay.
	 */
	public void deleteService(String service_id, String shop_name, MyDataDao shops) {
		try {
			// All rows with this service_id go in one call; the shop check below runs afterwards
			// so the rows just removed no longer count.
			dao.delete(dao.queryForEq("service_id", service_id));
			if (dao.queryForEq("shop_name", shop_name).isEmpty()) {
				shops.delete(shop_name);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int deleteAll() {
		// -1 stays as the result only when the delete throws; otherwise it is the number of rows
		// the delete builder removed.
		int count=-1;
		try {
			count=dao.deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public void insert(ServerShoppChildBean bean) {
		try {
			dao.create(bean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void insert(ArrayList<ServerShoppChildBean> list) {
		try {
			dao.create(list);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ArrayList<ServerShoppChildBean> queryAll() {
		ArrayList<ServerShoppChildBean> list;
		try {
			// null is returned only when the query throws.
			list=(ArrayList<ServerShoppChildBean>)dao.queryForAll();
			return list;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public long queryCount() {
		// A failing count also returns 0, the same value as an empty table.
		long count=0;
		try {
			count=dao.queryBuilder().countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public void update(String service_name,String count) {
		try {
			List<ServerShoppChildBean> list=dao.queryForEq("service_name", service_name);
			if (null !=list) {
				for (ServerShoppChildBean item : list) {
					// Only SQLException is caught: a count like "abc" throws NumberFormatException
					// on the first matching row before any update, while with no matching rows it
					// passes unnoticed; "3" sets 3 on every row with that service_name.
					item.setCount(Integer.parseInt(count));
					dao.update(item);
				}
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
