/*
 * Describes one page of system messages plus paging counters, and defines the Message record that
 * ORMLite maps to the message table. The page object holds a list of MessageList wrappers, each
 * wrapping one Message. MessageList is an inner class and needs an enclosing MessageListResp.
 * Message is a static nested class, so it has a no-argument constructor that ORMLite can use to
 * build rows on its own. Message also declares column-name strings for building queries and a set
 * of string category values, each a distinct literal. All methods are plain field accessors.
 */
package com.selretix.vo.response;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class MessageListResp implements Serializable {

	/**
	 * Serialization version tag for the page object only; each nested class declares its own.
	 */
	private static final long serialVersionUID = 5986636858044113634L;
	private List<MessageList> system_messages;
	/**
	 * Counters are stored as given and never computed from the list, so the caller that fills the
	 * page keeps them in agreement.
	 */
	private int total_count;
	private boolean has_next;
	private int page_no;
	private int page_size;
	private int total_page;
	private int next_page;
	/**
	 * Returns the stored list itself, or null if it was never set.
	 */
	public List<MessageList> getSystem_messages() {
		return system_messages;
	}
	public void setSystem_messages(List<MessageList> system_messages) {
		this.system_messages = system_messages;
	}
	public int getTotal_count() {
		return total_count;
	}
	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
	public boolean isHas_next() {
		return has_next;
	}
	public void setHas_next(boolean has_next) {
		this.has_next = has_next;
	}
	public int getNext_page() {
		return next_page;
	}
	public void setNext_page(int next_page) {
		this.next_page = next_page;
	}
	public int getPage_no() {
		return page_no;
	}
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}
	public int getPage_size() {
		return page_size;
	}
	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
	public int getTotal_page() {
		return total_page;
	}
	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}
	
	/**
	 * Inner class, so each entry must be created as resp.new MessageList() on an existing
	 * MessageListResp, and Java serialization of an entry carries that enclosing object with it.
	 */
	public class MessageList implements Serializable{

		private static final long serialVersionUID = 2227785031928486189L;
		/**
		 * One Message per wrapper, so each list entry nests a single system_message object.
		 */
		private Message system_message;

		public Message getSystem_message() {
			return system_message;
		}
		public void setSystem_message(Message system_message) {
			this.system_message = system_message;
		}
	}
	/**
	 * 
	 *@Description:  消息VO
	 */
	@DatabaseTable(tableName="message")
	public static class Message implements Serializable{
		public static final String MESSAGE_ID = "message_id";
		public static final String MEMBER_ID = "member_id";
		public static final String READ_TIME = "read_time";
		public static final String PURPOSE = "purpose";
		public static final String MSG_TYPE = "msg_type";
		
		//系统消息
		public final static String MESSAGE_SYS = "message_sys";
		//消息中心
		public final static String MESSAGE_CENTER = "message_center";
		//订单消息
		public final static String MESSAGE_INDENT = "message_indemt";
		//服务消息
		public final static String MESSAGE_SERVICE = "message_service";
		//包裹通知
		public final static String MESSAGE_BAG = "message_bag";
		//购买伞
		public final static String MESSAGE_UMBRELLA = "message_umbrella";
		//触发人员消息
		public final static String MESSAGE_MAN = "message_man";
		
		
		/**
		 * Serialization version tag for Message; changing it breaks the reading of Message objects
		 * serialized earlier.
		 */
		private static final long serialVersionUID = 4148047955744830283L;
		@DatabaseField
		private long message_id;
		@DatabaseField
		private String title;
		@DatabaseField
		private Date notify_time;
		@DatabaseField
		private Date read_time;
		@DatabaseField
		private int message_state;
		/**
		 * msg_type is an int, while the category constants above are strings, so those constants
		 * cannot be stored in this field directly.
		 */
		@DatabaseField
		private int msg_type;
		@DatabaseField
		private String content;
		@DatabaseField
		private String product_name; 
		@DatabaseField
		private String product_picture_url;
		@DatabaseField
		private String product_state; 
		@DatabaseField
		private String product_sku; 
		@DatabaseField
		private int product_count;
		@DatabaseField
		private String trade_no;
		@DatabaseField
		private double trade_price; 
		@DatabaseField
		private int trade_type;
		@DatabaseField
		private String trade_state;
		@DatabaseField
		private String bill_no;
		@DatabaseField
		private double bill_price;
		@DatabaseField
		private String bill_state; 
		@DatabaseField
		private double product_new_price;
		@DatabaseField
		private double product_old_price;
		@DatabaseField
		private long product_id;
		@DatabaseField
		private long trade_id;
		@DatabaseField
		private long bill_id;
		@DatabaseField
		private transient String purpose;
		@DatabaseField
		private transient String member_id;
		@DatabaseField
		private String msg_content;
		
		public long getBill_id() {
			return bill_id;
		}
		public void setBill_id(long bill_id) {
			this.bill_id = bill_id;
		}
		public long getProduct_id() {
			return product_id;
		}
		public void setProduct_id(long product_id) {
			this.product_id = product_id;
		}
		public long getTrade_id() {
			return trade_id;
		}
		public void setTrade_id(long trade_id) {
			this.trade_id = trade_id;
		}
		public String getPurpose() {
			return purpose;
		}
		public void setPurpose(String purpose) {
			this.purpose = purpose;
		}
		public long getMessage_id() {
			return message_id;
		}
		public void setMessage_id(long message_id) {
			this.message_id = message_id;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public Date getNotify_time() {
			return notify_time;
		}
		public void setNotify_time(Date notify_time) {
			this.notify_time = notify_time;
		}
		public int getMessage_state() {
			return message_state;
		}
		public void setMessage_state(int message_state) {
			this.message_state = message_state;
		}
		public int getMsg_type() {
			return msg_type;
		}
		public void setMsg_type(int msg_type) {
			this.msg_type = msg_type;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public Date getRead_time() {
			return read_time;
		}
		public void setRead_time(Date read_time) {
			this.read_time = read_time;
		}
		public String getProduct_name() {
			return product_name;
		}
		public void setProduct_name(String product_name) {
			this.product_name = product_name;
		}
		public String getProduct_picture_url() {
			return product_picture_url;
		}
		public void setProduct_picture_url(String product_picture_url) {
			this.product_picture_url = product_picture_url;
		}
		public String getProduct_state() {
			return product_state;
		}
		public void setProduct_state(String product_state) {
			this.product_state = product_state;
		}
		public String getProduct_sku() {
			return product_sku;
		}
		public void setProduct_sku(String product_sku) {
			this.product_sku = product_sku;
		}
		public int getProduct_count() {
			return product_count;
		}
		public void setProduct_count(int product_count) {
			this.product_count = product_count;
		}
		public String getTrade_no() {
			return trade_no;
		}
		public void setTrade_no(String trade_no) {
			this.trade_no = trade_no;
		}
		public double getTrade_price() {
			return trade_price;
		}
		public void setTrade_price(double trade_price) {
			this.trade_price = trade_price;
		}
		public int getTrade_type() {
			return trade_type;
		}
		public void setTrade_type(int trade_type) {
			this.trade_type = trade_type;
		}
		public String getTrade_state() {
			return trade_state;
		}
		public void setTrade_state(String trade_state) {
			this.trade_state = trade_state;
		}
		public String getBill_no() {
			return bill_no;
		}
		public void setBill_no(String bill_no) {
			this.bill_no = bill_no;
		}
		public double getBill_price() {
			return bill_price;
		}
		public void setBill_price(double bill_price) {
			this.bill_price = bill_price;
		}
		public String getBill_state() {
			return bill_state;
		}
		public void setBill_state(String bill_state) {
			this.bill_state = bill_state;
		}
		public double getProduct_new_price() {
			return product_new_price;
		}
		public void setProduct_new_price(double product_new_price) {
			this.product_new_price = product_new_price;
		}
		public double getProduct_old_price() {
			return product_old_price;
		}
		public void setProduct_old_price(double product_old_price) {
			this.product_old_price = product_old_price;
		}
		/**
		 * Like purpose, this value does not survive Java serialization because the field is
		 * transient.
		 */
		public String getMember_id() {
			return member_id;
		}
		public void setMember_id(String member_id) {
			this.member_id = member_id;
		}
		public String getMsg_content() {
			return msg_content;
		}
		public void setMsg_content(String msg_content) {
			this.msg_content = msg_content;
		}
		
	}
	
}
