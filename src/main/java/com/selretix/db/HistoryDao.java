/*
 * Stores and reads HistorySearchVo rows through a DaoSupport DAO. insert and deleteAll both take
 * the member id from the preference stored under "MERBERID", so deleteAll clears only rows saved
 * under the member id stored now. query filters with DaoSupport.where and sorts descending. A null
 * DAO or an SQL error makes each method return an empty list or do nothing.
 */
package com.selretix.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.selretix.utils.PrefsUtils;
import com.selretix.vo.HistorySearchVo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The member's search history, newest first. */
public class HistoryDao {

	private Dao<HistorySearchVo, Object> dao;

	public HistoryDao(Context context) {
		try {
			dao = DaoSupport.dao(context, HistorySearchVo.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** Rows matching every column=value of the filter, descending by orderColumn (newest first). */
	public List<HistorySearchVo> query(Map<String, Object> filter, String orderColumn) {
		try {
			if (dao == null) {
				return new ArrayList<HistorySearchVo>();
			}
			// false means descending. orderColumn must name a real column, or the query fails and
			// an empty list comes back.
			QueryBuilder<HistorySearchVo, Object> builder = dao.queryBuilder().orderBy(orderColumn, false);
			DaoSupport.where(builder, filter);
			return builder.query();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<HistorySearchVo>();
		}
	}

	/** Stores the row; one without a member is the logged-in member's. */
	public void insert(HistorySearchVo vo) {
		if (dao == null) {
			return;
		}
		if (vo.getMember_id() == null) {
			// A member id already set on the row is kept.
			vo.setMember_id(PrefsUtils.getString("MERBERID", ""));
		}
		try {
			dao.create(vo);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void delete(HistorySearchVo vo) {
		if (dao == null) {
			return;
		}
		try {
			// ORMLite deletes by the row's id field, so vo needs its id set.
			dao.delete(vo);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** Clears the logged-in member's history. */
	public void deleteAll() {
		if (dao == null) {
			return;
		}
		try {
			DeleteBuilder<HistorySearchVo, Object> builder = dao.deleteBuilder();
			builder.where().eq("member_id", new SelectArg(PrefsUtils.getString("MERBERID", "")));
			builder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
