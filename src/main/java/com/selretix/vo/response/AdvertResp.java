/*
 * Models an advertising reply as a tree: each named slot on the top object holds a group, a group
 * holds a list of positions, each position wraps one ad slot with its code, name, type and
 * contents, and each content wraps the ad payload. Every nested type is a non-static inner class,
 * so an instance can only be created through an instance of the type enclosing it, for example
 * resp.new Advert_group() and then group.new AdvertList(). Reading goes top down, and any level
 * may be null when it was never set.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 * 广告接口
 *
 */
public class AdvertResp implements Serializable
{
	private static final long serialVersionUID = 6034730973025598549L;

	/**
	 * Each slot field starts null and stays so until its setter runs, so a caller must check it
	 * before walking into its positions.
	 */
	private Advert_group category_group; //大分类广告位
	private Advert_group country_group; //国家广告位
	private Advert_group qqg_index_group; //抢券购广告位
	private Advert_group tj_brand_group; //推荐品牌广告位
	private Advert_group ppg_index_group; //品牌馆广告位
	private Advert_group mjsc_index_group; //每日赏尝广告位
	private Advert_group tmh_index_group; //天猫会广告位
	private Advert_group tmh_index_keyword_group; //天猫会Banner广告位
	private Advert_group ztj_index_group; //专题集广告位
	private Advert_group grab_coupons_group; //加购物车界面广告位
	private Advert_group my_integral_group; //会员中心领取优惠券界面广告位
	/**
	 * Held in its own field apart from ppg_index_group, so the two slots are set and read
	 * independently.
	 */
	private Advert_group ppg_tj_brand_group; //品牌馆广告位

	public Advert_group getPpg_tj_brand_group() {
		return ppg_tj_brand_group;
	}

	public void setPpg_tj_brand_group(Advert_group ppg_tj_brand_group) {
		this.ppg_tj_brand_group = ppg_tj_brand_group;
	}

	public Advert_group getMy_integral_group() {
		return my_integral_group;
	}

	public void setMy_integral_group(Advert_group my_integral_group) {
		this.my_integral_group = my_integral_group;
	}

	public Advert_group getTmh_index_keyword_group() {
		return tmh_index_keyword_group;
	}

	public void setTmh_index_keyword_group(Advert_group tmh_index_keyword_group) {
		this.tmh_index_keyword_group = tmh_index_keyword_group;
	}

	public Advert_group getGrab_coupons_group() {
		return grab_coupons_group;
	}

	public void setGrab_coupons_group(Advert_group grab_coupons_group) {
		this.grab_coupons_group = grab_coupons_group;
	}

	public Advert_group getZtj_index_group() {
		return ztj_index_group;
	}

	public void setZtj_index_group(Advert_group ztj_index_group) {
		this.ztj_index_group = ztj_index_group;
	}

	public Advert_group getTmh_index_group() {
		return tmh_index_group;
	}

	public void setTmh_index_group(Advert_group tmh_index_group) {
		this.tmh_index_group = tmh_index_group;
	}

	public Advert_group getMjsc_index_group() {
		return mjsc_index_group;
	}

	public void setMjsc_index_group(Advert_group mjsc_index_group) {
		this.mjsc_index_group = mjsc_index_group;
	}

	public Advert_group getPpg_index_group() {
		return ppg_index_group;
	}

	public void setPpg_index_group(Advert_group ppg_index_group) {
		this.ppg_index_group = ppg_index_group;
	}

	public Advert_group getTj_brand_group() {
		return tj_brand_group;
	}

	public void setTj_brand_group(Advert_group tj_brand_group) {
		this.tj_brand_group = tj_brand_group;
	}

	public Advert_group getQqg_index_group() {
		return qqg_index_group;
	}

	public void setQqg_index_group(Advert_group qqg_index_group) {
		this.qqg_index_group = qqg_index_group;
	}

	public Advert_group getCategory_group() {
		return category_group;
	}

	public void setCategory_group(Advert_group category_group) {
		this.category_group = category_group;
	}

	public Advert_group getCountry_group() {
		return country_group;
	}

	public void setCountry_group(Advert_group country_group) {
		this.country_group = country_group;
	}

	/**
	 * 广告组类型
	 *
	 */
	public class Advert_group implements Serializable
	{
		private static final long serialVersionUID = 5353767249948696181L;

		/**
		 * The positions of this group in list order; the getter returns this same list, not a
		 * copy, so edits through it change the group, and it is null until set.
		 */
		private List<AdvertList> positions;

		public List<AdvertList> getPositions()
		{
			return positions;
		}

		public void setPositions( List<AdvertList> positions )
		{
			this.positions = positions;
		}

		/**
		 * 广告列表类型
		 *
		 */
		public class AdvertList implements Serializable
		{
			private static final long serialVersionUID = -4460609027278059754L;

			/**
			 * Each list entry wraps one ad slot instead of holding its fields directly, so
			 * reaching a slot takes getPositions().get(i).getPosition().
			 */
			private Advert position; //广告

			public Advert getPosition()
			{
				return position;
			}

			public void setPosition( Advert position )
			{
				this.position = position;
			}

			/**
			 * 广告类型
			 *
			 */
			public class Advert implements Serializable
			{
				private static final long serialVersionUID = 1582561250448747419L;

				/**
				 * Contents of this slot; like positions, the getter hands out the stored list
				 * itself, and it is null until set.
				 */
				private List<Content> contents; //广告位列表
				private String position_code; //广告位编码
				private String position_name; //广告位名称
				/**
				 * As a primitive it reads 0 when never set, which matches none of the three listed
				 * types.
				 */
				private int position_type; //广告位类型，1-轮播图；2-图文结合；3-其他

