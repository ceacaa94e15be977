/*
 * Subclasses Gson's TypeToken so that getType yields List<ComprehensiveScore>, which
 * CommentLoadCallback passes to fromJson to parse the rows2 array.
 */
package com.tallania.app.fragment;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.ComprehensiveScore;

import java.util.List;

class ComprehensiveScoreListToken extends TypeToken<List<ComprehensiveScore>>{final CommentLoadCallback callback;
    ComprehensiveScoreListToken(CommentLoadCallback callback){this.callback=callback;}}
