package com.IxneRio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.IxneRio.Activity.Doctors_Activity;
import com.IxneRio.pref.Config;
import com.bumptech.glide.Glide;

/**
 * Helpers that the screens and adapters share.
 */
public class Utils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the image at url into imageView, showing placeholder while it loads and when it fails.
     */
    public static void loadImageUsingGlidePlaceHolder(Context context, String url, ImageView imageView,
                                                      int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Once laid out, a text longer than maxLine lines is cut to that many lines, ending with the
     * clickable expandText; a tap on it shows the whole text again. viewMore is true for this
     * "See More" form, the one the screens use.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText,
                                             final boolean viewMore) {
        final CharSequence text = tv.getText();
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Layout layout = tv.getLayout();
                if (!viewMore || layout == null || layout.getLineCount() <= maxLine) {
                    return;
                }
                int end = Math.max(0, layout.getLineEnd(maxLine - 1) - expandText.length() - 4);
                SpannableStringBuilder collapsed = new SpannableStringBuilder(text, 0, end).append("... ");
                int start = collapsed.length();
                collapsed.append(expandText);
                collapsed.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        tv.setText(text);
                    }
                }, start, collapsed.length(), 0);
                tv.setText(collapsed);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }

    /**
     * A list row grows from nothing to its size.
     */
    public static void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        view.startAnimation(anim);
    }

    /**
     * Clears the saved user and returns to the launcher screen with the back stack cleared.
     */
    public static void logoutUser(Activity activity) {
        activity.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        Intent intent = new Intent(activity, Doctors_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
