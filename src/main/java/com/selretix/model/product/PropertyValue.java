/*
 * Stores one selectable value of a SKU property: its sort order, numeric id and display name.
 * SkuSchema groups these under a property.
 */
package com.selretix.model.product;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape, and any field change
 * breaks reading older serialized data.
 */
public class PropertyValue implements Serializable {
    /**
     * An int, so an unset sort order is 0 and cannot be told apart from an explicit 0.
     */
    public int sort;
    public int value_id;
    public String value_name;

    public PropertyValue() {

    }

    public PropertyValue(int _sort, int _value_id, String _value_name) {
        super();
        this.sort = _sort;
        this.value_id = _value_id;
        this.value_name = _value_name;
    }

}
