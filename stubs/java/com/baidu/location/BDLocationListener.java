// Stand-in for the Baidu location SDK's BDLocationListener (never called back here).
package com.baidu.location;

public interface BDLocationListener {
}
