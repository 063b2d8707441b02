/*
 * Shows a grid of twenty half-hour slots from 08:00 to 18:00 and hands the chosen slot back to the
 * screen that started it, as an activity result. onCreate sizes the slot views and their four rows
 * from nowWidth, then sends every click to onClick. A slot click does three things: it stores a
 * four-digit code in time1 through getTime, builds time2 from today's date plus the slot's range
 * through getShowTime, and repaints the grid so that only that slot is highlighted. The confirm
 * view returns both strings with result code 1. The back view and the hardware back key both
 * return an empty intent with code 2.
 */
package com.dranoza.ActivityGeneral;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.huduoduoapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @category 选择时间页面
 */
public class General_Time extends BaseActivity implements View.OnClickListener {
    // System.currentTimeMillis() 方法返回当前时间的毫秒数。
    private long currentTimeMillis = System.currentTimeMillis();
    /**
     * time1 holds the four-digit code from getTime, and time2 holds the date-plus-range label from
     * getShowTime. Only a slot click assigns them, so both stay null until the first tap. The
     * confirm case in onClick reads both.
     */
    private String time1, time2;
    /**
     * These are the four row containers. onCreate gives all of them one shared params object, so
     * they always have the same height: one fifth of nowWidth.
     */
    @ViewInject(R.id.ll1)
    LinearLayout ll1;
    /**
     * This is the second row. It carries no listener of its own and is only resized in onCreate.
     */
    @ViewInject(R.id.ll2)
    LinearLayout ll2;
    @ViewInject(R.id.ll3)
    LinearLayout ll3;
    /**
     * This is the last of the four rows, and it is resized through the same params2 as ll1.
     */
    @ViewInject(R.id.ll4)
    LinearLayout ll4;
    /**
     * This is the first of the twenty slot TextViews, iv1 through iv20, which ViewUtils.inject
     * fills from the layout ids. In onClick, ivN maps to the Nth half hour after 08:00, so iv1 is
     * 08:00-08:30.
     */
    @ViewInject(R.id.iv1)
    TextView iv1;
    @ViewInject(R.id.iv2)
    TextView iv2;
    @ViewInject(R.id.iv3)
    TextView iv3;
    @ViewInject(R.id.iv4)
    TextView iv4;
    /**
     * iv5 starts 4 half hours after 08:00, so its slot is 10:00-10:30 and its code is 1015.
     */
    @ViewInject(R.id.iv5)
    TextView iv5;
    @ViewInject(R.id.iv6)
    TextView iv6;
    @ViewInject(R.id.iv7)
    TextView iv7;
    @ViewInject(R.id.iv8)
    TextView iv8;
    @ViewInject(R.id.iv9)
    TextView iv9;
    @ViewInject(R.id.iv10)
    TextView iv10;
    /**
     * iv11 is where the afternoon slots begin. Its slot starts at 13:00, ten half hours after
     * iv1's 08:00 start.
     */
    @ViewInject(R.id.iv11)
    TextView iv11;
    @ViewInject(R.id.iv12)
    TextView iv12;
    @ViewInject(R.id.iv13)
    TextView iv13;
    @ViewInject(R.id.iv14)
    TextView iv14;
    @ViewInject(R.id.iv15)
    TextView iv15;
    @ViewInject(R.id.iv16)
    TextView iv16;
    @ViewInject(R.id.iv17)
    TextView iv17;
    @ViewInject(R.id.iv18)
    TextView iv18;
    @ViewInject(R.id.iv19)
    TextView iv19;
    /**
     * This is the last slot. Its start is 08:00 plus nineteen half hours, which gives 17:30, so
     * its 17:30-18:00 range closes the grid at 18:00.
     */
    @ViewInject(R.id.iv20)
    TextView iv20;
    /**
     * This back view leads to the same result as the hardware back key: code 2 and an empty
     * intent.
     */
    @ViewInject(R.id.time_back_btn)
    ImageView time_back_btn;
    /**
     * This confirm view is the only path that returns the chosen code and label, with result code
     * 1.
     */
    @ViewInject(R.id.time_sure_btn)
    TextView time_sure_btn;

