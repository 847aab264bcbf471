/*
 * Reports the label of each newly checked radio button to a callback, together with whether the
 * group is currently shown. The group registers itself as its own checked-change listener.
 * TriggerSwitch flips visibility between VISIBLE and GONE and records the result in isOpened.
 */
package com.briralor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.briralor.utils.LogUtil;

public class TriggerRadioGroup extends RadioGroup implements RadioGroup.OnCheckedChangeListener{
	private RadioGroupCallBack radioGroupCallBack;
	/**
	 * Starts true, matching a group that is visible at first; TriggerSwitch leaves both it and the
	 * visibility unchanged while the group is INVISIBLE.
	 */
	private boolean isOpened=true;
	
	public TriggerRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnCheckedChangeListener(this);
	}
	public TriggerRadioGroup(Context context) {
		this(context,null);
	}
	
	public void setRadioGroupCallBack(RadioGroupCallBack radioGroupCallBack) {
		this.radioGroupCallBack = radioGroupCallBack;
	}
	
	public  interface RadioGroupCallBack{
		/**
		 * 被点击了指定条目
		 * @param value 对应的值
		 * @param isOpened  false 关闭状态
		 */
		public void onSelectResult(String value,boolean isOpened);
	}
	
	public void TriggerSwitch(){
		if (this.getVisibility()==View.VISIBLE) {
			this.setVisibility(View.GONE);
			isOpened=false;
		}else if (this.getVisibility()==View.GONE) {
			this.setVisibility(View.VISIBLE);
			isOpened=true;
		}
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		LogUtil.logi(checkedId+"", ""+checkedId);
		// The checked id must belong to a RadioButton in this group, because the lookup result is
		// cast and read without a null check.
		RadioButton radioButton=(RadioButton) group.findViewById(checkedId);
		String selectValue=radioButton.getText().toString();
		LogUtil.logi(radioButton+"", selectValue);
		// With no callback set, a selection is only logged.
		if (radioGroupCallBack!=null) {
			radioGroupCallBack.onSelectResult(selectValue, isOpened);
		}
	}

}
