/*
 * Hosts a TripConsumeFragment for one trip. onCreate reads the trip id from the trip_id extra,
 * sets the title and adds the fragment to fl_container. Both retry paths then ask that fragment to
 * reload. The fragment field is assigned only in onCreate, so onRetry and onErrorRefresh depend on
 * onCreate having run first.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleErrorViewActivity;
import com.lorlerex.app.utils.ActivityUtils;
import com.lorlerex.app.mvp.view.fragment.TripConsumeFragment;

public class TripConsumeActivity2 extends BaseTitleErrorViewActivity {

    private String tripId;
    private TripConsumeFragment fragment;

    public TripConsumeActivity2() {
        // Reference for the Rocoo hotfix loader; never runs
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void onRetry() {
        showContentView();
        fragment.loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_consume);
        ButterKnife.bind(this);
        // Must run before newInstance, or the fragment is built without an id. With no intent or
        // no extra, tripId stays null.
        loadTripId();
        setMidTitle("消费明细");
        fragment = TripConsumeFragment.newInstance(tripId);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fl_container);
    }

    @Override
    protected void onErrorRefresh() {
        fragment.loadData();
    }

    @Override
    protected Object createPresenter() {
        return null;
    }

    private void loadTripId() {
        if (getIntent() != null) {
            tripId = getIntent().getStringExtra("trip_id");
        }
    }
}
