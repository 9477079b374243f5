/*
 * Carries a list of brands, each wrapped in an entry object that holds one brand record with its
 * ids, names, story, privacy flag and logo URL. The entry and brand types are non-static inner
 * classes, so an entry is created through the reply and a brand through an entry, for example
 * resp.new BrandList() then entry.new Brand().
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

public class BrandListResp implements Serializable
{
	private static final long serialVersionUID = -6757021508960236244L;
	/**
	 * Returned by its getter as the stored list itself, and null until set.
	 */
	private List<BrandList> brand_lists;

	public List<BrandList> getBrand_lists()
	{
		return brand_lists;
	}

	public void setBrand_lists( List<BrandList> brand_lists )
	{
		this.brand_lists = brand_lists;
	}

	public class BrandList implements Serializable
	{
		private static final long serialVersionUID = -7714749771273825L;
		private Brand brand_list;

		public Brand getBrand_list()
		{
			return brand_list;
		}

		public void setBrand_list( Brand brand_list )
		{
			this.brand_list = brand_list;
		}

		public class Brand implements Serializable
		{
			private static final long serialVersionUID = 9184496631571713383L;
			/**
			 * The three ids are primitives, so an unset id reads 0 rather than null.
			 */
			private long id; //品牌ID
			private long fk_member_id; //创建商家会员ID
			private long fk_store_id; //创建店铺ID
			private String name; //品牌名称
			private String name_alias; //品牌别称
			private String brand_story; //品牌故事
			/**
			 * Held as an int flag, not a boolean, and reads 0 when never set.
			 */
			private int is_private; //是否私有
			private String logo_rsurl; //品牌Logo图片URL地址

			public long getId() {
				return id;
			}
			public void setId(long id) {
				this.id = id;
			}
			public long getFk_member_id() {
				return fk_member_id;
			}
			public void setFk_member_id(long fk_member_id) {
				this.fk_member_id = fk_member_id;
			}
			public long getFk_store_id() {
				return fk_store_id;
			}
			public void setFk_store_id(long fk_store_id) {
				this.fk_store_id = fk_store_id;
			}
			public String getName() {
				return name;
			}
			public void setName(String name) {
				this.name = name;
			}
			public String getName_alias() {
				return name_alias;
			}
			public void setName_alias(String name_alias) {
				this.name_alias = name_alias;
			}
			public String getBrand_story() {
				return brand_story;
			}
			public void setBrand_story(String brand_story) {
				this.brand_story = brand_story;
			}
			public int getIs_private() {
				return is_private;
			}
			public void setIs_private(int is_private) {
				this.is_private = is_private;
			}
			public String getLogo_rsurl() {
				return logo_rsurl;
			}
			public void setLogo_rsurl(String logo_rsurl) {
				this.logo_rsurl = logo_rsurl;
			}

		}

	}

}
