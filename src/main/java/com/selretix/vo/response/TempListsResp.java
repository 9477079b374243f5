/*
 * Holds a list of template entries, each wrapped in a TempLists that carries one TempList record.
 * The nesting is two inner classes deep and neither is static, so a TempList needs a TempLists
 * instance, which in turn needs a TempListsResp.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 * 
 *  模板列表
 */
public class TempListsResp implements Serializable {

	private static final long serialVersionUID = 9030616881187135668L;
	private List<TempLists> temp_lists;
	
	public List<TempLists> getTemp_lists() {
		return temp_lists;
	}
	public void setTemp_lists(List<TempLists> temp_lists) {
		this.temp_lists = temp_lists;
	}

	public class TempLists implements Serializable {

		private static final long serialVersionUID = 5133002735231363001L;
		private TempList temp_list;

		public TempLists() {
			super();
		}

		public TempList getTemp_list() {
			return temp_list;
		}

		public void setTemp_list(TempList temp_list) {
			this.temp_list = temp_list;
		}

		public class TempList implements Serializable {
			private static final long serialVersionUID = -2527901719952579531L;
			/**
			 * Public and without a getter, so it is not a bean property; the constructor sets it
			 * to false explicitly.
			 */
			public boolean isSelect;
			private Long id;
			/**
			 * Boxed types, so id and block_type can be null, and unboxing an unset value throws
			 * NullPointerException.
			 */
			private Byte block_type;
			private String name;
			private String preview_rsurl;
			private String file_path;

			public TempList() {
				super();
				isSelect = false;
			}

			public Long getId() {
				return id;
			}

			public void setId(Long id) {
				this.id = id;
			}

			public Byte getBlock_type() {
				return block_type;
			}

			public void setBlock_type(Byte block_type) {
				this.block_type = block_type;
			}

			public String getName() {
				// Returns an empty string for a null name without storing it, so the field itself
				// stays null.
				return name == null ? "" : name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getPreview_rsurl() {
				return preview_rsurl;
			}

			public void setPreview_rsurl(String preview_rsurl) {
				this.preview_rsurl = preview_rsurl;
			}

			public String getFile_path() {
				return file_path;
			}

			public void setFile_path(String file_path) {
				this.file_path = file_path;
			}

		}

	}
	
}
