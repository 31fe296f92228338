/*
 * Binds the wallet screen's views to the fields of the target activity by resource id, and
 * connects two click handlers. tv_coin forwards the clicked view to onClick(View). bt_chong is not
 * kept in a field; its click calls the no-argument onClick. unbind clears the five stored fields.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class NewMyWalletAcitivity$$ViewBinder<T extends NewMyWalletAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The navigation bar is stored for the activity, which sets its title and callback.
    view = finder.findRequiredView(source, R.id.nav, "field 'mNavigationView'");
    target.mNavigationView = (NavigationView) finder.castView(view, R.id.nav, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin' and method 'onClick'");
    target.tvCoin = (TextView) finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on, so the handler can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_point, "field 'btPoint'");
    target.btPoint = (Button) finder.castView(view, R.id.bt_point, "field 'btPoint'");
    view = finder.findRequiredView(source, R.id.bt_fee, "field 'mBtnFee'");
    target.mBtnFee = (Button) finder.castView(view, R.id.bt_fee, "field 'mBtnFee'");
    view = finder.findRequiredView(source, R.id.btn_valid_time, "field 'mBtnValidTime'");
    target.mBtnValidTime = (Button) finder.castView(view, R.id.btn_valid_time, "field 'mBtnValidTime'");
    // Only the click is wired for bt_chong, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.bt_chong, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument overload opens payActivity.
        target.onClick();
      }
    });
  }

  /**
   * The listeners on tv_coin and bt_chong remain on their views; only the references are dropped.
   */
  @Override public void unbind(T target) {
    target.mNavigationView = null;
    target.tvCoin = null;
    target.btPoint = null;
    target.mBtnFee = null;
    target.mBtnValidTime = null;
  }
}
