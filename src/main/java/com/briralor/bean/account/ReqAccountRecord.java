/*
 * Holds one account-record response: a list of AccountPayRecord entries with a return code and
 * message, all plain settable fields with no checks. Each record can cross Android component
 * boundaries through Parcel, where writeToParcel and the Parcel constructor must walk the eleven
 * record fields in the same order. Two getters turn stored values into display text: the amount
 * becomes a two-decimal string, and the channel code becomes a label from the static pay_type map
 * that every record shares.
 */
package com.briralor.bean.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReqAccountRecord {
    /**
     * Null until set; the getter returns this same list, so changes made through it show up in
     * this object.
     */
    private List<AccountPayRecord> result_list;
    /*id	int	充值记录id
    record_num	string	记录号
    user_id	int	用户id
    money_amount	double	货币额度
    extract_false	int	额度类型
    type	int	记录类型
    order_id	string	订单号
    deposit_type	int	支付渠道，1支付宝，2微信支付，3奶牛卡，4佣金转入
    card_num	string	奶牛卡号
    create_time	long	创建时间*/

    public List<AccountPayRecord> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<AccountPayRecord> result_list) {
        this.result_list = result_list;
    }

    /**
     * Both are stored and returned as text; nothing in this class interprets the code.
     */
    private String ret_code;
    private String ret_msg;

    public String getRet_code() {
        return ret_code;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }

    /**
     * Static nested, so records can be built and unparceled without an enclosing ReqAccountRecord
     * instance.
     */
    public static class AccountPayRecord implements Parcelable {
        private int id;
        private String record_num;
        private int user_id;
        private double money_amount;
        private int extract_false;
        private int type;
        private String order_id;
        private int deposit_type;
        private String card_num;
        private long create_time;
        /**
         * balance is a float while money_amount is a double, and each goes through the Parcel at
         * its own width.
         */
        private float balance;

        /**
         * Same lookup as getDeposit_type. Only deposit_type 1 to 4 has a label. Any other value,
         * including the default 0, gives an empty string.
         */
        public String getPayChanne() {
            return pay_type.containsKey(deposit_type) ? pay_type.get(deposit_type).toString() : "";
        }

        public float getBalance() {
            return balance;
        }

        public void setBalance(float balance) {
            this.balance = balance;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRecord_num() {
            return record_num;
        }

        public void setRecord_num(String record_num) {
            this.record_num = record_num;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns a formatted string rather than the double: 12.5 gives "12.50" and 7 gives
         * "7.00". String.format without a Locale uses the default format locale, so the decimal
         * separator can differ between devices.
         */
        public String getMoney_amount() {
            return String.format("%.2f",money_amount);
        }

        public void setMoney_amount(double money_amount) {
            this.money_amount = money_amount;
        }

        public int getExtract_false() {
            return extract_false;
        }

        public void setExtract_false(int extract_false) {
            this.extract_false = extract_false;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        /**
         * Returns the label for the stored code, not the code itself: deposit_type 2 gives the
         * value under key 2, while 0 or 5 gives an empty string. The raw int is still written by
         * writeToParcel.
         */
        public String getDeposit_type() {
            return pay_type.containsKey(deposit_type) ? pay_type.get(deposit_type).toString() : "";
        }

        public void setDeposit_type(int deposit_type) {
            this.deposit_type = deposit_type;
        }

        public String getCard_num() {
            return card_num;
        }

        public void setCard_num(String card_num) {
            this.card_num = card_num;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor exactly.
            // Inserting or reordering one field shifts every later read and corrupts the record.
            // Null strings are accepted by writeString and come back as null from readString.
            dest.writeInt(this.id);
            dest.writeString(this.record_num);
            dest.writeInt(this.user_id);
            dest.writeDouble(this.money_amount);
            dest.writeInt(this.extract_false);
            dest.writeInt(this.type);
            dest.writeString(this.order_id);
            dest.writeInt(this.deposit_type);
            dest.writeString(this.card_num);
            dest.writeLong(this.create_time);
            dest.writeFloat(this.balance);
        }

        /**
         * Leaves every field at its default, so until setDeposit_type runs the channel label is
         * empty.
         */
        public AccountPayRecord() {
        }

        protected AccountPayRecord(Parcel in) {
            // Reads back in the same order writeToParcel wrote; CREATOR calls this to rebuild a
            // record.
            this.id = in.readInt();
            this.record_num = in.readString();
            this.user_id = in.readInt();
            this.money_amount = in.readDouble();
            this.extract_false = in.readInt();
            this.type = in.readInt();
            this.order_id = in.readString();
            this.deposit_type = in.readInt();
            this.card_num = in.readString();
            this.create_time = in.readLong();
            this.balance = in.readFloat();
        }

        /**
         * Android looks up this public static field by the name CREATOR to rebuild records, singly
         * or as arrays, from a Parcel.
         */
        public static final Parcelable.Creator<AccountPayRecord> CREATOR = new Parcelable.Creator<AccountPayRecord>() {
            @Override
            public AccountPayRecord createFromParcel(Parcel source) {
                return new AccountPayRecord(source);
            }

            @Override
            public AccountPayRecord[] newArray(int size) {
                return new AccountPayRecord[size];
            }
        };
        /**
         * Built once when the class loads and shared by all records. Keys are autoboxed Integers,
         * so containsKey with an int code matches directly. The map is raw-typed and get returns
         * Object, hence the toString calls in the getters.
         */
        private static Map pay_type = new HashMap() {{
            put(1, "支付宝");
            put(2, "微信支付");
            put(3, "奶牛卡");
            put(4, "佣金转入");
        }};
    }
}
