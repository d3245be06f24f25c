/*
 * Callback that the alert dialog builder calls from OnPositiveClicked.
 */
package com.norbelor.alexworld.Dialog;

public interface FancyAlertDialogListener
{
    void OnClick();
}
