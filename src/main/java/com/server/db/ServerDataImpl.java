/*
 * Declares the bulk insert, delete-all and read-all operations that ServerDataDao implements.
 */
package com.server.db;

import java.util.ArrayList;

/**
 * 
 * 描述：数据操作接口
 */
public interface ServerDataImpl 
{
	void insert(ArrayList<ServerShoppBean> list);
	
	
	int deleteAll();
	
	ArrayList<ServerShoppBean> queryAll();
	
}
