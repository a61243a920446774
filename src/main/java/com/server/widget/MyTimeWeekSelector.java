/*
 * Builds a bottom dialog with two scroll pickers, one for a service day and one for a 10-minute
 * time slot, and reports the choice to an OnItemSelectListener when the confirm button is tapped.
 * The constructor fills the day list with the rest of the current month plus all of the next
 * month. It fills the time list with today's slots from the current hour on. Picking a day
 * rebuilds the time list through hourChange, and picking a time builds selectedDateTime through
 * miuntChange; the chosen day passes between them through the "DayTime" preferences. On confirm,
 * selectedDateTime is parsed back into parts, or the next 10-minute mark of now is used when
 * nothing was picked, and that shared state is then cleared.
 */
package com.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.server.Tools.DateUtils;
import com.server.Tools.Util;
import com.server.bean.Pickers;
import com.landalor.ss.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.DateUtil;
import org.feezu.liuli.timeselector.Utils.ScreenUtil;

public class MyTimeWeekSelector {
	private Dialog dialog;
	/**
	 * Pattern used to parse endMonthText, which holds only a year and a month.
	 */
	private final String FORMAT_STR = "yyyy-MM";
	private int startYear, startMonth, startDay, startHour, startMininute;
	private int endYear, endMonth, endDay, endHour, endMininute;
	/**
	 * Read once at construction, so every start* field, and with it today's slot list, reflects
	 * that moment rather than the moment show is called.
	 */
	private Calendar startCalendar = Calendar.getInstance();
	private Calendar endCalendar = Calendar.getInstance();
	private Context context;
	/**
	 * MAXMINUTE is the last slot index within an hour; fomatTimeUnitFen turns index 5 into "50",
	 * so each hour gives six slots.
	 */
	private final int MAXMINUTE = 5, MAXHOUR = 23, MINMINUTE = 0, MINHOUR = 0;
	private ResultHandler handler;
	private TextView tv_cancle, tv_select;
	private PickerScrollView dayPicker, timePicker;
	Calendar nowCalendar = Calendar.getInstance();
	Calendar tempCalendar = Calendar.getInstance();
	private OnItemSelectListener mOnItemSelectListener = null;
	/**
	 * selectedDateTime holds text of the form year年month月day日HH:mm, built by hourChange or
	 * miuntChange. An ending of ":01" marks that today was picked without a slot, and the confirm
	 * handler replaces it with the rounded current minute.
	 */
	String selectedDateTime, selectedMinute, endMonthText,roundedMinute,endDayText;
	public static final String action = "jaasfsaasadfhhdhdf";

	/**
	 * Each day entry is month, day and weekday text; each time entry is an HH:mm slot. Both carry
	 * startYear.
	 */
	private List<Pickers> days = new ArrayList<Pickers>();
	private List<Pickers> times = new ArrayList<Pickers>();

	/**
	 * Order matters: initView looks up views inside the dialog that initDialog creates.
	 */
	public MyTimeWeekSelector(Context context) {
		super();
		this.context = context;
		initDialog();
		initView();
	}

	public interface ResultHandler {
		void handle(String time);
	}

	public interface OnItemSelectListener {
		void onItemSelect(int Year, String Month, String Day, String Hour, String minute);
	}

	/**
	 * Pads to two digits, e.g. 7 gives "07" and 12 stays "12".
	 */
	private String fomatTimeUnit(int unit) {
		return unit < 10 ? "0" + String.valueOf(unit) : String.valueOf(unit);
	}

	/**
	 * Reports this time to the listener; an hour past 23 carries into the next day, month or year.
	 */
	private void selectAt(int year, int month, int day, int hour, String minute) {
		Calendar at = Calendar.getInstance();
		at.set(year, month - 1, day, hour, 0);
		mOnItemSelectListener.onItemSelect(at.get(Calendar.YEAR), fomatTimeUnit(at.get(Calendar.MONTH) + 1),
				fomatTimeUnit(at.get(Calendar.DAY_OF_MONTH)), fomatTimeUnit(at.get(Calendar.HOUR_OF_DAY)), minute);
	}

