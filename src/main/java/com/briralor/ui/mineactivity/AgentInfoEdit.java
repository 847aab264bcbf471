/*
 * Runs a two-step editing flow inside one fragment container. The type-selection fragment is shown
 * first. Its doNext builds the info-edit fragment for the chosen type, and that fragment can
 * either return to the first step or finish the activity. The caller gets RESULT_OK only from
 * onSuccess and RESULT_CANCELED from the first step's back action.
 */
package com.briralor.ui.mineactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.briralor.R;
import com.briralor.app.App;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.fragment.agent.AgentSuperInfoEdit;
import com.briralor.ui.fragment.agent.AgentSuperInfoEditType;
import com.umeng.analytics.MobclickAgent;

/**
 * 代理商基本信息编辑
 */
public class AgentInfoEdit extends BaseActivity {
	private static final String TAG = "AgentInfoEdit";
	private String user_id;
	private String request_id;
	/**
	 * Kept as a field so that onCancle can show the same instance again with its callback still
	 * attached.
	 */
	private AgentSuperInfoEditType payTypeFragment;
	private AgentSuperInfoEdit agentInfoFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agentinfo);
		user_id = getIntent().getStringExtra("User_id");
		request_id = App.getApp().getTempDataMap().get("request_id");
		payTypeFragment = new AgentSuperInfoEditType();
		payTypeFragment.setOnCallBack(new AgentInfoTypeCallBack());
		switchFragment(payTypeFragment);

	}

	private class AgentInfoTypeCallBack implements
			AgentSuperInfoEditType.AgentSuperInfoEditTypeCallBack {

		@Override
		public void doGoBack() {
			AgentInfoEdit.this.setResult(RESULT_CANCELED);
			AgentInfoEdit.this.finish();
		}

		@Override
		public void doNext(int type) {
			// A new edit fragment is built on each doNext; it carries the request_id, the user_id
			// and the type picked in the first step.
			agentInfoFragment = AgentSuperInfoEdit.newInstance(request_id,
					user_id, type);
			agentInfoFragment.setOnCallBack(new SuperInfoEditCallBack());
			switchFragment(agentInfoFragment);
		}
	}

	private class SuperInfoEditCallBack implements AgentSuperInfoEdit.AgentInfoEditCallBack {

		@Override
		public void toastMsg(String msg) {
			AgentInfoEdit.this.showToast(msg);
		}

		@Override
		public void onSuccess() {
			AgentInfoEdit.this.setResult(RESULT_OK);
			AgentInfoEdit.this.finish();
		}

		@Override
		public void onCancle() {
			 switchFragment(payTypeFragment);
		}
	}

	/**
	 * 替换当前fragment
	 * 
	 * @param fragment
	 */
	private void switchFragment(Fragment fragment) {
		FragmentManager fmg = getSupportFragmentManager();
		FragmentTransaction transaction = fmg.beginTransaction();
		// replace removes whatever fragment is in the container. The transaction is not added to
		// the back stack, so returning to the type step is done by onCancle rather than by popping
		// the stack.
		transaction.replace(R.id.agent_agent_info_fragment, fragment);
		transaction.commit();

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
}
