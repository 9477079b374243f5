/*
 * Opens the app's SQLite database through OrmLite and creates one table per entity class the first
 * time the database is opened. When the version rises, every table is dropped and recreated. DAOs
 * are handed out through getDao, which caches them by simple class name so that repeated lookups
 * reuse one instance. close releases the helper and blanks the cache, so later lookups fetch fresh
 * DAOs.
 */
package com.selretix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.selretix.vo.CommonVo;
import com.selretix.vo.HistorySearchVo;
import com.selretix.vo.UrlMappingVo;
import com.selretix.vo.response.DictionaryResp;
import com.selretix.vo.response.MessageListResp;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/** Android SQLiteOrmLite 数据库帮助类 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Maps an entity's simple class name to its DAO; a key may hold null after close.
	 */
	private Map<String, Dao> daoCache;

	/**
	 * @param context
	 *            Context
	 */
	public DatabaseHelper(Context context) {
		// Version 1 with the default cursor factory; raising this number makes OrmLite call
		// onUpgrade on devices holding the older file.
		super(context, "selretixV3.db", null, 1);
		daoCache = new HashMap<String, Dao>();
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			// Tables are created in this order; a SQLException is printed and ends the block, so
			// no table after the failing one is created.
			TableUtils.createTable(connectionSource,
					DictionaryResp.Dictionary.class);
			TableUtils
					.createTable(connectionSource, MessageListResp.Message.class);
			TableUtils.createTable(connectionSource, HistorySearchVo.class);
			TableUtils.createTable(connectionSource, UrlMappingVo.class);
			TableUtils.createTable(connectionSource,CommonVo.class);
			
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqliteDatabase,
			ConnectionSource connectionSource, int oldVer, int newVer) {
		// Every table is dropped with errors ignored, so all stored rows are lost on any upgrade,
		// whatever oldVer and newVer are.
		try {
			/** 删除数据表 */
			TableUtils.dropTable(connectionSource, DictionaryResp.Dictionary.class,
					true);
			TableUtils.dropTable(connectionSource, MessageListResp.Message.class, true);
			TableUtils.dropTable(connectionSource, HistorySearchVo.class, true);
			TableUtils.dropTable(connectionSource, UrlMappingVo.class, true);
			TableUtils.dropTable(connectionSource, CommonVo.class, true);
			
			/** 建立新表 */
			onCreate(sqliteDatabase, connectionSource);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取操作实体类的 DAO 对象，缓存机制
	 * 
	 * @param className
	 *            DAO 实体类
	 * @throws SQLException
	 */
	@Override
	public synchronized Dao getDao(Class className) throws SQLException {
		Dao dao = null;
		String classSimpleName = className.getSimpleName();
		// Entries are keyed by simple name, e.g. DictionaryResp.Dictionary is stored under
		// "Dictionary"; a key whose value close set to null falls through to a fresh lookup below.
		if (daoCache.containsKey(classSimpleName)) {
			dao = daoCache.get(classSimpleName);
		}
		if (dao == null) {
			dao = super.getDao(className);
			daoCache.put(classSimpleName, dao);
		}
		return dao;
	}

	/** 关闭数据库的操作 */
	@Override
	public void close() {
		super.close();
		for (String key : daoCache.keySet()) {
			daoCache.put(key, null);
		}
	}

}
