/*
 * Holds one page of wallet transaction records, together with paging counters, for a response. The
 * outer object carries the list and the counters. Each list entry is a MemberWalletDetails wrapper
 * that holds one MemberWalletDetail record. Both nested classes are inner (non-static) classes, so
 * each instance has to be created through an enclosing instance, as in resp.new
 * MemberWalletDetails(), and Java serialization of an entry also writes its enclosing object.
 * Apart from the wallet_detail_no getter, which turns null into an empty string, every method only
 * stores or returns a field.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 *@Description: 钱包明细结果
 */
public class MemberWalletDetailVoResp implements Serializable {
	/**
	 * Fixed version tag for Java serialization; changing it makes instances serialized earlier
	 * fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 6398571825811857646L;
	
	/**
	 * Null until set; the getter returns this same list, so a change made through it also changes
	 * this response.
	 */
	private List<MemberWalletDetails> memberWalletDetails;
	/**
	 * The paging fields are stored exactly as set and are never derived from one another here, so
	 * whoever fills them must keep them consistent with each other and with the list.
	 */
	private int total_count;
	private boolean has_next;
	private int page_no;
	private int page_size;
	private int total_page;
	private int next_page;

	public List<MemberWalletDetails> getMemberWalletDetails() {
		return memberWalletDetails;
	}

	public void setMemberWalletDetails(List<MemberWalletDetails> memberWalletDetails) {
		this.memberWalletDetails = memberWalletDetails;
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
	 * 
	 *@Description:  钱包详细
	 */
	public class MemberWalletDetails implements Serializable {
		
		private static final long serialVersionUID = 2818013710486503913L;
		/**
		 * Each wrapper holds one record, so every list entry takes the shape of an object with a
		 * single memberWalletDetail member.
		 */
		private MemberWalletDetail memberWalletDetail;
		
		public MemberWalletDetail getMemberWalletDetail() {
			return memberWalletDetail;
		}
		public void setMemberWalletDetail(MemberWalletDetail memberWalletDetail) {
			this.memberWalletDetail = memberWalletDetail;
		}
		/**
		 * 
		 *@Description:  定义资金明细内部类
		 */
		 public class MemberWalletDetail implements Serializable {
			/**
			 * This class is nested inside an inner class, so creating one takes a
			 * MemberWalletDetails instance, which in turn needs a MemberWalletDetailVoResp
			 * instance.
			 */
			private static final long serialVersionUID = -7005881135584293498L;
			//活动余额
			private double heap_balance;
			//可用余额
			private double able_balance;
			//冻结余额
			private double freeze_balance;
			//主键ID
			private long id;
			//流水号
			private String wallet_detail_no;
			//钱包ID
			private String wallet_id;
			//金额(可正可负)
			private double amount;
			//流水状态
			private String state;   
			//流水发生时间
			private long create_time; 
			//备注
			private String remark;   
			//版本号
			private long version;
			//交易类型
			private String trans_type; 
			//关联ID
			private long fk_id;
			private String verifyMd5;
			
			public double getAble_balance() {
				return able_balance;
			}
			public void setAble_balance(double able_balance) {
				this.able_balance = able_balance;
			}
			public double getAmount() {
				return amount;
			}
			public void setAmount(double amount) {
				this.amount = amount;
			}
			public long getCreate_time() {
				return create_time;
			}
			public void setCreate_time(long create_time) {
				this.create_time = create_time;
			}
			public long getFk_id() {
				return fk_id;
			}
			public void setFk_id(long fk_id) {
				this.fk_id = fk_id;
			}
			public String getWallet_id() {
				return wallet_id;
			}
			public void setWallet_id(String wallet_id) {
				this.wallet_id = wallet_id;
			}
			public double getFreeze_balance() {
				return freeze_balance;
			}
			public void setFreeze_balance(double freeze_balance) {
				this.freeze_balance = freeze_balance;
			}
			public String getRemark() {
				return remark;
			}
			public void setRemark(String remark) {
				this.remark = remark;
			}
			public String getTrans_type() {
				return trans_type;
			}
			public void setTrans_type(String trans_type) {
				this.trans_type = trans_type;
			}
			public double getHeap_balance() {
				return heap_balance;
			}
			public void setHeap_balance(double heap_balance) {
				this.heap_balance = heap_balance;
			}
			public long getId() {
				return id;
			}
			public void setId(long id) {
				this.id = id;
			}
			public String getState() {
				return state;
			}
			public void setState(String state) {
				this.state = state;
			}
			public String getVerifyMd5() {
				return verifyMd5;
			}
			public void setVerifyMd5(String verifyMd5) {
				this.verifyMd5 = verifyMd5;
			}
			public long getVersion() {
				return version;
			}
			public void setVersion(long version) {
				this.version = version;
			}
			public String getWallet_detail_no() {
				// Returns an empty string instead of null when no serial number was set, so
				// callers can use the result without a null check; the setter still stores null as
				// given.
				return wallet_detail_no == null ? "" :wallet_detail_no;
			}
			public void setWallet_detail_no(String wallet_detail_no) {
				this.wallet_detail_no = wallet_detail_no;
			}
		}
	}
}
