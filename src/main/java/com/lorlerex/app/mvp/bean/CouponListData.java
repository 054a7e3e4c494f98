/*
 * One page of coupons. The list and the string total feed BasePageModel's paging, and each
 * CouponItemData turns its raw value, type and expiry strings into display text.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.TypeUtil;

import java.util.List;

public class CouponListData extends BasePageModel<CouponListData.CouponItemData> {
    private String total;
    private List<CouponItemData> list;

    public CouponListData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<CouponItemData> getList() {
        return list;
    }

    /**
     * total is parsed on every call; BasePageModel.isEmpty relies on this number rather than on
     * the list.
     */
    public int getTotal() {
        return TypeUtil.parseInt(total);
    }

    public  void setList(List<CouponItemData> list) {
        this.list = list;
    }

    public void setTotal(String total){
        this.total = total;
    }

    /**
     * One coupon row. Per the field note, type "1" means minutes of free time and "2" a discount,
     * and the type decides the unit suffix.
     */
    public static class CouponItemData {
        private String id; //优惠券id
        private String value;//优惠券值 | 优惠时间
        private String expireDate;//过期时间
        private String type;//优惠券类型 类型(1：优惠时间,2:折扣)
        private String source;//优惠券来源

        public CouponItemData() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        /**
         * Builds the value, two spaces and the unit, then applies a size-40 span over characters 0
         * to value.length(), so only the number is resized. For example, value "30" with type "1"
         * gives "30  分钟" with "30" sized. An empty value returns 未知优惠.
         */
        public CharSequence getCouponTimeStr() {
            if (!TextUtils.isEmpty(value)) {
                String timeStr = value + "  " + getUnit();

                return AppUtils.getTextSizeSpan(timeStr, 40, 0, value.length());
            }
            return "未知优惠";
        }

        /**
         * expireDate is parsed as a long timestamp and formatted as yyyy.MM.dd, and an empty value
         * gives 未知时间. What a non-numeric string becomes depends on TypeUtil.parseLong.
         */
        public String getExpireDateStr() {
            if (!TextUtils.isEmpty(expireDate)) {
                long expire = TypeUtil.parseLong(expireDate);
                return AppUtils.timeToDate(expire, "yyyy.MM.dd");
            }
            return "未知时间";
        }

        public boolean isDiscountType() {
            if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                return true;
            }
            return false;
        }

        public boolean isTimeType() {
            if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                return true;
            }
            return false;
        }

        /**
         * The time type is checked first; any type other than "1" or "2" gives an empty unit, so
         * only the value is shown.
         */
        public String getUnit(){
            if (isTimeType()) {
                return "分钟";
            }

            if (isDiscountType()) {
                return "折";
            }

            return "";
        }

        public String getId() {
            return id;
        }

        public String getSource() {
            return source;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
