/*
 * Binds the ten views of the rating screen into fields of the target activity and clears them
 * again. inject finds each view by resource id in the source through the ButterKnife Finder and
 * casts it to the field's type, so a missing view or one of another type stops binding with an
 * exception. reset undoes inject by setting each of those same fields back to null.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class ServerPingJiaActivity$$ViewInjector<T extends com.landalor.ss.ServerPingJiaActivity> implements  butterknife.ButterKnife.Injector<T>{

    /**
     * The lookups run one after another and share one local variable. The quoted text only labels
     * the field in the message of a failed lookup or cast; the assignment itself goes to the
     * target field named on the left.
     */
    @Override
    public void inject(butterknife.ButterKnife.Finder finder, T target, Object source) {

        View view;

        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBak'");
        target.callBackView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBak'");

        view = finder.findRequiredView(source, R.id.rlUploadImage, "field 'mRlUploadImage'");
        target.uploadImageLayout = (LinearLayout) finder.castView(view, R.id.rlUploadImage, "field 'mRlUploadImage'");

        view = finder.findRequiredView(source, R.id.recyViewImg, "field 'mRecyImg'");
        target.imageRecyclerView = (RecyclerView) finder.castView(view, R.id.recyViewImg, "field 'mRecyImg'");

        view = finder.findRequiredView(source, R.id.btnPingJia, "field 'mBtnPingJia'");
        target.pingJiaButton = (Button) finder.castView(view, R.id.btnPingJia, "field 'mBtnPingJia'");

        view = finder.findRequiredView(source, R.id.etContent, "field 'mEtContent'");
        target.contentEditText = (EditText) finder.castView(view, R.id.etContent, "field 'mEtContent'");

        view = finder.findRequiredView(source, R.id.ivCha, "field 'mCha'");
        target.chaIcon = (ImageView) finder.castView(view, R.id.ivCha, "field 'mCha'");

        view = finder.findRequiredView(source, R.id.ivYiBan, "field 'mYiBan'");
        target.yiBanIcon = (ImageView) finder.castView(view, R.id.ivYiBan, "field 'mYiBan'");

        view = finder.findRequiredView(source, R.id.ivManYi, "field 'mManYi'");
        target.manYiIcon = (ImageView) finder.castView(view, R.id.ivManYi, "field 'mManYi'");

        view = finder.findRequiredView(source, R.id.ivHenManYi, "field 'mHenManYi'");
        target.henManYiIcon = (ImageView) finder.castView(view, R.id.ivHenManYi, "field 'mHenManYi'");

        view = finder.findRequiredView(source, R.id.ivTuiJian, "field 'mTuiJian'");
        target.tuiJianIcon = (ImageView) finder.castView(view, R.id.ivTuiJian, "field 'mTuiJian'");
    }

    /**
     * Nulls exactly the ten fields that inject sets, so a reset target holds no references to the
     * views. Any field added to inject needs a matching line here.
     */
    @Override
    public void reset(T target) {

        target.callBackView = null;
        target.uploadImageLayout= null;
        target.imageRecyclerView= null;
        target.pingJiaButton= null;
        target.contentEditText=null;
        target.chaIcon= null;
        target.yiBanIcon= null;
        target.manYiIcon=null;
        target.henManYiIcon= null;
        target.tuiJianIcon= null;
    }

}
