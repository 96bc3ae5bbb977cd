/*
 * Registers as a native-ad adapter that never loads: preload reports a load error with the no-fill
 * flag false, every native-ad hook is empty, and getNativeAdContentJson returns an empty string.
 * The inner NativeAdView keeps the click listener it is given, so onClick() can fire that listener
 * from code, and its onTouchEvent returns false after the base handling.
 */
package com.facebook.appevents.a.adapter.facebook;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.appevents.a.adapter.AdAdapter;

public class AdAdapterNativeFacebook extends AdAdapter{

    public AdAdapterNativeFacebook(){}

    @Override
    public void preload() {
        // The no-fill flag is false, as for any failure other than no-fill in the other adapters.
        onSdkAdLoadError(false,"Discard ad type");
    }

    private static void log(String interfaceName,String content){
        Log.i("zglog","AdAdapterNativeFacebook "+interfaceName+" "+content);
    }

    @Override
    public String getNativeAdContentJson() {
        return "";
    }

    @Override
    public void nativeAdChoiceClicked() {
    }

    @Override
    public void nativeAdClicked() {
    }

    @Override
    public void nativeAdClosed() {
    }

    @Override
    public void nativeAdShow() {
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing adapter.
     */
    public class NativeAdView extends View{
        private OnClickListener mClickListener;
        public NativeAdView(Context context) {
            super(context);
        }

        public NativeAdView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void setOnClickListener(OnClickListener l) {
            // The view must already have a parent when a listener is set, because getParent() is
            // called directly; the parent is then told not to intercept touches.
            getParent().requestDisallowInterceptTouchEvent(true);
            mClickListener=l;
            super.setOnClickListener(l);
        }
        /**
         * Calls the stored listener directly, so code can trigger a click without a touch; does
         * nothing until a listener has been set.
         */
        public void onClick(){
            if(mClickListener!=null){
                mClickListener.onClick(NativeAdView.this);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false tells the parent that the event was not consumed, so after
            // ACTION_DOWN the rest of the gesture is not delivered to this view.
            super.onTouchEvent(event);
            return false;
        }
    }
}
