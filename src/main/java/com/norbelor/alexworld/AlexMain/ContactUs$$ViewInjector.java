/*
 * Binds ContactUs's nine annotated fields, three tappable images, five text inputs and the submit
 * button, to views in its inflated layout by resource id, and clears them again.
 * ButterKnife.inject in the activity's onCreate runs inject; reset drops the references.
 */
package com.norbelor.alexworld.AlexMain;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norbelor.alexworld.R;

public class ContactUs$$ViewInjector<T extends ContactUs> implements ButterKnife.Injector<T> {
  /**
   * Each view is found with findRequiredView, which fails with the quoted field description if the
   * layout lacks that id. castView then converts it to the field's declared type: ImageView for
   * the three icons, EditText for the five inputs and Button for submit.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.calling1 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.calling1, "field 'calling1'"), R.id.calling1, "field 'calling1'");
    target.mailing1 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.mailing1, "field 'mailing1'"), R.id.mailing1, "field 'mailing1'");
    target.website = (ImageView) finder.castView(finder.findRequiredView(source, R.id.website, "field 'website'"), R.id.website, "field 'website'");
    target.contactus_name = (EditText) finder.castView(finder.findRequiredView(source, R.id.contactus_name, "field 'contactus_name'"), R.id.contactus_name, "field 'contactus_name'");
    target.contactus_email = (EditText) finder.castView(finder.findRequiredView(source, R.id.contactus_email, "field 'contactus_email'"), R.id.contactus_email, "field 'contactus_email'");
    target.contactus_city = (EditText) finder.castView(finder.findRequiredView(source, R.id.contactus_city, "field 'contactus_city'"), R.id.contactus_city, "field 'contactus_city'");
    target.contactus_mobile = (EditText) finder.castView(finder.findRequiredView(source, R.id.contactus_mobile, "field 'contactus_mobile'"), R.id.contactus_mobile, "field 'contactus_mobile'");
    target.contact_message = (EditText) finder.castView(finder.findRequiredView(source, R.id.contact_message, "field 'contact_message'"), R.id.contact_message, "field 'contact_message'");
    target.contact_submit = (Button) finder.castView(finder.findRequiredView(source, R.id.contact_submit, "field 'contact_submit'"), R.id.contact_submit, "field 'contact_submit'");
  }

  /**
   * Nulls each field set by inject so the activity stops holding its views; the fields cannot be
   * used until inject runs again.
   */
  @Override
  public void reset(T target) {
    target.calling1 = null;
    target.mailing1 = null;
    target.website = null;
    target.contactus_name = null;
    target.contactus_email = null;
    target.contactus_city = null;
    target.contactus_mobile = null;
    target.contact_message = null;
    target.contact_submit = null;
  }
}
