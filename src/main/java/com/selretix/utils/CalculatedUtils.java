/*
 * Adds or multiplies two floats in decimal and rounds the result half up to two places. Going
 * through Float.toString uses the short decimal form, so add(0.1f, 0.2f) gives 0.3f and
 * mul(1.005f, 1f) rounds 1.0050 to 1.01f.
 */
package com.selretix.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CalculatedUtils {
	/**
	 * 加
	 */
	public static float add(float v1,float v2){
		  BigDecimal v1BD=new BigDecimal(Float.toString(v1)); 
		  BigDecimal v2BD=new BigDecimal(Float.toString(v2)); 
		  BigDecimal rsDB=v1BD.add(v2BD);
		  return rsDB.setScale(2,RoundingMode.HALF_UP).floatValue();
	}
	/**
	 * 乘
	 */
	public static float mul(float v1,float v2){
		  BigDecimal v1BD=new BigDecimal(Float.toString(v1)); 
		  BigDecimal v2BD=new BigDecimal(Float.toString(v2)); 
		  BigDecimal rsDB=v1BD.multiply(v2BD);
		  return rsDB.setScale(2,RoundingMode.HALF_UP).floatValue();
	}
}
