/*
 * Shows the registration layout under a fixed title; this class holds no other logic.
 */
package com.selretix.activity.store;

import android.os.Bundle;

import com.selretix.R;
import com.selretix.activity.DetailActivity;

/**
 * 邀请注册
 */
public class InvitationRegistActivity extends DetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation_regist);
		setTitleText("注册");
	}
}
