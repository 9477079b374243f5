/*
 * Maps the company list, in which each array element wraps one ExpressModel.
 */
package com.selretix.vo;

import java.io.Serializable;
import java.util.ArrayList;

/** 物流公司列表（selretix.bm.express.company）：{"companys":[{"company":{...}}]} */
public class ExpressRespModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public ArrayList<ExpressCompany> companys;

	/**
	 * A non-static inner class, so each instance is tied to an enclosing ExpressRespModel.
	 */
	public class ExpressCompany implements Serializable {
		private static final long serialVersionUID = 1L;

		public ExpressModel company;
	}
}
