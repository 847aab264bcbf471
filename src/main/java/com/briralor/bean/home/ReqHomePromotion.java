/*
 * Models a promotion response: a code, a message, and a result that holds a start_time and a list
 * of PromotionListEntity items. Only PromotionListEntity implements Parcelable, so a single
 * promotion can be passed between Android components while the outer class and ResultEntity are
 * not Parcelable. Its writeToParcel and Parcel constructor walk seventeen fields in one fixed
 * order, and that shared order is the only link between them. Each accessor stores or returns its
 * field unchanged.
 */
package com.briralor.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReqHomePromotion {

    private String ret_code;
    private String ret_msg;

    /**
     * Null until set; getResult does not create an empty one.
     */
    private ResultEntity result;

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public String getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public ResultEntity getResult() {
        return result;
    }

    /**
     * Static nested plain holder. Its start_time is a separate field from each entity's
     * start_time, and nothing here keeps the two in step.
     */
    public static class ResultEntity {
        private long start_time;

        /**
         * Null until set and returned by reference, so edits through getPromotion_list change this
         * object.
         */
        private List<PromotionListEntity> promotion_list;

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setPromotion_list(List<PromotionListEntity> promotion_list) {
            this.promotion_list = promotion_list;
        }

        public long getStart_time() {
            return start_time;
        }

        public List<PromotionListEntity> getPromotion_list() {
            return promotion_list;
        }

        /**
         * Static nested, so the Parcel constructor and CREATOR work without an outer instance.
         */
        public static class PromotionListEntity implements Parcelable {
            private int id;
            private int product_id;
            private String pic_url;
            /**
             * Both times are longs with no check that end_time comes after start_time.
             */
            private long start_time;
            private long end_time;
            private int limit_count;
            /**
             * All prices are ints, so only whole units can be held. Nothing here relates
             * market_price, promotion_price and the gold, silver and copper prices to one another.
             */
            private int market_price;
            private int promotion_price;
            /**
             * sale_count and limit_count are stored independently; no method compares them.
             */
            private int sale_count;
            private long create_time;
            private String product_name;
            private int gold_price;
            private int silver_price;
            private int copper_price;
            private int sort_id;
            /**
             * state and home_flag are plain ints that no method here interprets.
             */
            private int state;
            private int home_flag;

            /**
             * Leaves every field at its default, 0 or null, until the setters run.
             */
            public PromotionListEntity() {
            }

            protected PromotionListEntity(Parcel in) {
                // Must read in exactly the order writeToParcel writes. The three longs sit at
                // positions four, five and ten, and swapping one with a neighbouring int would
                // misread both values and every field after them.
                id = in.readInt();
                product_id = in.readInt();
                pic_url = in.readString();
                start_time = in.readLong();
                end_time = in.readLong();
                limit_count = in.readInt();
                market_price = in.readInt();
                promotion_price = in.readInt();
                sale_count = in.readInt();
                create_time = in.readLong();
                product_name = in.readString();
                gold_price = in.readInt();
                silver_price = in.readInt();
                copper_price = in.readInt();
                sort_id = in.readInt();
                state = in.readInt();
                home_flag = in.readInt();
            }

            /**
             * Android finds this public static field by the name CREATOR to rebuild entities,
             * singly or as arrays, from a Parcel. newArray only allocates, so each slot stays
             * null.
             */
            public static final Creator<PromotionListEntity> CREATOR = new Creator<PromotionListEntity>() {
                @Override
                public PromotionListEntity createFromParcel(Parcel in) {
                    return new PromotionListEntity(in);
                }

                @Override
                public PromotionListEntity[] newArray(int size) {
                    return new PromotionListEntity[size];
                }
            };

            public void setId(int id) {
                this.id = id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            public void setLimit_count(int limit_count) {
                this.limit_count = limit_count;
            }

            public void setMarket_price(int market_price) {
                this.market_price = market_price;
            }

            public void setPromotion_price(int promotion_price) {
                this.promotion_price = promotion_price;
            }

            public void setSale_count(int sale_count) {
                this.sale_count = sale_count;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setGold_price(int gold_price) {
                this.gold_price = gold_price;
            }

            public void setSilver_price(int silver_price) {
                this.silver_price = silver_price;
            }

            public void setCopper_price(int copper_price) {
                this.copper_price = copper_price;
            }

            public void setSort_id(int sort_id) {
                this.sort_id = sort_id;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setHome_flag(int home_flag) {
                this.home_flag = home_flag;
            }

            public int getId() {
                return id;
            }

            public int getProduct_id() {
                return product_id;
            }

            public String getPic_url() {
                return pic_url;
            }

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public int getLimit_count() {
                return limit_count;
            }

            public int getMarket_price() {
                return market_price;
            }

            public int getPromotion_price() {
                return promotion_price;
            }

            public int getSale_count() {
                return sale_count;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String getProduct_name() {
                return product_name;
            }

            public int getGold_price() {
                return gold_price;
            }

            public int getSilver_price() {
                return silver_price;
            }

            public int getCopper_price() {
                return copper_price;
            }

            public int getSort_id() {
                return sort_id;
            }

            public int getState() {
                return state;
            }

            public int getHome_flag() {
                return home_flag;
            }

            @Override
            public int describeContents() {
                // Zero means the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Any new field must be added here and in the Parcel constructor at the same
                // position. pic_url and product_name may be null; writeString accepts that, and
                // readString returns null.
                parcel.writeInt(id);
                parcel.writeInt(product_id);
                parcel.writeString(pic_url);
                parcel.writeLong(start_time);
                parcel.writeLong(end_time);
                parcel.writeInt(limit_count);
                parcel.writeInt(market_price);
                parcel.writeInt(promotion_price);
                parcel.writeInt(sale_count);
                parcel.writeLong(create_time);
                parcel.writeString(product_name);
                parcel.writeInt(gold_price);
                parcel.writeInt(silver_price);
                parcel.writeInt(copper_price);
                parcel.writeInt(sort_id);
                parcel.writeInt(state);
                parcel.writeInt(home_flag);
            }
        }
    }
}
