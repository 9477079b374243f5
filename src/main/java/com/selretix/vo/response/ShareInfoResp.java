/*
 * Wraps one ShareInfo record under share_info; ShareInfo carries an id with a title, description,
 * link and picture address, and each accessor only stores or returns its value.
 */
package com.selretix.vo.response;

import java.io.Serializable;

/**
 * Answer of selretix.app.store.info.share: the share record and what to share.
 */
public class ShareInfoResp implements Serializable {

	/**
	 * Fixed value, so previously serialized instances still read back; changing it makes Java
	 * serialization reject them.
	 */
	private static final long serialVersionUID = 4173950683925470012L;

	private ShareInfo share_info;

	public ShareInfo getShare_info() {
		return share_info;
	}

	public void setShare_info(ShareInfo share_info) {
		this.share_info = share_info;
	}

	public static class ShareInfo implements Serializable {

		private static final long serialVersionUID = -2580926416417513245L;

		/**
		 * Primitive long, 0 until set; the text fields stay null until set.
		 */
		private long share_id;
		private String title;
		private String desc;
		private String share_url;
		/**
		 * Returned as stored; no size or format is applied here, unlike the sized picture getter
		 * in CategoryGoodsResp$MyGoods.
		 */
		private String picture_rsurl;

		public long getShare_id() {
			return share_id;
		}

		public void setShare_id(long share_id) {
			this.share_id = share_id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getShare_url() {
			return share_url;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public String getPicture_rsurl() {
			return picture_rsurl;
		}

		public void setPicture_rsurl(String picture_rsurl) {
			this.picture_rsurl = picture_rsurl;
		}
	}
}
