/*
 * Lists activities, with each row showing a title, an end time and a picture taken from three
 * parallel string lists at the row's index. getView reuses rows through a holder stored in the
 * view tag and formats the end time as a full date and time. It loads the picture through a Volley
 * ImageLoader built on the NetContext queue and the LoadImage cache.
 */
package com.briralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;


public class new_activityListviewAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> title;
    private List<String> endtime;
    private List<String> picaddress;
    private NetContext netContext;
    private ImageLoader mImageLoader;

    /**
     * The arguments come in the order title list, picture list, then end-time list, which differs
     * from the order of the fields.
     */
    public new_activityListviewAdapter(Context mcontext, List<String> title,List<String> picaddress,
                                       List<String> endtime) {
        super();
        this.mContext = mcontext;
        this.title = title;
        this.endtime = endtime;
        this.picaddress = picaddress;
        this.netContext = NetContext.getInstance(mContext);
        RequestQueue mQueue = NetContext.getInstance(mContext)
                .getJsonRequestQueue();
        ImageLoader.ImageCache imageCache = LoadImage.loadImageByVolley(mContext);
        mImageLoader = new ImageLoader(mQueue,imageCache);
    }

    @Override
    public int getCount() {
        // The row count comes from title. endtime must be at least as long, and so must picaddress
        // whenever it is not empty.
        return title.size();
    }

    @Override
    public Object getItem(int position) {
        return title.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHold vh = new ViewHold();

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.new_activity_list_item, null);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        vh.iv_activity_content = (ImageView) convertView.findViewById(R.id.iv_activity_content);
        vh.tv_activity_title = (TextView) convertView.findViewById(R.id.tv_activity_title);
        vh.tv_activity_endtime = (TextView) convertView.findViewById(R.id.tv_activity_endtime);

        vh.tv_activity_title.setText(title.get(position));
        // endtime entries are epoch milliseconds stored as strings. The pattern shows year, month
        // and day with Chinese unit characters, then hours, minutes and seconds on a 24-hour
        // clock, followed by a trailing space.
        Date end_date = new Date(Long.valueOf(endtime.get(position)));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss ");
        vh.tv_activity_endtime.setText("结束时间:" + formatter.format(end_date));

        // An empty picture list skips image loading for every row. Otherwise, the previous request
        // of a recycled row is cancelled before the new one starts.
        if(picaddress.size()>0){
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(
                    vh.iv_activity_content, R.drawable.product_display_bg,
                    R.drawable.product_display_bg);
            if (vh.imageContainer != null) {
                vh.imageContainer.cancelRequest();
            }
            vh.imageContainer = mImageLoader.get(picaddress.get(position), listener);
        }


        return convertView;
    }

    private class ViewHold {
        ImageView iv_activity_content;
        TextView tv_activity_title;
        TextView tv_activity_endtime;
        ImageLoader.ImageContainer imageContainer;
    }

}
