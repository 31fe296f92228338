/*
 * Binds the feedback screen's navigation bar and message input to feedBack's fields by id, each
 * required and cast to its field's type. unbind clears both references.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class feedBack$$ViewBinder<T extends com.example.administrator.qindianshequ.ui.activity.feedBack> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_nav, "field 'feedbackNav'");
    target.feedbackNav = finder.castView(view, R.id.feedback_nav, "field 'feedbackNav'");
    // The quoted name appears in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.feedback_message, "field 'feedbackmessage'");
    target.feedbackmessage = finder.castView(view, R.id.feedback_message, "field 'feedbackmessage'");
  }

  @Override
  public void unbind(T target) {
    target.feedbackNav = null;
    target.feedbackmessage = null;
  }
}
