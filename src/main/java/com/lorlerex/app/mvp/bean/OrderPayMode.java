/*
 * Holds a payment summary in string fields and derives display values from them. It builds a
 * formatted hire time, a currency-prefixed original price and a pay button label chosen from
 * realPay. It also returns a default payment type list holding only the first entry of
 * payTypeList.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.TypeUtil;

import java.text.ParseException;
import java.util.ArrayList;

public class OrderPayMode {
    private String bikeId;
    private String hireTime;
    private int mPayButtonText;
    private String oriPay;
    private ArrayList<PayTypeMode> payTypeList;
    private String realPay;
    private String standardMoney;
    private String totalTime;
    private String tripId;
    private ArrayList<DiscountMode> discountList;

    public OrderPayMode() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getBikeId() {
        return bikeId;
    }
    
    /**
     * Builds a new list rather than returning a view, so payTypeList itself is never changed. The
     * result is empty when payTypeList is null or empty.
     */
    public ArrayList<PayTypeMode> getDefaultPayType() {
        ArrayList<PayTypeMode> mPayTypes = new ArrayList<>();
        if (payTypeList != null && payTypeList.size() > 0) {
            mPayTypes.add(payTypeList.get(0));
        }

        return mPayTypes;
    }
    
    public ArrayList<DiscountMode> getDiscountList() {
        return discountList;
    }

    /**
     * hireTime is parsed as a long and formatted with the pattern yyyy.MM.dd HH:mm. A missing or
     * non-numeric hireTime, or a ParseException from the formatter, yields "".
     */
    public String getHireTime() {
        String dateStr;
        try {
            dateStr = AppUtils.longToDateString(Long.parseLong(hireTime), "yyyy.MM.dd HH:mm");
        } catch (ParseException | NumberFormatException e) {
            e.printStackTrace();
            dateStr = "";
        }
        return dateStr;
    }

    public String getOriPay() {
        // Concatenates without checks, so "3.5" gives "¥ 3.5" and a null oriPay gives "¥ null".
        return "¥ " + oriPay;
    }

    public String getPayButtonText() {
        // A realPay of "0" or "-1.5" gives "确定", while "2.00" gives "去支付". A null or empty realPay
        // never reaches parseFloat and always gives "去支付".
        if (!TextUtils.isEmpty(realPay) && TypeUtil.parseFloat(realPay) <= 0) {
            return "确定";
        }
        return "去支付";
    }
    
    public ArrayList<PayTypeMode> getPayTypeList() {
        return payTypeList;
    }

    public String getRealPay() {
        return realPay;
    }

    public String getStandardMoney() {
        return standardMoney;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getTripId() {
        return tripId;
    }
}
