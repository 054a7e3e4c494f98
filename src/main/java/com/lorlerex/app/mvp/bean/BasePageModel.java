/*
 * Base for paged list responses: subclasses supply the list storage and the total, and addItems
 * appends each further page onto the list already held.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePageModel<T> {
    public BasePageModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public abstract void setList(List<T> list);

    public abstract List<T> getList();

    public abstract int getTotal();

    /**
     * A null or empty page is ignored; when no list is held yet, a new ArrayList is set first so
     * addAll has a target.
     */
    public void addItems(List<T> list) {
        if (AppUtils.isListEmpty(list)) {
            return;
        }

        if (getList() == null) {
            setList(new ArrayList<T>());
        }
        getList().addAll(list);
    }

    /**
     * Judged by the reported total, not by how many items the list holds.
     */
    public boolean isEmpty() {
        return getTotal() == 0;
    }
}
