/*
 * Lets a user top up a mobile phone balance. The number is either typed, with spaces added in a
 * 3-4-4 pattern as it grows, or picked from contacts. Once it reaches 13 characters and passes
 * PublicUtils.isMobile, GetTelQuery fetches an area text and a list of amounts. These amounts fill
 * eight custom buttons that createButton builds and that are later found by their ids 10 to 17.
 * One button is kept as the selection in mCusButton. The recharge button orders that amount for
 * the queried number, first showing a password popup when a pay password is stored.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.TelChargeModel;
import com.example.administrator.qindianshequ.Model.TelChargeMoneyModel;
import com.example.administrator.qindianshequ.Model.rechargeMoney;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.utils.PublicUtils;
import com.example.administrator.qindianshequ.utils.TLog;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.example.administrator.qindianshequ.widget.cusButton;
import com.example.administrator.qindianshequ.widget.psdPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the navigation bar, the amount buttons, the phone field's text
 * changes, the contacts icon and the password popup.
 */
public class phonechargeActivity extends BaseAppCompatActivity implements NavigationView.ClickCallback,
        cusButton.onCusClickListener,TextWatcher,View.OnClickListener,psdPopupWindow.OnpsdInputEnd
{
    @Bind(R.id.phonerecharge_nav)
    NavigationView phonerechargeNav;
    @Bind(R.id.recharge_phone)
    EditText rechargePhone;
    @Bind(R.id.recharge_phoneArea)
    TextView rechargePhoneArea;
    @Bind(R.id.recharge_contacts)
    ImageView rechargeContacts;
    @Bind(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @Bind(R.id.recharge_money1)
    LinearLayout rechargeMoney1;
    @Bind(R.id.recharge_money2)
    LinearLayout rechargeMoney2;
    @Bind(R.id.recharge_money3)
    LinearLayout rechargeMoney3;
    @Bind(R.id.recharge_money_end)
    Button rechargeMoneyEnd;
    /**
     * The currently selected amount button. It is null until the first amount is tapped and is
     * only ever set in onCusClick.
     */
    private cusButton mCusButton;
    private rechargeMoney rechargeMoneyinfo;
    /**
     * Rebuilt from each query result. setMoneyButton reads its first eight entries by button
     * index.
     */
    private List<rechargeMoney> listrechargeInfo = new ArrayList<>();

    private psdPopupWindow mMenu;
    /**
     * Handles GetTelQuery results. It is assigned in initViewsAndEvents, before any typing can
     * start a query.
     */
    private SubscriberOnNextListener subscriber;
    /**
     * The last typed or picked number that passed isMobile, with spaces removed. Both order paths
     * send it.
     */
    private String TelNum;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.phonechargeactivity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        phonerechargeNav.setTitle("手机充值");
        phonerechargeNav.setClickCallback(this);
        rechargeContacts.setOnClickListener(this);
        rechargePhone.addTextChangedListener(this);

        rechargeMoneyEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TLog.e(TAG_LOG, "开始充值");
                // Without a selected amount no order can be placed, so the click stops with a
                // prompt.
                if(mCusButton==null){
                    showToast("请选择充值金额");
                    return;
                }
                // An empty stored pay password means the order is placed at once, with no password
                // step. Otherwise the popup below collects a password, and onPsdInputEnd places
                // the order.
                if(TextUtils.isEmpty(userInfoIntance.getInstance().getmLoginModel().getPayPwd())) {
                    SubscriberOnNextListener su = new SubscriberOnNextListener<HttpResult>() {
                        @Override
                        public void onNext(HttpResult o) {
                            showToast(o.getInfo());
                        }
                    };
                    // The amount sent is the button text without the yuan sign, so "50元" becomes
                    // "50".
                    HttpMethods.getInstance().GetOnlineOrder(new NoProgressSubscriber<HttpResult>(su ,mContext),TelNum,mCusButton.getMoney().replace("元",""));
                }else {
                    mMenu = new psdPopupWindow(phonechargeActivity.this);
                    mMenu.setOnpsdInputEnd(phonechargeActivity.this);
                    // The popup is anchored to the layout's root view, at the bottom centre of the
                    // screen.
                    mMenu.showAtLocation((View) findViewById(R.id.phonechargeactivity),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        // Buttons are created disabled, and setCusEnable disables them again, so all eight start
        // disabled until a successful query enables them.
        createButton();
        setCusEnable();
        subscriber=new SubscriberOnNextListener<HttpResult<TelChargeModel>>() {
            @Override
            public void onNext(HttpResult<TelChargeModel> o) {
                if(o!=null){
                    if(o.getResources()!=null){
                        rechargePhoneArea.setText(o.getResources().getGame_area());
                        List<TelChargeMoneyModel> list=o.getResources().getResult();
                        // Clearing first keeps the list to the latest query. Each entry pairs a
                        // face value such as "50元" with a price label such as "售价:49.5元".
                        listrechargeInfo.clear();
                        for(TelChargeMoneyModel moneyModel:list){
                            rechargeMoneyinfo=new rechargeMoney(moneyModel.getMoney().toString()+"元","售价:"+moneyModel.getInprice().toString()+"元");
                            listrechargeInfo.add(rechargeMoneyinfo);
                        }
                        setMoneyButton();
                    }else {
                        // A result with no resources is treated as an error, and its info text is
                        // shown.
                        showToast(o.getInfo());
                    }
                }else {
                    showToast("未知错误");
                }
            }
        };
    }
    private void createButton() {

        // One params object with weight 1 is shared by all buttons. Each row therefore splits its
        // width into three equal columns, with 10dp margins on the sides and bottom.
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
//        控制该layout 的 margin属性
        params.setMargins(dp2px(10), dp2px(0), dp2px(10), dp2px(10));

        String[] firstRow={"10元","20元","30元"};
        for (int i=0;i<=2;i++){
            final cusButton moneyButton = new cusButton(this,firstRow[i],"");
            moneyButton.setLayoutParams(params);
            moneyButton.setIsSelect(false);
            // Ids run row by row: 10-12, then 13-15, then 16-17. setCusEnable and setMoneyButton
            // find the buttons only through these ids, so they must stay unique and contiguous.
            moneyButton.setId(i+10);
            rechargeMoney1.addView(moneyButton);
            moneyButton.setOnCusClickListener(this);
            moneyButton.setIsEnable(false);
        }
        String[] secondRow={"50元","100元","200元"};

        for (int i=0;i<=2;i++){
            final cusButton moneyButton = new cusButton(this,secondRow[i],"");
            moneyButton.setLayoutParams(params);
            moneyButton.setIsSelect(false);
            moneyButton.setId(i+13);
            moneyButton.setOnCusClickListener(this);
            moneyButton.setIsEnable(false);
            rechargeMoney2.addView(moneyButton);
        }
        String[] thirdRow={"300元","500元"};
        for (int i=0;i<=2;i++){
            // The third slot of the last row is a transparent, unclickable placeholder with no id.
            // It keeps the two real buttons the same width as those in the rows above.
            if(i==2){
                final cusButton moneyButton = new cusButton(this, "","");
                moneyButton.setLayoutParams(params);
                moneyButton.parent.setBackgroundResource(R.drawable.button_hidden1);
                moneyButton.parent.setOnClickListener(null);
                moneyButton.setAlpha(0.0f);
                rechargeMoney3.addView(moneyButton);
            }else {
                final cusButton moneyButton = new cusButton(this, thirdRow[i], "");
                moneyButton.setLayoutParams(params);
                moneyButton.setIsSelect(false);
                moneyButton.setId(i + 16);
                moneyButton.setOnCusClickListener(this);
                moneyButton.setIsEnable(false);
                rechargeMoney3.addView(moneyButton);
            }
        }
    }
    private void setCusEnable() {
        // Loops over ids 10 to 17 only, so the placeholder button is never touched.
        for (int i = 10; i < 18; i++) {
            cusButton btn = (cusButton) findViewById(i);
            btn.setIsEnable(false);
        }
    }
    private void setMoneyButton() {
        // Button id i takes list entry i-10. The query result must therefore hold at least eight
        // amounts, in the same order as the buttons are laid out.
        for (int i = 10; i < 18; i++) {
            cusButton btn= (cusButton) findViewById(i);
            btn.setCusButtonText(listrechargeInfo.get(i-10).getMoney(),listrechargeInfo.get(i-10).getInprice());
            btn.setIsEnable(true);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.recharge_contacts:
                // Opens the contact picker. The chosen contact comes back in onActivityResult with
                // request code 0.
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                break;
            case R.id.recharge_money_end:
                if(mCusButton==null){
                    showToast("请选择充值金额");
                }
                break;
            default:break;
        }
    }

    @Override
    public void onPsdInputEnd(String psd) {
        TLog.e(TAG_LOG,"开始验证密码");
        // The entered password is compared with the pay password held in the login model. On a
        // match, the same order call as the no-password path is made.
        if(userInfoIntance.getInstance().getmLoginModel().getPayPwd().equals(psd)){
            SubscriberOnNextListener su = new SubscriberOnNextListener<HttpResult>() {
                @Override
                public void onNext(HttpResult o) {
                    showToast(o.getInfo());
                }
            };
            HttpMethods.getInstance().GetOnlineOrder(new NoProgressSubscriber<HttpResult>(su ,mContext),TelNum,mCusButton.getMoney().replace("元",""));
        }else {
            showToast("密码不正确！请重新输入");
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Inserting spaces calls setText, which fires this method again with the new text, and the
        // length checks stop that re-entry from adding more spaces. For example, typing a fourth
        // digit gives "1381" (length 4), which becomes "138 1". Deleting back to "138 " leaves a
        // space at index 3, which is trimmed to "138".
        String contents = s.toString();
        int length = contents.length();
        if (length == 4) {
            if (contents.substring(3).equals(" ")) {
                contents = contents.substring(0, 3);
                rechargePhone.setText(contents);
                rechargePhone.setSelection(contents.length());
            } else {
                contents = contents.substring(0, 3) + " " + contents.substring(3);
                rechargePhone.setText(contents);
                rechargePhone.setSelection(contents.length());
            }
        }else if(length==9){
            if (contents.substring(8).equals(" ")) {
                contents = contents.substring(0, 8);
                rechargePhone.setText(contents);
                rechargePhone.setSelection(contents.length());
            } else {
                contents = contents.substring(0, 8) + " " + contents.substring(8);
                rechargePhone.setText(contents);
                rechargePhone.setSelection(contents.length());
            }
        }
        // 13 characters is a full 11-digit number with its two spaces, such as "138 1234 5678".
        // Only then are spaces stripped, the number checked and the amounts queried.
        if(s.toString().length()==13){
            String content= s.toString().replaceAll(" ","");
            if(!PublicUtils.isMobile(content)){
                showToast("手机号有误");
            }else {
                TelNum=content;
                HttpMethods.getInstance().GetTelQuery(new ProgressSubscriber<HttpResult<TelChargeModel>>(subscriber, mContext),TelNum);
            }
        }else {
            // Any other length disables the amount buttons while the number is being edited.
            setCusEnable();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onCusClick(View v) {
        // Keeps exactly one button selected. A new choice selects the tapped button and deselects
        // the previous one, while tapping the current choice again leaves it selected.
        cusButton btn = (cusButton) v;
        if (mCusButton == null) {
            btn.setIsSelect(true);
            mCusButton = btn;
        } else if (mCusButton != null && mCusButton != btn) {
            btn.setIsSelect(true);
            mCusButton.setIsSelect(false);
            mCusButton = btn;
        } else if (mCusButton != null && mCusButton == btn) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the field untouched. requestCode is not checked because 0 is the
        // only request made.
        if (resultCode == RESULT_OK) {
            //查询联系人数据
            ContentResolver contentResolver = getContentResolver();
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            //获取联系人姓名
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            //获取联系人ID
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            //获取联系人电话号码的URI
            Uri phoneDataUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            //根据联系人ID查询对应的电话号码
            Cursor phone = contentResolver.query(phoneDataUri, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
            String usernumber = null;
            // Each number overwrites the field, so when a contact has several numbers the last row
            // wins. Setting the text fires onTextChanged, and a 13-character result starts the
            // query.
            while (phone.moveToNext()) {
                usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "");
                // A number starting with "+" drops its first three characters as a prefix, so
                // "+8613812345678" becomes "138 1234 5678". Other numbers of 11 or more digits
                // keep their first 11 in the same 3-4-4 form, and shorter ones are left as they
                // are.
                if (usernumber.startsWith("+") && usernumber.length() >= 14) {
                    usernumber = usernumber.substring(3, 6) + " " + usernumber.substring(6, 10) + " " + usernumber.substring(10, 14);
                } else if (usernumber.length() >= 11) {
                    usernumber = usernumber.substring(0, 3) + " " + usernumber.substring(3, 7) + " " + usernumber.substring(7, 11);
                }
                rechargePhone.setText(usernumber);
                rechargePhone.setSelection(usernumber.length());
            }
            phone.close();
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
