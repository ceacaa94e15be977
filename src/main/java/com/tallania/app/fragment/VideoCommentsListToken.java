/*
 * Gives Gson the full List<VideoComments> type through getType, which CommentLoadCallback uses to
 * parse the rows1 comment array.
 */
package com.tallania.app.fragment;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.VideoComments;

import java.util.List;

class VideoCommentsListToken extends TypeToken<List<VideoComments>>{final CommentLoadCallback callback;
        VideoCommentsListToken(CommentLoadCallback callback){this.callback=callback;}}
