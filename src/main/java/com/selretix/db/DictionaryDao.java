/*
 * Stores DictionaryResp.Dictionary rows grouped by purpose: query filters them with
 * DaoSupport.where, and replace swaps out a purpose's whole set. If the DAO fails to build, dao
 * stays null; queries then return empty lists and replace does nothing. SQL errors are printed and
 * not rethrown.
 */
package com.selretix.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.selretix.vo.response.DictionaryResp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Locally kept dictionary entries (hot search words), by purpose. */
public class DictionaryDao {

	private Dao<DictionaryResp.Dictionary, Object> dao;

	public DictionaryDao(Context context) {
		try {
			dao = DaoSupport.dao(context, DictionaryResp.Dictionary.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** Entries matching every column=value of the filter, in stored order. */
	public List<DictionaryResp.Dictionary> query(Map<String, Object> filter) {
		try {
			if (dao == null) {
				return new ArrayList<DictionaryResp.Dictionary>();
			}
			QueryBuilder<DictionaryResp.Dictionary, Object> builder = dao.queryBuilder().orderBy("id", true);
			// A null or empty filter adds no WHERE, so every row comes back.
			DaoSupport.where(builder, filter);
			return builder.query();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<DictionaryResp.Dictionary>();
		}
	}

	/** Replaces the entries of a purpose with the given ones. */
	public void replace(String purpose, List<DictionaryResp.Dictionary> items) {
		if (dao == null) {
			return;
		}
		try {
			DeleteBuilder<DictionaryResp.Dictionary, Object> builder = dao.deleteBuilder();
			// Only rows of this purpose are deleted; other purposes stay.
			DaoSupport.where(builder, Collections.<String, Object>singletonMap("purpose", purpose));
			builder.delete();
			for (DictionaryResp.Dictionary item : items) {
				// Each item gets this purpose, whatever it held before. If a create fails, the
				// delete and the earlier creates stay, and the later items are skipped.
				item.setPurpose(purpose);
				dao.create(item);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
