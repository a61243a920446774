/*
 * Wraps the ORMLite Dao for the shopCart table of shoppingCart.db: insert, delete by shop name or
 * service id, delete all, count, lookup by id and column updates. One instance is created on the
 * first getInstance call and reuses the helper's cached Dao. Database errors are caught as
 * SQLException and printed, and the method falls back to a sentinel or no change. update2 and
 * update3 take a column name from the caller, and update3 runs raw SQL with bound values.
 * MyDataChildDao.deleteService calls delete here to remove a shop once its child rows are gone.
 */
package com.server.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.server.bean.ServerParentBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MyDataDao implements MyDataImpl {
	private MyDatabaseHelper mHelper;
	private Context mContext;
	/**
	 * 使用单例模式创建Dao
	 */
	private static MyDataDao instance;  
	private Dao<ServerShoppBean,Integer> dao;

	protected MyDataDao(Context context){
		this.mContext = context;
		try{
			mHelper = MyDatabaseHelper.getHelper(mContext);
			dao = mHelper.getDao(ServerShoppBean.class);
		}catch(SQLException e){
			e.printStackTrace();
		}
		
	}
	/**
	 * The Context of the first call is kept; later calls return that instance whatever Context
	 * they pass.
	 */
	public static MyDataDao getInstance(Context context){
		if(instance == null){
			synchronized (MyDataDao.class) {
				if(instance==null){
					instance = new MyDataDao(context);
				}
			}
		}
		return instance;
	}

	@Override
	public void delete(String shop_name) {
		try {
			// Every row whose shop_name equals the argument is removed, one delete call per row.
			List<ServerShoppBean> list=dao.queryForEq("shop_name", shop_name);
			if (null !=list) {
				for (ServerShoppBean service : list) {
					dao.delete(service);
				}
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int deleteAll() {
		// -1 is returned only when the delete throws; otherwise it is the number of rows removed.
		int count=-1;
		try {
			count=dao.deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public void insert(ServerShoppBean bean) {
		try {
			dao.create(bean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void insert(ArrayList<ServerShoppBean> list) {
		try {
			dao.create(list);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ArrayList<ServerShoppBean> queryAll() {
		ArrayList<ServerShoppBean> list;
		try {
			// null is returned only when the query throws.
			list=(ArrayList<ServerShoppBean>)dao.queryForAll();
			return list;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public long queryCount() {
		// A failing count also returns 0, the same as an empty table.
		long count=0;
		try {
			count=dao.queryBuilder().countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public void update(String shop_name,String count) {
		try {
			List<ServerShoppBean> list=dao.queryForEq("shop_name", shop_name);
			if (null !=list) {
				for (ServerShoppBean item : list) {
					// Parsing happens per row and NumberFormatException is not caught, so a
					// non-numeric count stops at the first matching row; "3" sets 3 on every row
					// of that shop.
					item.setCount(Integer.parseInt(count));
					dao.update(item);
				}
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteServer(String service_id){
		try {
			// Matching is on the service_id column.
			List<ServerShoppBean> list=dao.queryForEq("service_id", service_id);
			if (null !=list) {
				for (ServerShoppBean item : list) {
					dao.delete(item);
				}
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Removes the whole database file with this name, e.g. MyDatabaseHelper.DB_NAME, through
	 * Context.deleteDatabase, whose result tells whether it was deleted.
	 */
	public boolean delteDatabases(Context context,String name){
		return context.deleteDatabase(name);
	}
	public boolean delteTables(Context context,String name){
		return false;
	}
	@Override
	public void update2(String shop_name, String su_id) {
		try {
			// updateColumnValue takes a column name, so shop_name names the column and su_id is
			// its new value; with no where clause every shopCart row gets it, e.g. ("su_id", "A1")
			// sets su_id to A1 in all rows.
			UpdateBuilder<ServerShoppBean, Integer> builder = dao.updateBuilder();
			builder.updateColumnValue(shop_name, su_id).update();
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	@Override
	public void update3(String shop_name, String su_id,String key,String value) {
		try {
			// 值以参数绑定，列名仍由调用方给出
			String sql="update shopCart set "+key+"= ? where "+shop_name+"= ?";
			System.out.println("MyDataDao.update3 sql="+sql);
			dao.updateRaw(sql, value, su_id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	@Override
	public ArrayList<ServerShoppBean> queryId(int id) {
		try {
			// Looks up by the generated parentId and wraps a match in a one-element list; null
			// comes back both when no row has that id and when the query throws.
			ServerShoppBean item= dao.queryForId(id);
			if (null!=item) {
				ArrayList<ServerShoppBean> list=new ArrayList<ServerShoppBean>();
				list.add(item);
				return list;
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	@Override
	public String queryAuthor(String shop_name, String key) {
		return "";
	}
	@Override
	public void deleteParent(String shop_name) {
		
	}
	@Override
	public void insertPrent(ArrayList<ServerParentBean> list) {
		
	}
	@Override
	public ArrayList<ServerParentBean> queryAllParent() {
		return null;
	}
	@Override
	public ArrayList<String> queryPrice(String shop_name) {
		ArrayList<String> price_list=null;
		try {
			List<ServerShoppBean> list=dao.queryForEq("name", shop_name);
			if (null !=list) {
				price_list=new ArrayList<String>();
				for (ServerShoppBean item : list) {
					
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return price_list;
	}

	
}
