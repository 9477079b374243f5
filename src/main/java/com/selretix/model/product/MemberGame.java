/*
 * Records one member's buying status in a game: whether they may buy, how many they have bought,
 * whether a direct order applies, and why a purchase is refused. Product holds an instance in
 * member_game.
 */
package com.selretix.model.product;

import java.io.Serializable;

public class MemberGame implements Serializable {
    private static final long serialVersionUID = 6975549757075890554L;

    private Long member_id;
    private Long game_id;
    /**
     * A Boolean wrapper, so it can be null as well as true or false; unboxing a null value in a
     * condition throws NullPointerException.
     */
    private Boolean is_can_buy;
    /**
     * Nullable Integer; null means no count was set, which is different from 0.
     */
    private Integer buy_count;
    private Boolean is_direct_order;
    private String can_not_buy_reason;
    public Long getMember_id() {
        return member_id;
    }
    public void setMember_id(Long member_id) {
        this.member_id = member_id;
    }
    public Long getGame_id() {
        return game_id;
    }
    public void setGame_id(Long game_id) {
        this.game_id = game_id;
    }
    public Boolean getIs_can_buy() {
        return is_can_buy;
    }
    public void setIs_can_buy(Boolean is_can_buy) {
        this.is_can_buy = is_can_buy;
    }
    public Integer getBuy_count() {
        return buy_count;
    }
    public void setBuy_count(Integer buy_count) {
        this.buy_count = buy_count;
    }
    public Boolean getIs_direct_order() {
        return is_direct_order;
    }
    public void setIs_direct_order(Boolean is_direct_order) {
        this.is_direct_order = is_direct_order;
    }
    public String getCan_not_buy_reason() {
        return can_not_buy_reason;
    }
    public void setCan_not_buy_reason(String can_not_buy_reason) {
        this.can_not_buy_reason = can_not_buy_reason;
    }
}
