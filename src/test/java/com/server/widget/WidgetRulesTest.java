/*
 * Checks the app's custom widgets on a bare activity: the cart counter's limits, the pay keypad
 * and password field, the amount watcher, timed widgets driven by the idled main looper, stars,
 * dialogs, the loading overlay, tag wrapping, the pull-to-refresh list and the pop-up menu.
 * Listeners append to calls, and each test asserts the exact sequence, so an extra or missing
 * callback fails just as a wrong value does. find walks the view tree by shown text and is also
 * used by PickerRulesTest.
 */
package com.server.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obratec.poplib.PopCommon;
import com.obratec.poplib.PopModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules of the app's own widgets behind cart counts, pay passwords, amounts, dialogs and lists. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    /**
     * JUnit makes a new instance for each test, so these start fresh every time.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> calls = new ArrayList<>();

    /** The first TextView under root showing text. */
    static TextView find(View root, String text) {
        // Checks a view before its children and walks the children in order, so the first match
        // found depth-first wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) {
        // Runs the main-looper tasks that fall due within the given time, which is how posted
        // timers and animations advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void adderStaysWithin0To99AndReportsOnlyRealSteps() {
        AdderView adder = new AdderView(activity);
        adder.setOnValueAddListener(v -> calls.add("+" + v));
        adder.setOnValueDelListener(v -> calls.add("-" + v));
        // Child 0 acts as the minus button and child 2 as the plus button.
        View minus = adder.getChildAt(0), plus = adder.getChildAt(2);
        // setValue clamps to 0..99 and reports nothing, so 150 becomes 99, and a plus at the top
        // is not a step.
        adder.setValue(150);
        assertEquals(99, adder.getValue());
        plus.performClick();
        assertEquals(99, adder.getValue());
        adder.setValue(-3);
        // -3 becomes 0, and minus at 0 stays at 0 without a callback.
        minus.performClick();
        assertEquals(0, adder.getValue());
        assertTrue(calls.isEmpty());
        plus.performClick();
        minus.performClick();
        // Real steps report the new value: 0 to 1 gives +1, and 1 back to 0 gives -0.
        assertEquals(Arrays.asList("+1", "-0"), calls);
    }

    @Test
    public void keypadFillsSixDigitPasswordOnce() {
        PasswordEditText password = new PasswordEditText(activity);
        CustomerKeyboard keyboard = new CustomerKeyboard(activity);
        // wired as the pay screens do
        keyboard.setOnCustomerKeyboardClickListener(new CustomerKeyboard.CustomerKeyboardClickListener() {
            public void click(String number) { password.addPassword(number); }
            public void delete() { password.deleteLastPassword(); }
        });
        password.setOnPasswordFullListener(calls::add);
        // Keys 1 to 5 give 12345, delete leaves 1234, then 5 and 6 fill the sixth place and 7 is
        // ignored; the full listener fires once with 123456.
        for (String key : new String[]{"1", "2", "3", "4", "5", "删除", "5", "6", "7"}) {
            find(keyboard, key).performClick();
        }
        assertEquals("123456", password.getText().toString());
        assertEquals(Arrays.asList("123456"), calls);
        find(keyboard, "删除").performClick();
        // Delete still works once the field is full.
        assertEquals("12345", password.getText().toString());
    }

    @Test
    public void amountKeepsTwoDecimalsAndNoLeadingZero() {
        EditText money = new EditText(activity);
        money.addTextChangedListener(new EditTextJudgeNumberWatcher(money));
        // More than two decimals are cut, not rounded (12.345 to 12.34); a lone point gets a
        // leading 0; a leading zero before a digit is dropped; 0.5 and 100 stay as typed.
        String[][] cases = {{"12.345", "12.34"}, {".", "0."}, {"05", "5"}, {"0.5", "0.5"}, {"100", "100"}};
        for (String[] c : cases) {
            money.setText(c[0]);
            assertEquals(c[1], money.getText().toString());
        }
    }

    @Test
    public void countdownFinishesOnceAndNotAfterStop() {
        CountDownProgress progress = new CountDownProgress(activity);
        // A 3000 ms countdown must not finish by 2500 ms of idled time and must have finished once
        // by 3500 ms.
        progress.setCountdownTime(3000);
        progress.setDuring(1000);
        progress.startCountDownTime(() -> calls.add("done"));
        idle(2500);
        assertTrue(calls.isEmpty());
        idle(1000);
        assertEquals(1, calls.size());
        // A second run, stopped 1000 ms in, never reports, even after 5000 ms more.
        progress.startCountDownTime(() -> calls.add("again"));
        idle(1000);
        progress.stopTimer();
        idle(5000);
        assertEquals(Arrays.asList("done"), calls);
    }

    private static int lit(StarLinearLayout stars) {
        int count = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            ImageView star = (ImageView) stars.getChildAt(i);
            // A star counts as lit when its drawable was created from the on-star resource.
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == android.R.drawable.btn_star_big_on) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void starsShowWholeScoreAndTapRates() {
        StarLinearLayout stars = new StarLinearLayout(activity);
        // Only whole stars light: 3.7 lights 3, and 8 lights all five.
        stars.setScore(3.7);
        assertEquals(3, lit(stars));
        stars.setScore(8);
        assertEquals(5, lit(stars));
        stars.getChildAt(1).performClick(); // read-only row: no listener, no change
        assertEquals(5, lit(stars));
        stars.setChangeListener(calls::add);
        // Tapping child 3 rates 4, counting from one, and reports 4 to the listener.
        stars.getChildAt(3).performClick();
        assertEquals(4, lit(stars));
        assertEquals(Arrays.asList(4), calls);
    }

    @Test
    public void actionSheetReportsOneBasedItemAndCloses() {
        new ActionSheetDialog(activity).builder().setTitle("选择")
                .addSheetItem("拍照", null, calls::add)
                .addSheetItem("相册", null, calls::add).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), "相册").performClick();
        // Items are numbered from 1, so the second item reports 2, and a tap closes the sheet.
        assertEquals(Arrays.asList(2), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void alertButtonsRunTheirListenerAndClose() {
        // The same alert is shown twice; each button runs its own listener and dismisses the
        // dialog.
        MyAlertDialog alert = new MyAlertDialog(activity).builder().setMsg("删除?")
                .setPositiveButton("确定", v -> calls.add("ok"))
                .setNegativeButton("取消", v -> calls.add("no"));
        for (String button : new String[]{"确定", "取消"}) {
            alert.show();
            Dialog dialog = ShadowDialog.getLatestDialog();
            find(dialog.getWindow().getDecorView(), button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("ok", "no"), calls);
    }

    @Test
    public void progressBarEndsOnlyTheNewestAnimation() {
        ShadowChoreographer.setPaused(true); // frames follow the idled clock
        HProgressBarLoading bar = new HProgressBarLoading(activity);
        // The first animation runs to 80 over 1000 ms; at 300 ms a second one, to 100 over 500 ms,
        // replaces it. Nothing has ended at 700 ms, and by 1700 ms only the newest listener has
        // run, so the first one's end is dropped.
        bar.setCurProgress(80, 1000, () -> calls.add("old"));
        idle(300);
        bar.setCurProgress(100, 500, () -> calls.add("new"));
        idle(400);
        assertTrue(calls.isEmpty());
        idle(1000);
        assertEquals(Arrays.asList("new"), calls);
    }

    @Test
    public void loadingOverlayRetriesOnlyAfterErrorAndHidesOnSuccess() {
        CommonLoadingLayout layout = new CommonLoadingLayout(activity);
        layout.addView(new TextView(activity));
        layout.setLoadingHandler(() -> calls.add("retry"));
        // While loading, the overlay ignores taps; it retries only after loadError and hides on
        // loadSuccess. It is taken as the last child, after the content view added above.
        layout.load();
        View overlay = layout.getChildAt(layout.getChildCount() - 1);
        overlay.performClick();
        assertTrue(calls.isEmpty());
        layout.loadError();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        assertEquals(Arrays.asList("retry"), calls);
        layout.loadSuccess();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void flowTagsWrapWhenFullAndReportTheirText() {
        FlowLayout flow = new FlowLayout(activity);
        flow.setData(new String[]{"家政", "维修", "搬家"});
        flow.setOnTagClickListener(calls::add);
        // An unconstrained first measure gives each tag its natural width.
        flow.measure(0, 0);
        View a = flow.getChildAt(0), b = flow.getChildAt(1), c = flow.getChildAt(2);
        // The width holds exactly the first two tags plus 10 dp rounded to pixels, so the third
        // tag has to wrap.
        int width = a.getMeasuredWidth() + b.getMeasuredWidth()
                + (int) (10 * activity.getResources().getDisplayMetrics().density + 0.5f);
        flow.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
        flow.layout(0, 0, width, flow.getMeasuredHeight());
        assertEquals(a.getTop(), b.getTop());
        assertTrue(c.getTop() > a.getBottom());
        // The measured height ends at the bottom of the wrapped row, with no extra space below it.
        assertEquals(c.getBottom(), flow.getMeasuredHeight());
        b.performClick();
        // The listener receives the text of the tapped tag.
        assertEquals(Arrays.asList("维修"), calls);
    }

    @Test
    public void listRefreshesOnPullAndLoadsMoreOnceUntilComplete() {
        MyXRecyclerView list = new MyXRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Thirty rows of 100 px are more than fit on screen, so the list has a bottom to scroll
        // to.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(activity);
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(row) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 30; }
        });
        list.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            public void onRefresh() { calls.add("refresh"); }
            public void onLoadMore() { calls.add("more"); }
        });
        activity.setContentView(list);
        idle(100);
        long t = SystemClock.uptimeMillis();
        // A drag from y 10 down to 400 pulls the header far enough to start one refresh.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
        list.refresh(); // still refreshing: no second call
        assertEquals(Arrays.asList("refresh"), calls);
        // Ends the refresh before the list scrolls to the bottom.
        list.refreshComplete(true);
        list.scrollToPosition(29);
        idle(100);
        // Two idle states at the bottom report more only once while that load is running.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(Arrays.asList("refresh", "more"), calls);
        list.loadMoreComplete();
        // After loadMoreComplete the next idle loads more again; once setNoMore(true) is set, the
        // last idle reports nothing.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        list.setNoMore(true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(Arrays.asList("refresh", "more", "more"), calls);
    }

    @Test
    public void popMenuReportsItemThenDismisses() {
        View anchor = new View(activity);
        activity.setContentView(anchor);
        List<PopModel> models = new ArrayList<>();
        for (String text : new String[]{"最新", "最热"}) {
            PopModel model = new PopModel();
            model.setItemDesc(text);
            models.add(model);
        }
        PopCommon pop = new PopCommon(activity, models, new PopCommon.OnPopCommonListener() {
            public void onItemClick(android.widget.AdapterView<?> p, View v, int position, long id) { calls.add(position); }
            public void onDismiss() { calls.add("dismiss"); }
        });
        // The anchor was given to setContentView above, so it is attached to a window when the
        // pop-up is shown against it.
        pop.showPop(anchor, 0, 0);
        ListView listView = (ListView) pop.getContentView();
        // The item is reported by its position, 1, and then the menu dismisses itself, reporting
        // onDismiss after the item.
        listView.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList(1, "dismiss"), calls);
        assertFalse(pop.isShowing());
    }
}
