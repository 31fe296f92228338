/*
 * A pop-up search panel with a text box, a cancel control and a flow of tags fetched from the
 * server. The constructor inflates the layout and calls initViews, which wires the listeners and
 * starts the tag request, and then sets the popup's size, focus and background. When the
 * keyboard's search action fires, the typed text is passed to SearchTagResult under the extra
 * "key". Tag titles arrive asynchronously in GetTag's subscriber, which appends them to mVals and
 * installs an mFlowAdapter on the flow layout.
 */
package com.example.administrator.qindianshequ.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.tagmodels;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.ui.activity.SearchTagResult;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscriber;

public class SeachTag extends PopupWindow {

    private View mMenuView;
    private Context mContext;
    private EditText searchTagEdt;
    private TextView searchTagCancle;
    private TagFlowLayout searchTag;
    /**
     * Titles are appended here in each successful onNext and the list is not cleared, so a second
     * successful response adds its titles after those already present.
     */
    private List<String> mVals=new ArrayList<>();
    private mFlowAdapter adapter;
    private Set<Integer>selectTag =new HashSet<>();

    public SeachTag(Activity context) {
        super(context);
        mContext=context;
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView=inflater.inflate(R.layout.search_tag,null);
        // initViews runs on the inflated tree before AutoUtils.autoSize adjusts its view sizes for
        // the screen, and both finish before the tree becomes the popup's content.
        initViews(mMenuView);
        AutoUtils.autoSize(mMenuView);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus is what lets the EditText inside the popup receive keyboard input.
        setFocusable(true);
        // The alpha byte is 0x0F, so the background is almost fully transparent white.
        ColorDrawable dw =new ColorDrawable(0x0FFFFFFF);
        setBackgroundDrawable(dw);

    }

    private void initViews(View view) {
        searchTagEdt =(EditText)view.findViewById(R.id.searchTag_edt);
        searchTagCancle =(TextView)view.findViewById(R.id.searchTag_cancle);
        searchTag =(TagFlowLayout)view.findViewById(R.id.searchTag_tag);
        searchTagCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dismiss();
            }
        });
        searchTagEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action opens the result screen, and the keyboard is hidden
                // first so it does not stay over the new activity. Returning false leaves the
                // editor's default handling in place even after a search.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // The query is read at the moment of the action, so an empty field sends an
                    // empty string. The popup is not dismissed here.
                    Intent intent= new Intent();
                    intent.setClass(mContext, SearchTagResult.class);
                    intent.putExtra("key",searchTagEdt.getText().toString());
                    mContext.startActivity(intent);
                }
                return false;
            }
        });

        GetTag();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }


    private void GetTag()
    {
        // The request passes the argument "1", and this subscriber receives the result. Errors and
        // completion leave the view unchanged.
        HttpMethods.getInstance().GetTags(new Subscriber<HttpResult<List<tagmodels>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpResult<List<tagmodels>> listHttpResult) {
                // Tags are shown only when status is 1 and resources is non-null. Any other
                // response leaves the layout without an adapter, and an empty list installs an
                // adapter with zero tags.
                if (listHttpResult.getStatus()==1&&listHttpResult.getResources()!=null)
                {
                    for (tagmodels m: listHttpResult.getResources()
                         ) {
                        mVals.add(m.getTitle());
                    }
                    adapter = new mFlowAdapter(mVals);
                    searchTag.setAdapter(adapter);
                }
            }
        },"1");
    }

    /**
     * Each tag string is drawn by inflating R.layout.tv as a TextView with attachToRoot false, so
     * TagFlowLayout adds the view itself.
     */
    class mFlowAdapter extends TagAdapter<String>
    {
        public mFlowAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String o) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv,
                    searchTag, false);
            AutoUtils.autoSize(tv);
            tv.setText(o);

            return tv;
        }


    }
}