				public List<Content> getContents()
				{
					return contents;
				}
				public void setContents( List<Content> contents )
				{
					this.contents = contents;
				}
				public String getPosition_code()
				{
					return position_code;
				}
				public void setPosition_code( String position_code )
				{
					this.position_code = position_code;
				}
				public String getPosition_name()
				{
					return position_name;
				}
				public void setPosition_name( String position_name )
				{
					this.position_name = position_name;
				}
				public int getPosition_type()
				{
					return position_type;
				}
				public void setPosition_type( int position_type )
				{
					this.position_type = position_type;
				}

				/**
				 * 广告内容
				 *
				 */
				public class Content implements Serializable
				{
					private static final long serialVersionUID = -1204590926873906130L;

					/**
					 * One more wrapping level: a content entry only points to its payload, so
					 * reaching the payload of the first entry is
					 * getContents().get(0).getContent().
					 */
					private MyContent content; //广告内容

					public MyContent getContent()
					{
						return content;
					}

					public void setContent( MyContent content )
					{
						this.content = content;
					}

					/**
					 * 广告内容
					 *
					 */
					public class MyContent implements Serializable
					{
						private static final long serialVersionUID = -4628739683598932989L;

						/**
						 * How content1, summary and remark are read depends on content_type, so a
						 * consumer has to branch on that field first; for example summary holds a
						 * jump address when content_type is 2 but a goods image URL when it is 3.
						 */
						private String content1; //内容1，图片广告位-图片URL；文字广告位-广告文字；商品广告位-商品名称；专题广告位-专题ID
						private String summary; //内容2，图片广告位-图片描述；文字广告位-跳转地址；商品广告位-商品图片URL；专题广告位-专题图片URL
						private String remark; //内容3，图片广告位-跳转地址；商品广告位-商品价格；专题广告位-专题名称

						private String title; //标题
						/**
						 * Held as an int rather than a boolean, so it reads 0 when never set.
						 */
						private int isDefault; //是否默认
						private String content2;

						private String function_url; //跳转功能的h5地址

						private String content_code; //广告内容编码
						/**
						 * Reads 0 when never set, which is outside the listed values 1 to 6, so a
						 * switch on it falls to its default branch in that case.
						 */
						private int content_type; //广告内容类型，1-图片广告位；2-文字广告位；3-商品广告位-推荐商品；4-专题广告位-推荐专题；5-团购广告位；6-套组广告位
						/**
						 * Both publish times are long values that read 0 when never set; this
						 * class stores them as given without comparing them.
						 */
						private long publish_end_time; //广告内容发布结束时间，添加时间
						private String logo_rsurl; //广告内容图片URL地址
						private String function_url_param2; //功能参数2
						private long publish_start_time; //广告内容发布开始时间
						/**
						 * Typed int while function_url_param2 is a String, so the two parameters
						 * go through setters of different types.
						 */
						private int function_url_param1; //功能参数
						/**
						 * Its getter returns the stored value as is; the function ID its comment
						 * mentions is not appended anywhere in this class.
						 */
						private String wap_function_url; //wap端功能URL地址，需拼接相应功能ID

						public String getFunction_url() {
							return function_url;
						}
						public void setFunction_url(String function_url) {
							this.function_url = function_url;
						}
						public String getFunction_url_param2() {
							return function_url_param2;
						}
						public void setFunction_url_param2(String function_url_param2) {
							this.function_url_param2 = function_url_param2;
						}
						public String getContent1() {
							return content1;
						}
						public void setContent1(String content1) {
							this.content1 = content1;
						}
						public String getSummary() {
							return summary;
						}
						public void setSummary(String summary) {
							this.summary = summary;
						}
						public String getRemark() {
							return remark;
						}
						public void setRemark(String remark) {
							this.remark = remark;
						}
						public int getFunction_url_param1() {
							return function_url_param1;
						}
						public void setFunction_url_param1(int function_url_param1) {
							this.function_url_param1 = function_url_param1;
						}
						public String getContent2() {
							return content2;
						}
						public void setContent2(String content2) {
							this.content2 = content2;
						}
						public String getWap_function_url() {
							return wap_function_url;
						}
						public void setWap_function_url(String wap_function_url) {
							this.wap_function_url = wap_function_url;
						}
						public String getContent_code() {
							return content_code;
						}
						public void setContent_code(String content_code) {
							this.content_code = content_code;
						}
						public int getContent_type() {
							return content_type;
						}
						public void setContent_type(int content_type) {
							this.content_type = content_type;
						}
						public int getIsDefault() {
							return isDefault;
						}
						public void setIsDefault(int isDefault) {
							this.isDefault = isDefault;
						}
						public String getLogo_rsurl() {
							return logo_rsurl;
						}
						public void setLogo_rsurl(String logo_rsurl) {
							this.logo_rsurl = logo_rsurl;
						}
						public long getPublish_end_time() {
							return publish_end_time;
						}
						public void setPublish_end_time(long publish_end_time) {
							this.publish_end_time = publish_end_time;
						}
						public long getPublish_start_time() {
							return publish_start_time;
						}
						public void setPublish_start_time(long publish_start_time) {
							this.publish_start_time = publish_start_time;
						}
						public String getTitle() {
							return title;
						}
						public void setTitle(String title) {
							this.title = title;
						}

					}

				}

			}

		}

	}

}
