package tech.pelvatec.poi.activitys;

import tech.pelvatec.poi.R;

/**
 * The contact text screen.
 */
public class Contact_Us_Activity extends About_Us_Activity {
    {
        title = "Contact Us";
        text_id = R.string.contact_us_text;
    }
}
