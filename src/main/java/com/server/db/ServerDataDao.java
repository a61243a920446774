/*
 * Gives bulk insert, delete-all and read-all access to the shopCart table kept in the separate
 * Server.db file, so its rows are independent of those MyDataDao keeps in shoppingCart.db. One
 * instance is built on the first getInstance call with the helper's cached Dao. SQLException is
 * printed and turned into -1, null or no change.
 */
package com.server.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 
 * 描述：服务表
 */
public class ServerDataDao implements ServerDataImpl {
	private ServerDatabaseHelper mHelper;
	private Context mContext;
	/**
	 * 使用单例模式创建Dao
	 */
	private static ServerDataDao instance;  
	private Dao<ServerShoppBean,Integer> dao;

	protected ServerDataDao(Context context){
		this.mContext = context;
		try{
			mHelper = ServerDatabaseHelper.getHelper(mContext);
			dao = mHelper.getDao(ServerShoppBean.class);
		}catch(SQLException e){
			e.printStackTrace();
		}
		
	}
	/**
	 * The Context of the first call is kept; later calls return the same instance whatever Context
	 * they pass.
	 */
	public static ServerDataDao getInstance(Context context){
		if(instance == null){
			synchronized (ServerDataDao.class) {
				if(instance==null){
					instance = new ServerDataDao(context);
				}
			}
		}
		return instance;
	}


	@Override
	public int deleteAll() {
		int count=-1;
		try {
			// -1 only when the delete throws; otherwise the number of rows removed.
			count=dao.deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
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
			list=(ArrayList<ServerShoppBean>)dao.queryForAll();
			return list;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Reached only when the query throws.
		return null;
	}

	

}
