/*
 * Hands out ORMLite DAOs from one shared DatabaseHelper and adds column filters to query, update
 * or delete builders.
 */
package com.selretix.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Map;

/** One DatabaseHelper per application, and column=value filters built with bound arguments. */
final class DaoSupport {

	private static DatabaseHelper helper;
	private static Context helperContext;

	static synchronized <T> Dao<T, Object> dao(Context context, Class<T> rowClass) throws SQLException {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// A new helper is made only on first use or when a different application context arrives.
		// The method is synchronized, so DAOs made from several threads share one helper.
		if (helper == null || helperContext != app) {
			helper = new DatabaseHelper(app);
			helperContext = app;
		}
		@SuppressWarnings("unchecked")
		Dao<T, Object> dao = helper.getDao(rowClass);
		return dao;
	}

	/** ANDs "column = ?" for every entry; a null value matches NULL. No entries: no WHERE. */
	static void where(StatementBuilder<?, ?> builder, Map<String, Object> filter) throws SQLException {
		if (filter == null || filter.isEmpty()) {
			return;
		}
		Where<?, ?> where = builder.where();
		for (Map.Entry<String, Object> e : filter.entrySet()) {
			// Each entry pushes one clause, and a null value becomes IS NULL, since "= ?" never
			// matches NULL.
			if (e.getValue() == null) {
				where.isNull(e.getKey());
			} else {
				where.eq(e.getKey(), new SelectArg(e.getValue()));
			}
		}
		// and(n) joins the last n clauses: {a=1, b=null} gives a = ? AND b IS NULL. One entry
		// needs no join.
		if (filter.size() > 1) {
			where.and(filter.size());
		}
	}
}
