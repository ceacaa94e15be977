/*
 * Receives the course-details JSON response for a details fragment and parses it into
 * CourseDetails. It fills the lecturer avatar, the lecturer name and the count labels, then hands
 * the details to the host activity and reports the fragment shown. A network error reports the
 * fragment hidden instead.
 */
package com.tallania.app.fragment;

import android.net.Uri;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.bean.CourseDetails;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.LogUtils;

import org.json.JSONObject;

class DetailsResponseListener implements JsonResponseListener {
    final DetailsFragment fragment;

    DetailsResponseListener(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.activity.onFragmentHidden(fragment);
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            LogUtils.log(response.toString());
            // Live courses carry the details as a string in the "obj" field; otherwise the whole
            // response is the details object.
            if (fragment.getArguments().getBoolean("isLive")) {
                fragment.courseDetails = JsonUtils.fromJson(response.getString("obj"), CourseDetails.class);
            } else {
                fragment.courseDetails = JsonUtils.fromJson(response.toString(), CourseDetails.class);
            }
            // The supplier logo path is URL-encoded before being appended to the fixed base, then
            // loaded through the shared image loader.
            fragment.lecturerAvatar.setImageUrl("http://www.school.example/" +
                    Uri.encode(fragment.courseDetails.getSupplierLogo()), HttpUtils2.getImageLoader());

            fragment.lecturerAvatar.setDefaultImageResId(R.drawable.personal_image_default);
            fragment.lecturerAvatar.setErrorImageResId(R.drawable.personal_image_default);
            fragment.lecturerNameView.setText(fragment.courseDetails.getSupplierName());
            // Satisfaction is always shown as 100%, not read from the response.
            fragment.satisfactionView.setText(String.format(fragment.getString(R.string.satisfaction), "100%"));
            fragment.studentNumView.setText(String.format(fragment.getString(R.string.student_nums),
                    fragment.courseDetails.getStudentsNum()));
            fragment.courseNumView.setText(String.format(fragment.getString(R.string.course_nums),
                    fragment.courseDetails.getCoursesNum()));
            fragment.activity.setCourseDetails(fragment.courseDetails);
            fragment.activity.onFragmentShown(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
