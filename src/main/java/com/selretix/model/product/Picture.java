/*
 * Pairs a product picture id with its image path; Product keeps a list of these and uses the first
 * one as a purchase logo.
 */
package com.selretix.model.product;

import java.io.Serializable;

/**
 * 商品图片
 */
public class Picture implements Serializable {
    private static final long serialVersionUID = -3760605578973852255L;

    /**
     * 商品图片ID
     */
    public String picture_id;
    /**
     * 商品图片路径
     */
    public String picture_rsurl;

    public Picture() {

    }

    /**
     * Sets both public fields directly.
     */
    public Picture(String _picture_id, String _picture_rsurl) {
        super();
        this.picture_id = _picture_id;
        this.picture_rsurl = _picture_rsurl;
    }
}
