/*
 * Declares an empty class with no fields or methods.
 */
package com.selretix.model.product;

public class GoodQuery {

}
