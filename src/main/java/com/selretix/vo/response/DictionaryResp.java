/*
 * Maps a dictionary row to an ORMLite table; the outer class has no fields and only groups the
 * nested Dictionary type.
 */
package com.selretix.vo.response;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

public class DictionaryResp implements Serializable {

	private static final long serialVersionUID = 1L;

	/** A dictionary entry (e.g. a hot search word), stored locally under a purpose. */
	@DatabaseTable(tableName = "dictionary")
	public static class Dictionary implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * ORMLite fills this on insert; there is no getter or setter, so code here never reads or
		 * writes it.
		 */
		@DatabaseField(generatedId = true)
		private long id;
		/**
		 * Column with ORMLite's defaults; no uniqueness is declared, so repeated purpose and
		 * item_value pairs can be stored.
		 */
		@DatabaseField
		private String purpose;
		@DatabaseField
		private String item_value;

		public String getPurpose() {
			return purpose;
		}
		public void setPurpose(String purpose) {
			this.purpose = purpose;
		}
		public String getItem_value() {
			return item_value;
		}
		public void setItem_value(String item_value) {
			this.item_value = item_value;
		}
	}
}
