package com.norbelor.alexworld.AlexMain;

/**
 * Shows the sign-up terms and conditions page (the "url" extra) in a WebView.
 */
public class TermsConditionWebview extends CatogiriesImageWebview {}