	private String fomatTimeUnitFen(int unit) {
		unit = Math.round(10 * unit);// 将序号换算为分钟数，每格10分钟
		return unit < 10 ? "0" + String.valueOf(unit) : String.valueOf(unit);
	}

	/**
	 * Rebuilds the time list for the day label str. When str equals today's label, stored under
	 * "datas" in "SelectChoose", slots start at startHour and the next 10-minute mark becomes a
	 * "尽快服务" entry. For any other day the full list from 00:00 is shown and its first slot is
	 * selected.
	 */
	private void hourChange(String str) {
		times.clear();
		SharedPreferences preferences = context.getSharedPreferences("SelectChoose", Context.MODE_PRIVATE);
		String string = preferences.getString("datas", "");
		if (str.equals(string)) {
			for (int i = startHour; i <= MAXHOUR; i++) {
				for (int j = 0; j <= MAXMINUTE; j++) {// 0:00 0:10 0:20 0:30 0:40 0:50
					String timsUnit = fomatTimeUnit(i) + ":" + fomatTimeUnitFen(j);
					Pickers timeModel = new Pickers(timsUnit, startYear);
					times.add(timeModel);
				}
			}

			String date = DateUtils.splitData(str, "年", "日");
			// Minute "01" is never a slot value; it flags today's default so that the confirm
			// handler recomputes the minute.
			selectedDateTime = startYear + "年" + date + "日" + startHour + ":" + "01";

			// Rounds the current minute up to the next 10-minute mark, e.g. 23 gives "30"; 50 to
			// 59 gives "00", which belongs to the next hour.
			int currentMin = Util.getCurrentMin();

			// 0-10 10-20 20-30 30-40 40-50 50-60
			if (currentMin < 10) {
				roundedMinute = "10";
			} else if (currentMin >= 10 && currentMin < 20) {
				roundedMinute = "20";
			} else if (currentMin >= 20 && currentMin < 30) {
				roundedMinute = "30";
			} else if (currentMin >= 30 && currentMin < 40) {
				roundedMinute = "40";
			} else if (currentMin >= 40 && currentMin < 50) {
				roundedMinute = "50";
			} else {
				roundedMinute = "00";
			}

			// Example: startHour 14 and minute 55 give "15:00", and that slot becomes the "尽快服务"
			// entry. At startHour 23, "24:00" matches no slot, so nothing is replaced.
			if (roundedMinute.equals("00")) {
				String currentTime = fomatTimeUnit(startHour + 1) + ":" + roundedMinute;

				Pickers model = new Pickers("尽快服务", startYear);
				for (int i = 0; i < times.size(); i++) {
					if (times.get(i).getShowConetnt().equals(currentTime)) {
						times.set(i, model);
					}
				}
			} else {
				String currentTime = fomatTimeUnit(startHour) + ":" + roundedMinute;

				Pickers model = new Pickers("尽快服务", startYear);
				for (int i = 0; i < times.size(); i++) {
					if (times.get(i).getShowConetnt().equals(currentTime)) {
						times.set(i, model);
					}
				}
			}

		} else {

			// Every slot of the day, 24 × 6 = 144 entries.
			for (int i = 0; i <= MAXHOUR; i++) {
				for (int j = 0; j <= MAXMINUTE; j++) {// 0:00 0:10 0:20 0:30 0:40 0:50
					String timsUnit = fomatTimeUnit(i) + ":" + fomatTimeUnitFen(j);
					Pickers timeModel = new Pickers(timsUnit, startYear);
					times.add(timeModel);
				}
			}

			String date = DateUtils.splitData(str, "年", "日");
			selectedDateTime = startYear + "年" + date + "日" + "00:00";
		}

		timePicker.setData(times);
		// Today's list starts at startHour:00, so the rounded slot sits at index minute / 10 + 1,
		// and index 6 is the first slot of the next hour. For example, minute 23 selects index 3,
		// "14:30".
		if (str.equals(string)) {

			int currentMin = Util.getCurrentMin();
			if (currentMin < 10) {
				timePicker.setSelected(1);
			} else if (currentMin >= 10 && currentMin < 20) {
				timePicker.setSelected(2);
			} else if (currentMin >= 20 && currentMin < 30) {
				timePicker.setSelected(3);
			} else if (currentMin >= 30 && currentMin < 40) {
				timePicker.setSelected(4);
			} else if (currentMin >= 40 && currentMin < 50) {
				timePicker.setSelected(5);
			} else {
				timePicker.setSelected(6);
			}
			
		} else {
			timePicker.setSelected(0);
		}
	}

