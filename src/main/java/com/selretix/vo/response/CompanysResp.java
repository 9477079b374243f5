/*
 * Holds the express company list as public fields: each Companys element wraps one Company, whose
 * id and name have accessors.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 * 物流公司（selretix.bm.express.company）：{"companys":[{"company":{"id":1,"name":"..."}}]}
 */
public class CompanysResp implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Public field with no getter or setter, so code reads and writes it directly.
	 */
	public List<Companys> companys;

	public static class Companys implements Serializable {
		private static final long serialVersionUID = 1L;

		public Company company;

		public static class Company implements Serializable {
			private static final long serialVersionUID = 1L;

			/**
			 * Boxed, so null until set.
			 */
			private Long id;
			private String name;

			public Long getId() {
				return id;
			}

			public void setId(Long id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}
		}
	}
}