    /**
     * Lays out the screen, fixes the size of every slot and row from nowWidth, and registers this
     * activity as the one click listener for all twenty slots and both buttons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Activity base setup has to run before the window content is set below.
        super.onCreate(savedInstanceState);
        requestFeature();
        // The layout must be inflated before ViewUtils.inject, because the injected ids refer to
        // views inside this layout.
        setContentView(R.layout.activity_daigou_time);
        // After this call the annotated fields hold views. Every later line in onCreate
        // dereferences them, so nothing that touches a view may move above this line.
        ViewUtils.inject(this);
        // This call runs before any read of nowWidth below. Keep the size arithmetic after it.
        getHWeight();
        // 初始化时间按钮和每行布局的大小和位置
        margin9 = new ViewGroup.MarginLayoutParams(iv1.getLayoutParams());
        // margin9 is not declared in this class, so it comes from the base class. A
        // MarginLayoutParams built from plain params takes only width and height, so the margins
        // here are exactly 10 px left, 10 px top and 0 on the right and bottom.
        margin9.setMargins(10, 10, 0, 0);
        // A LinearLayout.LayoutParams built from a MarginLayoutParams keeps its margins, so the 10
        // px left and top offsets carry over into params1.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(margin9);
        // A slot's side is one fifth of nowWidth minus 30 px. Integer division comes first, so
        // nowWidth 1080 gives 216 - 30 = 186 px, and nowWidth 1000 gives 200 - 30 = 170 px.
        params1.height = nowWidth / 5 - 30;
        // The width uses the same value as the height, which makes every slot a square.
        params1.width = nowWidth / 5 - 30;
        // One params1 object is passed to all twenty slots, so every slot gets the same side
        // length and the same 10 px left and top margins.
        iv1.setLayoutParams(params1);
        iv2.setLayoutParams(params1);
        iv3.setLayoutParams(params1);
        iv4.setLayoutParams(params1);
        iv5.setLayoutParams(params1);
        iv6.setLayoutParams(params1);
        iv7.setLayoutParams(params1);
        iv8.setLayoutParams(params1);
        iv9.setLayoutParams(params1);
        iv10.setLayoutParams(params1);
        iv11.setLayoutParams(params1);
        iv12.setLayoutParams(params1);
        iv13.setLayoutParams(params1);
        iv14.setLayoutParams(params1);
        iv15.setLayoutParams(params1);
        iv16.setLayoutParams(params1);
        iv17.setLayoutParams(params1);
        iv18.setLayoutParams(params1);
        iv19.setLayoutParams(params1);
        // iv20 is the last slot to be sized. A slot added to the layout would also need a line
        // here, or it would keep its layout-defined size.
        iv20.setLayoutParams(params1);
        // The row params take only ll1's width and height, not its margins.
        ViewGroup.MarginLayoutParams mlp2 = new ViewGroup.MarginLayoutParams(ll1.getLayoutParams());
        // These params are converted to the LinearLayout type so that all four rows can share one
        // object. The width stays whatever ll1 declared in its layout.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(mlp2);
        // A row's height is the full fifth of nowWidth, 30 px more than a slot's side. For
        // nowWidth 1080, a row is 216 px, which fits a 186 px slot below its 10 px top margin and
        // leaves 20 px spare.
        params2.height = nowWidth / 5;
        // ll1's own width is reused through params2, so ll2, ll3 and ll4 take ll1's width rather
        // than their own.
        ll1.setLayoutParams(params2);
        ll2.setLayoutParams(params2);
        ll3.setLayoutParams(params2);
        // ll4 is the last row to get params2. All four rows now share one height.
        ll4.setLayoutParams(params2);
        // 给按钮添加监听
        iv1.setOnClickListener(this);
        // Every view registers the same listener object, this activity. onClick tells them apart
        // only by view id, so each registered view needs a matching case there.
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);
        iv4.setOnClickListener(this);
        iv5.setOnClickListener(this);
        iv6.setOnClickListener(this);
        iv7.setOnClickListener(this);
        iv8.setOnClickListener(this);
        iv9.setOnClickListener(this);
        iv10.setOnClickListener(this);
        iv11.setOnClickListener(this);
        iv12.setOnClickListener(this);
        iv13.setOnClickListener(this);
        iv14.setOnClickListener(this);
        iv15.setOnClickListener(this);
        iv16.setOnClickListener(this);
        iv17.setOnClickListener(this);
        iv18.setOnClickListener(this);
        iv19.setOnClickListener(this);
        iv20.setOnClickListener(this);
        // The back view goes through onClick like the slots. It is handled there by id, not by a
        // separate listener.
        time_back_btn.setOnClickListener(this);
        // The confirm view is registered last. If this line were missing, the result carrying the
        // chosen slot could never be sent.
        time_sure_btn.setOnClickListener(this);
    }

    /**
     * Handles hardware keys. Only the back key is acted on: it gives the same result as the
     * on-screen back view.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only KEYCODE_BACK has a case. Any other key code falls through the switch and reaches
        // the return with no other effect.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 点击返回键后关闭当前界面
                Intent intent1 = new Intent();
                // Result code 2 with an empty intent marks a leave without confirming. The confirm
                // path uses code 1 and carries the two extras instead.
                setResult(2, intent1);
                // finish() closes the screen once the result is set, so the result is set first.
                finish();
                break;
        }
        // The method returns false for every key, back included. By this point the back case has
        // already called finish().
        return false;
    }

    /**
     * Dispatches each click by view id. Slot ids store a code and label and repaint the grid,
     * confirm returns the result, and back leaves with code 2.
     */
    @Override
    public void onClick(View v) {
        // The switch compares R.id constants, so each case must match an id that onCreate
        // registered a listener for.
        switch (v.getId()) {
            // This is the same exit as the hardware back key in onKeyDown: code 2, no extras.
            case R.id.time_back_btn:
                // 点击返回键后关闭当前界面
                Intent intent1 = new Intent();
                setResult(2, intent1);
                finish();
                break;
            // Each slot case runs the same three steps: store the code, build the label, repaint
            // the grid. Only this switch ties the code, the label and the highlighted view
            // together, so changing a slot means changing all three here.
            case R.id.iv1:
                // The code 0815 lies 15 minutes into 08:00-08:30, the middle of the slot. Every
                // case follows this rule, so a slot starting at HH:00 stores HH15 and one starting
                // at HH:30 stores HH45.
                getTime("0815");
                // The range text is appended to today's date exactly as written, so this string is
                // what the caller receives as show_time.
                getShowTime("08:00-8:30");
                // The repaint comes after both strings are set. It changes only text colours and
                // backgrounds, never time1 or time2.
                selected1();
                break;
            // For iv2, 08:30 plus 15 minutes gives the code 0845. The label 08:30-09:00 starts
            // where iv1's range ends.
            case R.id.iv2:
                getTime("0845");
                getShowTime("08:30-09:00");
                selected2();
                break;
            case R.id.iv3:
                getTime("0915");
                getShowTime("09:00-09:30");
                selected3();
                break;
            // For iv4, 09:30 plus 15 minutes gives 0945. Its range ends at 10:00, where iv5
            // begins.
            case R.id.iv4:
                getTime("0945");
                getShowTime("09:30-10:00");
                selected4();
                break;
            case R.id.iv5:
                getTime("1015");
                getShowTime("10:00-10:30");
                selected5();
                break;
            case R.id.iv6:
                getTime("1045");
                getShowTime("10:30-11:00");
                selected6();
                break;
            // For iv7, 11:00 plus 15 minutes gives 1115, and selected7 highlights it.
            case R.id.iv7:
                getTime("1115");
                getShowTime("11:00-11:30");
                selected7();
                break;
            case R.id.iv8:
                getTime("1145");
                getShowTime("11:30-12:00");
                selected8();
                break;
            // iv9 is the first slot at noon: 12:00 plus 15 minutes gives 1215, and the label is
            // 12:00-12:30.
            case R.id.iv9:
                getTime("1215");
                getShowTime("12:00-12:30");
                selected9();
                break;
            case R.id.iv10:
                getTime("1245");
                getShowTime("12:30-13:00");
                selected10();
                break;
            // For iv11, 13:00 plus 15 minutes gives 1315. The codes are written in 24-hour form
            // throughout, so afternoon slots never repeat morning codes.
            case R.id.iv11:
                getTime("1315");
                getShowTime("13:00-13:30");
                selected11();
                break;
            case R.id.iv12:
                getTime("1345");
                getShowTime("13:30-14:00");
                selected12();
                break;
            case R.id.iv13:
                getTime("1415");
                getShowTime("14:00-14:30");
                selected13();
                break;
            case R.id.iv14:
                getTime("1445");
                getShowTime("14:30-15:00");
                selected14();
                break;
            // For iv15, 15:00 plus 15 minutes gives 1515, and selected15 highlights it.
            case R.id.iv15:
                getTime("1515");
                getShowTime("15:00-15:30");
                selected15();
                break;
            case R.id.iv16:
                getTime("1545");
                getShowTime("15:30-16:00");
                selected16();
                break;
            case R.id.iv17:
                getTime("1615");
                getShowTime("16:00-16:30");
                selected17();
                break;
            case R.id.iv18:
                getTime("1645");
                getShowTime("16:30-17:00");
                selected18();
                break;
            // For iv19, 17:00 plus 15 minutes gives 1715, and its range runs 17:00-17:30.
            case R.id.iv19:
                getTime("1715");
                getShowTime("17:00-17:30");
                selected19();
                break;
            // iv20 is the last slot: 17:30 plus 15 minutes gives 1745. This is the highest code
            // any slot stores.
            case R.id.iv20:
                getTime("1745");
                getShowTime("17:30-18:00");
                selected20();
                break;
            // Confirm sends back whatever the most recent slot click stored. Tapping several slots
            // before confirming keeps only the last one.
            case R.id.time_sure_btn:
                Intent intent2 = new Intent();
                // If no slot was tapped since the screen opened, time1 is still null and is stored
                // as a null extra under result_time.
                intent2.putExtra("result_time", time1);
                // time2 is read under show_time. Like time1, it is null until some slot case has
                // run getShowTime.
                intent2.putExtra("show_time", time2);
                // Result code 1 goes with the extras. The back paths use code 2 with none.
                setResult(1, intent2);
                finish();
                break;
            // Only the twenty slots and the two buttons register this listener, so any other id
            // does nothing here.
            default:
                break;
        }
    }

