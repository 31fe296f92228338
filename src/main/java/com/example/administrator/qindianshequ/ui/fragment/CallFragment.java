/*
 * Shows a set of entry points, and each tap is routed through onViewClicked by view id to open
 * another activity, several of them with extras. On Android 6.0 and later, the call and contact
 * entries first check runtime permissions and request them under CONTACTS_CODE when they are
 * missing. onRequestPermissionsResult only reports a denial, so after granting, the user taps
 * again. Picking a contact goes out as an ACTION_PICK request and returns through
 * onActivityResult. That method reads the contact's name and id, looks up its phone numbers and
 * opens CallActivity with the cleaned number and the name.
 */
package com.example.administrator.qindianshequ.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.ui.activity.BillChargeActivity;
import com.example.administrator.qindianshequ.ui.activity.CallActivity;
import com.example.administrator.qindianshequ.ui.activity.CallRecordActivity;
import com.example.administrator.qindianshequ.ui.activity.ExchangedCouponListActivity;
import com.example.administrator.qindianshequ.ui.activity.GoodsListActivity2;
import com.example.administrator.qindianshequ.ui.activity.MyCouponListActivity;
import com.example.administrator.qindianshequ.ui.activity.feedBack;

public class CallFragment extends Fragment {


    /**
     * Request code for runtime permissions. The call and contact entries both use it, so
     * onRequestPermissionsResult cannot tell which one asked.
     */
    private static final int CONTACTS_CODE = 10086;
    /**
     * Request code for the contact picker; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int REQUEST_CHOOSE_CONTACT = 123;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call,container,false);
        // Binding here is paired with unbind in onDestroyView, so click listeners are attached
        // once per created view hierarchy.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case CONTACTS_CODE:
                // The first denied entry shows the toast and returns. If every entry is granted,
                // or grantResults is empty, nothing visible happens and the original tap is not
                // replayed.
                for (int result :
                        grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(getActivity(), "未授予权限，无法拨打电话", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                break;
        }
    }

    @OnClick({R.id.layout_coupon,R.id.layout_my_coupon,R.id.layout_jd,R.id.txt_call, R.id.txt_contact, R.id.txt_charge, R.id.txt_advice, R.id.layout_mall, R.id.txt_record})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.txt_call:
                //获取写入联系人和读取联系人、读取手机状态权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // denied stays true only while each permission is missing. With READ_CONTACTS
                    // granted and the other two not, it goes true, then false, then false & true =
                    // false, and CallActivity opens.
                    boolean denied = getActivity().checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED;
                    denied &= getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED;
                    denied &= getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
                    if (denied) { //三项权限都没有授予时才会进入这个条件区部
                        // Granting here does not continue on to CallActivity; the outcome only
                        // reaches onRequestPermissionsResult.
                        requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS,
                                        Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE},
                                CONTACTS_CODE);
                        //第一个参数是需要申请的权限
                        //requestCode 是我们自定义的一个请求码，改请求码是唯一的
                    } else {
                        intent = new Intent(getActivity(),CallActivity.class);
                        startActivity(intent);
                        //至少已授予一项权限，直接进入
                    }
                } else {
                    // Below Android 6.0 permissions are granted at install time, so no runtime
                    // check is made.
                    intent = new Intent(getActivity(),CallActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.txt_contact:
                //读取通讯录权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean denied = getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED;
                    if (denied) { //未授予读取通讯录权限时才会进入这个条件区部
                        // Only READ_CONTACTS is tested above, yet all three permissions are
                        // requested under the same code as the call entry.
                        requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS,
                                        Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE},
                                CONTACTS_CODE);
                        //第一个参数是需要申请的权限
                        //requestCode 是我们自定义的一个请求码，改请求码是唯一的
                    } else {
                        //已授予读取通讯录权限，直接选择联系人
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_PICK);
                        // With the contacts directory type, the picker returns a contact URI,
                        // which onActivityResult queries for the name and id.
                        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                        startActivityForResult(intent, REQUEST_CHOOSE_CONTACT);
                    }
                } else {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                    startActivityForResult(intent, REQUEST_CHOOSE_CONTACT);
                }
                break;
            case R.id.txt_charge:
                intent = new Intent(getActivity(),BillChargeActivity.class);
                startActivity(intent);
                break;
            case R.id.txt_advice:
                intent = new Intent(getActivity(),feedBack.class);
                startActivity(intent);
                break;
            case R.id.txt_record:
                intent = new Intent(getActivity(),CallRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_mall:
                intent = new Intent(getActivity(),GoodsListActivity2.class);
                // The mall and JD entries open the same list screen and differ only in these four
                // string extras, which that screen reads by key.
                intent.putExtra("platform","tbgoods");
                intent.putExtra("type","tb");
                intent.putExtra("detail","tbdetail");
                intent.putExtra("title","淘宝折扣");
                startActivity(intent);
                break;
            case R.id.layout_jd:
                intent = new Intent(getActivity(),GoodsListActivity2.class);
                intent.putExtra("platform","jdgoods");
                intent.putExtra("type","jd");
                intent.putExtra("detail","jddetail");
                intent.putExtra("title","京东折扣");
                startActivity(intent);
                break;
            case R.id.layout_coupon:
                intent = new Intent(getActivity(),ExchangedCouponListActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_my_coupon:
                intent = new Intent(getActivity(),MyCouponListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for any other request, falls through untouched.
        if (requestCode == REQUEST_CHOOSE_CONTACT && resultCode == Activity.RESULT_OK) {
            try {
                ContentResolver contentResolver = getActivity().getContentResolver();
                Uri uri = data.getData();//获取到联系人的Uri
                // managedQuery hands the cursor to the activity to manage, and this code does not
                // close it, unlike the phone cursor below.
                Cursor cursor = getActivity().managedQuery(uri,null, null, null, null);      //得到游标
                // If data is null or the cursor is empty, the reads that follow throw, and the
                // catch below shows the manual-entry toast.
                cursor.moveToFirst();  //指向第一个记录
                String userNumber = "";
                String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)); //得到用户名*
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));         //得到ID*
                // Phone rows are matched by the contact id from the first cursor, passed as a
                // selection argument rather than concatenated into the query.
                Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",new String[]{contactId}, null);        //得到游标*
                if (phone != null) {
                    // Each row overwrites userNumber, so a contact with several numbers ends up
                    // with the last row's number. With no rows it stays empty.
                    while (phone.moveToNext()) {//判断是否有数据
                        userNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));  //得到电话号码
                    }
                    phone.close();
                }
                // An empty number means no phone rows were found, which is reported with a toast
                // instead of opening CallActivity.
                if (TextUtils.isEmpty(userNumber)) {
                    Toast.makeText(getActivity(), "该联系人未保存手机信息", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(),CallActivity.class);
                    // Spaces and dashes go first so a prefix split by a space is still caught:
                    // "+86 123-4567-8901" becomes "+8612345678901" and then "12345678901". Every
                    // "+86" occurrence is removed, not only a leading one.
                    userNumber = userNumber.replaceAll(" ","").replaceAll("-","").replace("+86","");
                    intent.putExtra("phone",userNumber);
                    intent.putExtra("name",username);
                    startActivity(intent);
                }
            }catch (Exception e) {
                Toast.makeText(getActivity(), "获取手机号失败，请手动输入手机号", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
