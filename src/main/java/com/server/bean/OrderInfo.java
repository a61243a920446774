/*
 * Holds a response envelope of a numeric code, a message text and a list of order records, plus a
 * look_state_num count. Every value goes in and out through plain getters and setters with no
 * checks or conversion, so null is returned as is. OrderData is a non-static inner class that
 * carries one order's fields as strings, except money (a double) and state_code (an int). The
 * class declares Parcelable, and its CREATOR rebuilds an instance by reading only code and msg.
 */
package com.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderInfo implements Parcelable {

    /**
     * Status value from the sender; nothing in this class interprets it.
     */
    public int code;
    public String msg;
    /**
     * Stays null until assigned; the list passed to setData is kept by reference, so later changes
     * to that list show through getData.
     */
    public List<OrderData> data;
    /**
     * Private, unlike the three fields above, so outside code reaches it only through its
     * accessors; as an int it reads 0 when never set.
     */
    private int look_state_num;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<OrderData> getData() {
        return data;
    }

    public void setData(List<OrderData> data) {
        this.data = data;
    }

    public int getLook_state_num() {
        return look_state_num;
    }

    public void setLook_state_num(int look_state_num) {
        this.look_state_num = look_state_num;
    }

    /**
     * Returns 0, the Parcelable bitmask saying the contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * Parcelable requires a public static CREATOR field, which the platform uses to rebuild
     * instances and arrays from a Parcel.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel parcel) {
            OrderInfo loginOrderInfo = new OrderInfo();
            // Reads an int and then a string, so the writer must put code first and msg second for
            // the values to line up.
            loginOrderInfo.code = parcel.readInt();
            loginOrderInfo.msg = parcel.readString();
            // data and look_state_num are not read, so they come back as null and 0.
            return loginOrderInfo;
        }

        @Override
        public OrderInfo[] newArray(int i) {
            // Returns a typed array of i null slots.
            return new OrderInfo[i];
        }
    };

    /**
     * Non-static inner class, so each instance holds a hidden reference to an OrderInfo and plain
     * Java code creates it as outer.new OrderData().
     */
    public class OrderData {
        public String de_id;
        public String pubtime;
        public String cat_name;
        /**
         * A double here, while the merchant order bean in this package keeps money as a String.
         */
        public double money;
        public String order_state;
        public String is_addpay;
        public String type;
        public String addtime;
        public String dispute;
        public String type_value;
        public String refund;
        public String de_order;
        public String return_code;
        public String return_msg;
        public String order_type;
        public String su_user_id;
        public String mobile_phone;
        public String user_name;
        public String headimg;
        public String shop_phone;

        /**
         * Private, with accessors below; reads 0 when never set.
         */
        private int state_code;

        public String getDe_id() {
            return de_id;
        }

        public void setDe_id(String de_id) {
            this.de_id = de_id;
        }

        public String getPubtime() {
            return pubtime;
        }

        public void setPubtime(String pubtime) {
            this.pubtime = pubtime;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getIs_addpay() {
            return is_addpay;
        }

        public void setIs_addpay(String is_addpay) {
            this.is_addpay = is_addpay;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getDispute() {
            return dispute;
        }

        public void setDispute(String dispute) {
            this.dispute = dispute;
        }

        public String getType_value() {
            return type_value;
        }

        public void setType_value(String type_value) {
            this.type_value = type_value;
        }

        public String getRefund() {
            return refund;
        }

        public void setRefund(String refund) {
            this.refund = refund;
        }

        public String getDe_order() {
            return de_order;
        }

        public void setDe_order(String de_order) {
            this.de_order = de_order;
        }

        public String getReturn_code() {
            return return_code;
        }

        public void setReturn_code(String return_code) {
            this.return_code = return_code;
        }

        public String getReturn_msg() {
            return return_msg;
        }

        public void setReturn_msg(String return_msg) {
            this.return_msg = return_msg;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getSu_user_id() {
            return su_user_id;
        }

        public void setSu_user_id(String su_user_id) {
            this.su_user_id = su_user_id;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        /**
         * getHeading and setHeading use the same headimg field as getHeadimg and setHeadimg, so
         * each pair sees the other's changes.
         */
        public String getHeading() {
            return headimg;
        }

        public void setHeading(String headimg) {
            this.headimg = headimg;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public int getState_code() {
            return state_code;
        }

        public void setState_code(int state_code) {
            this.state_code = state_code;
        }

        @Override
        public String toString() {
            // Prints only nine fields, leaving out type, addtime, type_value, refund, de_order,
            // the return fields, the phones, user_name, headimg and state_code. A null string
            // field prints as de_id='null', with the word null inside the quotes.
            return "OrderData{" +
                    "de_id='" + de_id + '\'' +
                    ", pubtime='" + pubtime + '\'' +
                    ", cat_name='" + cat_name + '\'' +
                    ", money=" + money +
                    ", order_state='" + order_state + '\'' +
                    ", is_addpay='" + is_addpay + '\'' +
                    ", dispute='" + dispute + '\'' +
                    ", su_user_id='" + su_user_id + '\'' +
                    ", order_type='" + order_type + '\'' +
                    '}';
        }
    }
}
