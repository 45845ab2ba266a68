// Stand-in for the carousel view library, which is not served: a tap on one page.
package com.synnapps.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}
