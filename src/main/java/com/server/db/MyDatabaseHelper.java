/*
 * Opens the shoppingCart.db SQLite file through ORMLite as the shared helper behind MyDataDao and
 * MyDataChildDao. getHelper creates one helper lazily. getDao caches one Dao per entity class, so
 * repeated lookups return the same object until close clears the cache. onCreate builds the
 * shopCart table and the ServerShoppChildBean table. onUpgrade drops both and rebuilds them, so
 * raising DB_VERSION discards every stored row.
 */
package com.server.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.server.bean.ServerShoppChildBean;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 描述：数据库
 */
public class MyDatabaseHelper extends OrmLiteSqliteOpenHelper{
	/** 
     * 数据库的名字 
     */  
    public static final String DB_NAME = "shoppingCart.db";  
      
    /** 
     * 数据库的版本 
     */  
    public static final int DB_VERSION = 1;  
    
    /** 
     * 使用单例模式创建DatabaseHelper 
     */  
    private static MyDatabaseHelper instance;  
      
    /**
     * Keyed by the entity's simple class name, so two classes with the same simple name in
     * different packages would share one entry.
     */
    private Map<String, Dao> daos = new HashMap<String, Dao>();  
      
    /** 
     * 构造方法 
     * @param context 
     */  
    public MyDatabaseHelper(Context context) {  
        super(context, DB_NAME, null, DB_VERSION);  
    }  
  
    /** 
     * 取得DatabaseHelper实例 
     * @param context 
     * @return 
     */  
    public static MyDatabaseHelper getHelper(Context context) {  
        // The Context of the first call builds the helper; later calls reuse it whatever Context
        // they pass.
        if (instance == null ) {  
          synchronized (MyDatabaseHelper.class) {  
            if (instance == null )  
                instance = new MyDatabaseHelper(context);  
          }  
        }  
      
        return instance;  
    }  
      
    /** 
     * 释放资源 
     */  
    @Override  
    public void close() {  
        super.close();  
        for (String key : daos.keySet()) {  
            Dao dao = daos.get(key);  
            dao = null ;  
        }  
        // Clearing the map makes the first getDao after close fetch a new Dao from the base helper
        // instead of returning a cached one.
        daos.clear();  
    }  
      
    /** 
     * 获取对应表的Dao 
     * @param clazz 
     * @return 
     * @throws SQLException 
     */  
    public synchronized Dao getDao(Class clazz) throws SQLException {  
        Dao dao = null ;  
        String className = clazz.getSimpleName();  
      
        // The whole lookup runs under the helper's lock, so two threads asking for the same class
        // get the same cached Dao.
        if (daos.containsKey(className)) {  
            dao = daos.get(className);  
        }  
        if (dao == null) {  
            dao = super .getDao(clazz);  
            daos.put(className, dao);  
        }  
      
        return dao;  
    }  
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource conn) {
		// Both tables share one try, so if the first createTable throws, the second table is not
		// created.
		try {
			TableUtils.createTable(conn, ServerShoppBean.class);
			TableUtils.createTable(conn, ServerShoppChildBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion ) {
		 System.out.println("MyDatabaseHelper.onUpgrade oldVersion="+oldVersion+"  newVersion="+newVersion);
		try {
			// The true flag ignores errors such as a table that is already missing, so onCreate
			// still runs; all existing rows are lost.
			TableUtils.dropTable(connectionSource, ServerShoppBean.class,true);
			TableUtils.dropTable(connectionSource, ServerShoppChildBean.class,true);
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
  
  
   
}
