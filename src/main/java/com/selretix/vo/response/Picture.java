/*
 * Serializable holder for one comment picture: its own id, the image resource string and the id of
 * the comment it belongs to, all read and written through plain getters and setters.
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class Picture implements Serializable {

	private static final long serialVersionUID = 5162143321023677658L;

//评论图片ID
	private long id;
//评论图片资源
	private String comment_pic_rsurl;
//所属评论的ID
	private long fk_comment_id;
	public String getComment_pic_rsurl() {
		return comment_pic_rsurl;
	}
	public void setComment_pic_rsurl(String comment_pic_rsurl) {
		this.comment_pic_rsurl = comment_pic_rsurl;
	}
	/**
	 * This is a primitive long, so a picture whose comment link was never set reads as 0, not
	 * null.
	 */
	public long getFk_comment_id() {
		return fk_comment_id;
	}
	public void setFk_comment_id(long fk_comment_id) {
		this.fk_comment_id = fk_comment_id;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	
	
}
