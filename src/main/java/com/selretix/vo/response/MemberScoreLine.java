/*
 * Wraps a single MemberScore in a public field that starts out null.
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class MemberScoreLine implements  Serializable {
	private static final long serialVersionUID = 8346207884152541165L;
	/**
	 * MemberScoreLineVo
	 */
	public MemberScore MemberScoreLineVo;
}
