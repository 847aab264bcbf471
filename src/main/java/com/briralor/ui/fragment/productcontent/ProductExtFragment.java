/*
 * Shows one ProductExt's start image, end image, title and content, and lets the user copy the
 * content to the clipboard. newInstance stores the product as a serializable argument and onCreate
 * reads it back. onAttach keeps the Context. onCreateView inflates the layout, wires the copy
 * button and calls initView to fill the views. The views are only filled inside onCreateView, so
 * mProductExt must already be set by then, and getTitle reads the same object.
 */
package com.briralor.ui.fragment.productcontent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.bean.product.ProductExt;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.squareup.picasso.Picasso;

/**
 * 自定义内容界面和内容信息
 */
public class ProductExtFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the ProductExt and onCreate reads it back.
     */
    private static final String BINDDATE = "BINDDATE";
    private ImageView iv_start_pic;
    private ImageView iv_end_pic;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_copy;
    private Context mContext;
    private ProductExt mProductExt;

    public String getTitle() {
        return mProductExt.getTitle();
    }

    /**
     * The product travels in the argument Bundle rather than a constructor, so it is still
     * available when the framework recreates the fragment from its saved arguments.
     */
    public static ProductExtFragment newInstance(ProductExt mProductExt) {
        ProductExtFragment fragment = new ProductExtFragment();
        Bundle args = new Bundle();
        args.putSerializable(BINDDATE, mProductExt);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mProductExt stays null, and both getTitle and initView dereference it.
        if (getArguments() != null) {
            mProductExt = (ProductExt) getArguments().getSerializable(BINDDATE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the clipboard, toasts and Picasso; onAttach runs before onCreateView, so it is
        // set by the time initView uses it.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.product_extrinfo_layout, null);
        iv_start_pic = (ImageView) rootView.findViewById(R.id.start_iv);
        iv_end_pic = (ImageView) rootView.findViewById(R.id.end_iv);
        tv_title = (TextView) rootView.findViewById(R.id.title_tv);
        tv_content = (TextView) rootView.findViewById(R.id.content_tv);
        tv_copy = (TextView) rootView.findViewById(R.id.copy_tv);
        // Copies the untrimmed content as plain text under a fixed label, then confirms with a
        // toast.
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将商品内容放到剪切板
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("奶牛家产品", mProductExt.getContent());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);

                DialogUtil.showToast(mContext, "文本已经复制到剪切板");
            }
        });
        initView();
        return rootView;
    }

    private void initView() {

        // Stored image values are turned into loadable URLs by Utils.getPicUrl; only the title is
        // trimmed, and the content is shown as is.
        String start_pic_url = Utils.getPicUrl(mProductExt.getStart_pic());
        String end_pic_url = Utils.getPicUrl(mProductExt.getEnd_pic());
        String title = mProductExt.getTitle().trim();
        String content = mProductExt.getContent();
        Log.i(start_pic_url, start_pic_url);
        // Each ImageView shows the product_picture placeholder until its own download finishes.
        Picasso.with(mContext).load(start_pic_url).placeholder(R.drawable.product_picture).into(iv_start_pic);
        Picasso.with(mContext).load(end_pic_url).placeholder(R.drawable.product_picture).into(iv_end_pic);
        tv_title.setText(title);
        tv_content.setText(content);
    }
}
