package com.selretix.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.selretix.vo.response.MessageListResp.Message;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Locally kept messages (table "message"), matched by column values since rows have no id. */
public class MessageDao {

	private Dao<Message, Object> dao;

	public MessageDao(Context context) {
		try {
			dao = DaoSupport.dao(context, Message.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** Page pageNo (from 1) of the rows matching where, newest notify_time first. */
	public List<Message> queryMessages(int pageNo, int pageSize, Map<String, Object> where) {
		try {
			if (dao == null) {
				return new ArrayList<Message>();
			}
			QueryBuilder<Message, Object> builder = dao.queryBuilder().orderBy("notify_time", false);
			builder.orderBy(Message.MESSAGE_ID, false);
			builder.offset((long) (pageNo - 1) * pageSize).limit((long) pageSize);
			DaoSupport.where(builder, where);
			return builder.query();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<Message>();
		}
	}

	/** Sets the columns of values on every row matching where. */
	public void update(Map<String, Object> values, Map<String, Object> where) {
		if (dao == null) {
			return;
		}
		try {
			UpdateBuilder<Message, Object> builder = dao.updateBuilder();
			for (Map.Entry<String, Object> e : values.entrySet()) {
				builder.updateColumnValue(e.getKey(), new SelectArg(e.getValue()));
			}
			DaoSupport.where(builder, where);
			builder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** Stores a message, replacing the row with the same message_id, purpose and member. */
	public void save(Message message) {
		if (dao == null) {
			return;
		}
		Map<String, Object> key = new HashMap<String, Object>();
		key.put(Message.MESSAGE_ID, message.getMessage_id());
		key.put(Message.PURPOSE, message.getPurpose());
		key.put(Message.MEMBER_ID, message.getMember_id());
		try {
			DeleteBuilder<Message, Object> builder = dao.deleteBuilder();
			DaoSupport.where(builder, key);
			builder.delete();
			dao.create(message);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
