/*
 * "About us" screen. It shows the telephone and WeChat values passed as intent extras and the
 * app's version name. getVersion reads versionName from the PackageManager, prefixed by a string
 * resource, and returns a fallback string on any exception. The back button finishes the activity,
 * and Umeng analytics tracks page time.
 */
package com.briralor.ui.mineactivity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description: 关于我们
 */
public class AboutUs extends BaseActivity implements View.OnClickListener {
	TextView tv_qq, tv_weixin, tv_telno, tv_version;
	ImageButton imb_back;
	String str_qq, str_telephone, str_weixin;
	ImageView about_us_img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.about_us);
		imb_back = (ImageButton) this.findViewById(R.id.about_us_back_imgbuton);
		tv_telno = (TextView) this.findViewById(R.id.telno_tv);
		tv_weixin = (TextView) this.findViewById(R.id.webchat);
		tv_version = (TextView) this.findViewById(R.id.version);
		about_us_img = (ImageView) this.findViewById(R.id.about_us_img);
		imb_back.setOnClickListener(this);

		// Callers must start this activity with extras; a null bundle would fail on the next line.
		Bundle bundle = this.getIntent().getExtras();

		str_qq = bundle.getString("qq");
		str_weixin = bundle.getString("weixin");
		str_telephone = bundle.getString("telephone");

		tv_telno.setText(str_telephone);
		tv_weixin.setText(str_weixin);

		tv_version.setText(getVersion());
	}
	
	 /**
     * 获取当前程序的版本名
     */
        	public String getVersion(){
            String versionStr;
            try {
            	//获取packagemanager的实例
                PackageManager packageManager = getPackageManager();
                //等同于manifest的xml配置文件
                PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
                String version = packInfo.versionName;
                versionStr =getString(R.string.version_name) + version;
                
            } catch (Exception e) {
            	 // Any lookup failure yields the fallback resource string, so the version view is
            	 // always given text.
            	 versionStr=getString(R.string.can_not_find_version_name);
                e.printStackTrace();
            }
               return versionStr;
        }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_us_back_imgbuton:
			AboutUs.this.finish();

			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause under the same page name.
		MobclickAgent.onPageStart("AboutUs"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPageEnd("AboutUs");	
			MobclickAgent.onPause(this);
		}

}
