/*
 * Search scopes passed to CommonSearchActivity to choose which request it builds.
 */
package com.selretix.activity.search;

public enum CommonSearchActivity$SEARCHCATEGORY {

        BRANDHALL, //品牌馆
        
        SELLER_MARKET,//卖场
        
        GLOBAL //万国馆
    }
