/*
 * Loads one page of list data for a ListView2 and drives its loading, error, empty and content
 * states. getListData checks connectivity, builds the request through the subclass's getHttpTask
 * and routes the result into onLoadListDataSuccess or onLoadListDataFail. mClass, set through
 * setClass, is handed to the response callback, so it needs setting before the first request.
 */
package com.lorlerex.app.base;

import android.os.Handler;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.BasePageModel;
import com.lorlerex.app.mvp.presenter2.BasePresenter;
import com.lorlerex.app.mvp.view.ListView2;
import com.lorlerex.app.mvp.view2.BaseView;
import com.lorlerex.app.utils.AppUtils;

public abstract class BaseListPresenter<ItemModel> extends BasePresenter<ListView2<ItemModel>> implements BaseView {

  private ListView2 mIBaseListView;
  private Class mClass;

  public BaseListPresenter(ListView2 iBaseListView) {

    mIBaseListView = iBaseListView;
    // never runs; only references Hack
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  protected abstract int getEmptyIcon();

  protected abstract String getEmptyMessage();

  protected abstract HttpTask getHttpTask(int start, int pageSize);

  public void getListData(int start, int pageSize) {
    // Offline, the refresh and progress indicators stop at once, and the error view and toast
    // follow 200 ms later on the calling thread's looper; no request is made.
    if (!mIBaseListView.isNetworkConnected()) {
      mIBaseListView.onRefreshComplete();
      mIBaseListView.stopProgressDialog();
      new Handler().postDelayed(new Runnable() {
        {
          if (Boolean.FALSE) {
            System.out.println(Hack.class);
          }
        }

        @Override
        public void run() {
          mIBaseListView.showErrorView(AppUtils.getString(R.string.no_internet));
          mIBaseListView.showToast(AppUtils.getString(R.string.no_internet));
        }
      }, 200);
      return;
    }
    HttpTask httpTask = getHttpTask(start, pageSize);
    httpTask.execute(new BaseCallBack<BasePageModel<ItemModel>>(this, mClass) {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void onRequestFail(int err, String msg) {
        onLoadListDataFail(msg);
      }

      @Override
      public void onRequestSuccess(final BasePageModel<ItemModel> itemModelBasePageModel) {
        super.onRequestSuccess(itemModelBasePageModel);
        onLoadListDataSuccess(itemModelBasePageModel);
      }
    });
  }

  public void onLoadListDataFail(String errMsg) {
    mIBaseListView.stopProgressDialog();
    mIBaseListView.onRefreshComplete();
    mIBaseListView.showErrorView(errMsg);
  }

  public void onLoadListDataSuccess(BasePageModel<ItemModel> itemModelBasePageModel) {
    mIBaseListView.stopProgressDialog();
    mIBaseListView.onRefreshComplete();
    // Both outcomes stop the progress dialog and refresh indicators first; an empty page shows the
    // no-data view instead, so showListData is not reached with an empty model from here.
    if (itemModelBasePageModel.isEmpty()) {
      mIBaseListView.showNoDataView(getEmptyMessage(), getEmptyIcon());//需要重写此方法，否则图标和文案都会相同
    } else {
      mIBaseListView.showContentView();
      mIBaseListView.showListData(itemModelBasePageModel);
    }
  }

  public void setClass(Class clazz) {
    mClass = clazz;
  }
}
