/*
 * A horizontal title bar that inflates its own layout and exposes the child views as public
 * fields. Callers can route clicks to an ActionBarClickListener, size a status-bar spacer, and
 * drop the background or the title. The setters act on the views found in init, so they rely on
 * that lookup having run in the constructor.
 */
package com.server.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.server.Tools.ActionBarClickListener;
import com.landalor.ss.R;

/**
 * 带有透明状态栏的标题栏
 */
public class MyTranslucentActionBar extends LinearLayout {

	public View vStatusBar;
	public View layRoot;
	public ImageView  mDingWei,mIvSign;
	public TextView mTvPosition;
	public RelativeLayout tvTitle;
	public ImageView mIvMore;

	public MyTranslucentActionBar(Context context) {
		this(context, null);
	}

	public MyTranslucentActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyTranslucentActionBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The layout is inflated with this view as root, so the found views are children of this bar.
	 * All constructors run this.
	 */
	private void init() {
		setOrientation(HORIZONTAL);
		View view = inflate(getContext(), R.layout.myactionbar_trans, this);
		vStatusBar = view.findViewById(R.id.v_statusbar);
		mDingWei = (ImageView) view.findViewById(R.id.tvDingWei);
		mTvPosition = (TextView) view.findViewById(R.id.tvPosition);
		mIvSign = (ImageView) view.findViewById(R.id.tvSign);
		layRoot = view.findViewById(R.id.ll_header_content);
		tvTitle = (RelativeLayout) view.findViewById(R.id.tv_actionbar_title);
		mIvMore = (ImageView) view.findViewById(R.id.ivMore);
	}

	/**
	 * Both the location icon and the position text call onDingWeiClick, and the sign icon calls
	 * onSignClick. A null listener leaves any earlier handlers in place.
	 */
	public void setData(final ActionBarClickListener listener) {
		if (null != listener) {
			mDingWei.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onDingWeiClick();
				}
			});
			
			mTvPosition.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onDingWeiClick();
				}
			});
			
			mIvSign.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onSignClick();
				}
			});
		
		}
	}

	/**
	 * Removes the header background and hides the title.
	 */
	public void setNeedTranslucent() {
		setNeedTranslucent(true, false);
	}

	/**
	 * Each flag can only remove: needBG false keeps the current background, and needTitle true
	 * does not show a title that is already hidden.
	 */
	public void setNeedTranslucent(boolean needBG, boolean needTitle) {
		if (needBG) {
			layRoot.setBackgroundDrawable(null);
		}
		if (!needTitle) {
			tvTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * The height goes straight into the layout params, so it is in pixels.
	 */
	public void setStatusBarHeight(int height) {
		ViewGroup.LayoutParams params = vStatusBar.getLayoutParams();
		params.height = height;
		vStatusBar.setLayoutParams(params);
	}

	/**
	 * Only hides the title area for null or empty text; non-empty text leaves the view as it is.
	 */
	public void setTitle(String title) {
		if (TextUtils.isEmpty(title)) {
			tvTitle.setVisibility(View.GONE);
		}
	}

}
