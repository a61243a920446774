/*
 * Binds the views of UserTouSuServerActivity for ButterKnife: inject looks up each of the 15 view
 * ids in the source and stores the view, cast to the field's type, in the matching field of the
 * target, and reset sets the same 15 fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UserTouSuServerActivity$$ViewInjector<T extends UserTouSuServerActivity> implements ButterKnife.Injector<T> {
	/**
	 * Every lookup uses findRequiredView, so a layout without one of these ids fails here with an
	 * error that names the field given in the third argument, instead of leaving a null field for
	 * later code to hit.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tvShuangYue, "field 'tvShuangYue'");
		// castView takes its target type from the field being assigned, so a view whose class does
		// not match the field's declared type fails at this point rather than later.
		target.tvShuangYue = finder.castView(view, R.id.tvShuangYue, "field 'tvShuangYue'");
		view = finder.findRequiredView(source, R.id.cbShaungYue, "field 'cbShaungYue'");
		target.cbShaungYue = finder.castView(view, R.id.cbShaungYue, "field 'cbShaungYue'");
		view = finder.findRequiredView(source, R.id.rlShungYue, "field 'rlShungYue'");
		target.rlShungYue = finder.castView(view, R.id.rlShungYue, "field 'rlShungYue'");
		view = finder.findRequiredView(source, R.id.tvServer, "field 'tvServer'");
		target.tvServer = finder.castView(view, R.id.tvServer, "field 'tvServer'");
		view = finder.findRequiredView(source, R.id.cbServer, "field 'cbServer'");
		target.cbServer = finder.castView(view, R.id.cbServer, "field 'cbServer'");
		view = finder.findRequiredView(source, R.id.rlServer, "field 'rlServer'");
		target.rlServer = finder.castView(view, R.id.rlServer, "field 'rlServer'");
		view = finder.findRequiredView(source, R.id.tvTaiDu, "field 'tvTaiDu'");
		target.tvTaiDu = finder.castView(view, R.id.tvTaiDu, "field 'tvTaiDu'");
		view = finder.findRequiredView(source, R.id.cbTaiDu, "field 'cbTaiDu'");
		target.cbTaiDu = finder.castView(view, R.id.cbTaiDu, "field 'cbTaiDu'");
		view = finder.findRequiredView(source, R.id.rlTaiDu, "field 'rlTaiDu'");
		target.rlTaiDu = finder.castView(view, R.id.rlTaiDu, "field 'rlTaiDu'");
		view = finder.findRequiredView(source, R.id.tvShouFei, "field 'tvShouFei'");
		target.tvShouFei = finder.castView(view, R.id.tvShouFei, "field 'tvShouFei'");
		view = finder.findRequiredView(source, R.id.cbShouFei, "field 'cbShouFei'");
		target.cbShouFei = finder.castView(view, R.id.cbShouFei, "field 'cbShouFei'");
		view = finder.findRequiredView(source, R.id.rlShouFei, "field 'rlShouFei'");
		target.rlShouFei = finder.castView(view, R.id.rlShouFei, "field 'rlShouFei'");
		view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
		target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
		view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
		target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
		// tvCallBack is declared as an ImageView, so the view with this id must be an image view
		// despite the tv prefix.
		view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
		target.tvCallBack = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
	}

	/**
	 * Clears exactly the fields that inject set, so the activity stops holding these views; code
	 * that reads them after reset sees null.
	 */
	@Override public void reset(T target) {
		target.tvShuangYue = null;
		target.cbShaungYue = null;
		target.rlShungYue = null;
		target.tvServer = null;
		target.cbServer = null;
		target.rlServer = null;
		target.tvTaiDu = null;
		target.cbTaiDu = null;
		target.rlTaiDu = null;
		target.tvShouFei = null;
		target.cbShouFei = null;
		target.rlShouFei = null;
		target.etContent = null;
		target.btnSubmit = null;
		target.tvCallBack = null;
	}
}
