/*
 * Template screen built on BaseTitleActivity: onCreate loads the shared toolbar layout and sets
 * the middle and right titles, while createPresenter hands back whatever providePresenter
 * supplies.
 */
package com.lorlerex.app.template;

import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.mvp.presenter2.BasePresenter;

public class TemplateTitleActivity extends BaseTitleActivity {
    public TemplateTitleActivity() {
        // Boolean.FALSE unboxes to false, so this body never runs and only references the Hack
        // class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns null, so this screen runs without a presenter unless a subclass overrides it.
     */
    protected BasePresenter providePresenter() {
        return null;
    }

    @Override
    protected Object createPresenter() {
        return providePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局(必需)
        setContentView(R.layout.activity_base_toolbar);
        //设置标题(可选)
        setMidTitle("标题");
        //设置右标题(可选)
        setRightTitle("明细");

    }

}
