/*
 * Presents a form for adding or editing a delivery address: recipient, phone, a
 * province/city/district chosen from a three-level wheel popup, and a detailed address line.
 * onCreate binds the views, wires the listeners, then setUpData loads the region tree from the
 * bundled province_data.xml into four parallel nested lists. It then fills the form either from
 * the current wheel positions or from a ConsigneeResultbean passed in for editing. Picks from the
 * popup rewrite the shared current-name and code fields. Saving validates the inputs, posts either
 * a new or an edited consignee with the selected code, and finishes with RESULT_OK when the
 * server's ret_code is "0".
 */
package com.briralor.ui.strollactivity.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.BaseBean;
import com.briralor.bean.Citybean;
import com.briralor.bean.ConsigneeResultbean;
import com.briralor.bean.Consigneebean;
import com.briralor.bean.Districtbean;
import com.briralor.bean.Provincebean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.PhoneFormatTextWatcher;
import com.briralor.utils.Utils;
import com.briralor.utils.rgex.CheckUtil;
import com.briralor.utils.wheelutil.OptionsPopupWindow;
import com.briralor.utils.wheelutil.WheelView;
import com.briralor.utils.wheelutil.XmlParserHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/***********选择地址页面************/
public class AddressActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Values of the "action" Intent extra read in setUpData; any other value, including the
	 * default 0 when the extra is absent, fills nothing and leaves the activity in add mode.
	 */
	public static final int CONSIGNEE_ADD = 1;
	public static final int CONSIGNEE_EDIT = 2;
	private ImageButton btnBack;
	private Button btnSave;
	private RelativeLayout lAddressSelect;
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private TextView mViewProvinceValue;
	private TextView mViewCityValue;
	private TextView mViewDistrictValue;
	private TextView mViewPostcardValue;
	private TextView mViewTitle;
	private EditText mViewRecipients;
	private EditText mViewPhonenum;
	private EditText mViewDetailAddress;
	private Button btnCancel;
	private Button btnConfirm;
	private ConsigneeResultbean consigneeResultbean;
	private OptionsPopupWindow pwOptions;
	
	/**
	 * province, city, district and codeDatas are parallel by index: province.get(i) owns
	 * city.get(i), and city.get(i).get(j) owns district.get(i).get(j) and codeDatas.get(i).get(j),
	 * whose k-th entries are the name and code of the same district.
	 */
	private ArrayList<String> province = new ArrayList<String>();
	private ArrayList<ArrayList<String>> city = new ArrayList<ArrayList<String>>();
	private ArrayList<ArrayList<ArrayList<String>>> district = new ArrayList<ArrayList<ArrayList<String>>>();
	private ArrayList<ArrayList<ArrayList<String>>> codeDatas = new ArrayList<ArrayList<ArrayList<String>>>();
	
	/**
	 * Current selection; mCurrentCode is the district code sent to the server on save.
	 */
	protected String mCurrentProviceName;
	protected String mCurrentCityName;
	protected String mCurrentDistrictName;
	protected String mCurrentCode;
	/**
	 * Positions handed to the popup as its initial selection; they stay 0 unless setupEditValue
	 * sets them from the edited address.
	 */
	private int indexProvince, indexCity, indexDistrict;
	
	/**
	 * Chooses between the add and edit requests in SaveOrUpdateConsignee.
	 */
	private boolean is_add = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_activity_layout);
		initView();
		setUpListener();
		// setUpData must run after initView because it writes into the text views and reads the
		// wheels.
		setUpData();
	}

	private void initView() {
		lAddressSelect = (RelativeLayout) findViewById(R.id.consignee_lAddressSelect);
		mViewProvince = (WheelView) findViewById(R.id.consignee_province);
		mViewCity = (WheelView) findViewById(R.id.consignee_city);
		mViewDistrict = (WheelView) findViewById(R.id.consignee_district);
		mViewTitle = (TextView) findViewById(R.id.title);
		mViewProvinceValue = (TextView) findViewById(R.id.consignee_province_select);
		mViewCityValue = (TextView) findViewById(R.id.consignee_city_select);
		mViewDistrictValue = (TextView) findViewById(R.id.consignee_district_select);
		
		mViewRecipients = (EditText) findViewById(R.id.consignee_recipients_text);
		mViewPhonenum = (EditText) findViewById(R.id.consignee_phonenum_text);
		mViewDetailAddress = (EditText) findViewById(R.id.consignee_adress_detail_text);
		btnCancel = (Button) findViewById(R.id.consignee_btn_cancel);
		btnConfirm = (Button) findViewById(R.id.consignee_btn_commit);
		
		btnBack = (ImageButton) findViewById(R.id.top_back);
		btnSave = (Button) findViewById(R.id.save);
	}

	private void setUpListener() {
		btnCancel.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		
		mViewCityValue.setOnClickListener(this);
		mViewDistrictValue.setOnClickListener(this);
		mViewProvinceValue.setOnClickListener(this);
		mViewPhonenum.addTextChangedListener(new PhoneFormatTextWatcher());
	}
	
	/**
	 * Reads the three wheel positions and looks each name up in the parallel lists, using the
	 * province index for the city and both indices for the district, so initAddressData must have
	 * filled the lists first.
	 */
	private void setupDefaultValue(){
		int indexPrivince = mViewProvince.getCurrentItem();
		mCurrentProviceName = province.get(indexPrivince);
        mViewProvinceValue.setText(mCurrentProviceName);
        
        int indexCity = mViewCity.getCurrentItem();
        mCurrentCityName = city.get(indexPrivince).get(indexCity);
        mViewCityValue.setText(mCurrentCityName);
        
        int indexDistrict = mViewDistrict.getCurrentItem();
        mCurrentDistrictName = district.get(indexPrivince).get(indexCity).get(indexDistrict);
        mViewDistrictValue.setText(mCurrentDistrictName);
        
        // The code comes from codeDatas at the same three indices as the district name.
        mCurrentCode = codeDatas.get(indexPrivince).get(indexCity).get(indexDistrict);
	}
	
	private void setupEditValue(ConsigneeResultbean bean){
		mViewTitle.setText("修改地址");
		String area = bean.getArea_address();
		if(area == null){
			return;
		}
		// The stored area is split on single spaces, e.g. "A B C" gives province A, city B,
		// district C; any other part count leaves the form empty apart from the title.
		String[] areas = area.split(" ");
		if(areas.length == 3){
			// indexOf returns -1 for a name not found; Math.max turns that into 0 so the popup
			// opens on the first entry, and each lower level is looked up under the clamped index
			// of the level above.
			indexProvince = Math.max(0, province.indexOf(areas[0]));
			indexCity = Math.max(0, city.get(indexProvince).indexOf(areas[1]));
			indexDistrict = Math.max(0, district.get(indexProvince).get(indexCity).indexOf(areas[2]));
			// The code is taken from the bean rather than from codeDatas, so saving without a new
			// pick keeps the code the bean carried.
			mCurrentCode = bean.getArea_code();
			
			mCurrentProviceName = areas[0];
	        mCurrentCityName = areas[1];
	        mCurrentDistrictName = areas[2];
			
			mViewProvinceValue.setText(mCurrentProviceName);
			mViewCityValue.setText(mCurrentCityName);
			mViewDistrictValue.setText(mCurrentDistrictName);
			
			mViewRecipients.setText(bean.getConsignee_name());
			mViewPhonenum.setText(bean.getConsignee_mobile());
			mViewDetailAddress.setText(bean.getDetails_address());
		}
		
	}

	private void setUpData() {
		// Loading must come before both fill methods because they index into the lists.
		initAddressData();
		Intent intent = getIntent();
		int action = intent.getIntExtra("action", 0);
		switch (action) {
		case CONSIGNEE_ADD:
			setupDefaultValue();
			is_add = true;
			break;
		case CONSIGNEE_EDIT:
			consigneeResultbean = (ConsigneeResultbean) intent.getSerializableExtra("consigneeBean");
			setupEditValue(consigneeResultbean);
			is_add = false;
			break;

		default:
			break;
		}
		
		
		
		// The popup is built after the fill so setSelectOptions receives the indices set by
		// setupEditValue.
		pwOptions = new OptionsPopupWindow(this);
		
		pwOptions.setPicker(province,city,district,true);
		pwOptions.setSelectOptions(indexProvince,indexCity,indexDistrict);
		pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
			
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				mCurrentProviceName = province.get(options1);
				mCurrentCityName = city.get(options1).get(option2);
				mCurrentDistrictName = district.get(options1).get(option2).get(options3);
				mCurrentCode = codeDatas.get(options1).get(option2).get(options3);
				
				mViewProvinceValue.setText(mCurrentProviceName);
				mViewCityValue.setText(mCurrentCityName);
				mViewDistrictValue.setText(mCurrentDistrictName);
				
			}
		});
	}

	/**
	 * Parses province_data.xml with a SAX handler into Provincebean, Citybean and Districtbean
	 * trees, then flattens them level by level into the four parallel lists.
	 */
	private void initAddressData() {
		AssetManager asset = getAssets();
		try {
			InputStream input = asset.open("province_data.xml");
			// 创建一个解析xml的工厂对象
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// 解析xml
			SAXParser parser = spf.newSAXParser();
			XmlParserHandler handler = new XmlParserHandler();
			parser.parse(input, handler);
			input.close();
			// 获取解析出来的数据
			List<Provincebean> provinceList = handler.getDataList();
			// 初始化默认选中的省、市、区
			if (provinceList != null && !provinceList.isEmpty()) {
				mCurrentProviceName = provinceList.get(0).getName();
				List<Citybean> cityList = provinceList.get(0).getCityList();
				if (cityList != null && !cityList.isEmpty()) {
					mCurrentCityName = cityList.get(0).getName();
					List<Districtbean> districtList = cityList.get(0).getDistrictList();
					mCurrentDistrictName = districtList.get(0).getName();
					mCurrentCode = districtList.get(0).getZipcode();
				}
			}
			for (Provincebean provincebean : provinceList) {
				province.add(provincebean.getName());
				
				ArrayList<String> options2Items = new ArrayList<String>();// 第二级（地级市）
				ArrayList<ArrayList<String>> options3Items = new ArrayList<ArrayList<String>>();// 第三级（县级市）
				ArrayList<ArrayList<String>> options3CodeItems = new ArrayList<ArrayList<String>>();//第三级（县级市）对应邮政编码
				
				for(Citybean citybean:provincebean.getCityList()){
					
					options2Items.add(citybean.getName());
					
					// One name list and one code list per city, filled in the same loop so their
					// positions line up.
					ArrayList<String> options3Items_subItems = new ArrayList<String>();
					ArrayList<String> options3Items_Code_subItems = new ArrayList<String>();
					
					for (Districtbean districtbean : citybean.getDistrictList()){
						
						options3Items_subItems.add(districtbean.getName());
						options3Items_Code_subItems.add(districtbean.getZipcode());
						
					}
					
					options3Items.add(options3Items_subItems);
					options3CodeItems.add(options3Items_Code_subItems);

				}
				city.add(options2Items);
				district.add(options3Items);
				codeDatas.add(options3CodeItems);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.top_back:
			finish();
			break;
		case R.id.save:
			SaveOrUpdateConsignee();
			break;
		case R.id.consignee_province_select:
		case R.id.consignee_city_select:
		case R.id.consignee_district_select:
			
			// All three value fields open the same popup, shown at the bottom of the window.
			pwOptions.showAtLocation(mViewCityValue,Gravity.BOTTOM,0,0);
			
			break;
		}
		
	}
	
	/**
	 * Checks recipient, phone and detail address in that order, stopping at the first failure with
	 * a toast; only a fully valid form sends a request.
	 */
	private void SaveOrUpdateConsignee(){
		String recipient = mViewRecipients.getText().toString();
		if(TextUtils.isEmpty(recipient)){
			showToast("请输入收件人！");
			return;
		}
		
		String phoneNum = mViewPhonenum.getText().toString();
		// The phone text passes through Utils.removeSpace before both the checks and the request
		// use it.
		phoneNum = Utils.removeSpace(phoneNum);
		if(TextUtils.isEmpty(phoneNum)){
			showToast("请输入手机号码！");
			return;
		}
		
		if(!CheckUtil.checkPhone(phoneNum)){
			showToast("请输入正确的手机号码！");
			return;
		}
		
		String detailAddress = mViewDetailAddress.getText().toString();
		if(TextUtils.isEmpty(detailAddress)){
			showToast("请输入详细地址！");
			return;
		}
		
		if(is_add){
			// The add request uses request_id from the app's temporary data map and the current
			// code, with an empty string as the last argument.
			CommonPost.new_consignee(this, App.getApp().getTempDataMap().get("request_id"), mCurrentCode, detailAddress, recipient, phoneNum, "", new RequestListener() {
				
				@Override
				public void onResponse(String responseString) {
					System.out.println("添加新地址："+responseString);
					Consigneebean consigneebean = JSON.parseObject(responseString,Consigneebean.class);
					// ret_code "0" is treated as success; anything else shows the server's message
					// and keeps the form open.
					if(!consigneebean.getRet_code().equals("0")){
						showToast(consigneebean.getRet_msg());
					}else{
						// Reports RESULT_OK to the starting activity before closing.
						setResult(Activity.RESULT_OK);
						finish();
					}
				}
				
				@Override
				public void onErrorResponse(VolleyError error) {
					showToast("当前网络不给力，请重试!");
				}
			});
		}else{
			// Edit mode only: consigneeResultbean came from the Intent, and its id names the
			// record being changed.
			CommonPost.edit_consignee(this, App.getApp().getTempDataMap().get("request_id"), String.valueOf(consigneeResultbean.getId()), mCurrentCode, detailAddress, recipient, phoneNum, "", new RequestListener() {
				
				@Override
				public void onResponse(String responseString) {
					System.out.println("修改地址："+responseString);
					// The edit reply is parsed as BaseBean, and only ret_code and ret_msg are
					// read.
					BaseBean bean = JSON.parseObject(responseString, BaseBean.class);
					if(!bean.getRet_code().equals("0")){
						showToast(bean.getRet_msg());
					}else{
						setResult(Activity.RESULT_OK);
						finish();
					}
				}
				
				@Override
				public void onErrorResponse(VolleyError error) {
					// A network failure leaves the form as it is so the user can save again.
					showToast("当前网络不给力，请重试!");
				}
			});
		}
		
	}

}
