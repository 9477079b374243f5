/*
 * Holds a list of banks nested two deep: each BankLists element wraps one BankList, which carries
 * a bank's full name and code. Each level only stores and returns its field.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/** 银行列表 */
public class BankListResp implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set; each element must be unwrapped through getBank_list to reach the name and
	 * code.
	 */
	private List<BankLists> bank_lists;

	public List<BankLists> getBank_lists() {
		return bank_lists;
	}

	public void setBank_lists(List<BankLists> bank_lists) {
		this.bank_lists = bank_lists;
	}

	public static class BankLists implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * A single bank, not a list, despite the field name.
		 */
		private BankList bank_list;

		public BankList getBank_list() {
			return bank_list;
		}

		public void setBank_list(BankList bank_list) {
			this.bank_list = bank_list;
		}

		public static class BankList implements Serializable {
			private static final long serialVersionUID = 1L;
			private String full_name;
			private String code;

			public String getFull_name() {
				return full_name;
			}

			public void setFull_name(String full_name) {
				this.full_name = full_name;
			}

			public String getCode() {
				return code;
			}

			public void setCode(String code) {
				this.code = code;
			}
		}
	}
}
