/*
 * Holds one page of wallet entries and implements the BasePageModel list and total accessors. The
 * nested item turns its raw strings into display text, with the sign taken from type and the date
 * from the createTime timestamp. The total is stored as text and parsed with TypeUtil.parseInt
 * only when getTotal is called.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.TypeUtil;

import java.util.List;

public class WalletListModel extends BasePageModel<WalletListModel.WalletItemModel>{

    private List<WalletItemModel> list;
    private String total;

    public WalletListModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public List<WalletItemModel> getList() {
        return list;
    }

    @Override
    public int getTotal() {
        return TypeUtil.parseInt(total);
    }

    @Override
    public void setList(List<WalletItemModel> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public static class WalletItemModel {
        private String createTime;
        private String money;
        private String type;
        private String typeDesc;
        private String typeName;

        public WalletItemModel() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateTimeStr() {
            // createTime holds a numeric timestamp string. It is parsed with TypeUtil.parseLong
            // and passed to AppUtils.timeToDate with the pattern yyyy-MM-dd HH:mm.
            return AppUtils.timeToDate(TypeUtil.parseLong(getCreateTime()), "yyyy-MM-dd HH:mm");
        }

        public String getMoney() {
            return money;
        }

        public String getMoneyStr() {
            // The sign comes from type, not from money. With money "5", a type of "1" gives "+5元",
            // while "0" or "-1" gives "-5元".
            return isPositiveNumber() ? "+" + money + "元" : "-" + money + "元";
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
            // Only a type that parses above zero counts as positive. An empty or null type is
            // treated as negative, so getMoneyStr shows a minus sign.
            return !TextUtils.isEmpty(type) && TypeUtil.parseFloat(type) > 0;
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
