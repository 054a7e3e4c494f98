/*
 * Helper that adds a fragment into a container view through one fragment transaction.
 */
package com.lorlerex.app.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dodola.rocoo.Hack;

public class ActivityUtils {
    public ActivityUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commit schedules the add instead of running it immediately, and throws if the activity
        // state has already been saved.
        transaction.commit();
    }

}
