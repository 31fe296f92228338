/*
 * Connects a Neighborhood fragment to its layout. bind looks up the four row views by id in source
 * and stores each one, cast to the field's type, in the matching field of target. unbind sets
 * those fields back to null. findRequiredView is used for every row, so a layout that lacks any of
 * the four ids fails binding instead of leaving a field null.
 */
package com.example.administrator.qindianshequ.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;

public class Neighborhood$$ViewBinder<T extends Neighborhood> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.neighborhood_group, "field 'neighborhoodGroup'");
    target.neighborhoodGroup = finder.castView(view, R.id.neighborhood_group, "field 'neighborhoodGroup'");
    view = finder.findRequiredView(source, R.id.neighborhood_neighbor, "field 'neighborhoodNeighbor'");
    target.neighborhoodNeighbor = finder.castView(view, R.id.neighborhood_neighbor, "field 'neighborhoodNeighbor'");
    view = finder.findRequiredView(source, R.id.neighborhood_concern, "field 'neighborhoodConcern'");
    target.neighborhoodConcern = finder.castView(view, R.id.neighborhood_concern, "field 'neighborhoodConcern'");
    view = finder.findRequiredView(source, R.id.neighborhood_message, "field 'neighborhoodMessage'");
    target.neighborhoodMessage = finder.castView(view, R.id.neighborhood_message, "field 'neighborhoodMessage'");
  }

  @Override public void unbind(T target) {
    target.neighborhoodGroup = null;
    target.neighborhoodNeighbor = null;
    target.neighborhoodConcern = null;
    target.neighborhoodMessage = null;
  }
}
