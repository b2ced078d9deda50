/*
 * Shows one toast at a time over an Activity, either as a child of its content or decor view or as
 * a separate window added through a WindowManager. The builder methods inflate a layout, fill in
 * icon, text and click areas, and then choose one of the two paths. The in-layout path posts a
 * ViewToastShowTask and schedules hideRunnable after the duration in seconds. The window path
 * records the view and manager in weak static fields, tags the view with the view_toast id and
 * schedules dismissRunnable. Dismissal reads that id to decide between removing the view at once
 * and posting a slide-out animation, and clearState resets the shared static fields. Each method
 * first offers the call to the static interceptor and returns early when it produces a result.
 */
package com.baidu.android.ext.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcontext.AppContextHolder;

import com.baidu.android.util.concurrent.UiThreadUtils;
import com.baidu.android.util.devices.DeviceUtils;
import com.baidu.android.util.devices.DeviceUtils.ScreenInfo;
import com.baidu.android.util.devices.DeviceUtils.ScreenSizeUtils;
import com.baidu.searchbox.config.FontSizeHelper;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wantalk.dralatec.R;

import dimension.DimensionConverter;
import fontstyle.DrawableStyler;
import fontstyle.TextDrawableHelper;
import fontstyle.ViewStyler;
import imageloader.ImageLoaderHelper;

import java.lang.ref.WeakReference;

public class ViewToast {
    /**
     * Static interceptor, installed during class initialisation; when non-null, every method
     * passes its arguments to it first.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    
    public static WeakReference toastViewRef; // 当前展示的toast view
    public static WeakReference toastWindowRef; // 展示toast所用的WindowManager
    
    public static Runnable hideRunnable; // toast显示的倒计时
    public static Runnable dismissRunnable; // window toast消失的倒计时
    
    public static ToastDismissListener dismissListener; // toast消失的接口回调
    
    /**
     * Written by showIconToast from its is_cancelable argument.
     */
    public static boolean cancelable;
    
    // 传给消失动画任务的附加View
    public static View pendingView;

