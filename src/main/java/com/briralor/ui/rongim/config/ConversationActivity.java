package com.briralor.ui.rongim.config;

import android.support.v4.app.FragmentActivity;

/**
 * 会话界面
 */

public class ConversationActivity extends FragmentActivity {
}
