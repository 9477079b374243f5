// Stand-in for UnionPay's payment plug-in activity (only its class is passed on).
package com.unionpay.uppay;

import android.app.Activity;

public class PayActivity extends Activity {
}
