/*
 * Reads every stored UrlMappingVo row. getAll, findAll and queryAll return the same result, which
 * is an empty list when the DAO is missing or the query fails.
 */
package com.selretix.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.selretix.vo.UrlMappingVo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** The stored URL rules. */
public class UrlMappingDao {

	private Dao<UrlMappingVo, Object> dao;

	public UrlMappingDao(Context context) {
		try {
			dao = DaoSupport.dao(context, UrlMappingVo.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public List<UrlMappingVo> getAll() {
		try {
			if (dao == null) {
				return new ArrayList<UrlMappingVo>();
			}
			return dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<UrlMappingVo>();
		}
	}

	public List<UrlMappingVo> findAll() {
		return getAll();
	}

	public List<UrlMappingVo> queryAll() {
		return getAll();
	}
}
