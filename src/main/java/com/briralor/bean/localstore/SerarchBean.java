/*
 * Models one search-history entry as a type name and a product name, and keeps the whole history
 * in the "Search_file" preferences under a single string key. writeToSp joins the entries into
 * "type_prod:type_prod…", and readFromSp splits that string back into beans.
 * writeToSpWithoutDouble and deleteFromSp are both read-modify-write cycles over those two
 * methods, matching entries by prodname only, while deleteAllSp clears the preferences instance
 * directly.
 */
package com.briralor.bean.localstore;

import android.content.Context;

import com.briralor.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class SerarchBean {

    public String getSerarchBeanKey() {
        return SerarchBeanKey;
    }

    public void setSerarchBeanKey(String serarchBeanKey) {
        SerarchBeanKey = serarchBeanKey;
    }

    /**
     * Not part of the stored format; neither writeToSp nor readFromSp reads or sets it, so it is
     * lost on a save and reload.
     */
    private String SerarchBeanKey;
    private String typename;
    private String prodname;

    public SerarchBean(String typename, String prodname) {
        this.typename = typename;
        this.prodname = prodname;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getProdname() {
        return prodname;
    }

    public void setProdname(String prodname) {
        this.prodname = prodname;
    }

    /**
     * Preference key under which the whole joined history string is stored.
     */
    private static final String searchKey = "SerarchBean";
    /**
     * Not referenced anywhere in this class.
     */
    private static final String TotalKey = "Total";

    private static final String SP_Search_NAME = "Search_file";
    // SerarchBean:{type_prod:type_prod}

    /**
     * 从本地存储Search_file的SerarchBean中读取数据,去除掉与serarchBean重复的数据后，把serarchBean加到末尾，将list数据保存到本地
     */
    public static void writeToSpWithoutDouble(SerarchBean serarchBean, Context context) {
        List<SerarchBean> listbean = readFromSp(context);
        List<SerarchBean> list = new ArrayList<>();

        // A duplicate is any stored entry with the same prodname, whatever its type. For example,
        // stored [a_x, b_y] plus new c_x gives [b_y, c_x], so a repeated search moves to the end
        // carrying its new type.
        if (listbean.size() > 0) {
            for (SerarchBean bean : listbean) {
                if (!(bean.getProdname()).equals(serarchBean.getProdname())) {
                    list.add(bean);
                }
            }
        }
        list.add(serarchBean);

        writeToSp(list, context);
    }


    /**
     * 将serarchBeanList更新到本地存储Search_file的SerarchBean中
     * 先拼接StringBuilder，再一次写入。
     * 存储方式{typecode_prodname:typecode_prodname}
     */
    public static void writeToSp(List<SerarchBean> serarchBeanList, Context context) {

        SharedPreferencesUtil sputil = SharedPreferencesUtil.getInstance(context, SP_Search_NAME);
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // An empty list makes the loop run zero times and stores "", which readFromSp reads back
        // as an empty history.
        int length = serarchBeanList.size() - 1;
        for (i = 0; i <= length; i++) {
            SerarchBean bean = serarchBeanList.get(i);
            String typecode = bean.getTypename();
            String prodname = bean.getProdname();
            // Read-back splits on ':' and '_', so a round trip only works if neither name contains
            // ':' and the typename does not contain '_'. Also, only the first part after an
            // underscore survives as the prodname.
            String str = typecode + "_" + prodname;
            if (i == 0) {
                sb.append(str);
            } else {
                sb.append(":" + str);
            }
        }
        sputil.setString(searchKey, sb.toString());
    }

    /**
     * {serachkey:typecode_prodname:typecode_prodname:typecode_prodname}
     * 存到本地文件中的formate
     * <p>
     * 读取时，首先用serachkey取出 typecode_prodname:typecode_prodname:typecode_prodname
     * 再解析:得到单个的typecode_prodname
     * 然后解析 _ 得到typecode ，prodname
     * <p>
     * 从本地Search_file的searchKey中读取到信息，然后解析出来，存储到list中
     */
    public static List<SerarchBean> readFromSp(Context context) {
        String type_name, prod_name;
        SerarchBean serarchBean;
        SharedPreferencesUtil sputil = SharedPreferencesUtil.getInstance(context, SP_Search_NAME);
        List<SerarchBean> SerarchBeanList = new ArrayList<>();

        // A missing key yields "", which is treated the same as an empty history.
        String data = sputil.getString(searchKey, "");
        if (!data.equals("")) {
            // With no ':' there is exactly one entry, so it is split once here rather than looped
            // over.
            if (!data.contains(":")) {
                type_name = data.split("_", -1)[0];
                prod_name = data.split("_", -1)[1];
                serarchBean = new SerarchBean(type_name, prod_name);
                SerarchBeanList.add(serarchBean);
            } else {
                // For example, "t1_apple:t2_pear" yields two beans. A limit of -1 keeps empty
                // trailing fields, so "t1_" gives an empty prodname instead of being dropped.
                String[] pairs = data.split(":");
                for (String pair : pairs) {
                    String[] parts = pair.split("_", -1);
                    // Skips a segment that has no underscore, such as one left empty by "::",
                    // instead of failing on it.
                    if (parts.length < 2) {
                        continue;
                    }
                    type_name = parts[0];
                    prod_name = parts[1];
                    serarchBean = new SerarchBean(type_name, prod_name);
                    SerarchBeanList.add(serarchBean);
                }
            }
        }
        return SerarchBeanList;
    }

    public static void deleteFromSp(Context context, SerarchBean serarchBean) {
        // Rewrites the stored history without the entries whose prodname matches serarchBean.
        List<SerarchBean> list = new ArrayList<>();
        for (SerarchBean bean : readFromSp(context)) {
            if (!bean.getProdname().equals(serarchBean.getProdname())) {
                list.add(bean);
            }
        }
        // Removing the last matching entry stores "", which reads back as an empty list.
        writeToSp(list, context);
    }

    public static void deleteAllSp(Context context) {
        SharedPreferencesUtil sputil = SharedPreferencesUtil.getInstance(context, SP_Search_NAME);
        // Unlike deleteFromSp, this skips the read and rewrite and calls deleteAll on the
        // Search_file preferences instance in one step.
        sputil.deleteAll();
    }
}
