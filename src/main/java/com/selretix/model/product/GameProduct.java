/*
 * Describes one product offered inside a Game: id, name, picture, original and game prices,
 * discount and remaining quantity. Every field is a String, including prices and counts. Code that
 * computes with them must parse them and handle null or non-numeric text, since the setters check
 * nothing.
 */
package com.selretix.model.product;

import java.io.Serializable;

public class GameProduct implements Serializable {

    private static final long serialVersionUID = -5879840373647993676L;
    private String product_id;
    private String name;
    private String picture_rsurl;
    private String original_price;
    private String game_price;
    private String game_discount;
    /**
     * Stored as text; a caller comparing stock must parse it and decide how to treat null.
     */
    private String leaving_quantity;

    public String getProduct_id() {
        return product_id;
    }
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPicture_rsurl() {
        return picture_rsurl;
    }
    public void setPicture_rsurl(String picture_rsurl) {
        this.picture_rsurl = picture_rsurl;
    }
    public String getOriginal_price() {
        return original_price;
    }
    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }
    public String getGame_price() {
        return game_price;
    }
    public void setGame_price(String game_price) {
        this.game_price = game_price;
    }
    public String getGame_discount() {
        return game_discount;
    }
    public void setGame_discount(String game_discount) {
        this.game_discount = game_discount;
    }
    public String getLeaving_quantity() {
        return leaving_quantity;
    }
    public void setLeaving_quantity(String leaving_quantity) {
        this.leaving_quantity = leaving_quantity;
    }
}
