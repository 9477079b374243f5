/*
 * Holds one activity prize as a plain serializable bean. Each private field has a matching getter
 * and setter that read or write it directly, with no validation, defaults or derived values, so
 * every field stays null until it is set.
 */
package com.selretix.model.activity;

import java.io.Serializable;

/**
 * 活动奖品
 */
public class ActivityPrize implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * instances fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -3829850878048461520L;
    /**
     * 奖品id
     */
    private Long prize_id;

    /**
     * 奖品名称
     */
    private String prize_name;

    /**
     * 奖品类型
     */
    private Integer prize_type;

    /**
     * 奖品图片
     */
    private String pic_rsurl;

    /**
     * 排序
     */
    private Integer sort;

    /**
     * 中奖规则
     */
    private String prize_rule;

    /**
     * 创建时间
     */
    private Long create_time;

    public Long getPrize_id() {
        return prize_id;
    }

    public void setPrize_id(Long prize_id) {
        this.prize_id = prize_id;
    }

    public String getPrize_name() {
        return prize_name;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    /**
     * The prize type is a raw Integer code, so unboxing a null type into int throws a
     * NullPointerException.
     */
    public Integer getPrize_type() {
        return prize_type;
    }

    public void setPrize_type(Integer prize_type) {
        this.prize_type = prize_type;
    }

    public String getPic_rsurl() {
        return pic_rsurl;
    }

    public void setPic_rsurl(String pic_rsurl) {
        this.pic_rsurl = pic_rsurl;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * The rule is stored as free text; nothing here parses or checks it.
     */
    public String getPrize_rule() {
        return prize_rule;
    }

    public void setPrize_rule(String prize_rule) {
        this.prize_rule = prize_rule;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }
}
