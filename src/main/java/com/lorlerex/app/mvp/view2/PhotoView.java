/*
 * Adds nothing to BaseView. It exists only as a distinct type.
 */
package com.lorlerex.app.mvp.view2;

public interface PhotoView extends BaseView {
}
