/*
 * Opens the Server.db SQLite file through ORMLite; it holds the same two entity tables as
 * shoppingCart.db, but in a file of its own. getHelper creates one shared helper lazily, and
 * getDao caches one Dao per entity simple class name. onUpgrade drops and recreates both tables,
 * so their rows are lost whenever DB_VERSION rises. ServerDataDao reaches the shopCart table
 * through this helper.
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
public class ServerDatabaseHelper extends OrmLiteSqliteOpenHelper{
	/** 
     * 数据库的名字 
     */  
    public static final String DB_NAME = "Server.db";  
      
    /** 
     * 数据库的版本 
     */  
    public static final int DB_VERSION = 1;  
    
    /** 
     * 使用单例模式创建DatabaseHelper 
     */  
    private static ServerDatabaseHelper instance;  
      
    /**
     * Keyed by simple class name, so same-named classes from different packages would share an
     * entry.
     */
    private Map<String, Dao> daos = new HashMap<String, Dao>();  
      
    /** 
     * 构造方法 
     * @param context 
     */  
    public ServerDatabaseHelper(Context context) {  
        super(context, DB_NAME, null, DB_VERSION);  
    }  
  
    /** 
     * 取得DatabaseHelper实例 
     * @param context 
     * @return 
     */  
    public static ServerDatabaseHelper getHelper(Context context) {  
        // The first caller's Context builds the helper; later Contexts are not used.
        if (instance == null ) {  
          synchronized (ServerDatabaseHelper.class) {  
            if (instance == null )  
                instance = new ServerDatabaseHelper(context);  
          }  
        }  
      
        return instance;  
    }  
      
    /** 
     * 释放资源 
     */  
    @Override  
    public void close() {  
        // The daos map is left filled here, so a getDao call after close returns the Dao cached
        // before it.
        super.close();  
        for (String key : daos.keySet()) {  
            Dao dao = daos.get(key);  
            dao = null ;  
        }  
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
      
        // Runs under the helper's lock, so concurrent callers asking for one class get the same
        // Dao.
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
		// Both tables share one try, so a failure on the first skips creating the second.
		try {
			TableUtils.createTable(conn, ServerShoppBean.class);
			TableUtils.createTable(conn, ServerShoppChildBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion ) {
		try {
			// The true flag ignores errors such as a missing table, so recreation still runs.
			TableUtils.dropTable(connectionSource, ServerShoppBean.class, true);
			TableUtils.dropTable(connectionSource, ServerShoppChildBean.class, true);
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
  
  
   
}
