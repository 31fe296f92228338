/*
 * A full-screen popup showing six labels filled from the caller's list. Tapping a label reports
 * its position, 0 to 5, to OndateClickListener and closes the window, and a touch anywhere else on
 * the root also closes it. The constructor fills the labels in initView, marks the caller's index
 * as selected, and then sets size, focus and a fully transparent background. TextClick tracks
 * mSelectTextView so that a tap moves the selected state between labels.
 */
package com.example.administrator.qindianshequ.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class datePopupWindow extends PopupWindow {

	private TextView datePop_Txt1, datePop_Txt2, datePop_Txt3,datePop_Txt4, datePop_Txt5, datePop_Txt6;
	private TextView mSelectTextView;
	/**
	 * Holds the six labels in tag order, so the label at a given index has that index as its tag.
	 */
	private List<TextView> listTxt = new ArrayList<TextView>();
	private List<String> list;
	private View mMenuView;
	private OndateClickListener ondateClickListener = null;

	public interface OndateClickListener{
		void onDateClick(int position);
	}

	/**
	 * dateList needs at least six entries because initView reads positions 0 to 5. index must be 0
	 * to 5, or 11 to preselect nothing; any other value makes listTxt.get throw.
	 */
	public datePopupWindow(Activity context, List<String> dateList, OndateClickListener onClickListener,int index){
		super(context);
		this.list = dateList;
		this.ondateClickListener = onClickListener;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.date_dialog, null);
		initView(mMenuView);
		AutoUtils.autoSize(mMenuView);

        // initView has already filled listTxt at this point, so this lookup finds the inflated
        // labels.
        if (index!=11){
			listTxt.get(index).setSelected(true);
        }
		//设置弹出窗体的View
		this.setContentView(mMenuView);
		//设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体可点击
		this.setFocusable(true);
		// The background has zero alpha, so only the layout's own drawing is visible.
		ColorDrawable dw =new ColorDrawable(0x00000000);
		//设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		//mMenuView添加OnTouchListener监听，触屏即销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// This fires for touches that reach the root without being consumed by a label,
				// including the initial press, and closes the window on the first one.
				dismiss();
				return true;
			}
		});

	}

	private void initView(View view) {
		datePop_Txt1 = (TextView) view.findViewById(R.id.date_dialog_txt1);
		datePop_Txt2 = (TextView) view.findViewById(R.id.date_dialog_txt2);
		datePop_Txt3 = (TextView) view.findViewById(R.id.date_dialog_txt3);
		datePop_Txt4 = (TextView) view.findViewById(R.id.date_dialog_txt4);
		datePop_Txt5 = (TextView) view.findViewById(R.id.date_dialog_txt5);
		datePop_Txt6 = (TextView) view.findViewById(R.id.date_dialog_txt6);
		datePop_Txt1.setText(list.get(0));
		datePop_Txt2.setText(list.get(1));
		datePop_Txt3.setText(list.get(2));
		datePop_Txt4.setText(list.get(3));
		datePop_Txt5.setText(list.get(4));
		datePop_Txt6.setText(list.get(5));
		datePop_Txt1.setOnClickListener(new TextClick());
		datePop_Txt2.setOnClickListener(new TextClick());
		datePop_Txt3.setOnClickListener(new TextClick());
		datePop_Txt4.setOnClickListener(new TextClick());
		datePop_Txt5.setOnClickListener(new TextClick());
		datePop_Txt6.setOnClickListener(new TextClick());
		// Each tag is the position reported to the listener, and onClick casts it back to Integer.
		datePop_Txt1.setTag(0);
		datePop_Txt2.setTag(1);
		datePop_Txt3.setTag(2);
		datePop_Txt4.setTag(3);
		datePop_Txt5.setTag(4);
		datePop_Txt6.setTag(5);
		listTxt.clear();
		listTxt.add(datePop_Txt1);
		listTxt.add(datePop_Txt2);
		listTxt.add(datePop_Txt3);
		listTxt.add(datePop_Txt4);
		listTxt.add(datePop_Txt5);
		listTxt.add(datePop_Txt6);

	}
	class TextClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {

			// The first tap only selects the tapped label. A tap on a different label moves the
			// selection to it, and a tap on the current label leaves it as it is. In every case
			// the position is reported and the window closes.
			TextView seleView=(TextView)v;
			if (mSelectTextView==null) {
				mSelectTextView=seleView;
				mSelectTextView.setSelected(true);
				}
			else if (mSelectTextView!=null&&mSelectTextView!=seleView){
				seleView.setSelected(true);
				mSelectTextView.setSelected(false);
				mSelectTextView=seleView;
			}

			if(ondateClickListener!=null){
				ondateClickListener.onDateClick((Integer) v.getTag());
			}
			dismiss();
		}
	}

}
