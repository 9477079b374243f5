/*
 * Maps one picture of an after-sale record, using the wrapper shape shown in the class doc.
 */
package com.selretix.vo;

import java.io.Serializable;

/** 售后记录的图片 {"order_service_picture": {"pic_rsurl": "..."}} */
public class CustomerPictureModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Nested one level deeper, so a reader takes order_service_picture.pic_rsurl.
	 */
	public Picture order_service_picture;

	public static class Picture implements Serializable {
		private static final long serialVersionUID = 1L;

		public String pic_rsurl;
	}
}
