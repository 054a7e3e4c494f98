/*
 * Adds no members, so it carries ClosableView's user-info callback and BaseView under its own type
 * name.
 */
package com.lorlerex.app.mvp.view;

public interface ClosableAlertView extends ClosableView {
}
