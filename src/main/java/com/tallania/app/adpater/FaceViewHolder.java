/*
 * Caches the image view of one emoji cell for reuse.
 */
package com.tallania.app.adpater;

import android.widget.ImageView;

public class FaceViewHolder {
	ImageView imageView;
}
