/*
 * Detects the soft keyboard from layout changes. It registers itself on the anchor view's tree
 * when built, and on each global layout measures how much of the root view the visible window
 * frame leaves uncovered. A gap above 500 pixels while hidden schedules delayedCheck after 150 ms,
 * which marks the keyboard shown and reports the height. Every layout first cancels any pending
 * check, so only a gap that holds for 150 ms is reported. A gap below 500 while shown reports
 * hidden at once.
 */
package com.ld.sdk.charge.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Observer to observe soft key board's visibility changes.
 */
public class SoftKeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener{

  /**
   * Soft key board visibility listener.
   */
  public interface KeyboardListener {

    void onKeyboardHeightChanged(int height);

    void onKeyboardHidden();
  }

  public final View anchorView;
  public final List<KeyboardListener> listeners;

  public final Runnable delayedCheck = new Runnable() {

    @Override
    public void run() {
      keyboardShown = true;
      notifyHeight(keyboardHeight);
    }
  };

  public int keyboardHeight;
  public int reportedHeight;
  public boolean keyboardShown;

  public SoftKeyboardObserver(View anchorView) {
    this(anchorView, false);
  }

  public SoftKeyboardObserver(View anchorView, boolean isKeyboardShown) {
    listeners = new LinkedList<>();
    this.anchorView = anchorView;
    keyboardShown = isKeyboardShown;
    this.anchorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  public void addListener(KeyboardListener listener) {
    listeners.add(listener);
  }

  public void removeListener(KeyboardListener listener) {
    listeners.remove(listener);
  }

  @Override
  public void onGlobalLayout() {
    Rect vr = new Rect();
    anchorView.getWindowVisibleDisplayFrame(vr);

    anchorView.removeCallbacks(delayedCheck);

    // Example: a root 1920 high with a visible frame of 1100 gives 820, above the threshold.
    keyboardHeight = anchorView.getRootView().getHeight() - vr.height();

    // Once shown, later heights above 500 are not reported again, and exactly 500 changes nothing.
    if (!keyboardShown && keyboardHeight > 500) {
      anchorView.postDelayed(delayedCheck, 150L);
    }else if (keyboardShown && keyboardHeight < 500) {
      keyboardShown = false;
      notifyKeyboardHidden();
    }
  }

  private void notifyHeight(int height) {
    reportedHeight = height;

    for (KeyboardListener listener : listeners) {
      if(listener != null){
        listener.onKeyboardHeightChanged(height);
      }
    }
  }

  private void notifyKeyboardHidden() {
    for (KeyboardListener listener : listeners) {
      if(listener != null){
        listener.onKeyboardHidden();
      }
    }
  }

}
