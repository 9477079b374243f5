/*
 * Records one member receiving a prize in an activity as a serializable bean. It links an
 * activity, a member and a prize by their Long ids, and also carries the prize's name and type
 * next to the prize id. Setters store values as given, and no field is checked against another.
 */
package com.selretix.model.activity;

import java.io.Serializable;

/**
 * 会员获得奖品的记录
 */
public class ActivityRewardRecord implements Serializable {
	/**
	 * Fixed stream version for Java serialization; changing it breaks deserialization of
	 * previously stored records.
	 */
	private static final long serialVersionUID = -5083731842930946448L;

	/**
     * 领取奖品主键
     */
    private Long reward_record_id;

    /**
     * 活动id
     */
    private Long activity_id;

    /**
     * 会员id
     */
    private Long member_id;

    /**
     * 奖品id
     */
    private Long prize_id;

    /**
     * 领取时间
     */
    private Long reward_time;

    /**
     * 最后操作时间
     */
    private Long last_time;

    /**
     * 转换时间
     */
    private Long conversion_time;

    /**
     * 状态
     */
    private Integer state;

    /**
     * 奖品类型
     */
    private Integer prize_type;

    /**
     * 奖品名称
     */
    private String prize_name;

    /**
     * 优惠券购买链接
     */
    private String click_url;

    /**
     * 创建时间
     */
    private Long create_time;

    /**
     * 使用时间
     */
    private Long use_time;
    
    /**
     * The primary key is assigned from outside: there is no constructor or generator, so a new
     * record returns null here until setReward_record_id is called.
     */
    public Long getReward_record_id() {
		return reward_record_id;
	}

	public void setReward_record_id(Long reward_record_id) {
		this.reward_record_id = reward_record_id;
	}


	public Long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(Long activity_id) {
        this.activity_id = activity_id;
    }

    public Long getMember_id() {
        return member_id;
    }

    public void setMember_id(Long member_id) {
        this.member_id = member_id;
    }

    public Long getPrize_id() {
        return prize_id;
    }

    public void setPrize_id(Long prize_id) {
        this.prize_id = prize_id;
    }

    /**
     * The reward, last-operation, conversion, creation and use times are independent Long fields;
     * nothing here keeps them in order or requires any of them to be set.
     */
    public Long getReward_time() {
        return reward_time;
    }

    public void setReward_time(Long reward_time) {
        this.reward_time = reward_time;
    }

    public Long getLast_time() {
        return last_time;
    }

    public void setLast_time(Long last_time) {
        this.last_time = last_time;
    }

    public Long getConversion_time() {
        return conversion_time;
    }

    public void setConversion_time(Long conversion_time) {
        this.conversion_time = conversion_time;
    }

    /**
     * State is an Integer code with no checks; unboxing a null state throws a
     * NullPointerException.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getPrize_name() {
        return prize_name;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    /**
     * Prize type and name sit beside prize_id but are not updated when prize_id changes, so the
     * three can disagree unless they are set together.
     */
    public Integer getPrize_type() {
        return prize_type;
    }

    public void setPrize_type(Integer prize_type) {
        this.prize_type = prize_type;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public Long getUse_time() {
        return use_time;
    }

    public void setUse_time(Long use_time) {
        this.use_time = use_time;
    }
}
