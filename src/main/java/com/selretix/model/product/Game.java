/*
 * Carries one game: its id, name, start and end times, intro texts, create and update times, and
 * the array of GameProduct entries it offers. It also holds next_game_id and biz_type. It is a
 * plain serializable bean with a getter and setter per field and no logic of its own.
 */
package com.selretix.model.product;

import java.io.Serializable;

public class Game implements Serializable {

    /**
     * Fixed value for Java serialization; changing it breaks reading of previously serialized Game
     * objects.
     */
    private static final long serialVersionUID = -1002872911403700169L;
    private Long game_id;
    private String game_name;
    private Long start_time;
    private Long end_time;
    private String mode_intro;
    private String rule_intro;
    private Long create_time;
    private Long last_update_time;
    /**
     * The array is held by reference: the getter returns it and the setter stores it without
     * copying, so changes to its elements show through every holder.
     */
    private GameProduct[] game_products;
    /**
     * A nullable Long, so no next game can be left as null rather than 0.
     */
    private Long next_game_id;
    private Integer biz_type;

    public Long getGame_id() {
        return game_id;
    }
    public void setGame_id(Long game_id) {
        this.game_id = game_id;
    }
    public String getGame_name() {
        return game_name;
    }
    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }
    public Long getStart_time() {
        return start_time;
    }
    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }
    public Long getEnd_time() {
        return end_time;
    }
    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }
    public String getMode_intro() {
        return mode_intro;
    }
    public void setMode_intro(String mode_intro) {
        this.mode_intro = mode_intro;
    }
    public String getRule_intro() {
        return rule_intro;
    }
    public void setRule_intro(String rule_intro) {
        this.rule_intro = rule_intro;
    }
    public Long getCreate_time() {
        return create_time;
    }
    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }
    public Long getLast_update_time() {
        return last_update_time;
    }
    public void setLast_update_time(Long last_update_time) {
        this.last_update_time = last_update_time;
    }
    /**
     * Returns the stored array itself, so callers that change its slots change this Game.
     */
    public GameProduct[] getGame_products() {
        return game_products;
    }
    public void setGame_products(GameProduct[] game_products) {
        this.game_products = game_products;
    }
    public Long getNext_game_id() {
        return next_game_id;
    }
    public void setNext_game_id(Long next_game_id) {
        this.next_game_id = next_game_id;
    }
    public Integer getBiz_type() {
        return biz_type;
    }
    public void setBiz_type(Integer biz_type) {
        this.biz_type = biz_type;
    }
}
