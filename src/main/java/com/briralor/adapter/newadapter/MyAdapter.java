/*
 * Feeds a RecyclerView with cards built from HomeAngleBean entries, each showing a picture and a
 * title. The image size is worked out once in the constructor and reused by every bind. Only the
 * first card shows the title layout. Tapping a card's image opens ProductAngleActivity with that
 * entry's details, and tapping the more text opens AngleWordsListActivity.
 */
package com.briralor.adapter.newadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.bean.home.HomeAngle;
import com.briralor.ui.indexactivity.AngleWordsListActivity;
import com.briralor.ui.product.ProductAngleActivity;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private List<HomeAngle.HomeAngleBean> datas;
    private Context mContetx;

    /**
     * Both values are computed once. screenWidth is the first value from
     * DeviceUtility.getScreenSize, and angleHeigt is three fifths of it with integer arithmetic,
     * so a value of 1080 gives 1080*3/5 = 648.
     */
    private int screenWidth;
    private  int angleHeigt;
    public MyAdapter(Context context,List<HomeAngle.HomeAngleBean> datas) {
        this.mContetx = context;
        this.datas = datas;
        screenWidth = DeviceUtility.getScreenSize(context)[0];
        angleHeigt = screenWidth*3/5;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView textViewTitle, textViewMore;
        public LinearLayout top_layout;
        public ViewHolder(View view) {
            super(view);
            top_layout= (LinearLayout) view.findViewById(R.id.item_storehome_angle_title_layout);
            imageView = (ImageView) view.findViewById(R.id.item_home_angle_lst_iv);
            textViewTitle = (TextView) view.findViewById(R.id.item_home_angle_lst_title);
            textViewMore = (TextView) view.findViewById(R.id.item_home_angle_more_tv);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row keep the layout params from
        // R.layout.item, while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Visibility is set in both branches because holders are recycled. Without the else
        // branch, a holder last used at position 0 would keep showing the title layout further
        // down the list.
        if(position==0){
            viewHolder.top_layout.setVisibility(View.VISIBLE);
        }else {
            viewHolder.top_layout.setVisibility(View.GONE);
        }

        final HomeAngle.HomeAngleBean angleWordsBean = datas.get(position);
        String pic = angleWordsBean.getGraphic_pic();
        String pic_url = Utils.getPicUrl(pic);
        // A non-empty URL loads resized to screenWidth by angleHeigt. Otherwise the pending
        // request is cancelled, so an earlier load for this recycled ImageView cannot replace the
        // placeholder.
        if (!TextUtils.isEmpty(pic_url)) {
            Picasso.with(mContetx)
                    .load(pic_url).resize(screenWidth, angleHeigt)
                    .placeholder(R.drawable.product_picture)
                    .into(viewHolder.imageView);
        } else {
            Picasso.with(mContetx).cancelRequest(viewHolder.imageView);
            viewHolder.imageView.setImageResource(R.drawable.product_picture);
        }
        viewHolder.textViewTitle.setText(angleWordsBean.getGraphic_title());
        // Listeners are replaced on every bind and capture the final angleWordsBean, so a recycled
        // holder opens the entry it now shows and not the one it held before.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContetx, ProductAngleActivity.class);
                intent.putExtra("URL", angleWordsBean.getGraphic_url());
                intent.putExtra("title",angleWordsBean.getGraphic_title());
                intent.putExtra("summary",angleWordsBean.getSummary());
                // shareImage carries the raw picture value, not the URL resolved by
                // Utils.getPicUrl.
                intent.putExtra("shareImage",angleWordsBean.getGraphic_pic());
                mContetx.startActivity(intent);
            }
        });
        viewHolder.textViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContetx,
                        AngleWordsListActivity.class);
                mContetx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return  datas.size();
    }

}
