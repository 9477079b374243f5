/*
 * Describes one SKU property: its id, name, sort order and list of PropertyValue options. Product
 * keeps a list of these as skuSchemas.
 */
package com.selretix.model.product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SkuSchema implements Serializable {
    public int property_id;
    public String property_name;
    public int sort;
    /**
     * Starts as an empty list, so objects built with the no-arg constructor never hold null here.
     */
    public List<PropertyValue> propertyValues = new ArrayList<>();

    public SkuSchema() {
    }

    /**
     * Replaces the default empty list with the given reference, which may be null; the list is not
     * copied.
     */
    public SkuSchema(int property_id, String property_name, int sort, List<PropertyValue> propertyValues) {
        this.property_id = property_id;
        this.property_name = property_name;
        this.sort = sort;
        this.propertyValues = propertyValues;
    }


}
