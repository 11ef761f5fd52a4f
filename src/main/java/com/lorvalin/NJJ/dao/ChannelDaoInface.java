package com.lorvalin.NJJ.dao;

import android.content.ContentValues;

import com.lorvalin.NJJ.bean.ChannelItem;

import java.util.List;
import java.util.Map;

/**
 * ClassName:ChannelDaoInface
 * @Description 频道操作接口
 */

public interface ChannelDaoInface {
	
	/**
	 * 新增明细状态
	 * @param channelItem
	 */
	public boolean addCache(ChannelItem channelItem);
	
	/**
	 * 删除表所有数据
	 */
	public void clearFeedTable() ;
	
	/**
	 * 删除对象
	 * @param where
	 * @param whereValue
	 */
	boolean deleteCache(String where, String[] whereValue);
	
	/**
	 * 查看对象列表
	 * @param selection
	 * @param selectionArgs
	 */
	List<Map<String, String>> listCache(String selection, String[] selectionArgs);
	
	/**
	 * update对象旧值
	 * @param contentValues
	 * @param where
	 * @param whereValue
	 */
	public boolean updateCache(ContentValues contentValues, String where, String[] whereValue);
	
	
	/**
	 * 查看对象
	 * @param selection
	 * @param selectionArgs
	 */
	Map<String, String> viewCache(String selection, String[] selectionArgs);
}
