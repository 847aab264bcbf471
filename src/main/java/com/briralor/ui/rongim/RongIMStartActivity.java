/*
 * Empty activity that adds nothing to the shared base activity.
 */
package com.briralor.ui.rongim;

import com.briralor.ui.baseactivity.BaseActivity;

public class RongIMStartActivity extends BaseActivity {

	
	}