    static {
        // Class initialisation asks the class-init interceptor storage for a result; a returned
        // interceptor becomes $ic, and flag bit 1 triggers the post-init callback.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-398209008,
                    "Lcom/baidu/android/ext/widget/toast/ViewToast;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-398209008, "Lcom/baidu/android/ext/widget/toast/ViewToast;");
                }
            }
        }
    }

    public static void showWithAnimationRes(View contentView, View toastView,
                                            int duration, FrameLayout.LayoutParams params,
                                            int animationStyleResId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon =
                    interceptable.invokeCommon(65537, null, new Object[]{contentView, toastView, duration, params,
                            animationStyleResId});

            if (invokeCommon != null) {
                return;
            }
        }
        // Both views must be non-null before the animation resource is loaded, because loading
        // uses the content view's context; otherwise the call does nothing.
        if (contentView != null && toastView != null) {
            showWithAnimation(contentView, toastView, duration, params,
                    AnimationUtils.loadAnimation(contentView.getContext(),
                            animationStyleResId));
        }
    }

    public static void showWithAnimation(final View contentView, final View toastView,
                                         final int duration, final FrameLayout.LayoutParams params,
                                         final Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon =
                    interceptable.invokeCommon(65538, null, new Object[]{contentView, toastView, duration, params,
                            animation});

            if (invokeCommon != null) {
                return;
            }
        }
        if (contentView == null || toastView == null) {
            return;
        }

        Context context = contentView.getContext();// 设置context

        // A view that already has a parent cannot be added to another ViewGroup, so it is detached
        // from any earlier parent first.
        if (toastView.getParent() instanceof ViewGroup) { // 先删除
            ((ViewGroup) toastView.getParent()).removeView(toastView);
        }

        // Making the toast clickable lets it take touches instead of letting them reach the views
        // beneath it.
        toastView.setClickable(true);
        // Only a ViewGroup can host the toast, so for any other content view nothing is shown and
        // no hide countdown is scheduled.
        if (contentView instanceof ViewGroup) {
            contentView.post(new ViewToastShowTask(contentView, context, toastView, params, animation));

            // hideRunnable is created once and reused until clearState nulls it.
            if (hideRunnable == null) {
                hideRunnable = new ViewToastHideTask();
            }

            // Removing the pending hide before posting again restarts the countdown, so an earlier
            // toast's timer cannot close a newer toast early.
            UiThreadUtils.getMainHandler().removeCallbacks(hideRunnable);
            // duration is in seconds: 3 gives a 3000 ms delay.
            UiThreadUtils.getMainHandler().postDelayed(hideRunnable, duration * 1000);
        }
    }
    
    /** 移除旧的Toast后，通过WindowManager展示新的Toast */
    public static void showWindowToast(Activity activity, View toastView, long durationInSeconds, WindowManager.LayoutParams windowParams) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon =
                    interceptable.invokeCommon(65539, null, new Object[]{activity, toastView, durationInSeconds,
                            windowParams});
            if (invokeCommon != null) {
                return;
            }
        }
        // Nothing is shown for missing arguments or for an activity that is finishing or
        // destroyed.
        if (activity == null || toastView == null || windowParams == null || activity.isFinishing()) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }
        
        // Without a WindowManager for the activity the toast is dropped.
        WindowManager wm = AuthorInfo.getWindowManager(activity);
        if (wm == null) {
            return;
        }

        try {
            // The view_toast id marks window toasts; dismissWithAnimation and dismissNow read it
            // to remove such views at once, without the slide-out animation.
            toastView.setId(R.id.view_toast);// 新toast不需要消失动画
            // Both the new view and the previously recorded toast are detached before adding, so
            // the earlier window toast is removed before the new one appears.
            AuthorInfo.detachFromWindow(toastView, wm);
            if (toastViewRef != null) {
                AuthorInfo.detachFromWindow((View) toastViewRef.get(), wm);
            }

            wm.addView(toastView, windowParams);
            // Weak references keep these static fields from holding the view or the manager alive
            // after the activity goes away.
            toastViewRef = new WeakReference(toastView);
            toastWindowRef = new WeakReference(wm);

            // Any earlier dismiss countdown is cancelled, so only the newest toast's timer runs.
            if (dismissRunnable != null) {
                UiThreadUtils.getMainHandler().removeCallbacks(dismissRunnable);
            }
            dismissRunnable = new ViewToastDismissTask();
            // durationInSeconds is converted to milliseconds: 2 gives 2000 ms.
            UiThreadUtils.getMainHandler().postDelayed(dismissRunnable, (durationInSeconds * 1000));
        } catch(Exception ex) {
            // Any failure while adding or scheduling resets all shared state, including the
            // dismiss listener.
            clearState();
        }
    }

    public static void dismissWithAnimation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65540, null);

            if (invokeV != null) {
                return;
            }
        }
        // This lock is shared with dismissNow and cancelAll; dismissNow takes it again from inside
        // this block, which works because Java monitors are reentrant.
        synchronized (ViewToast.class) {
            if (toastViewRef != null) {
                View toastView = (View) toastViewRef.get();
                if (toastView != null) {
                    // Window toasts (tagged view_toast) are removed immediately; any other toast
                    // gets the slide-out task, posted to the view's own queue together with
                    // pendingView.
                    if (toastView.getId() == R.id.view_toast) {
                        dismissNow();
                    } else {
                        toastView.post(new ViewToast$17(toastView, pendingView));
                    }
                }
            }
        }
    }

    
    public static void dismissNow() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65541, null);

            if (invokeV != null) {
                return;
            }
        }
        synchronized (ViewToast.class) {
            try {
                // The early returns still pass through the finally block, so clearState runs even
                // when no toast is recorded or the view was collected.
                if (toastViewRef == null) {
                    return;
                }

                View current = (View) toastViewRef.get();
                if (current == null) {
                    return;
                }

                // Only window toasts are removed here; for an in-layout toast, the shared state is
                // cleared without touching the view.
                if (current.getId() == R.id.view_toast) {
                    if (toastWindowRef != null) {
                        WindowManager wm = (WindowManager) toastWindowRef.get();
                        boolean removeSuccess = false;
                        removeSuccess = AuthorInfo.removeFromWindow(current, wm);
                        // Cancelling dismissRunnable after removal keeps the timed dismissal from
                        // running again for a toast that is already gone.
                        UiThreadUtils.getMainHandler().removeCallbacks(dismissRunnable);

                        // The listener is notified only when the removal reports success, and
                        // clearState then drops it, so it fires at most once for each time it is
                        // set.
                        if (dismissListener != null && removeSuccess) {
                            dismissListener.onDismiss();
                        }
                    }
                }
            } catch (Exception e) {

            } finally {
                // State is reset whether removal succeeded, failed or threw.
                clearState();
            }
        }
    }

    public static void cancelAll() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65542, null);

            if (invokeV != null) {
                return;
            }
        }
        synchronized (ViewToast.class) {
            // Both countdowns are cancelled before the dismissal, so neither timer runs after
            // cancelAll; dismissWithAnimation re-enters the same lock.
            UiThreadUtils.getMainHandler().removeCallbacks(hideRunnable);
            UiThreadUtils.getMainHandler().removeCallbacks(dismissRunnable);
            dismissWithAnimation();
        }
    }

    /**
     * 获取Activity的content view
     * @param activity
     * @return
     */
    public static View getContentView(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65543, null, activity);
            if (invokeL != null) {
                return (View) invokeL.objValue;
            }
        }
        // Returns the android.R.id.content frame inside the decor view, or null when the activity,
        // window or decor view is missing.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            return activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }
        return null;
    }

    public static View getDecorView2(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65544, null, activity);
            if (invokeL != null) {
                return (View) invokeL.objValue;
            }
        }
        // Returns the window's root decor view itself; the full-screen toasts use this view
        // instead of the content frame.
        if (activity == null) {
            return null;
        }
        if (activity.getWindow() == null) {
            return null;
        }
        if (activity.getWindow().getDecorView() == null) {
            return null;
        }
        return activity.getWindow().getDecorView();
    }


    // 按字号档位返回最小高度的dimen资源
    public static int getBackgroundResId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65545, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // Font size type 0 or 1 selects the small resource, 2 the middle one, and 3 or more the
        // large one.
        if (FontSizeHelper.getFontSizeType() <= 1) {
            return R.dimen.view_toast_slide_icon_content_action_content_small;
        } else if (FontSizeHelper.getFontSizeType() <= 2) {
            return R.dimen.view_toast_slide_icon_content_action_content_middle;
        } else {
            return R.dimen.view_toast_slide_icon_content_action_content_large;
        }
    }

    public static int getMaxTextWidth(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65546, null, activity);
            if (invokeL != null) {
                return invokeL.intValue;
            }
        }
        // A fixed 175 dp converted to pixels for this activity; at density 2.0 that is 350 px.
        return ScreenSizeUtils.dp2px(activity, 175.0F);
    }

    public static void clearState() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65547, null);

            if (invokeV != null) {
                return;
            }
        }
        // Only the references are dropped; callbacks already posted to the main handler stay
        // queued, and pendingView and cancelable keep their values.
        hideRunnable = null;
        dismissRunnable = null;
        toastViewRef = null;
        toastWindowRef = null;
        dismissListener = null;
    }

    public static void applyTextStyle(Resources resources, TextView textView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(65548, null, resources, textView);

            if (invokeLL != null) {
                return;
            }
        }
        // The text colour is set first; then the text size, text appearance and padding come from
        // dimen resources, and the maximum width is scaled by the current font size in sp.
        textView.setTextColor(resources.getColor(R.color.GC6));
        TextDrawableHelper.applyStyle(textView, 0, R.dimen.view_toast_small_text_size);
        ViewStyler.applyTextAppearance(textView, 0, R.dimen.view_toast_text_size);
        ViewStyler.applyPadding(textView, 0, R.dimen.view_toast_text_padding);
        textView.setMaxWidth(FontSizeHelper.getScaledSizeRes(0, R.dimen.sdk_ext_view_toast_icon_text_width, TypedValue.COMPLEX_UNIT_SP));
    }

    public static void applyIconStyle(View iconView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65549, null, iconView);

            if (invokeL != null) {
                return;
            }
        }
        // The horizontal margin resource is used on both sides, and the same width resource is
        // used for both width and height, which keeps the icon square.
        ViewStyler.applyDrawables(iconView, 0, R.dimen.view_toast_icon_margin_horizontal, R.dimen.view_toast_icon_margin_top, R.dimen.view_toast_icon_margin_horizontal, R.dimen.view_toast_icon_margin_bottom);
        ViewStyler.applySize(iconView, 0, R.dimen.sdk_ext_view_toast_icon_width, R.dimen.sdk_ext_view_toast_icon_width);
    }

    public static void applyStyleBackground(View bgView, ToastUIStyle toastUIStyle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(65550, null, bgView, toastUIStyle);

            if (invokeLL != null) {
                return;
            }
        }
        // Resources come from the application context, not from the activity.
        Resources resources = AppContextHolder.getContext().getResources();
        // Switching on a null enum value throws a NullPointerException, so toastUIStyle must be
        // non-null.
        switch (toastUIStyle) {
            case TRANSLUCENT_BACKGROUND:
                // The translucent style builds a rectangle in code, with colour GC14 and corner
                // radius CAD0; every other style uses the packaged background drawable.
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setColor(resources.getColor(R.color.GC14));
                gd.setCornerRadius(resources.getDimensionPixelOffset(R.dimen.CAD0));
                bgView.setBackgroundDrawable(gd);
                break;
            default:
                bgView.setBackground(resources.getDrawable(R.drawable.svg_actionbar_toast_background));
        }
    }

    public static void applyTextColor(ToastUIStyle toastUIStyle, TextView textView, ActionClickListener textColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(65551, null, toastUIStyle, textView, textColor);
            if (invokeLLL != null) {
                return;
            }
        }
        // Translucent toasts always use GC17 for the text; for other styles the listener's night
        // or day colour is applied, and a null listener leaves the layout's own colour.
        switch (toastUIStyle) {
            case TRANSLUCENT_BACKGROUND:
                textView.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.GC17));
                break;
            default:
                if (textColor != null) {
                    textView.setTextColor(NightModeHelper.isNightMode() ? textColor.nightColor : textColor.dayColor);
                }
                break;
        }
    }

    public static void setDismissListener(ToastDismissListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65552, null, listener);

            if (invokeL != null) {
                return;
            }
        }
        // Because dismissNow and clearState both null this field, the listener has to be set again
        // for each window toast.
        dismissListener = listener;
    }

    public static void showImageToast(Activity activity, Uri left_image, CharSequence main_text, Uri sub_text_left_image, CharSequence sub_text, int interval, ToastActionListener actionListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon =
                    interceptable.invokeCommon(65553, null, new Object[]{activity, left_image, main_text, sub_text_left_image, sub_text, interval, actionListener});
            if (invokeCommon != null) {
                return;
            }
        }
        // activity must be non-null; its resources are read without a check.
        final Resources resources = activity.getResources();
        LinearLayout ll_with_image = (LinearLayout) LinearLayout.inflate(activity, R.layout.sdk_ext_image_toast, null);
        ll_with_image.setBackground(resources.getDrawable(R.drawable.view_toast_slide_bg));
        ll_with_image.setClickable(true);

        // 图片设置
        SimpleDraweeView sdv_leftpic = (SimpleDraweeView) ll_with_image.findViewById(R.id.sdv_leftpic);
        // Each image view shows its Uri when one is given, and is hidden with GONE when the Uri is
        // null.
        if (sdv_leftpic != null) {
            if (left_image != null) {
                sdv_leftpic.setImageURI(left_image);
            } else {
                sdv_leftpic.setVisibility(View.GONE);
            }
        }
        SimpleDraweeView sdv_imageleftpic = (SimpleDraweeView) ll_with_image.findViewById(R.id.sdv_imageleftpic);
        if (sdv_imageleftpic != null) {
            if (sub_text_left_image != null) {
                sdv_imageleftpic.setImageURI(sub_text_left_image);
            } else {
                sdv_imageleftpic.setVisibility(View.GONE);
            }
        }

        // 文本设置
        TextView tv_text = (TextView) ll_with_image.findViewById(R.id.itv_main_text);
        // The main and sub text views are used without null checks, so the layout must contain
        // both.
        tv_text.setTextColor(resources.getColor(R.color.GC32));
        tv_text.setText(main_text);

        TextView tv_subtext = (TextView) ll_with_image.findViewById(R.id.itv_subtext);
        tv_subtext.setTextColor(resources.getColor(R.color.GC32));
        tv_subtext.setText(sub_text);

        // 点击区域调整
        View ll_textandimage = ll_with_image.findViewById(R.id.divider_left);
        // With empty sub text, the image area is removed and the divider is made INVISIBLE, which
        // keeps its space; otherwise both are shown.
        View ll_image = ll_with_image.findViewById(R.id.ll_image);
        View divider = ll_with_image.findViewById(R.id.divider_image);
        if (ll_image != null && divider != null) {
            if(TextUtils.isEmpty(sub_text)) {
                ll_image.setVisibility(View.GONE);
                divider.setVisibility(View.INVISIBLE);
            } else {
                ll_image.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
        }

        // 添加点击流程
        ViewToastClickListener lis =
                new ViewToastClickListener(actionListener, ll_textandimage, ll_image);
        // One click listener and one touch listener are shared by both areas, and the click
        // listener is given both views.
        ViewToastTouchListener touchLis = new ViewToastTouchListener();
        if (ll_textandimage != null) {
            ll_textandimage.setOnClickListener(lis);
            ll_textandimage.setOnTouchListener(touchLis);
        }
        if (ll_image != null) {
            ll_image.setOnClickListener(lis);
            ll_image.setOnTouchListener(touchLis);
        }
        // 定位+展示
        FrameLayout.LayoutParams flp =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The toast sits centred at the bottom, raised by a dimen margin; interval is passed on as
        // the duration in seconds.
        flp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int h = (int) resources.getDimension(R.dimen.browser_download_toast_bottom_margin);
        flp.bottomMargin = h;
        showWithAnimationRes(getContentView(activity), ll_with_image, interval, flp, R.anim.slide_toast_down_in);
    }




    public static void showIconToast(Activity activity, CharSequence message, Drawable iconImage, View iconUrl, int duration, boolean is_cancelable, boolean isCentered) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon =
                    interceptable.invokeCommon(65554, null, new Object[]{activity, message, iconImage, iconUrl, duration,
                            is_cancelable, isCentered});
            if (invokeCommon != null) {
                return;
            }
        }
        // cancelable is stored before anything is inflated, and resources come from the
        // application context.
        Resources resources = AppContextHolder.getContext().getResources();
        cancelable = is_cancelable;
        LinearLayout toastView = (LinearLayout) LinearLayout.inflate(activity, R.layout.view_toast_with_icon, null);
        toastView.setBackground(resources.getDrawable(R.drawable.view_toast_slide_bg)); // 添加背景

        TextView textView = (TextView)toastView.findViewById(R.id.itv_text);
        // With an empty message the text keeps its layout defaults and gets no styling.
        if (textView != null && !TextUtils.isEmpty(message)) {
            textView.setText(message);
            applyTextStyle(resources, textView);
        }

        ImageView viewToastIconView = (ImageView)toastView.findViewById(R.id.itv_icon);
        if (viewToastIconView != null) {
            applyIconStyle(viewToastIconView);

            // A non-null iconUrl is loaded through ImageLoaderHelper; otherwise iconImage is used,
            // falling back to the loading drawable when it is null.
            if (iconUrl != null) { // 图片
                ImageLoaderHelper loaderHelper = new ImageLoaderHelper(activity);
                loaderHelper.load(viewToastIconView, iconUrl);
            } else {
                Drawable defaultDrawable = iconImage;
                if (defaultDrawable == null) {
                    defaultDrawable = resources.getDrawable(R.drawable.toast_chrysanthemum_gray_king_loading);
                }
                AuthorSearchModel.markDrawable(defaultDrawable);
                viewToastIconView.setImageDrawable(defaultDrawable);
            }
        }

        // Centred toasts go through a window at the MIDDLE location with no offset; the rest are
        // added to the content view, centred, with the layout slide-in animation.
        if (isCentered) {
            WindowManager.LayoutParams wmp = AuthorInfo.createLayoutParams(ToastLocation.MIDDLE, R.style.view_toast_window_middle, 0, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            showWindowToast(activity, toastView, duration, wmp);
        } else {
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            flp.gravity = Gravity.CENTER;
            showWithAnimationRes(getContentView(activity), toastView, duration, flp, R.anim.slide_toast_layou_in);
        }
    }

    public static void showStandardToast(Activity activity, ToastUIStyle toastUIStyle, Uri iconUri, Drawable iconDrawable, View iconGif, CharSequence title, ActionClickListener titleTextColor, CharSequence subTitle, ActionClickListener subTitlTight, int duration, ToastLocation location, boolean isFullScreen, boolean showByWindow, ToastActionListener actionListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(65555, null, new Object[]{activity, toastUIStyle, iconUri, iconDrawable, iconGif, title, titleTextColor, subTitle, subTitlTight, duration, location, isFullScreen,
                    showByWindow, actionListener});
            if (invokeCommon != null) {
                return;
            }
        }
        // A null activity, or a missing decor or content view, ends the call before anything is
        // inflated.
        if (activity == null) {
            return;
        }
        Resources resources = AppContextHolder.getContext().getResources();
        View contentView;
        if (isFullScreen) {
            contentView = getDecorView2(activity);
        } else {
            contentView = getContentView(activity);
        }
        if (contentView == null) {
            return;
        }

        LinearLayout toastView =
                (LinearLayout) LinearLayout.inflate(activity, R.layout.view_toast_standard, null);
        applyStyleBackground(toastView, toastUIStyle);

        SimpleDraweeView viewToastIconView = (SimpleDraweeView) toastView.findViewById(R.id.standard_toast_icon);
        TextView textView = (TextView) toastView.findViewById(R.id.standard_toast_text);
        LinearLayout ll_layout = (LinearLayout) toastView.findViewById(R.id.ll_layout);
        TextView tv_sub_text = (TextView) toastView.findViewById(R.id.tv_sub_text);
        View divider = toastView.findViewById(R.id.divider);

        // An empty title only logs a warning and returns, so the inflated view is discarded and
        // nothing is shown.
        if (TextUtils.isEmpty(title)) {
            AuthorSearchModel.logWarning("has no main text");
            return;
        }
        TextDrawableHelper.applyStyle(textView, 0, R.dimen.view_toast_text_size);
        applyTextColor(toastUIStyle, textView, titleTextColor);

        // With no icon of any kind and no subtitle, the toast is text only: icon and action row
        // are hidden, the text may wrap up to the configured number of lines, and its width is
        // capped at 200 dp scaled by font size.
        if (iconUri == null && iconDrawable == null && iconGif == null && TextUtils.isEmpty(subTitle)) {// 提示只有文字
            viewToastIconView.setVisibility(View.GONE);
            ll_layout.setVisibility(View.GONE);
            textView.setMaxLines(AuthorSearchModel.getMaxLines());
            textView.setText(title);
            int margin_text_image =
                    DeviceUtils.ScreenInfo.dp2px(activity, FontSizeHelper.getScaledSize(0, 200.0F));
            textView.setMaxWidth(margin_text_image);
        } else {
            boolean removeIcon = false;
            // icon是View的情况
            if (iconGif != null) {
                // The icon sources are checked in order: the View source first, then the drawable,
                // then the Uri, so the first non-null one wins.
                viewToastIconView.setVisibility(View.VISIBLE);
                ViewStyler.applySize(viewToastIconView, 0, R.dimen.chrysanthemum_tips_text_icon_width, R.dimen.chrysanthemum_tips_text_icon_width);
                ImageLoaderHelper loaderHelper =
                        new ImageLoaderHelper(activity);
                loaderHelper.load(viewToastIconView, iconGif);
            } else {

                // 若icon两种来源均为null，隐藏掉ImageView
                if (iconUri == null && iconDrawable == null) {
                    // removeIcon widens the text's left margin below from 5 dp to 14 dp, so the
                    // text is not flush against the edge.
                    viewToastIconView.setVisibility(View.GONE);
                    removeIcon = true;
                } else {
                    viewToastIconView.setVisibility(View.VISIBLE);
                    ViewStyler.applySize(viewToastIconView, 0, R.dimen.chrysanthemum_tips_text_icon_width, R.dimen.chrysanthemum_tips_text_icon_width);

                    // icon是drawable的情况
                    if (iconDrawable != null) {
                        // The drawable is marked before it is set on the view.
                        AuthorSearchModel.markDrawable(iconDrawable);
                        viewToastIconView.setImageDrawable(iconDrawable);
                    } else if (iconUri != null) {
                        // icon是uri的情况
                        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                        // A Uri icon goes through a Fresco controller with autoplay, so animated
                        // images play.
                        DraweeController controller = builder.setAutoPlayAnimations(true)
                                .setUri(iconUri)
                                .build();
                        viewToastIconView.setController(controller);
                    }
                }
            }

            textView.setSingleLine();// Toast内的文本应不支持换行显示
            textView.setText(title);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margins are left 14 or 5 dp, top 9 dp, right 14 dp and bottom 10 dp, each
            // converted to pixels for this activity.
            ll.setMargins(DeviceUtils.ScreenInfo.dp2px(activity, removeIcon ? 14.0F : 5.0F), DeviceUtils.ScreenInfo.dp2px(activity, 9.0F), DeviceUtils.ScreenInfo.dp2px(activity, 14.0F), DeviceUtils.ScreenInfo.dp2px(activity, 10.0F));
            textView.setLayoutParams(ll);

            if (!TextUtils.isEmpty(subTitle)) {
                ImageView ivSubText = (ImageView) toastView.findViewById(R.id.iv_sub_text);
                ViewStyler.applySize(ivSubText, 0, R.dimen.toast_icon_tips_sub_text_width, R.dimen.toast_icon_tips_sub_text_width);

                ivSubText.setImageDrawable(resources.getDrawable(R.drawable.download_button_button));
                    // A subtitle forces the BOTTOM location, overriding the caller's choice for
                    // both the window path and the in-layout path.
                    location = ToastLocation.BOTTOM;
                    ll_layout.setVisibility(View.VISIBLE);
                    tv_sub_text.setText(subTitle);
                    TextDrawableHelper.applyStyle(tv_sub_text, 0, R.dimen.view_toast_text_size);
                    if (subTitlTight != null) {
                        tv_sub_text.setTextColor(NightModeHelper.isNightMode() ? subTitlTight.nightColor : subTitlTight.dayColor);
                    }
                    divider.setBackground(resources.getDrawable(R.color.GC36));
                    // Only the action row carries the action listener, so taps on the rest of the
                    // toast do not call it.
                    ll_layout.setOnClickListener(new ViewToastActionClick(actionListener));
                    AuthorSearchModel.applyTouchFeedback(ll_layout);

            } else {
                ll_layout.setVisibility(View.GONE);
            }

        }
        // The same dimen gives the window offset and, for the BOTTOM location in the layout, the
        // bottom margin.
        int y = (int) resources.getDimension(R.dimen.sdk_ext_standard_tips_toast_margin_top);

        if (showByWindow) {
            WindowManager.LayoutParams wmp = AuthorInfo.createLayoutParams(location, R.style.share_toast_window_show, y, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            showWindowToast(activity, toastView, duration, wmp);
        } else {
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // In the layout, only BOTTOM gets a bottom position; every other location is centred.
            if (ToastLocation.BOTTOM == location) {
                flp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                flp.bottomMargin = y;
            } else {
                flp.gravity = Gravity.CENTER;
            }
            showWithAnimationRes(contentView, toastView, duration, flp, R.anim.sdk_ext_duration_toast_show);
        }
    }

    public static void showRightAreaToast(Activity activity, Uri mainIconUrl, Drawable mainIconDrawable, View mainIconGif, CharSequence title,
                                          ActionClickListener titleTextColor, CharSequence mainSubTitle, CharSequence sencondSubTitle, ActionClickListener secondSubTitleTextColor, ToastRightAreaStyle style,
                                          boolean showArrow,int duration,boolean isFullScreen, boolean showByWindow,ToastActionListener listener,ToastActionListener secondListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(65556, null, new Object[]{activity, mainIconUrl, mainIconDrawable, mainIconGif, title, titleTextColor, mainSubTitle, sencondSubTitle,
                    secondSubTitleTextColor, style, showArrow, duration, isFullScreen, showByWindow, listener, secondListener});
            if (invokeCommon != null) {
                return;
            }
        }
        // A null activity, or a missing decor or content view, ends the call before inflation.
        if (activity == null) {
            return;
        }
        Resources resources = AppContextHolder.getContext().getResources();
        View contentView;
        if (isFullScreen) {
            contentView = getDecorView2(activity);
        } else {
            contentView = getContentView(activity);
        }
        if (contentView == null) {
            return;
        }

        LinearLayout ll_layout =
                (LinearLayout) LinearLayout.inflate(activity, R.layout.view_toast_right_area, null);
        ll_layout.setBackground(resources.getDrawable(R.drawable.view_toast_slide_bg));// 添加背景
        ll_layout.setClickable(true);//屏蔽点击穿透

        LinearLayout ll_image = (LinearLayout) ll_layout.findViewById(R.id.ll_main_text);
        SimpleDraweeView sdv_leftpic = (SimpleDraweeView) ll_layout.findViewById(R.id.sdv_main_icon);
        // The icon is made visible and sized first, so only the no-icon branch below has to hide
        // it.
        sdv_leftpic.setVisibility(View.VISIBLE);
        ViewStyler.applySize(sdv_leftpic, 0, R.dimen.view_toast_icon_content_action_content_icon_size, R.dimen.view_toast_icon_content_action_content_icon_size);
        boolean removeIcon = false;

        //区分icon来源
        if(mainIconGif != null) {
            // Icon sources are tried in order: the View source, then the drawable, then the Uri;
            // only when all three are null is the icon removed.
            ImageLoaderHelper loaderHelper =
                    new ImageLoaderHelper(activity);
            loaderHelper.load(sdv_leftpic, mainIconGif);
        }  else if(mainIconDrawable != null){
            AuthorSearchModel.markDrawable(mainIconDrawable);
            sdv_leftpic.setImageDrawable(mainIconDrawable);
        }   else {
            if(mainIconUrl == null){// 如果main_icon为空
                removeIcon = true;
                sdv_leftpic.setVisibility(View.GONE);

                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Without an icon, the text block gets a 15 dp left margin, vertical centring and
                // a minimum height that depends on the font size level.
                ll.leftMargin = ScreenSizeUtils.dp2px(activity, 15.0F);
                ll.gravity = Gravity.CENTER_VERTICAL;
                int minHeight = (int) DimensionConverter.convertDimension(getBackgroundResId());
                ll_image.setMinimumHeight(minHeight);
                ll_image.setLayoutParams(ll);
            } else {
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                DraweeController controller = builder.setAutoPlayAnimations(true)
                        .setUri(mainIconUrl)
                        .build();
                sdv_leftpic.setController(controller);
            }
        }

        TextView main_sub_text = (TextView) ll_layout.findViewById(R.id.itv_main_sub_text);
        TextView second_sub_text = (TextView) ll_layout.findViewById(R.id.itv_second_sub_text);
        TextView one_sub_text = (TextView) ll_layout.findViewById(R.id.itv_sub_text);
        // An empty title logs a warning and returns after the layout was already built, so nothing
        // is shown.
        if(TextUtils.isEmpty(title)){
            AuthorSearchModel.logWarning("has no main text");
            return;
        }
        if(!TextUtils.isEmpty(mainSubTitle)) {
            // 没有icon时，限制主副标题的最大宽度
            if(removeIcon) {
                // Text widths are capped at 175 dp only when the icon was removed.
                main_sub_text.setMaxWidth(getMaxTextWidth(activity));
                second_sub_text.setMaxWidth(getMaxTextWidth(activity));
            }

            // With a main subtitle, the title and subtitle appear on two lines, the subtitle in
            // the fixed GC4 colour, and the single-line text view is hidden.
            main_sub_text.setText(title);
            second_sub_text.setText(mainSubTitle);

            TextDrawableHelper.applyStyle(main_sub_text, 0, R.dimen.view_toast_text_size);
            TextDrawableHelper.applyStyle(second_sub_text, 0, R.dimen.view_toast_sub_text_size);

            main_sub_text.setVisibility(View.VISIBLE);
            second_sub_text.setVisibility(View.VISIBLE);

            if(titleTextColor != null){
                main_sub_text.setTextColor(NightModeHelper.isNightMode() ? titleTextColor.nightColor : titleTextColor.dayColor);
            }
            second_sub_text.setTextColor(resources.getColor(R.color.GC4));

            one_sub_text.setVisibility(View.GONE);
        } else {
            if(removeIcon) {
                one_sub_text.setMaxWidth(getMaxTextWidth(activity));
            }

            one_sub_text.setText(title);
            TextDrawableHelper.applyStyle(one_sub_text, 0, R.dimen.view_toast_text_size);
            // Without a main subtitle, the title uses the single text view: up to two lines when
            // the font size is bigger, otherwise one line.
            if(FontSizeHelper.isFontSizeBigger()){
                one_sub_text.setSingleLine(false);
                one_sub_text.setMaxLines(2);
            } else {
                one_sub_text.setSingleLine();
            }
            one_sub_text.setVisibility(View.VISIBLE);

            main_sub_text.setVisibility(View.GONE);
            second_sub_text.setVisibility(View.GONE);

            if(titleTextColor != null) {
                one_sub_text.setTextColor(NightModeHelper.isNightMode() ? titleTextColor.nightColor : titleTextColor.dayColor);
            }

        }

        LinearLayout ll_text = (LinearLayout) ll_layout.findViewById(R.id.ll_text);
        LinearLayout ll_second_sub_text = (LinearLayout) ll_layout.findViewById(R.id.ll_second_sub_text);
        TextView tv_btn = (TextView) ll_layout.findViewById(R.id.tv_btn);
        TextView third_sub_text = (TextView) ll_layout.findViewById(R.id.itv_third_sub_text);
        ImageView iv_third_sub_text = (ImageView) ll_layout.findViewById(R.id.iv_third_sub_text);
        View divider = ll_layout.findViewById(R.id.divider);
        ImageView iv_arrow = (ImageView) ll_layout.findViewById(R.id.iv_arrow);

        if(!TextUtils.isEmpty(sencondSubTitle)){
            View actionView;
            // BUTTON style reads its background and text colour resources before resetButtonStyle
            // is called, so moving that reset earlier would change the button's look.
            if(style == ToastRightAreaStyle.BUTTON) {
                ll_text.setVisibility(View.VISIBLE);
                ll_second_sub_text.setVisibility(View.GONE);
                tv_btn.setText(sencondSubTitle);
                TextDrawableHelper.applyStyle(tv_btn, 0, R.dimen.view_toast_small_text_size);
                tv_btn.setBackground(resources.getDrawable(style.btnBgDrawableResId));
                tv_btn.setTextColor(resources.getColor(style.btnTextColorResId));
                style.resetButtonStyle();
                // The arrow is the only second action view, and it gets secondListener only when
                // showArrow is set.
                if(showArrow) {
                    iv_arrow.setVisibility(View.VISIBLE);
                    DrawableStyler.applyDrawable(iv_arrow, 0, R.drawable.toast_right_defult_arrow);
                    actionView = iv_arrow;
                } else {
                    iv_arrow.setVisibility(View.GONE);
                    actionView = null;
                }
            } else {
                ll_second_sub_text.setVisibility(View.VISIBLE);
                ll_text.setVisibility(View.GONE);
                third_sub_text.setText(sencondSubTitle);
                TextDrawableHelper.applyStyle(third_sub_text, 0, R.dimen.view_toast_text_size);
                if(secondSubTitleTextColor != null) {
                    third_sub_text.setTextColor(NightModeHelper.isNightMode() ? secondSubTitleTextColor.nightColor : secondSubTitleTextColor.dayColor);
                }

                iv_third_sub_text.setImageDrawable(resources.getDrawable(R.drawable.download_button_button));
                ViewStyler.applySize(iv_third_sub_text, 0, R.dimen.toast_icon_tips_sub_text_width, R.dimen.toast_icon_tips_sub_text_width);

                divider.setBackground(resources.getDrawable(R.color.GC36));

                // ll_text is pointed at the visible second-subtitle row, so the click setup below
                // attaches listener to whichever row is shown.
                ll_text = ll_second_sub_text;
                actionView = null;
            }
            // The primary listener always goes on the visible row, wrapped in a
            // ViewToastButtonClick.
            ll_text.setOnClickListener(new ViewToastButtonClick(listener));
            AuthorSearchModel.applyTouchFeedback(ll_text);
            if(actionView != null) {
                actionView.setOnClickListener(new ViewToastSecondClick(secondListener));
                AuthorSearchModel.applyTouchFeedback(actionView);
            }
        } else {
            // Without a second subtitle, both right-side rows are hidden and no click listeners
            // are attached.
            ll_text.setVisibility(View.GONE);
            ll_second_sub_text.setVisibility(View.GONE);
        }

        int margin = (int) resources.getDimension(R.dimen.sdk_ext_view_toast_right_area_margin_bottom);
        //通过window展示Toast
        if(showByWindow) {
            // Right-area toasts always sit at the bottom, offset by the same margin whether shown
            // by window or in the layout.
            WindowManager.LayoutParams wmp = AuthorInfo.createLayoutParams(ToastLocation.BOTTOM, R.style.share_toast_window_show, margin, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            showWindowToast(activity, ll_layout, duration, wmp);
        } else {
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            flp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            flp.bottomMargin = margin;
            showWithAnimationRes(contentView, ll_layout, duration, flp, R.anim.sdk_ext_duration_toast_show);
        }
    }


}
