/*
 * Lets a pager adapter supply a view, rather than text, as a page's title, given the position the
 * indicator currently marks.
 */
package com.misaro.app.adapter;

import android.view.View;

public interface CustomTitlePageAdapter {
    View getCustomPageTitle(int position, int indicatorPosition);
}
