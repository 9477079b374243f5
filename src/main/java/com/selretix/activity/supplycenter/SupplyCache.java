package com.selretix.activity.supplycenter;

import com.selretix.ApplicationMain;
import com.selretix.vo.CommonVo;

import java.util.Date;

/** Keeps the last answer of a page under its cache purpose (read by getCommonVoByPurpose). */
final class SupplyCache {

	static void save(String purpose, String content) {
		ApplicationMain.getDbHelper().deleteByColumn("purpose", purpose);
		CommonVo vo = new CommonVo();
		vo.setPurpose(purpose);
		vo.setContent(content);
		vo.setCreate_date(new Date());
		ApplicationMain.getDbHelper().save(vo);
	}
}
