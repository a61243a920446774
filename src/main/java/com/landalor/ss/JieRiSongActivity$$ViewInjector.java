/*
 * Binds the five ImageView fields of JieRiSongActivity to views found by id in the given source,
 * and sets them back to null in reset. Every lookup goes through findRequiredView, so one missing
 * id stops the injection; the quoted strings only label the field in that failure message.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class JieRiSongActivity$$ViewInjector <T extends com.landalor.ss.JieRiSongActivity> implements ButterKnife.Injector<T> {

    /**
     * Each id is looked up and then cast to the field's ImageView type, so a view of another type
     * fails at the castView step even when the id exists.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBackIcon = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.ivMianFei, "field 'mMianFeiLing'");
        target.mianFeiIcon = finder.castView(view, R.id.ivMianFei, "field 'mMianFeiLing'");
        view = finder.findRequiredView(source, R.id.ivGetRedPack, "field 'mGetRedpack'");
        target.getRedPackIcon = finder.castView(view, R.id.ivGetRedPack, "field 'mGetRedpack'");
        view = finder.findRequiredView(source, R.id.ivApplyFriends, "field 'mFriends'");
        target.applyFriendsIcon = finder.castView(view, R.id.ivApplyFriends, "field 'mFriends'");
        view = finder.findRequiredView(source, R.id.ivRelaxMoney, "field 'ivRelaxMoney'");
        target.relaxMoneyIcon = finder.castView(view, R.id.ivRelaxMoney, "field 'ivRelaxMoney'");
    }
    @Override public void reset(T target) {

        target.callBackIcon = null;
        target.mianFeiIcon = null;
        target.getRedPackIcon = null;
        target.applyFriendsIcon = null;
        target.relaxMoneyIcon = null;
    }
}
