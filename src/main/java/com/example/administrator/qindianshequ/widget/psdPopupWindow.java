/*
 * A full-width focusable popup that holds a password EditText and six ImageViews, with one dot
 * shown per typed character. The popup registers itself as the EditText's TextWatcher, so every
 * edit runs onTextChanged, which redraws the dots from the text length alone. When the length
 * becomes exactly six, the text goes to the OnpsdInputEnd listener if one was set through
 * setOnpsdInputEnd. The listener should be in place before the user can finish typing. The close
 * icon dismisses the popup.
 */
package com.example.administrator.qindianshequ.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.utils.TLog;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 自定义密码框底部弹出
 */

public class psdPopupWindow extends PopupWindow implements TextWatcher{

    /**
     * Callback for a finished entry; onPsdInputEnd receives the whole text each time its length
     * becomes exactly six.
     */
    public interface OnpsdInputEnd{

        void onPsdInputEnd(String psd);
    }

    /**
     * Root view inflated from the passwordpopmenu layout and installed as the popup content;
     * initView looks up every view field from it.
     */
    private View mMenuView;



    /**
     * Dot slots one to six by name; slot n shows a dot while the text has at least n characters.
     */
    private ImageView Img1;

    private ImageView Img2;

    private ImageView Img3;

    private ImageView Img4;

    private ImageView Img5;

    private ImageView Img6;

    /**
     * Input field whose changes drive the dots; this popup is its TextWatcher.
     */
    private EditText editText;

    private ImageView password_popmenu_close;

    private RelativeLayout psd_bg;

    private LinearLayout psd_input;

    private AnimationSet animationSet;



    /**
     * Null until setOnpsdInputEnd is called; onTextChanged checks for null before calling it.
     */
    private OnpsdInputEnd onpsdInputEnd;

    public psdPopupWindow(Activity context) {
        super(context);

        //取得xml中的view；
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the width and height set on the popup below decide its size,
        // not the layout root's params.
        mMenuView = inflater.inflate(R.layout.passwordpopmenu, null);
        AutoUtils.auto(mMenuView);
        //init element；
        initView(mMenuView);

        //setting showView；
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText can take keyboard input while the popup is showing.
        this.setFocusable(true);
        // Black with alpha 0xb0, a dimmed, partly see-through backdrop behind the content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

    }


    /**
     *
     * init view and set onclick
     * */
    private void initView(View view){

        Img1 = (ImageView)view.findViewById(R.id.img1);
        Img2 = (ImageView)view.findViewById(R.id.img2);
        Img3 = (ImageView)view.findViewById(R.id.img3);
        Img4 = (ImageView)view.findViewById(R.id.img4);
        Img5 = (ImageView)view.findViewById(R.id.img5);
        Img6 = (ImageView)view.findViewById(R.id.img6);

        psd_bg = (RelativeLayout)view.findViewById(R.id.psdPop_Bg);

        psd_input = (LinearLayout)view.findViewById(R.id.psdPop_input);



        //close btn , set dismiss;
        password_popmenu_close = (ImageView)view.findViewById(R.id.password_popmenu_close);
        password_popmenu_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //获取密码输入；
        editText = (EditText)view.findViewById(R.id.password_edt);
        // Registering this popup as the watcher sends every edit to onTextChanged below.
        editText.addTextChangedListener(this);


    }

    /**
     * Only onTextChanged does work; this method and afterTextChanged stay empty to satisfy
     * TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //内容变化时触发，每一次变化都会执行一次。
        int editSize = s.length();
        // Empty text, for example after clearing, removes all six dot bitmaps.
        if (editSize == 0){
            Img1.setImageBitmap(null);
            Img2.setImageBitmap(null);
            Img3.setImageBitmap(null);
            Img4.setImageBitmap(null);
            Img5.setImageBitmap(null);
            Img6.setImageBitmap(null);
        }
        // Each branch fills the first editSize slots and clears the rest, so going from four
        // characters to three removes the fourth dot. Lengths above six match no branch and leave
        // the dots as they were.
        if (editSize == 1){
            Img1.setImageResource(R.mipmap.png_dot1);
            Img2.setImageBitmap(null);
            Img3.setImageBitmap(null);
            Img4.setImageBitmap(null);
            Img5.setImageBitmap(null);
            Img6.setImageBitmap(null);
        }else if (editSize == 2){
            Img1.setImageResource(R.mipmap.png_dot1);
            Img2.setImageResource(R.mipmap.png_dot1);
            Img3.setImageBitmap(null);
            Img4.setImageBitmap(null);
            Img5.setImageBitmap(null);
            Img6.setImageBitmap(null);
        }else if (editSize == 3){
            Img1.setImageResource(R.mipmap.png_dot1);
            Img2.setImageResource(R.mipmap.png_dot1);
            Img3.setImageResource(R.mipmap.png_dot1);
            Img4.setImageBitmap(null);
            Img5.setImageBitmap(null);
            Img6.setImageBitmap(null);
        }else if (editSize == 4){
            Img1.setImageResource(R.mipmap.png_dot1);
            Img2.setImageResource(R.mipmap.png_dot1);
            Img3.setImageResource(R.mipmap.png_dot1);
            Img4.setImageResource(R.mipmap.png_dot1);
            Img5.setImageBitmap(null);
            Img6.setImageBitmap(null);
        }else if (editSize == 5){
            Img1.setImageResource(R.mipmap.png_dot1);
            Img2.setImageResource(R.mipmap.png_dot1);
            Img3.setImageResource(R.mipmap.png_dot1);
            Img4.setImageResource(R.mipmap.png_dot1);
            Img5.setImageResource(R.mipmap.png_dot1);
            Img6.setImageBitmap(null);
        }else if (editSize == 6){
            Img1.setImageResource(R.mipmap.png_dot1);
            Img2.setImageResource(R.mipmap.png_dot1);
            Img3.setImageResource(R.mipmap.png_dot1);
            Img4.setImageResource(R.mipmap.png_dot1);
            Img5.setImageResource(R.mipmap.png_dot1);
            Img6.setImageResource(R.mipmap.png_dot1);
            // Reaching six characters fires the callback with the full text; deleting one and
            // typing again fires it a second time.
            TLog.e("psdpop","输入完毕");
             if (onpsdInputEnd!=null){
                 TLog.e("psdpop","调用代理");
                  onpsdInputEnd.onPsdInputEnd(s.toString());
              }


        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Passes straight through to PopupWindow; the caller chooses the anchor view, gravity and
     * offsets.
     */
    @Override
    public void showAtLocation(View parent,int gravity,int x,int y){
        super.showAtLocation(parent,gravity,x,y);
    }

    /**
     *
     * 设置输密码完毕后的回调
     * **/
    public void setOnpsdInputEnd(OnpsdInputEnd listener){
        // Replaces any earlier listener; passing null stops the callback.
        onpsdInputEnd = listener;

    }
}
