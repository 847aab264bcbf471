/*
 * Lets an agent choose whom to invite, based on the agent_level held in the app's temporary data
 * map. Level 1 shows both the gold and silver options, and level 2 shows only silver. Level 3
 * skips the choice and opens the common-member share at once. Each share path starts ShareActivity
 * with the invite type under AGENT_INVITE_TYPE and then finishes this screen, so going back does
 * not return here.
 */
package com.briralor.ui.mineactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.briralor.R;
import com.briralor.app.App;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity说明: 分享邀请
 */
public class AgentShare extends BaseActivity {
    private static final String TAG = "AgentShare";
    //分享和邀请类型
    public static final String AGENT_INVITE_TYPE = "share_type";
    /**
     * Values sent to ShareActivity under AGENT_INVITE_TYPE; "Share_Type" is ShareActivity.ANGLE_SHARE for all three.
     */
    public static final int AGENT_INVITE_TO_GLOD = 1;//金牌可以邀请金牌和银牌
    public static final int AGENT_INVITE_TO_SILVER = 2;
    public static final int AGENT_INVITE_TO_COMMON = 3;//普通会员只能邀请普通会员

    @InjectView(R.id.mine_agentshare_back_imgbuton)
    ImageButton mineAgentshareBackImgbuton;
    @InjectView(R.id.mine_agentshare_glod_layout)
    RelativeLayout mineAgentshareGlodLayout;
    @InjectView(R.id.mine_agentshare_silver_layout)
    RelativeLayout mineAgentshareSilverLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minr_agentshare);
        // Must follow setContentView: injection looks up the views in the inflated layout and sets
        // their click handlers.
        ButterKnife.inject(this);
        String agentLevel= App.getApp().getTempDataMap().get("agent_level");
        // An empty or missing level, or any number other than 1 to 3, leaves both options with the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(agentLevel)){
            int  level = Integer.parseInt(agentLevel);
            if (level==1){
                mineAgentshareGlodLayout.setVisibility(View.VISIBLE);
                mineAgentshareSilverLayout.setVisibility(View.VISIBLE);
            }
            if (level==2){
                mineAgentshareGlodLayout.setVisibility(View.GONE);
                mineAgentshareSilverLayout.setVisibility(View.VISIBLE);
            }
            if (level==3){
                mineAgentshareGlodLayout.setVisibility(View.GONE);
                mineAgentshareSilverLayout.setVisibility(View.GONE);
                // Called from onCreate, so a level-3 agent starts ShareActivity and this activity
                // finishes before the agent can use it.
                shareWithCommon();
            }

        }
    }

    @OnClick(R.id.mine_agentshare_back_imgbuton)
    public void goback() {
        finish();
    }


    //邀请金牌会员
    @OnClick(R.id.mine_agentshare_glod_layout)
    public void shareWithGlod(){
        Intent shareIntent = new Intent(this, ShareActivity.class);
        shareIntent.putExtra("Share_Type",ShareActivity.ANGLE_SHARE);
        // The invite type is the only extra that differs among the three share methods.
        shareIntent.putExtra(AGENT_INVITE_TYPE,AGENT_INVITE_TO_GLOD);
        startActivity(shareIntent);
        finish();
    }
    //邀请银牌会员
    @OnClick(R.id.mine_agentshare_silver_layout)
    public void shareWithSilver(){
        Intent shareIntent = new Intent(this, ShareActivity.class);
        shareIntent.putExtra("Share_Type",ShareActivity.ANGLE_SHARE);
        shareIntent.putExtra(AGENT_INVITE_TYPE,AGENT_INVITE_TO_SILVER);
        startActivity(shareIntent);
        finish();
    }

    //普通会员分享给普通用户
    private void shareWithCommon(){
        Intent shareIntent = new Intent(this, ShareActivity.class);
        shareIntent.putExtra("Share_Type",ShareActivity.ANGLE_SHARE);
        shareIntent.putExtra(AGENT_INVITE_TYPE,AGENT_INVITE_TO_COMMON);
        startActivity(shareIntent);
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The same page name is used in onResume, so the analytics start and end events pair up.
        MobclickAgent.onPageEnd("AgentShare");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AgentShare");
        MobclickAgent.onResume(this);
    }
}