	/**
	 * Creates the dialog once: no title, not cancelable, placed at the bottom of the screen and as
	 * wide as the screen.
	 */
	private void initDialog() {
		if (dialog == null) {
			dialog = new Dialog(context, R.style.time_dialog);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.choose_time_diglog);
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.width = ScreenUtil.getInstance(context).getScreenWidth();
			window.setAttributes(wl);
		}
	}

	private void initView() {// 初始化时间控件

		days.clear();
		times.clear();

		tv_cancle = (TextView) dialog.findViewById(R.id.tv_cancle);
		tv_select = (TextView) dialog.findViewById(R.id.tv_select);
		dayPicker = (PickerScrollView) dialog.findViewById(R.id.wv_day);
		timePicker = (PickerScrollView) dialog.findViewById(R.id.wv_time);

		startYear = startCalendar.get(Calendar.YEAR);
		endYear = startCalendar.get(Calendar.YEAR) + 1;
		startMonth = startCalendar.get(Calendar.MONTH) + 1;

		startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
		startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
		startMininute = startCalendar.get(Calendar.MINUTE);

		// Next month, 1-based. December gives 13, which wraps to January of endYear; for example,
		// a December 2023 start gives endMonthText "2024-1".
		endMonth = startCalendar.get(Calendar.MONTH) + 2;
		if (endMonth > 12) {

			endMonth = 1;

			endMonthText = endYear + "-" + endMonth;
		} else {
			endMonthText = startYear + "-" + endMonth;
		}
		// endDay and the other end fields come from the date parsed for that month.
		endCalendar.setTime(DateUtil.parse(endMonthText, FORMAT_STR));

		endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
		endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
		endMininute = endCalendar.get(Calendar.MINUTE);

		// 取消
		tv_cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// 确定
		tv_select.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Non-null only after a day or a time was picked; every confirm resets it to null.
				if (selectedDateTime != null) {

					String month = DateUtils.splitData(selectedDateTime, "年", "月");
					String day = DateUtils.splitData(selectedDateTime, "月", "日");
					String hour = DateUtils.splitData(selectedDateTime, "日", ":");
					// The last two characters are the minute, e.g. "30" from "…14:30", or "01" for
					// today's default.
					String min = selectedDateTime.substring(selectedDateTime.length()-2, selectedDateTime.length());
					if (min.equals("01")) {

						int currentMin = Util.getCurrentMin();

						if (currentMin < 10) {
							selectedMinute = "10";
						} else if (currentMin >= 10 && currentMin < 20) {
							selectedMinute = "20";
						} else if (currentMin >= 20 && currentMin < 30) {
							selectedMinute = "30";
						} else if (currentMin >= 30 && currentMin < 40) {
							selectedMinute = "40";
						} else if (currentMin >= 40 && currentMin < 50) {
							selectedMinute = "50";
						} else {
							selectedMinute = "00";
						}

						if (mOnItemSelectListener != null) {
							// A rounded minute of "00" belongs to the next hour; selectAt lets an
							// hour of 24 roll into the next day.
							selectAt(startYear, Integer.parseInt(month), Integer.parseInt(day),
									Integer.parseInt(hour) + (selectedMinute.equals("00") ? 1 : 0), selectedMinute);
						}
					} else {
						if (mOnItemSelectListener != null) {
							// Only this month and next are listed, so a month below startMonth can
							// only be January after a December start, and it belongs to the next
							// year.
							selectAt(Integer.parseInt(month) < startMonth ? startYear + 1 : startYear, Integer.parseInt(month),
									Integer.parseInt(day), Integer.parseInt(hour), min);
						}
					}
					// Reset so that a later confirm without a new pick uses now, and so that
					// miuntChange falls back to the start date until a day is picked again.
					selectedDateTime = null;
					SharedPreferences preferences = context.getSharedPreferences("DayTime", Context.MODE_PRIVATE);
					Editor edit = preferences.edit();
					edit.clear();
					edit.commit();
				} else {

					// Nothing picked: report today's next 10-minute mark; a minute from 50 to 59
					// moves to startHour + 1 at ":00".
					int currentMin = Util.getCurrentMin();
					if (currentMin < 10) {
						selectedMinute = "10";
					} else if (currentMin >= 10 && currentMin < 20) {
						selectedMinute = "20";
					} else if (currentMin >= 20 && currentMin < 30) {
						selectedMinute = "30";
					} else if (currentMin >= 30 && currentMin < 40) {
						selectedMinute = "40";
					} else if (currentMin >= 40 && currentMin < 50) {
						selectedMinute = "50";
					} else {
						selectedMinute = "00";
					}

					if (selectedMinute.equals("00")) {
						if (mOnItemSelectListener != null) {
							// Goes through selectAt so that, e.g., 23:55 rolls over to 00:00 of
							// the next day.
							selectAt(startYear, startMonth, startDay, startHour + 1, selectedMinute);
						}
					} else {
						if (mOnItemSelectListener != null) {
							mOnItemSelectListener.onItemSelect(startYear, fomatTimeUnit(startMonth),
									fomatTimeUnit(startDay), fomatTimeUnit(startHour), selectedMinute);
						}
					}
				}

				// Dismissed whether or not a listener was notified.
				dialog.dismiss();

			}
		});

		// Today's label in the same form as the day entries; hourChange compares against it to
		// tell today from other days.
		String trueday = fomatTimeUnit(startMonth) + "月" + fomatTimeUnit(startDay) + "日";
		String day = trueday + DateUtils.getWeekOfDate(trueday);
		SharedPreferences preferences = context.getSharedPreferences("SelectChoose", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();

		edit.putString("datas", day);
		edit.commit();

		// Remaining days of the current month, from today through its last day.
		for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {

			String date = fomatTimeUnit(i);
			String currentDay = fomatTimeUnit(startMonth) + "月" + date + "日";
			String dateTime = startYear + "年" + startMonth + "月" + i + "日";

			String week = DateUtils.getWeekOfDate(dateTime);
			Pickers dayModel = new Pickers(currentDay + week, startYear);

			days.add(dayModel);
		}

		// Days of the next month. The year in endDayText only feeds the weekday lookup; each entry
		// still carries startYear.
		for (int i = endDay; i <= endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
			String date = fomatTimeUnit(i);

			String currentDay = fomatTimeUnit(endMonth) + "月" + date + "日";
			if (startCalendar.get(Calendar.MONTH) + 2 > 12) {
				endDayText = endYear + "年" + endMonth + "月" + i + "日";
			} else {
				endDayText = startYear + "年" + endMonth + "月" + i + "日";
			}
			String week = DateUtils.getWeekOfDate(endDayText);
			Pickers dayModel = new Pickers(currentDay + week, startYear);

			days.add(dayModel);

		}

		dayPicker.setData(days);
		dayPicker.setSelected(0);
		// The label is saved under "DayTime" before hourChange runs, so that miuntChange can later
		// rebuild the date from it.
		dayPicker.setOnSelectListener(new PickerScrollView.onSelectListener() {

			@Override
			public void onSelect(Pickers pickers) {
				SharedPreferences preferences = context.getSharedPreferences("DayTime", Context.MODE_PRIVATE);
				Editor edit = preferences.edit();

				edit.putString("day", pickers.getShowConetnt());
				edit.commit();
				hourChange(pickers.getShowConetnt());

			}
		});

		// The initial list is always today's, with slots from the current hour on.
		for (int i = startHour; i <= MAXHOUR; i++) {
			for (int j = 0; j <= MAXMINUTE; j++) {// 0:00 0:10 0:20 0:30 0:40 0:50
				String timsUnit = fomatTimeUnit(i) + ":" + fomatTimeUnitFen(j);
				Pickers timeModel = new Pickers(timsUnit, startYear);
				times.add(timeModel);
			}
		}
		int currentMin = Util.getCurrentMin();

		// 0-10 10-20 20-30 30-40 40-50 50-60
		if (currentMin < 10) {
			roundedMinute = "10";
		} else if (currentMin >= 10 && currentMin < 20) {
			roundedMinute = "20";
		} else if (currentMin >= 20 && currentMin < 30) {
			roundedMinute = "30";
		} else if (currentMin >= 30 && currentMin < 40) {
			roundedMinute = "40";
		} else if (currentMin >= 40 && currentMin < 50) {
			roundedMinute = "50";
		} else {
			roundedMinute = "00";
		}

		if (roundedMinute.equals("00")) {
			String currentTime = fomatTimeUnit(startHour + 1) + ":" + roundedMinute;

			Pickers model = new Pickers("尽快服务", startYear);
			for (int i = 0; i < times.size(); i++) {
				if (times.get(i).getShowConetnt().equals(currentTime)) {
					times.set(i, model);
				}
			}
		} else {
			String currentTime = fomatTimeUnit(startHour) + ":" + roundedMinute;

			Pickers model = new Pickers("尽快服务", startYear);
			for (int i = 0; i < times.size(); i++) {
				if (times.get(i).getShowConetnt().equals(currentTime)) {
					times.set(i, model);
				}
			}
		}

		timePicker.setData(times);

		// Same rounding as in hourChange, with the minute read again here.
		int currentMin1 = Util.getCurrentMin();

		if (currentMin1 < 10) {
			timePicker.setSelected(1);
		} else if (currentMin1 >= 10 && currentMin1 < 20) {
			timePicker.setSelected(2);
		} else if (currentMin1 >= 20 && currentMin1 < 30) {
			timePicker.setSelected(3);
		} else if (currentMin1 >= 30 && currentMin1 < 40) {
			timePicker.setSelected(4);
		} else if (currentMin1 >= 40 && currentMin1 < 50) {
			timePicker.setSelected(5);
		} else {
			timePicker.setSelected(6);
		}
		timePicker.setOnSelectListener(new PickerScrollView.onSelectListener() {

			@Override
			public void onSelect(Pickers pickers) {
				// The "尽快服务" entry stands in for the rounded slot, so its real time is rebuilt
				// from the current minute, with a "00" result going to the next hour.
				if (pickers.getShowConetnt().equals("尽快服务")) {
					int currentMin = Util.getCurrentMin();
					if (currentMin < 10) {
						roundedMinute = "10";
					} else if (currentMin >= 10 && currentMin < 20) {
						roundedMinute = "20";
					} else if (currentMin >= 20 && currentMin < 30) {
						roundedMinute = "30";
					} else if (currentMin >= 30 && currentMin < 40) {
						roundedMinute = "40";
					} else if (currentMin >= 40 && currentMin < 50) {
						roundedMinute = "50";
					} else {
						roundedMinute = "00";
					}

					String str = fomatTimeUnit(roundedMinute.equals("00") ? startHour + 1 : startHour)+":"+roundedMinute;
					miuntChange(str);
				} else {
					miuntChange(pickers.getShowConetnt());
				}

			}

		});

	}

	/**
	 * Joins the time str with the day stored by the day picker, or with the start date when no day
	 * is stored. Example: no stored day, start on 3/5 and str "14:30" give startYear年3月5日14:30.
	 */
	private void miuntChange(String str) {

		SharedPreferences preferences = context.getSharedPreferences("DayTime", Context.MODE_PRIVATE);
		String string = preferences.getString("day", "");
		if (!TextUtils.isEmpty(string)) {

			String date = DateUtils.splitData(string, "年", "日");
			selectedDateTime = startYear + "年" + date + "日" + str;

		} else {
			selectedDateTime = startYear + "年" + startMonth + "月" + startDay + "日" + str;
		}

	}

	/**
	 * Hides the dialog without reporting any selection.
	 */
	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Without a listener, confirming only dismisses the dialog.
	 */
	public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
		this.mOnItemSelectListener = onItemSelectListener;
	}

	public void show() {
		dialog.show();
	}
}
