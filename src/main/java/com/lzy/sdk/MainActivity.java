/*
 * onCreate loads the layout, initialises SDKManager with the application context, wires eight
 * buttons to click listeners and creates a CallCountdownTimer. onDestroy calls
 * SDKManager.saveRequestMode with the application context.
 */
package com.lzy.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.example.administrator.qindianshequ.R;

public class MainActivity extends Activity {

    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private Button fourthButton;
    private Button fifthButton;
    private Button sixthButton;
    private Button seventhButton;
    private Button eighthButton;

    /**
     * One handler is created per activity instance and exposed publicly.
     */
    public Handler mHandler = new SipHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which otherwise find no views.
        setContentView(R.layout.sdk_main);
        SDKManager.init(getApplicationContext());

        // 查找其余控件，结果未使用
        findViewById(com.zhy.autolayout.R.dimen.abc_action_bar_default_padding_start_material);
        findViewById(android.support.design.R.dimen.abc_action_bar_elevation_material);
        findViewById(com.zhy.autolayout.R.dimen.abc_action_bar_stacked_tab_max_width);
        findViewById(com.zhy.autolayout.R.dimen.abc_action_bar_subtitle_bottom_margin_material);
        findViewById(com.zhy.autolayout.R.dimen.abc_action_bar_subtitle_top_margin_material);
        findViewById(com.zhy.autolayout.R.dimen.abc_action_button_min_width_material);
        findViewById(com.zhy.autolayout.R.dimen.abc_button_inset_horizontal_material);
        findViewById(com.zhy.autolayout.R.dimen.abc_button_inset_vertical_material);
        findViewById(com.zhy.autolayout.R.dimen.abc_action_bar_overflow_padding_end_material);
        findViewById(com.zhy.autolayout.R.dimen.abc_action_bar_overflow_padding_start_material);
        findViewById(android.support.design.R.dimen.abc_action_bar_content_inset_with_nav);
        findViewById(com.zhy.autolayout.R.dimen.abc_action_bar_content_inset_material);

        // Each cast assumes the view with that id is a Button. A missing id gives null, and the
        // setOnClickListener calls below then throw.
        firstButton = (Button)findViewById(R.id.firstButton);
        fifthButton = (Button)findViewById(R.id.fifthButton);
        secondButton = (Button)findViewById(R.id.secondButton);
        thirdButton = (Button)findViewById(R.id.thirdButton);
        fourthButton = (Button)findViewById(R.id.fourthButton);
        sixthButton = (Button)findViewById(R.id.sixthButton);
        seventhButton = (Button)findViewById(R.id.seventhButton);
        eighthButton = (Button)findViewById(R.id.eighthButton);
        findViewById(com.zhy.autolayout.R.dimen.abc_alert_dialog_button_bar_height);

        firstButton.setOnClickListener(new FirstButtonClickListener());
        // Listener class names do not follow button names: fifthButton gets
        // SecondButtonClickListener and secondButton gets DialClickListener.
        fifthButton.setOnClickListener(new SecondButtonClickListener());
        secondButton.setOnClickListener(new DialClickListener());
        thirdButton.setOnClickListener(new HangUpClickListener());
        fourthButton.setOnClickListener(new RedialClickListener());
        sixthButton.setOnClickListener(new CancelClickListener());
        seventhButton.setOnClickListener(new ConfirmClickListener());
        eighthButton.setOnClickListener(new CallClickListener());
        // The timer object is created but not kept in a field.
        new CallCountdownTimer();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKManager.saveRequestMode(getApplicationContext());
    }
}
