/*
 * Replaces emoji codes in text with image spans. Each match is mapped to a drawable resource id by
 * reading the static field of the same name on EmojiResources. Animated drawables are cached per
 * resource id in the caller's table, so repeated codes and later calls share one instance. Each
 * animated drawable is also recorded once in the caller's vector. Two codes are drawn as static
 * bitmaps instead of animations.
 */
package com.tallania.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.tallania.app.EmojiResources;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiSpanner {
    /**
     * Matches "f0" followed by two digits, or f100 through f107; examples are "f012" and "f105".
     */
    public static String emojiPattern = "f0[0-9]{2}|f10[0-7]";

    public static SpannableString buildSpannable(Context context, String str,Hashtable<Integer,EmojiAnimationDrawable> drawableHashtable,Vector<EmojiAnimationDrawable> drawableVector){
        SpannableString spannableString = new SpannableString(str);
        Pattern pattern = Pattern.compile(emojiPattern,Pattern.CASE_INSENSITIVE);

        try{
            // Any reflection failure is printed and the string is returned with whatever spans
            // were set before it.
            applySpans(context, spannableString, pattern, 0, drawableHashtable, drawableVector);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return spannableString;
    }

    public static void applySpans(Context context,SpannableString spannableString,Pattern pattern,int startPos,Hashtable<Integer,EmojiAnimationDrawable> drawableHashtable,Vector<EmojiAnimationDrawable> drawableVector) throws IllegalAccessException, NoSuchFieldException {
        Matcher matcher  = pattern.matcher(spannableString);

        while (matcher.find()){
            String key = matcher.group();
            // Matches that begin before startPos are left without a span.
            if(matcher.start() < startPos){
                continue;
            }

            // 资源id按匹配到的名字从字段中反射取得
            Field field = EmojiResources.class.getDeclaredField(key);
            int resId = Integer.parseInt(field.get(null).toString());
            // A field value of 0 leaves that match as plain text.
            if(resId != 0){
                EmojiAnimationDrawable drawable = null;
                if(drawableHashtable.containsKey(resId)){
                    drawable = drawableHashtable.get(resId);
                } else {
                    drawable = new EmojiAnimationDrawable(context, resId);
                    drawableHashtable.put(resId, drawable);
                }

                ImageSpan imageSpan = new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
                int start = matcher.start();
                int end = start + key.length();
                // f007 and f008 get a static bitmap span and are not added to the vector.
                if(key.contains("f007") || key.contains("f008")){
                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId);
                    imageSpan = new ImageSpan(context,bmp);

                    spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The vector holds each animated drawable once, even when its code appears
                    // many times.
                    if (!drawableVector.contains(drawable)){
                        drawableVector.add(drawable);
                    }
                }
            }
        }
    }

}
