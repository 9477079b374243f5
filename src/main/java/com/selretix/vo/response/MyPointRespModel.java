/*
 * Exposes a list of MemberScoreLine entries and a total count as public fields, without accessors.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

public class MyPointRespModel  implements Serializable {
	private static final long serialVersionUID = 4552847846810304146L;
	public List<MemberScoreLine> memberScoreLines;
	public int total_count;
}
