/*
 * Wraps one Rematch record, which carries an id, name, phone, a state code and a creation time;
 * accessors only store and return values.
 */
package com.selretix.vo.response;

import java.io.Serializable;

/** 一个掌柜（被邀请的会员） */
public class ShopkeeperResp$Shopkeeper implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A single Rematch, not a list, despite the field name.
	 */
	private Rematch rematch_list;

	public Rematch getRematch_list() {
		return rematch_list;
	}

	public void setRematch_list(Rematch rematch_list) {
		this.rematch_list = rematch_list;
	}

	public static class Rematch implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Text, unlike the numeric ids elsewhere, so compare with equals rather than ==.
		 */
		private String id;
		private String name;
		private String phone;
		/**
		 * Stored as given; its values are not checked here.
		 */
		private int state;
		/**
		 * Primitive long, 0 until set; nothing here converts it to a date.
		 */
		private long create_time;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public long getCreate_time() {
			return create_time;
		}

		public void setCreate_time(long create_time) {
			this.create_time = create_time;
		}
	}
}
