/*
 * Manages one banner ad view for native code, which hears of load results through the pointer
 * given to the constructor. The public methods hand their work to the activity's UI thread with
 * runOnUiThread. There the view is created, added over the content, loaded, shown, hidden, placed
 * or destroyed. Placement is rebuilt from a position code or dp offsets, plus the display cutout's
 * safe insets. It is rebuilt on each change of the root view's bounds while the banner is visible.
 * The size getters block their caller until the UI thread answers.
 */
package com.obralix.admob;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.obralix.AdmobHelper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class Banner {
    private final Activity mActivity;
    private final long mNativeObjectPtr;
    private AdView mAdView;
    private View.OnLayoutChangeListener mLayoutChangeListener;
    /**
     * -1 means place the banner by the dp offsets below; any other value is turned into a gravity
     * by Utils. Starts at 0.
     */
    private int mPositionCode;
    /**
     * Offsets in dp, used only while mPositionCode is -1; getLayoutParams converts them to pixels.
     */
    private int mHorizontalOffset;
    private int mVerticalOffset;
    /**
     * While true, updatePosition and the layout listener leave the view's layout params alone.
     */
    private boolean mHidden;

    public Banner(Activity activity, long nativeObjectPtr) {
        mActivity = activity;
        mNativeObjectPtr = nativeObjectPtr;
    }

    /**
     * Creation runs later on the UI thread; load, show and hide post their work after it, so
     * they find the view when called right after.
     */
    public void create(String adUnitId) {
        mActivity.runOnUiThread(
                () -> createAdView(adUnitId)
        );
    }

    public void load() {
        mActivity.runOnUiThread(
                () -> {
                    // mAdView stays null until the posted createAdView has run, so a load before
                    // create does nothing.
                    if (mAdView != null) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mAdView.loadAd(adRequest);
                    }
                }
        );
    }

    public void show() {
        mActivity.runOnUiThread(
                () -> {
                    if (mAdView != null) {
                        // Cleared before updatePosition, which skips hidden banners.
                        mHidden = false;
                        mAdView.setVisibility(View.VISIBLE);
                        updatePosition();
                        // Resumes the view paused by hide.
                        mAdView.resume();
                    }
                }
        );
    }

    public void hide() {
        mActivity.runOnUiThread(
                () -> {
                    if (mAdView != null) {
                        mHidden = true;
                        mAdView.setVisibility(View.GONE);
                        // Paused while hidden; show resumes it.
                        mAdView.pause();
                    }
                }
        );
    }

    public void destroy() {
        mActivity.runOnUiThread(
                () -> {
                    if (mAdView != null) {
                        // The view is destroyed, then detached from whatever parent it was added
                        // to.
                        mAdView.destroy();
                        ViewParent parent = mAdView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(mAdView);
                        }
                    }
                }
        );
        // Drops the layout listener added by createAdView, so later root layout changes no longer
        // move the view.
        View rootView = mActivity.getWindow().getDecorView().getRootView();
        rootView.removeOnLayoutChangeListener(mLayoutChangeListener);
    }

    public void setPosition(int positionCode) {
        mActivity.runOnUiThread(
                () -> {
                    mPositionCode = positionCode;
                    updatePosition();
                }
        );
    }

    public void setPosition(int x, int y) {
        mActivity.runOnUiThread(
                () -> {
                    // -1 switches getLayoutParams to the offset branch.
                    mPositionCode = -1;
                    mHorizontalOffset = x;
                    mVerticalOffset = y;
                    updatePosition();
                }
        );
    }

    public float getHeightInPixels() {
        // Blocks the caller until the UI thread has computed the height; on the UI thread itself
        // the task runs at once, so get does not wait. Returns -1 if the wait is interrupted or
        // the task throws, for example while mAdView is still null.
        FutureTask<Integer> task = new FutureTask<>(
                () -> mAdView.getAdSize().getHeightInPixels(mActivity)
        );
        mActivity.runOnUiThread(task);
        int value = -1;
        try {
            value = task.get();
        } catch (InterruptedException | ExecutionException ignored) {
        }
        return value;
    }

    public float getWidthInPixels() {
        // Same blocking pattern and -1 result as getHeightInPixels.
        FutureTask<Integer> task = new FutureTask<>(
                () -> mAdView.getAdSize().getWidthInPixels(mActivity)
        );
        mActivity.runOnUiThread(task);
        int value = -1;
        try {
            value = task.get();
        } catch (InterruptedException | ExecutionException ignored) {
        }
        return value;
    }

    private void createAdView(String adUnitId) {
        // The view starts GONE, so nothing appears until show. It is added over the activity
        // content with params from getLayoutParams.
        mAdView = new AdView(mActivity);
        mAdView.setBackgroundColor(Color.TRANSPARENT);
        mAdView.setAdUnitId(adUnitId);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setVisibility(View.GONE);
        mActivity.addContentView(mAdView, getLayoutParams());
        mAdView.setAdListener(
                new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Load results go to native code with this banner's pointer.
                        onLoaded(mNativeObjectPtr);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        onFailedToLoad(mNativeObjectPtr, loadAdError.getCode());
                    }
                }
        );
        // Paid events are passed to AdmobHelper along with the view that earned them.
        mAdView.setOnPaidEventListener(
                (value) -> AdmobHelper.onPaidEvent(mAdView, value)
        );

        mLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only a real change of the root view's bounds repositions the banner, and only while
            // it is shown.
            if (left != oldLeft || right != oldRight || bottom != oldBottom || top != oldTop) {
                if (!mHidden) {
                    updatePosition();
                }
            }
        };
        View rootView = mActivity.getWindow().getDecorView().getRootView();
        rootView.addOnLayoutChangeListener(mLayoutChangeListener);
    }

    private void updatePosition() {
        if (mAdView != null) {
            if (!mHidden) {
                // Called from the UI thread, runOnUiThread runs this at once rather than posting
                // it.
                mActivity.runOnUiThread(
                        () -> mAdView.setLayoutParams(getLayoutParams())
                );
            }
        }
    }

    private FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Gravity comes from Utils for the current code, including -1.
        layoutParams.gravity = Utils.getLayoutGravityForPositionCode(mPositionCode);
        Insets insets = getSafeInsets();
        int leftMargin = insets.left;
        int topMargin = insets.top;
        // Bottom and right margins keep the cutout insets in every mode; left and top may change
        // below.
        layoutParams.bottomMargin = insets.bottom;
        layoutParams.rightMargin = insets.right;
        if (mPositionCode == -1) {
            int x = (int) Utils.convertDpToPixel(mHorizontalOffset);
            // An offset is used only when it clears the cutout. For example, if x converts to 20
            // px and the left inset is 40 px, the margin stays 40. The same holds for y against
            // the top inset.
            leftMargin = (x >= leftMargin ? x : leftMargin);
            int y = (int) Utils.convertDpToPixel(mVerticalOffset);
            topMargin = (y >= topMargin ? y : topMargin);
        } else if (mPositionCode != 0 && mPositionCode != 2 && mPositionCode != 3) {
            // Only position codes 0, 2 and 3 keep the top inset
            topMargin = 0;
        }
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        return layoutParams;
    }

    private static class Insets {
        int top=0, bottom=0, left=0, right=0;
    }

    /**
     * Returns zero insets below Android P, when there is no window, when the window uses
     * short-edges cutout mode, or when no window insets or cutout are reported. Otherwise it
     * returns the cutout's safe insets in pixels.
     */
    private Insets getSafeInsets() {
        Insets insets = new Insets();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return insets;
        }
        Window window = mActivity.getWindow();
        if (window == null || window.getAttributes().layoutInDisplayCutoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES) {
            return insets;
        }
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            return insets;
        }
        DisplayCutout cut = windowInsets.getDisplayCutout();
        if (cut == null) {
            return insets;
        }
        insets.top = cut.getSafeInsetTop();
        insets.left = cut.getSafeInsetLeft();
        insets.bottom = cut.getSafeInsetBottom();
        insets.right = cut.getSafeInsetRight();
        return insets;
    }

    /**
     * Implemented in native code; receives the pointer given to the constructor.
     */
    public native void onLoaded(long nativeObjectPtr);

    public native void onFailedToLoad(long nativeObjectPtr, int code);
}
