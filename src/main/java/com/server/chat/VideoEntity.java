package com.server.chat;

//视频对象
public class VideoEntity 
{
	/* 记录ID */
	 public int ID;
	 /* 标题 */
	 public String title;
	 /* 时长 */
	 public int duration;
	 /* 大小文件 */
	 public int size;  
	 /* 文件路径 */
	 public String filePath; 
}
