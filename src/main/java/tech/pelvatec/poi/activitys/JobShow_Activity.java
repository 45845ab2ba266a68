/*
 * Shows a detail page for the item held in the static Global_Class.CLICK_DATA_MODEL, which must be
 * set before this activity starts; onCreate runs init to bind the views, then start to fill them.
 * Title and description are Base64-decoded through Global_Method. The PDF link opens
 * WebViewActivity, and the floating button opens the item's url in an outside viewer. When
 * Global_Class.CLICK_TITLE contains "Conference", the item's comma-separated images become a
 * carousel with an end date; otherwise a single image is shown above a contact block built from
 * the non-empty fields.
 */
package tech.pelvatec.poi.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageClickListener;
import com.synnapps.carouselview.ImageListener;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

@SuppressLint("SetTextI18n")
public class JobShow_Activity extends AppCompatActivity {


    Toolbar toolbar;
    ImageView img_view;
    TextView tview_date, tview_title, tview_desc, tview_pdf, tview_details;
    CarouselView carouselView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so crashes in inflation, init or start reach
        // ExceptionHandler too.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_job_show);
        init();
        start();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        img_view = findViewById(R.id.img_view);
        tview_date = findViewById(R.id.tview_date);
        tview_title = findViewById(R.id.tview_title);
        tview_desc = findViewById(R.id.tview_desc);
        tview_pdf = findViewById(R.id.tview_pdf);
        tview_details = findViewById(R.id.tview_details);
        carouselView = findViewById(R.id.carouselView);
        Log.d("9999999999", new Gson().toJson(Global_Class.CLICK_DATA_MODEL));

    }

    private void load_slider() {
        // Each comma separates one file name, e.g. "a.jpg,b.jpg" gives two carousel pages; a value
        // without commas gives one page.
        final String[] values = Global_Class.CLICK_DATA_MODEL.getImg().split(",");
        ImageListener imageListener1 = new ImageListener() {
            @Override
            public void setImageForPosition(int position, ImageView imageView) {
                //for load image
                Log.d("LLLLLLLL", Global_Class.FILE_URL + values[position]);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each page loads FILE_URL plus that page's name; the loading drawable shows until
                // Picasso finishes, and the error drawable replaces it on failure.
                Picasso.get().load(Global_Class.FILE_URL + values[position]).placeholder(R.drawable.loading).error(R.drawable.error).into(imageView);
            }
        };
        // Page count comes from the same array the listener indexes, so position never goes past
        // values.length minus one.
        carouselView.setPageCount(values.length);
        carouselView.setImageListener(imageListener1);

        carouselView.setImageClickListener(new ImageClickListener() {
            @Override
            public void onClick(int position) {


            }
        });
    }

    private void start() {
        // setSupportActionBar must run first, or the getSupportActionBar calls below would return
        // null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tview_title.setText(new Global_Method().BASE64DECODE(Global_Class.CLICK_DATA_MODEL.getTitle()));
        tview_desc.setText(new Global_Method().BASE64DECODE(Global_Class.CLICK_DATA_MODEL.getDesc()));
        // Only a default: the Conference branch below rewrites this text with a prefix, and the
        // other branch hides the view.
        tview_date.setText("" + Global_Class.CLICK_DATA_MODEL.getDate());
        // The literal text "null" is treated like a missing value, so the PDF link hides for null,
        // "null" and "".
        if (Global_Class.CLICK_DATA_MODEL.getPdf() != null && !Global_Class.CLICK_DATA_MODEL.getPdf().equals("null") && !Global_Class.CLICK_DATA_MODEL.getPdf().equals("")) {
            tview_pdf.setVisibility(View.VISIBLE);
        } else {
            tview_pdf.setVisibility(View.GONE);
        }

        tview_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The viewer receives JOB_FILE_URL plus the stored file name under the
                    // "url_pdf" extra.
                    startActivity(new Intent(JobShow_Activity.this, WebViewActivity.class).putExtra("url_pdf", Global_Class.JOB_FILE_URL + Global_Class.CLICK_DATA_MODEL.getPdf()));
                } catch (Exception e) {
                    new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
                }
            }
        });


        Log.d("11111111", "img : " + Global_Class.IMAGE_NEWS_URL + Global_Class.CLICK_DATA_MODEL.getImg());
        // Loads the whole img value after IMAGE_NEWS_URL even in the Conference case, where
        // img_view is then hidden.
        Picasso.get().load(Global_Class.IMAGE_NEWS_URL + Global_Class.CLICK_DATA_MODEL.getImg()).placeholder(R.drawable.loading).error(R.drawable.error).into(img_view);

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = Global_Class.CLICK_DATA_MODEL.getUrl();
                    if (url.contains("https://") || url.contains("http://")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(Global_Class.CLICK_DATA_MODEL.getUrl()));
                        startActivity(i);
                    } else {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("http://" + Global_Class.CLICK_DATA_MODEL.getUrl()));
                        startActivity(i);
                    }
                } catch (Exception e) {
                    new Global_Method().ToastShow(getApplicationContext(), "this page is not exist");
                }
            }
        });


        // Any title containing "Conference" selects the carousel layout; every other title gets
        // the single image and the details block.
        if (Global_Class.CLICK_TITLE.contains("Conference")) {
            img_view.setVisibility(View.GONE);
            carouselView.setVisibility(View.VISIBLE);
            load_slider();
            tview_date.setVisibility(View.VISIBLE);
            tview_date.setText("Confrence End : " + Global_Class.CLICK_DATA_MODEL.getDate());
        } else {
            tview_date.setVisibility(View.GONE);
            img_view.setVisibility(View.VISIBLE);
            // A detail line is added only when its field differs from the empty string, e.g. a
            // company and an email alone give two lines, each ending in a newline.
            String mylist = "";
            if (!"".equals(Global_Class.CLICK_DATA_MODEL.getCompany())) {
                mylist = mylist + "Company Name : " + Global_Class.CLICK_DATA_MODEL.getCompany() + "\n";
            }
            if (!"".equals(Global_Class.CLICK_DATA_MODEL.getLocation())) {
                mylist = mylist + "Location : " + Global_Class.CLICK_DATA_MODEL.getLocation() + "\n";
            }
            if (!"".equals(Global_Class.CLICK_DATA_MODEL.getArea())) {
                mylist = mylist + "Area : " + Global_Class.CLICK_DATA_MODEL.getArea() + "\n";
            }
            if (!"".equals(Global_Class.CLICK_DATA_MODEL.getPhoneno())) {
                mylist = mylist + "Contact No : " + Global_Class.CLICK_DATA_MODEL.getPhoneno() + "\n";
            }
            if (!"".equals(Global_Class.CLICK_DATA_MODEL.getEmail())) {
                mylist = mylist + "Email : " + Global_Class.CLICK_DATA_MODEL.getEmail() + "\n";
            }
            tview_details.setText(mylist);
        }


    }
}
