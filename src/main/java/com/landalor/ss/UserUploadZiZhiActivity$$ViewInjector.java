/*
 * Binds the fourteen views of UserUploadZiZhiActivity by id and releases them again. inject looks
 * each view up in source through the finder, casts it to the type of the matching target field and
 * assigns it. reset sets the same fields back to null. The two methods must stay in step, so a
 * field added to one needs its counterpart in the other.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * T is bounded by the activity so the injector can write the activity's package-private view
 * fields directly.
 */
public class UserUploadZiZhiActivity$$ViewInjector<T extends UserUploadZiZhiActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not hand back null when the id is absent from source; it fails
    // instead, and the quoted text is what the failure names. Every pair in this method reuses the
    // single view local.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.backButton = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.frontIdView = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.backIdView = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.handheldIdView = finder.castView(view, R.id.imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.imageView4, "field 'imageView4'");
    target.licenseView = finder.castView(view, R.id.imageView4, "field 'imageView4'");
    view = finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'");
    target.shopCoverView = finder.castView(view, R.id.imageView5, "field 'imageView5'");
    view = finder.findRequiredView(source, R.id.imageView6, "field 'imageView6'");
    target.aptitudeView6 = finder.castView(view, R.id.imageView6, "field 'imageView6'");
    view = finder.findRequiredView(source, R.id.imageView7, "field 'imageView7'");
    target.aptitudeView7 = finder.castView(view, R.id.imageView7, "field 'imageView7'");
    view = finder.findRequiredView(source, R.id.imageView8, "field 'imageView8'");
    target.aptitudeView8 = finder.castView(view, R.id.imageView8, "field 'imageView8'");
    view = finder.findRequiredView(source, R.id.imageView9, "field 'imageView9'");
    target.aptitudeView9 = finder.castView(view, R.id.imageView9, "field 'imageView9'");
    // From here on the quoted descriptions name the layout ids, not the differently named target
    // fields they fill.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.btNext, "field 'btNext'");
    target.nextButton = finder.castView(view, R.id.btNext, "field 'btNext'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.statusText1 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.tvTextText2, "field 'tvTextText2'");
    target.statusText2 = finder.castView(view, R.id.tvTextText2, "field 'tvTextText2'");
  }

  @Override public void reset(T target) {
    // After reset the activity's view fields stay null until inject runs again.
    target.backButton = null;
    target.frontIdView = null;
    target.backIdView = null;
    target.handheldIdView = null;
    target.licenseView = null;
    target.shopCoverView = null;
    target.aptitudeView6 = null;
    target.aptitudeView7 = null;
    target.aptitudeView8 = null;
    target.aptitudeView9 = null;
    target.progressBar = null;
    target.nextButton = null;
    target.statusText1 = null;
    target.statusText2 = null;
  }
}
