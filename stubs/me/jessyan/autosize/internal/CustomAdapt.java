// Stand-in for AutoSize's me.jessyan.autosize.internal.CustomAdapt (AutoSize is not served): the
// interface a screen implements to give its own design size; nothing scales screens here.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
