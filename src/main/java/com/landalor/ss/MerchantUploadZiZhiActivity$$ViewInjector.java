/*
 * Binds each view this activity uses to its field by resource id, and clears those fields again.
 * inject looks up every view with findRequiredView and casts it to the field's type with castView,
 * passing a description that names the field; reset sets the same fourteen fields back to null.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generic over T so any subclass of the activity can be passed in; it writes only the
 * package-private fields declared on MerchantUploadZiZhiActivity.
 */
public class MerchantUploadZiZhiActivity$$ViewInjector<T extends MerchantUploadZiZhiActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required, so a missing id makes ButterKnife throw at that view, with the
     * message naming the field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
        target.backView = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
        view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
        target.aptitudeView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
        view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
        target.aptitudeView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
        view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
        target.aptitudeView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
        view = finder.findRequiredView(source, R.id.imageView4, "field 'imageView4'");
        target.aptitudeView4 = finder.castView(view, R.id.imageView4, "field 'imageView4'");
        // imageView5 is bound to fengView, the cover image, not to an aptitudeView field; there is
        // no aptitudeView5.
        view = finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'");
        target.fengView = finder.castView(view, R.id.imageView5, "field 'imageView5'");
        view = finder.findRequiredView(source, R.id.imageView6, "field 'imageView6'");
        target.aptitudeView6 = finder.castView(view, R.id.imageView6, "field 'imageView6'");
        view = finder.findRequiredView(source, R.id.imageView7, "field 'imageView7'");
        target.aptitudeView7 = finder.castView(view, R.id.imageView7, "field 'imageView7'");
        view = finder.findRequiredView(source, R.id.imageView8, "field 'imageView8'");
        target.aptitudeView8 = finder.castView(view, R.id.imageView8, "field 'imageView8'");
        view = finder.findRequiredView(source, R.id.imageView9, "field 'imageView9'");
        target.aptitudeView9 = finder.castView(view, R.id.imageView9, "field 'imageView9'");
        view = finder.findRequiredView(source, R.id.btNext, "field 'btNext'");
        target.nextButton = finder.castView(view, R.id.btNext, "field 'btNext'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
        target.stepCircle2 = finder.castView(view, R.id.text2, "field 'text2'");
        view = finder.findRequiredView(source, R.id.tvTextText2, "field 'tvTextText2'");
        target.stepText2 = finder.castView(view, R.id.tvTextText2, "field 'tvTextText2'");
    }

    /**
     * Clears every field that inject set, in the same order, so the activity keeps no view
     * references after it runs.
     */
    @Override public void reset(T target) {
        target.backView = null;
        target.aptitudeView1 = null;
        target.aptitudeView2 = null;
        target.aptitudeView3 = null;
        target.aptitudeView4 = null;
        target.fengView = null;
        target.aptitudeView6 = null;
        target.aptitudeView7 = null;
        target.aptitudeView8 = null;
        target.aptitudeView9 = null;
        target.nextButton = null;
        target.progressBar = null;
        target.stepCircle2 = null;
        target.stepText2 = null;
    }
}
