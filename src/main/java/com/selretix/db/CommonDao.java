/*
 * Reads, deletes and saves CommonVo rows through a DAO from DaoSupport, matching one column
 * against a value bound as a query argument. If the DAO cannot be made it stays null, and every
 * method then returns an empty list or does nothing; SQL errors are printed and swallowed the same
 * way.
 */
package com.selretix.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.selretix.vo.CommonVo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** The JSON cache table (CommonVo rows). */
public class CommonDao {

	private Dao<CommonVo, Object> dao;

	public CommonDao(Context context) {
		try {
			dao = DaoSupport.dao(context, CommonVo.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** Rows whose column equals value, oldest first. */
	public List<CommonVo> queryByColumn(String column, Object value) {
		try {
			if (dao == null) {
				return new ArrayList<CommonVo>();
			}
			// Ordered by id ascending, so the oldest-inserted rows come first.
			return dao.queryBuilder().orderBy("id", true).where().eq(column, new SelectArg(value)).query();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<CommonVo>();
		}
	}

	public void deleteByColumn(String column, Object value) {
		if (dao == null) {
			return;
		}
		try {
			DeleteBuilder<CommonVo, Object> builder = dao.deleteBuilder();
			builder.where().eq(column, new SelectArg(value));
			builder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void save(CommonVo vo) {
		if (dao == null) {
			return;
		}
		try {
			// Updates the row with the same id, or inserts one when none exists.
			dao.createOrUpdate(vo);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
