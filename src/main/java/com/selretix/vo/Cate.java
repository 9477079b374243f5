/*
 * The id and name of one category, as the server sends them.
 */
package com.selretix.vo;

public class Cate {
	public String id;
	public String name;
}
