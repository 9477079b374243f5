/*
 * Carries the details of one share action: the member, a numeric share type, up to two share
 * record ids, and a destination string. It is a serializable holder with plain getters and
 * setters; every field is a nullable reference type, and none is checked here.
 */
package com.selretix.vo.request;

import java.io.Serializable;

public class ShareDataReq implements Serializable {

	/**
	 * Fixed serialization version; changing it breaks the reading of previously serialized
	 * instances.
	 */
	private static final long serialVersionUID = -3220434514025878025L;
	
	/**
	 * 会员id
	 */
	private Long menber_id;
	
	/**
	 * share_type(0:普通直接分享  1:商品推荐分享 2:赚随心分享  3:推荐好友分享  4:分享Banner　6:商品分享)
	 */
	private Byte share_type;
	
	/**
	 * 分享记录id
	 */
	private Long share_record_id;
	/**
	 * 分享记录id2
	 */
	private Long share_record_id2;
	
	/**
	 * 分享目的地
	 */
	private String share_destination;
	
	
	/**
	 * The field and accessors keep the spelling menber_id, so the bean property name is menber_id,
	 * not member_id.
	 */
	public Long getMenber_id() {
		return menber_id;
	}

	public void setMenber_id(Long menber_id) {
		this.menber_id = menber_id;
	}

	/**
	 * share_type is a Byte, which covers -128 to 127 and so holds every code listed in the field
	 * comment; it can still be null when unset.
	 */
	public Byte getShare_type() {
		return share_type;
	}

	public void setShare_type(Byte share_type) {
		this.share_type = share_type;
	}

	public Long getShare_record_id() {
		return share_record_id;
	}

	public void setShare_record_id(Long share_record_id) {
		this.share_record_id = share_record_id;
	}

	public String getShare_destination() {
		return share_destination;
	}

	public void setShare_destination(String share_destination) {
		this.share_destination = share_destination;
	}

	/**
	 * The second record id is separate from the first and is neither set nor cleared together with
	 * it.
	 */
	public Long getShare_record_id2() {
		return share_record_id2;
	}

	public void setShare_record_id2(Long share_record_id2) {
		this.share_record_id2 = share_record_id2;
	}

}
