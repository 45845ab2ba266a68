// Stand-in for the carousel view library, which is not served: a horizontally scrolling row of
// setPageCount images, each filled through the ImageListener; taps go to the ImageClickListener.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CarouselView extends FrameLayout {

    private final LinearLayout pages;
    private int page_count;
    private ImageListener image_listener;
    private ImageClickListener image_click_listener;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        pages = new LinearLayout(context);
        scroll.addView(pages);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPageCount(int page_count) {
        this.page_count = page_count;
        fill();
    }

    public void setImageListener(ImageListener image_listener) {
        this.image_listener = image_listener;
        fill();
    }

    public void setImageClickListener(ImageClickListener image_click_listener) {
        this.image_click_listener = image_click_listener;
    }

    /**
     * Every page is built and filled at once, again on each setPageCount or setImageListener call,
     * inside a plain scroll view; the library itself shows its pages through a ViewPager with a
     * page indicator.
     */
    private void fill() {
        pages.removeAllViews();
        if (image_listener == null) {
            return;
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < page_count; i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            image_listener.setImageForPosition(position, page);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (image_click_listener != null) {
                        image_click_listener.onClick(position);
                    }
                }
            });
            pages.addView(page, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
