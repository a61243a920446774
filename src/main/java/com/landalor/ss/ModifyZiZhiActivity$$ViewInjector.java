/*
 * Binds the 24 annotated view fields of ModifyZiZhiActivity to views found by id, and clears them
 * again. inject looks each id up in source through the finder, which fails on a missing view, then
 * casts the view to the field's declared type and stores it on target. reset nulls the same 24
 * fields. The activity's initData2 calls methods on these fields without null checks, so inject
 * has to have run before it.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * The type parameter lets one injector serve ModifyZiZhiActivity and its subclasses. It writes the
 * activity's fields directly, which works because they have no access modifier and this class is
 * in the same package.
 */
public class ModifyZiZhiActivity$$ViewInjector<T extends ModifyZiZhiActivity> implements ButterKnife.Injector<T> {
  /**
   * Lookup and assignment come in pairs, one per field. The first id that cannot be found or cast
   * throws, and every field after it in this order stays unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference reused for every lookup. Its value only matters between a find and the
    // cast that follows it.
    View view;
    // The quoted text names the field in the exception message that findRequiredView raises when
    // the id is absent from source.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    // castView takes its result type from the assignment, here ImageView, so a view of another
    // type fails at this step rather than later.
    target.backButton = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.tvText, "field 'tvText'");
    target.newsText = finder.castView(view, R.id.tvText, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.etShopUserName, "field 'etShopUserName'");
    target.shopNameText = finder.castView(view, R.id.etShopUserName, "field 'etShopUserName'");
    view = finder.findRequiredView(source, R.id.tvChooseHang, "field 'tvChooseHang'");
    target.categoryText = finder.castView(view, R.id.tvChooseHang, "field 'tvChooseHang'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.timeText = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rlServerType, "field 'rlServerType'");
    target.serverTypeLayout = finder.castView(view, R.id.rlServerType, "field 'rlServerType'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.serverTypeText = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.phoneEdit = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.rlShopAddress, "field 'rlShopAddress'");
    target.shopAddressLayout = finder.castView(view, R.id.rlShopAddress, "field 'rlShopAddress'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.addressText = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ivAddYoushi, "field 'ivAddYoushi'");
    target.addAdvantageButton = finder.castView(view, R.id.ivAddYoushi, "field 'ivAddYoushi'");
    // The description text here differs from the field name. It only appears in error messages,
    // while the view itself goes to detailEdit.
    view = finder.findRequiredView(source, R.id.etDetail, "field 'mYouShi'");
    target.detailEdit = finder.castView(view, R.id.etDetail, "field 'mYouShi'");
    view = finder.findRequiredView(source, R.id.rlHangYe, "field 'rlHangYe'");
    target.categoryLayout = finder.castView(view, R.id.rlHangYe, "field 'rlHangYe'");
    view = finder.findRequiredView(source, R.id.rlTime, "field 'rlTime'");
    target.timeLayout = finder.castView(view, R.id.rlTime, "field 'rlTime'");
    // The nine photo views are bound in id order. The activity treats imageView5 differently from
    // the other eight.
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.photoView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.photoView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.photoView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.imageView4, "field 'imageView4'");
    target.photoView4 = finder.castView(view, R.id.imageView4, "field 'imageView4'");
    view = finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'");
    target.photoView5 = finder.castView(view, R.id.imageView5, "field 'imageView5'");
    view = finder.findRequiredView(source, R.id.imageView6, "field 'imageView6'");
    target.photoView6 = finder.castView(view, R.id.imageView6, "field 'imageView6'");
    view = finder.findRequiredView(source, R.id.imageView7, "field 'imageView7'");
    target.photoView7 = finder.castView(view, R.id.imageView7, "field 'imageView7'");
    view = finder.findRequiredView(source, R.id.imageView8, "field 'imageView8'");
    target.photoView8 = finder.castView(view, R.id.imageView8, "field 'imageView8'");
    view = finder.findRequiredView(source, R.id.imageView9, "field 'imageView9'");
    target.photoView9 = finder.castView(view, R.id.imageView9, "field 'imageView9'");
    // Bound last, so a failure in any earlier lookup leaves submitButton null.
    view = finder.findRequiredView(source, R.id.btSubmit, "field 'btSubmit'");
    target.submitButton = finder.castView(view, R.id.btSubmit, "field 'btSubmit'");
  }

  /**
   * Undoes inject by dropping each view reference. After it, any activity code that reads one of
   * these fields gets null.
   */
  @Override public void reset(T target) {
    target.backButton = null;
    target.newsText = null;
    target.shopNameText = null;
    target.categoryText = null;
    target.timeText = null;
    target.serverTypeLayout = null;
    target.serverTypeText = null;
    target.phoneEdit = null;
    target.shopAddressLayout = null;
    target.addressText = null;
    target.addAdvantageButton = null;
    target.detailEdit = null;
    target.categoryLayout = null;
    target.timeLayout = null;
    target.photoView1 = null;
    target.photoView2 = null;
    target.photoView3 = null;
    target.photoView4 = null;
    target.photoView5 = null;
    target.photoView6 = null;
    target.photoView7 = null;
    target.photoView8 = null;
    target.photoView9 = null;
    target.submitButton = null;
  }
}
