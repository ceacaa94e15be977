/*
 * Builds a frame animation from a GIF raw resource: each decoded frame becomes a bitmap frame that
 * keeps its own delay.
 */
package com.tallania.app.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import com.tallania.app.utils.DensityUtils;

public class EmojiAnimationDrawable extends AnimationDrawable {
    public EmojiAnimationDrawable(Context context, int drawable){
        GifDecoder imageDecoder = new GifDecoder();
        imageDecoder.read(context.getResources().openRawResource(drawable));
        // An empty or unreadable GIF leaves the animation with no frames and no bounds set.
        if(imageDecoder.getFrameCount() > 0){
            BitmapDrawable bms = new BitmapDrawable(null,imageDecoder.getImage());
            // The first frame comes from getImage and the rest from nextBitmap, so frame i pairs
            // with delay i.
            addFrame(bms, imageDecoder.getDelay(0));

            for(int i=1;i<imageDecoder.getFrameCount();i++){
                addFrame(new BitmapDrawable(null, imageDecoder.nextBitmap()), imageDecoder.getDelay(i));
            }
            // The animation is sized to half the decoder image's pixel size, treated as dp; a
            // 66x66 image gives 33dp by 33dp. The first frame alone is then fixed at 33dp square.
            setBounds(0, 0 , DensityUtils.dip2px(context,imageDecoder.getImage().getWidth()/2), DensityUtils.dip2px(context,imageDecoder.getImage().getHeight()/2));
            bms.setBounds(0,0,DensityUtils.dip2px(context,33), DensityUtils.dip2px(context,33));
            invalidateSelf();
        }
    }
}
