/*
 * One page of credit-score history. A string total and the item list feed BasePageModel paging,
 * and each item formats its own time and signed score for display.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.TypeUtil;

import java.util.List;

public class CreditListModel extends BasePageModel<CreditListModel.CreditItemModel> {
    private String total;
    private List<CreditItemModel> list;

    public CreditListModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<CreditItemModel> getList() {
        return list;
    }

    public int getTotal() {
        return TypeUtil.parseInt(total);
    }

    public void setList(List<CreditItemModel> list) {
        this.list = list;
    }

    /**
     * One score change; the sign of type, not of score, decides whether it shows as a gain or a
     * loss.
     */
    public static class CreditItemModel {
        private String score; //积分
        private String type; //积分类型(正数代表增加,负数代表减少)
        private String typeDesc; //积分说明
        private String createTime; //积分变化时间

        public CreditItemModel() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * createTime is parsed as a long timestamp and shown as yyyy-MM-dd HH:mm.
         */
        public String getCreateTimeStr() {
            return AppUtils.timeToDate(TypeUtil.parseLong(getCreateTime()), "yyyy-MM-dd HH:mm");
        }

        /**
         * Prefixes "+" when type parses above zero and "-" otherwise: score "5" with type "-1"
         * gives "-5分", and type "0" also gives a minus.
         */
        public String getScoreStr() {
            return isPositiveNumber() ? ("+" + score + "分") : ("-" + score + "分");
        }

        public String getType() {
            return type;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        /**
         * An empty type, or one that parses to zero or below, counts as not positive.
         */
        public boolean isPositiveNumber() {
            if (!TextUtils.isEmpty(type) && TypeUtil.parseFloat(type) > 0) {
                return true;
            }

            return false;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
