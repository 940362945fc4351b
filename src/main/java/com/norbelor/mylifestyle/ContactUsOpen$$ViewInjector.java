/*
 * Binds ContactUsOpen's six view fields to views found by resource id, and clears them again.
 * inject looks up each required view in source, casts it to the field's type and assigns it to
 * target. reset sets every field back to null. The inject step must complete before ContactUsOpen
 * uses any of these fields, as it does right after inject in onCreate.
 */
package com.norbelor.mylifestyle;

import android.view.View;

import butterknife.ButterKnife;

public class ContactUsOpen$$ViewInjector<T extends com.norbelor.mylifestyle.ContactUsOpen> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is used to describe
    // the failure.
    view = finder.findRequiredView(source, R.id.mailing, "field 'mailing'");
    target.mailing = finder.castView(view, R.id.mailing, "field 'mailing'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contact_name'");
    target.contact_name = finder.castView(view, R.id.contact_name, "field 'contact_name'");
    view = finder.findRequiredView(source, R.id.contact_mobile, "field 'contact_mobile'");
    target.contact_mobile = finder.castView(view, R.id.contact_mobile, "field 'contact_mobile'");
    view = finder.findRequiredView(source, R.id.contact_email, "field 'contact_email'");
    target.contact_email = finder.castView(view, R.id.contact_email, "field 'contact_email'");
    view = finder.findRequiredView(source, R.id.contact_description, "field 'contact_description'");
    target.contact_description = finder.castView(view, R.id.contact_description, "field 'contact_description'");
    view = finder.findRequiredView(source, R.id.contact_submit, "field 'contact_submit'");
    target.contact_submit = finder.castView(view, R.id.contact_submit, "field 'contact_submit'");
  }

  /**
   * Drops every reference so target no longer holds the views.
   */
  @Override public void reset(T target) {
    target.mailing = null;
    target.contact_name = null;
    target.contact_mobile = null;
    target.contact_email = null;
    target.contact_description = null;
    target.contact_submit = null;
  }
}
