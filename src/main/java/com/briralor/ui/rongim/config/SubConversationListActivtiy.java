package com.briralor.ui.rongim.config;

import android.support.v4.app.FragmentActivity;

/**
 * 会话列表子界面
 */

public class SubConversationListActivtiy extends FragmentActivity {
}
