/*
 * Binds ContestWebView's wv and progress fields to views found by resource id in inject, and sets
 * both back to null in reset.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

public class ContestWebView$$ViewInjector<T extends com.norbelor.mylifestyle.ContestWebView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'wv'");
    target.wv = finder.castView(view, R.id.webview, "field 'wv'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progress'");
    target.progress = finder.castView(view, R.id.progressbar, "field 'progress'");
  }

  @Override public void reset(T target) {
    target.wv = null;
    target.progress = null;
  }
}
