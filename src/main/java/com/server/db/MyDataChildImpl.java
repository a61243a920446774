/*
 * Declares the child-row operations that MyDataChildDao implements, with delete and update
 * selecting rows by service name.
 */
package com.server.db;

import com.server.bean.ServerShoppChildBean;

import java.util.ArrayList;

/**
 * 
 * 描述：数据操作接口
 */
public interface MyDataChildImpl 
{
	void delete(String service_name);
	
	void insert(ServerShoppChildBean bean);
	
	void insert(ArrayList<ServerShoppChildBean> list);
	
	int deleteAll();
	
	long queryCount();
	
	void update(String service_name,String count);
	
	ArrayList<ServerShoppChildBean> queryAll();
	
}
