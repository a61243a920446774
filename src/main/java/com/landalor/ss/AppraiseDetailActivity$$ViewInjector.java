/*
 * Binds each view field of AppraiseDetailActivity to its view in the layout by ID, and clears
 * those same fields again. ButterKnife calls inject with a Finder and a source that holds the
 * views; each line finds the view, casts it to the field's type and stores it on the target.
 * Twenty-three views are bound: five star bars, five radio groups each paired with its radio
 * button, a back image, a round user icon, three text views, a button, a grid and an edit field.
 * reset is the counterpart and sets every one of those fields back to null.
 */
package com.landalor.ss;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AppraiseDetailActivity$$ViewInjector<T extends com.landalor.ss.AppraiseDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Runs when the activity injects its views, so every field below is set before code that reads
     * them. The first view that is missing or of the wrong type stops the whole injection with an
     * error.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if no view with this ID exists in the source, and castView fails
        // if the view is not the field's type; in both cases the quoted description is used only
        // to build the error message.
        target.hygieneStar = (com.server.widget.StarLinearLayout) finder.castView(finder.findRequiredView(source, R.id.slStarWeiSheng, "field 'mStarWeiSheng'"), R.id.slStarWeiSheng, "field 'mStarWeiSheng'");
        target.arriveStar = (com.server.widget.StarLinearLayout) finder.castView(finder.findRequiredView(source, R.id.slArriveStar, "field 'mStarArrive'"), R.id.slArriveStar, "field 'mStarArrive'");
        target.resultStar = (com.server.widget.StarLinearLayout) finder.castView(finder.findRequiredView(source, R.id.slStarRes, "field 'mStarResult'"), R.id.slStarRes, "field 'mStarResult'");
        target.attitudeStar = (com.server.widget.StarLinearLayout) finder.castView(finder.findRequiredView(source, R.id.slStarTaiDu, "field 'mStarTaiDu'"), R.id.slStarTaiDu, "field 'mStarTaiDu'");
        target.priceStar = (com.server.widget.StarLinearLayout) finder.castView(finder.findRequiredView(source, R.id.slStarPrice, "field 'mStarPrice'"), R.id.slStarPrice, "field 'mStarPrice'");
        // Each satisfaction choice is bound as a pair: a RadioGroup and the single RadioButton
        // inside it. Only the groups are given listeners in the activity; the buttons are kept so
        // one can be checked directly.
        target.veryGroup = (android.widget.RadioGroup) finder.castView(finder.findRequiredView(source, R.id.rgVery, "field 'rgVery'"), R.id.rgVery, "field 'rgVery'");
        target.veryButton = (android.widget.RadioButton) finder.castView(finder.findRequiredView(source, R.id.rbVery, "field 'rbVery'"), R.id.rbVery, "field 'rbVery'");
        target.satisfiedGroup = (android.widget.RadioGroup) finder.castView(finder.findRequiredView(source, R.id.rgManYi, "field 'rgManYi'"), R.id.rgManYi, "field 'rgManYi'");
        target.satisfiedButton = (android.widget.RadioButton) finder.castView(finder.findRequiredView(source, R.id.rbManYi, "field 'rbManYi'"), R.id.rbManYi, "field 'rbManYi'");
        target.averageGroup = (android.widget.RadioGroup) finder.castView(finder.findRequiredView(source, R.id.rgHaiXing, "field 'rgHaiXing'"), R.id.rgHaiXing, "field 'rgHaiXing'");
        target.averageButton = (android.widget.RadioButton) finder.castView(finder.findRequiredView(source, R.id.rbHaiXing, "field 'rbHaiXing'"), R.id.rbHaiXing, "field 'rbHaiXing'");
        target.dissatisfiedGroup = (android.widget.RadioGroup) finder.castView(finder.findRequiredView(source, R.id.rgBuTaiMan, "field 'rgBuTai'"), R.id.rgBuTaiMan, "field 'rgBuTai'");
        target.dissatisfiedButton = (android.widget.RadioButton) finder.castView(finder.findRequiredView(source, R.id.rbBuTaiMan, "field 'rbBuTaiMan'"), R.id.rbBuTaiMan, "field 'rbBuTaiMan'");
        target.veryDissatisfiedGroup = (android.widget.RadioGroup) finder.castView(finder.findRequiredView(source, R.id.rgJiBuTaiMan, "field 'rgJiBu'"), R.id.rgJiBuTaiMan, "field 'rgJiBu'");
        target.veryDissatisfiedButton = (android.widget.RadioButton) finder.castView(finder.findRequiredView(source, R.id.rbJiBuTaiMan, "field 'rbJiBuTaiMan'"), R.id.rbJiBuTaiMan, "field 'rbJiBuTaiMan'");
        // The declared type of each cast must agree with the field's type in
        // AppraiseDetailActivity, or the assignment will not compile.
        target.backButton = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
        target.userIcon = (de.hdodenhof.circleimageview.CircleImageView) finder.castView(finder.findRequiredView(source, R.id.ciUserIcon, "field 'mIcon'"), R.id.ciUserIcon, "field 'mIcon'");
        target.timeView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTime, "field 'mTime'"), R.id.tvTime, "field 'mTime'");
        target.phoneView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvPhone, "field 'mPhone'"), R.id.tvPhone, "field 'mPhone'");
        target.detailView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDetail, "field 'mText'"), R.id.tvDetail, "field 'mText'");
        // The grid and the edit field bound here feed the photo list and the comment text that the
        // activity submits.
        target.submitButton = (android.widget.Button) finder.castView(finder.findRequiredView(source, R.id.btnPingJIa, "field 'btnFinish'"), R.id.btnPingJIa, "field 'btnFinish'");
        target.imageGridView = (com.server.widget.MyGridView) finder.castView(finder.findRequiredView(source, R.id.gridView1, "field 'mGridView'"), R.id.gridView1, "field 'mGridView'");
        target.commentEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.etText, "field 'mTextPingJia'"), R.id.etText, "field 'mTextPingJia'");
    }

    /**
     * Nulls every field that inject set, so the target no longer holds references to the views
     * once it has been reset.
     */
    @Override
    public void reset(T target) {
        // The fields are cleared in the same order they were bound, which makes it easy to check
        // that none is skipped when a binding is added.
        target.hygieneStar = null;
        target.arriveStar = null;
        target.resultStar = null;
        target.attitudeStar = null;
        target.priceStar = null;
        target.veryGroup = null;
        target.veryButton = null;
        target.satisfiedGroup = null;
        target.satisfiedButton = null;
        target.averageGroup = null;
        target.averageButton = null;
        target.dissatisfiedGroup = null;
        target.dissatisfiedButton = null;
        target.veryDissatisfiedGroup = null;
        target.veryDissatisfiedButton = null;
        target.backButton = null;
        target.userIcon = null;
        target.timeView = null;
        target.phoneView = null;
        target.detailView = null;
        target.submitButton = null;
        target.imageGridView = null;
        target.commentEdit = null;
    }
}
