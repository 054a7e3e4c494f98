/*
 * One page of deposit history. A string total and the list of deposit changes feed BasePageModel
 * paging, and each item formats its own time and signed amount.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.TypeUtil;

import java.util.List;

public class DepositListModel extends BasePageModel<DepositListModel.DepositItemModel> {
    private String total;
    private List<DepositItemModel> list;

    public DepositListModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<DepositItemModel> getList() {
        return list;
    }

    /**
     * Parsed from the string total on every call; BasePageModel.isEmpty treats a result of 0 as an
     * empty page.
     */
    public int getTotal() {
        return TypeUtil.parseInt(total);
    }

    public void setList(List<DepositItemModel> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One deposit change; the sign comes from type, while money is shown as given.
     */
    public static class DepositItemModel {
        private String money; //押金变化数额
        private String type; //押金变化状态
        private String typeDesc; //押金说明
        private String typeName; //押金类型名称
        private String createTime; //押金变化时间

        public DepositItemModel() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * createTime is parsed as a long timestamp and formatted as yyyy-MM-dd HH:mm;
         * setCreateTime stores the raw string without parsing it.
         */
        public String getCreateTimeStr() {
            return AppUtils.timeToDate(TypeUtil.parseLong(getCreateTime()), "yyyy-MM-dd HH:mm");
        }

        public String getMoney() {
            return money;
        }

        /**
         * A type above zero adds "+"; anything else, including empty or "0", adds "-". For
         * example, money "99" with type "-1" gives "-99元".
         */
        public String getMoneyStr() {
            return isPositiveNumber() ? ("+" + money + "元") : ("-" + money + "元");
        }

        public String getType() {
            return type;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public String getTypeName() {
            return typeName;
        }

        public boolean isPositiveNumber() {
            // Parses type as a float: "2" is positive, while "-2" and "0" are not.
            if (!TextUtils.isEmpty(type) && TypeUtil.parseFloat(type) > 0) {
                return true;
            }

            return false;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