    /**
     * Highlights iv1 (08:00-08:30) and un-highlights the other nineteen slots. The first pass sets
     * all text colours and the second sets all backgrounds, so the result does not depend on which
     * slot was highlighted before.
     */
    public void selected1() {
        // The chosen slot gets white text. Every other slot in this pass gets black.
        iv1.setTextColor(Color.WHITE);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        // Backgrounds are set after text colors. Both runs cover all twenty buttons, so a slot
        // left out here would keep its previous highlight.
        iv1.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv2 (08:30-09:00). It uses the same two full passes as selected1; only the white
     * text and allbtn_shape_red2 move to iv2.
     */
    public void selected2() {
        iv1.setTextColor(Color.BLACK);
        // iv2 is the only white entry in this pass.
        iv2.setTextColor(Color.WHITE);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        // The red shape goes on iv2 alone. All other slots get time1, which also clears iv1 if it
        // was highlighted before.
        iv2.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv3 (09:00-09:30). Both passes cover all twenty slots, so calling this twice in a
     * row leaves the same picture.
     */
    public void selected3() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.WHITE);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        // iv3 takes allbtn_shape_red2. The other nineteen reset to time1.
        iv3.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv4 (09:30-10:00), the last morning slot before 10:00. It is called only from the
     * iv4 case in onClick.
     */
    public void selected4() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.WHITE);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv5 (10:00-10:30). The method only paints views: the code 1015 and the label were
     * already stored by onClick before this call.
     */
    public void selected5() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.WHITE);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        // iv5 gets the red shape while every other slot falls back to time1.
        iv5.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv6 (10:30-11:00). Like the other selected methods, it writes all forty
     * properties, twenty colours and twenty backgrounds.
     */
    public void selected6() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.WHITE);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv7 (11:00-11:30). The text colour pass and the background pass each touch all
     * twenty slots, in order iv1 to iv20.
     */
    public void selected7() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.WHITE);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv8 (11:30-12:00), the last slot before noon.
     */
    public void selected8() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.WHITE);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv9 (12:00-12:30). Any earlier highlight, wherever it was, is reset by the black
     * text and time1 entries.
     */
    public void selected9() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.WHITE);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        // iv9 is the only slot that gets allbtn_shape_red2 here.
        iv9.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv10 (12:30-13:00). Only the WHITE entry and the allbtn_shape_red2 entry differ
     * from the neighbouring selected methods.
     */
    public void selected10() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.WHITE);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv11 (13:00-13:30), the first afternoon slot, using the same reset-all-then-mark
     * pattern.
     */
    public void selected11() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.WHITE);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv12 (13:30-14:00). It leaves time1 and time2 untouched; only the iv12 case in
     * onClick sets them.
     */
    public void selected12() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.WHITE);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv13 (14:00-14:30). After the call, exactly one slot has white text and the red
     * shape.
     */
    public void selected13() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.WHITE);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv14 (14:30-15:00) by resetting all slots to black on time1, except iv14 itself.
     */
    public void selected14() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.WHITE);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv15 (15:00-15:30). Repeated taps on iv15 simply repaint the same state.
     */
    public void selected15() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.WHITE);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv16 (15:30-16:00). The order of the two passes has no visible effect, because
     * each slot gets both properties before the method returns.
     */
    public void selected16() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.WHITE);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv17 (16:00-16:30), with white text and allbtn_shape_red2 on iv17 and black on
     * time1 everywhere else.
     */
    public void selected17() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.WHITE);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv18 (16:30-17:00). It is called only from the iv18 case in onClick.
     */
    public void selected18() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.WHITE);
        iv19.setTextColor(Color.BLACK);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv19.setBackgroundResource(R.drawable.time1);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv19 (17:00-17:30), the second-to-last slot.
     */
    public void selected19() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.WHITE);
        iv20.setTextColor(Color.BLACK);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.allbtn_shape_red2);
        iv20.setBackgroundResource(R.drawable.time1);
    }

    /**
     * Highlights iv20 (17:30-18:00), the last slot, and resets iv1 through iv19.
     */
    public void selected20() {
        iv1.setTextColor(Color.BLACK);
        iv2.setTextColor(Color.BLACK);
        iv3.setTextColor(Color.BLACK);
        iv4.setTextColor(Color.BLACK);
        iv5.setTextColor(Color.BLACK);
        iv6.setTextColor(Color.BLACK);
        iv7.setTextColor(Color.BLACK);
        iv8.setTextColor(Color.BLACK);
        iv9.setTextColor(Color.BLACK);
        iv10.setTextColor(Color.BLACK);
        iv11.setTextColor(Color.BLACK);
        iv12.setTextColor(Color.BLACK);
        iv13.setTextColor(Color.BLACK);
        iv14.setTextColor(Color.BLACK);
        iv15.setTextColor(Color.BLACK);
        iv16.setTextColor(Color.BLACK);
        iv17.setTextColor(Color.BLACK);
        iv18.setTextColor(Color.BLACK);
        iv19.setTextColor(Color.BLACK);
        // iv20 is the white entry. It is written last in the colour pass, after all nineteen black
        // entries.
        iv20.setTextColor(Color.WHITE);
        iv1.setBackgroundResource(R.drawable.time1);
        iv2.setBackgroundResource(R.drawable.time1);
        iv3.setBackgroundResource(R.drawable.time1);
        iv4.setBackgroundResource(R.drawable.time1);
        iv5.setBackgroundResource(R.drawable.time1);
        iv6.setBackgroundResource(R.drawable.time1);
        iv7.setBackgroundResource(R.drawable.time1);
        iv8.setBackgroundResource(R.drawable.time1);
        iv9.setBackgroundResource(R.drawable.time1);
        iv10.setBackgroundResource(R.drawable.time1);
        iv11.setBackgroundResource(R.drawable.time1);
        iv12.setBackgroundResource(R.drawable.time1);
        iv13.setBackgroundResource(R.drawable.time1);
        iv14.setBackgroundResource(R.drawable.time1);
        iv15.setBackgroundResource(R.drawable.time1);
        iv16.setBackgroundResource(R.drawable.time1);
        iv17.setBackgroundResource(R.drawable.time1);
        iv18.setBackgroundResource(R.drawable.time1);
        iv19.setBackgroundResource(R.drawable.time1);
        // The final line of the background pass gives iv20 the red shape.
        iv20.setBackgroundResource(R.drawable.allbtn_shape_red2);
    }

    /**
     * Builds time2 as today's date, a space, and the range passed in. The parameter shares the
     * field's name, which is why the field is written through this.
     */
    public void getShowTime(String time2) {

        // The pattern yyyy-MM-dd gives a four-digit year, a two-digit month and a two-digit day
        // joined by hyphens. Lowercase mm here would mean minutes, not month.
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        // new Date()为获取当前系统时间
        Date curDate1 = new Date(System.currentTimeMillis());
        // SimpleDateFormat formats in the device's default time zone, so the date shown is the
        // local calendar day.
        String showDateString = formatter1.format(curDate1);
        // Without this., the assignment would change only the local parameter, and the field would
        // keep its old value.
        this.time2 = showDateString;
        // The final string is the date, one space, then the range. For iv3, that is today's date
        // followed by " 09:00-09:30".
        this.time2 = this.time2 + " " + time2;
    }

    /**
     * Stores the code exactly as given, without checking it. onClick passes one four-digit code
     * per slot, from 0815 to 1745.
     */
    public void getTime(String time) {
        time1 = time;
    }

}
