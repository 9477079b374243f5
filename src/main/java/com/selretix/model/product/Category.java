/*
 * Describes a product category node that can hold its child categories, forming a tree through
 * childrens, with parent_id pointing upward. Identity in equals and hashCode rests on id alone.
 */
package com.selretix.model.product;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类
 */
public class Category implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String parent_id;
    public List<Category> childrens;
    public String icon_rsurl;

    public Category() {

    }

    public Category(String _id, String _name, String _parent_id,
                    List<Category> _childrens, String _icon_rsurl) {
        super();
        this.id = _id;
        this.name = _name;
        this.parent_id = _parent_id;
        this.childrens = _childrens;
        this.icon_rsurl = _icon_rsurl;
    }

    /**
     * Two categories with the same id are equal even if their name or children differ, and two
     * null ids count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Category)) return false;
        Category du_area = (Category) o;
        return this.id == null ? du_area.id == null : this.id.equals(du_area.id);
    }

    /**
     * Matches equals: a null id hashes to 0, so hash sets keep working for unsaved categories.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
