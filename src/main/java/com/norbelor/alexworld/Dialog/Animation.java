/*
 * Animation styles passed to the alert dialog builder's setAnimation.
 */
package com.norbelor.alexworld.Dialog;

public enum  Animation
{
    POP,
    SIDE,
    SLIDE;
}
