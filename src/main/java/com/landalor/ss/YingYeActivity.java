/*
 * Lets the user pick working weekdays and opening and closing times, then broadcasts the choice.
 * Seven weekday labels are shown in a grid, with Monday to Friday selected at start. selectedDays
 * holds the chosen labels, and tapping a cell and toggling the select-all box both keep it in step
 * with the adapter's highlighted positions. Two time pickers fill the start and end text views,
 * and the OK button checks that all three are set, sends action with "total", "week" and "time",
 * and finishes.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.YingYeAdapter;
import com.server.widget.MyGridView;
import com.server.widget.ShiFengTimePicker;

import java.util.ArrayList;
import java.util.List;

public class YingYeActivity extends BaseActivity {

  @InjectView(R.id.gridView)
  MyGridView gridView;

  @InjectView(R.id.tvCallBack)
  ImageView backButton;

  @InjectView(R.id.rlStartTime)
  RelativeLayout startTimeLayout;

  @InjectView(R.id.tvTime)
  TextView startTimeText;

  @InjectView(R.id.rlOverTime)
  RelativeLayout overTimeLayout;

  @InjectView(R.id.tvOverTime)
  TextView overTimeText;

  @InjectView(R.id.btnOk)
  Button okButton;  //完成按钮

  @InjectView(R.id.allCheck)
  CheckBox allCheckBox;  //全选复选框

  /**
   * Holds the btnMoney view of the last tapped grid cell.
   */
  Button moneyButton;

  /**
   * Weekday labels in fixed order, index 0 Monday through 6 Sunday, matching the adapter's
   * positions.
   */
  private List<String> datas = new ArrayList();


  /**
   * Holds labels rather than positions, in the order they were chosen; e.g. tapping Sunday after
   * the default gives Monday to Friday followed by Sunday.
   */
  ArrayList selectedDays = new ArrayList();
  ArrayList weekDaysBackup = new ArrayList();
  ArrayList tempDays = new ArrayList();



   /**
    * Broadcast by the OK button with the chosen time range and weekdays.
    */
   public static final String action = "asfasasasfgjffjfgjf";

    /**
     * Builds the weekday list and its adapter, sets the default selection, and attaches every
     * listener on this screen.
     */
    private void ininData(){
        datas.clear();
        datas.add("周一");
        datas.add("周二");
        datas.add("周三");
        datas.add("周四");
        datas.add("周五");
        datas.add("周六");
        datas.add("周日");


        final YingYeAdapter adapter = new YingYeAdapter(context, datas);
        gridView.setAdapter(adapter);


        selectedDays.clear();
        selectedDays.add(datas.get(0));
        selectedDays.add(datas.get(1));
        selectedDays.add(datas.get(2));
        selectedDays.add(datas.get(3));
        selectedDays.add(datas.get(4));
        // Clears the adapter's marks, then marks positions 0 to size-1; this matches the labels
        // only because the defaults are the first five days, giving positions 0 to 4.
        adapter.removeselected();
        for (int i = 0; i < selectedDays.size(); i++) {
                adapter.addSelected(i);
                adapter.notifyDataSetChanged();
        }



        adapter.setOnItemClickListener(new YingYeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                moneyButton = (Button) view.findViewById(R.id.btnMoney);

                    // Toggles the tapped day; remove(Object) drops the label by equality, so its
                    // position in selectedDays does not matter.
                    if (adapter.isItemSelected(i)) {
                        adapter.removeSelected(i);
                        selectedDays.remove(datas.get(i));

                    } else {
                        adapter.addSelected(i);
                        selectedDays.add(datas.get(i));
                    }

                    adapter.notifyDataSetChanged();
                }
        });







        // Checking selects all seven days; unchecking clears every day, including days chosen by
        // tapping.
        allCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Setting the state it already has is ignored by CompoundButton, so this does not
                // call the listener again.
                allCheckBox.setChecked(isChecked);
                if (isChecked) {
                    selectedDays.clear();
                    selectedDays.add(datas.get(0));
                    selectedDays.add(datas.get(1));
                    selectedDays.add(datas.get(2));
                    selectedDays.add(datas.get(3));
                    selectedDays.add(datas.get(4));
                    selectedDays.add(datas.get(5));
                    selectedDays.add(datas.get(6));
                        adapter.removeselected();
                        // selectedDays now lists all seven labels in grid order, so positions 0 to
                        // 6 are marked.
                        for (int i = 0; i < selectedDays.size(); i++) {
                        adapter.addSelected(i);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    adapter.removeselected();
                    adapter.notifyDataSetChanged();
                    selectedDays.clear();


                }
            }
        });

        startTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTime();
            }
        });
        overTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overTime();
            }
        });



        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String startString = startTimeText.getText().toString();
                String endString = overTimeText.getText().toString();
                // Checks run in order (days, then start, then end), and only the first missing
                // item is reported.
                if (selectedDays.size() == 0) {
                    ToastUtil.showLong(context,"请选择工作日");
                } else if (TextUtils.isEmpty(startString)) {
                    ToastUtil.showLong(context,"请选择开始时间");
                } else if (TextUtils.isEmpty(endString)) {
                    ToastUtil.showLong(context,"请选择结束时间");
                } else {
                    String week = Util.listToString2(selectedDays);
                    // Example: start "09:00" and end "18:00" give "09:00 - 18:00"; total adds
                    // three spaces and the joined weekday string.
                    String time = startString + " - " + endString;
                    String total = startString + " - " + endString + "   " + week;
                    Intent intent = new Intent(action);
                    intent.putExtra("total", total);
                    intent.putExtra("week", week);
                    intent.putExtra("time", time);
                    sendBroadcast(intent);
                    finish();

                }


            }
        });
    }

    /**
     * Shows the closing time picker over 00:00 to 23:00, starting at the current time, and writes
     * the pick as hour:min; it is not compared with the start time.
     */
    private void overTime() {
        ShiFengTimePicker picker = new ShiFengTimePicker(this, 3);
        int hour = Util.getCurrentHour();
        int min = Util.getCurrentMin();
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 0);
        picker.setSelectedItem(hour, min);
        picker.setTopLineVisible(false);
        picker.setLineVisible(false);
        picker.setWheelModeEnable(false);
        picker.setOnTimePickListener(new ShiFengTimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String min) {
                overTimeText.setText(hour+":"+min);
            }
        });
        picker.show();


    }

    /**
     * Set up the same way as overTime, but writes the pick into the start time text.
     */
    private void startTime() {
        ShiFengTimePicker picker = new ShiFengTimePicker(this, 3);
        int hour = Util.getCurrentHour();
        int min = Util.getCurrentMin();
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 0);
        picker.setSelectedItem(hour, min);
        picker.setTopLineVisible(false);
        picker.setLineVisible(false);
        picker.setWheelModeEnable(false);
        picker.setOnTimePickListener(new ShiFengTimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String min) {
               startTimeText.setText(hour+":"+min);
            }
        });
        picker.show();


    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ininData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ying_ye;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


}
