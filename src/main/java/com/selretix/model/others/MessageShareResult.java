/*
 * Serializable pair of a share id and its URL. Both are plain strings returned exactly as set,
 * with no format checks.
 */
package com.selretix.model.others;

import java.io.Serializable;

/**
 * 分享信息
 */
public class MessageShareResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String shareId;
	private String shareUrl;

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
}
