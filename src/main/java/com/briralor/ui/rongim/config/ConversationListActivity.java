package com.briralor.ui.rongim.config;

import android.support.v4.app.FragmentActivity;

/**
 * 会话列表界面
 */

public class ConversationListActivity extends FragmentActivity {
}
