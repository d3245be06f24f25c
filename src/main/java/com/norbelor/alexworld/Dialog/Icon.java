/*
 * Visibility choice for the dialog icon, passed to setIcon with the drawable.
 */
package com.norbelor.alexworld.Dialog;

public enum Icon
{
    Visible,
    Gone;
}
