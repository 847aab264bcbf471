/*
 * Shows a paged list of article pictures with titles, requested from HomeApi four at a time and
 * appended as the user scrolls. onCreate wraps the shared angleWordsBeanList in an adapter and
 * requests page 1. Each onLoad callback from the AutoListView advances page_num and requests the
 * next page. A response appends its result_list and reports the running total to the list, while
 * an error rolls page_num back so the same page is asked for again. Tapping a picture opens
 * ProductAngleActivity with that article's URL, title, summary and picture.
 */
package com.briralor.ui.indexactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.bean.home.HomeAngle;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.HomeApi;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.product.ProductAngleActivity;
import com.briralor.utils.DensityUtil;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.LogUtil;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.view.AutoListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*
 *显示文章的图片列表
 * */

public class AngleWordsListActivity extends BaseActivity implements AutoListView.OnLoadListener {

    /**
     * Filled by ButterKnife.inject in onCreate, which also wires the back button's click to
     * goback().
     */
    @InjectView(R.id.anglewordslist_top_back)
    ImageButton anglewordslistTopBack;
    @InjectView(R.id.anglewords_lstv)
    AutoListView anglewordsLstv;
    @InjectView(R.id.anglewords_lstv_empty)
    TextView anglewordsLstvEmpty;

    /**
     * screenWidth and angleHeigt are the size every row picture is resized to. angleHeigt is 180dp
     * in pixels, for example 540 at a density of 3.
     */
    private int screenWidth ;
    private int angleHeigt;
    /**
     * The adapter shares this list by reference, so appending to it and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<HomeAngle.HomeAngleBean> angleWordsBeanList;
    private AngleWordsListAdapter angleWordsListAdapter;
    private static final String TAG = "AngleWordsListActivity";

    /**
     * Kept as a string because it is passed straight into the request. It matches the
     * setPageSize(4) given to the list in onCreate.
     */
    private String page_size = "4";
    /**
     * One-based number of the page last requested. It is raised before each load and lowered again
     * on failure.
     */
    private int page_num = 1;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anglewordslist);

        // Created before the first request, because getAngleWordsList shows it at once.
        progressDialog = DialogUtil.getLoadProcessDialog(this);

        // Must come after setContentView and before anglewordsLstv is used below, or those fields
        // are still null.
        ButterKnife.inject(this);
        screenWidth = DeviceUtility.getScreenSize(this)[0];
        angleHeigt = DensityUtil.dip2px(this,180);

        angleWordsBeanList = new ArrayList<HomeAngle.HomeAngleBean>();
        angleWordsListAdapter = new AngleWordsListAdapter(this, angleWordsBeanList, R.layout.item_storehome_agnlewords);
        anglewordsLstv.setPageSize(4);
        anglewordsLstv.setAdapter(angleWordsListAdapter);
        anglewordsLstv.setEmptyView(anglewordsLstvEmpty);
        // With pull-to-refresh off, only the load-more callback drives paging.
        anglewordsLstv.setPullRefreshEnable(false);
        anglewordsLstv.setOnLoadListener(this);
        getAngleWordsList(page_size, page_num + "");
    }

    @OnClick(R.id.anglewordslist_top_back)
    public void goback() {
        finish();
    }

    @Override
    public void onLoad() {
        // Raised before requesting so the request asks for the next page; the error handler undoes
        // this.
        page_num ++;
        LogUtil.logi(TAG,"onLoad" + page_num);
        getAngleWordsList(page_size,page_num + "");
    }

    /**
     * HomeApi takes the page number before the page size, the reverse of this method's parameter
     * order.
     */
    private void getAngleWordsList(String page_size,String next_page) {
        progressDialog.show();
        HomeApi.getHomeAngleWords(this, next_page, page_size, new RequestListener() {
            @Override
            public void onResponse(String response) {
                progressDialog.cancel();
                HomeAngle homeAngle = JSON.parseObject(response,HomeAngle.class);
                if (homeAngle != null){
                    List<HomeAngle.HomeAngleBean> homeAngleBeanList = homeAngle.getResult_list();
                    if (homeAngleBeanList != null && homeAngleBeanList.size() > 0){
                        angleWordsBeanList.addAll(homeAngleBeanList);
                        anglewordsLstv.onLoadComplete();
                        // The list receives the running total, not the page size. For example,
                        // after two full pages it gets 8.
                        anglewordsLstv.setResultSize(angleWordsBeanList.size());
                        angleWordsListAdapter.notifyDataSetChanged();
                    }else {
                        anglewordsLstv.onLoadComplete();
                        // An empty or missing page ends loading and reports 0, while page_num
                        // stays advanced.
                        anglewordsLstv.setResultSize(0);
                    }
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();
                // Restores the previous page so the next onLoad retries it. For example, if page 3
                // fails, page_num goes back to 2 and the next load asks for 3 again.
                page_num--;
                anglewordsLstv.onLoadComplete();
            }
        });
    }


    /**
     * An inner class, so it can read screenWidth and angleHeigt and start activities from the
     * outer activity.
     */
    private class AngleWordsListAdapter extends CommonAdapter<HomeAngle.HomeAngleBean> {

        private Context context;

        public AngleWordsListAdapter(Context mContext, List<HomeAngle.HomeAngleBean> mDatas, int layoutid) {
            super(mContext, mDatas, layoutid);
            context = mContext;
        }

        @Override
        public void convert(ViewHolder holder, HomeAngle.HomeAngleBean angleWordsBean) {

            ImageView imageView = (ImageView) holder.getView(R.id.item_home_angle_lst_iv);
            TextView textView = (TextView) holder.getView(R.id.item_home_angle_lst_title);

            String pic = angleWordsBean.getGraphic_pic();
            // A picture load starts only when getPicUrl gives a non-empty URL; otherwise no load
            // is started for this row.
            String picUrl = Utils.getPicUrl(pic);
            if (!TextUtils.isEmpty(picUrl)) {
                // Stretched to the full screen width by 180dp, with product_picture shown until
                // the image arrives.
                Picasso.with(context).load(picUrl)
                        .resize(screenWidth,angleHeigt)
                        .placeholder(R.drawable.product_picture)
                        .into(imageView);
            }
            textView.setText(angleWordsBean.getGraphic_title());

            final String angleUrl = angleWordsBean.getGraphic_url();
            final String angleTitle = angleWordsBean.getGraphic_title();;

            // Only the picture opens the article; the title text has no click handler here.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AngleWordsListActivity.this, ProductAngleActivity.class);
                    intent.putExtra("URL", angleUrl);
                    intent.putExtra("title", angleTitle);
                    intent.putExtra("summary", angleWordsBean.getSummary());
                    // shareImage gets the raw graphic_pic value, not the URL built by getPicUrl.
                    intent.putExtra("shareImage", angleWordsBean.getGraphic_pic());
                    startActivity(intent);

                }
            });

        }
    }

    //使用MobclickAgent运行统计时长
    @Override
    protected void onPause() {
        super.onPause();
        // Page timing in Umeng uses TAG as the page name. onPageEnd and onPageStart pair with
        // onPause and onResume.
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
