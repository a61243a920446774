/*
 * Binds the sign-in screen's widgets to a SignActivity's fields through ButterKnife's Finder, and
 * clears them again. inject looks up each view in source by its resource id as a required view,
 * casts it to the field's widget type and stores it on the target. reset sets the same fifteen
 * fields back to null. The target's code can only use these fields after inject has run and before
 * reset is called.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.calendar.MyCalendarView;

/**
 * The bound T extends SignActivity lets one injector serve SignActivity and its subclasses while
 * writing their package-visible fields directly.
 */
public class SignActivity$$ViewInjector<T extends SignActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls follows one pattern: findRequiredView fails if the id is missing from
   * source, and castView fails if the view found is not of the field's type. The quoted text only
   * labels the field in those failure messages.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBtnSign, "field 'mSign'");
    target.signButton = (ImageView) finder.castView(view, R.id.ivBtnSign, "field 'mSign'");
    view = finder.findRequiredView(source, R.id.tvSignFen, "field 'mTextSign'");
    target.signScoreText = (TextView) finder.castView(view, R.id.tvSignFen, "field 'mTextSign'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.backButton = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    // The view is cast to the app's own MyCalendarView, so the layout's main_calendar element must
    // be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.main_calendar, "field 'mMainCalendar'");
    target.calendarView = (MyCalendarView) finder.castView(view, R.id.main_calendar, "field 'mMainCalendar'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.titleText = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvLianxu, "field 'mLianXu'");
    target.continuousDaysText = (TextView) finder.castView(view, R.id.tvLianxu, "field 'mLianXu'");
    view = finder.findRequiredView(source, R.id.shifou, "field 'mShiFou'");
    target.whetherText = (TextView) finder.castView(view, R.id.shifou, "field 'mShiFou'");
    view = finder.findRequiredView(source, R.id.ivSong, "field 'mSong'");
    target.songButton = (ImageView) finder.castView(view, R.id.ivSong, "field 'mSong'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'mCity'");
    target.cityText = (TextView) finder.castView(view, R.id.tvCity, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'mDate'");
    target.dateText = (TextView) finder.castView(view, R.id.tvDate, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.tvWenDu, "field 'mWenDu'");
    target.temperatureText = (TextView) finder.castView(view, R.id.tvWenDu, "field 'mWenDu'");
    view = finder.findRequiredView(source, R.id.tvWeather, "field 'mWeather'");
    target.weatherText = (TextView) finder.castView(view, R.id.tvWeather, "field 'mWeather'");
    view = finder.findRequiredView(source, R.id.btnTianQi, "field 'mBtnTianQi'");
    target.weatherExpandButton = (ImageView) finder.castView(view, R.id.btnTianQi, "field 'mBtnTianQi'");
    // weatherLayout is the only container bound here; the activity animates it and switches its
    // visibility.
    view = finder.findRequiredView(source, R.id.llTianQi, "field 'mLLTianQi'");
    target.weatherLayout = (LinearLayout) finder.castView(view, R.id.llTianQi, "field 'mLLTianQi'");
    view = finder.findRequiredView(source, R.id.btnShouQi, "field 'mShouQi'");
    target.weatherCollapseButton = (ImageView) finder.castView(view, R.id.btnShouQi, "field 'mShouQi'");
  }

  /**
   * Nulls every field that inject set, so the target no longer holds the views after reset.
   */
  @Override public void reset(T target) {
    target.signButton = null;
    target.signScoreText = null;
    target.backButton = null;
    target.calendarView = null;
    target.titleText = null;
    target.continuousDaysText = null;
    target.whetherText = null;
    target.songButton = null;
    target.cityText = null;
    target.dateText = null;
    target.temperatureText = null;
    target.weatherText = null;
    target.weatherExpandButton = null;
    target.weatherLayout = null;
    target.weatherCollapseButton = null;
  }
}
