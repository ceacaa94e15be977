/*
 * Moves MainActivity's ViewPager to the page that matches the bottom menu button just checked, and
 * cooperates with TabPageListener through the shared firstLoad flag.
 */
package com.tallania.app.activity;

import android.widget.RadioGroup;

import com.tallania.app.R;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity mainActivity;

    TabCheckListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCheckedChanged( RadioGroup radioGroup, int checkedId) {
        // Buttons map to pages 0 to 3 in order: first page, search, circle, personal; each switch
        // is made without animation.
        switch (checkedId) {
            case R.id.first_page : {
                // firstLoad is false when the check came from TabPageListener after a swipe, so
                // the pager, already on that page, is not moved again.
                if ( mainActivity.firstLoad ){
                    mainActivity.viewPager.setCurrentItem(0, false);
                }
                break;
            }
            case R.id.search : {
                if ( mainActivity.firstLoad) {
                    mainActivity.viewPager.setCurrentItem(1, false);
                }
                break;
            }
            case R.id.circle : {
                if ( mainActivity.firstLoad) {
                    mainActivity.viewPager.setCurrentItem(2, false);
                }
                break;
            }
            case R.id.personal : {
                if ( mainActivity.firstLoad) {
                    mainActivity.viewPager.setCurrentItem(3, false);
                }
                break;
            }
        }

        // Set back to true after every change, so the next tap by the user moves the pager.
        mainActivity.firstLoad = true;
    }

}
