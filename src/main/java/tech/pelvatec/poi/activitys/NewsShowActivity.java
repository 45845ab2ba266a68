/*
 * Shows one news item taken from the static Global_Class.CLICK_DATA_MODEL, which must already be
 * set when this activity starts because every view reads it directly. The title and description
 * are decoded with BASE64DECODE, and the date is shown as stored. The image loads from
 * IMAGE_NEWS_URL plus the item's image name. A PDF link opens WebViewActivity, and the floating
 * button opens the item's URL in an external browser.
 */
package tech.pelvatec.poi.activitys;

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

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class NewsShowActivity extends AppCompatActivity {
    ImageView img_view;
    TextView tview_date,tview_desc,tview_title,tview_pdf;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_news_show);
        init();
        start();
    }

    private void init() {
        toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle("");
        img_view=findViewById(R.id.img_view);
        tview_date=findViewById(R.id.tview_date);
        tview_title=findViewById(R.id.tview_title);
        tview_desc=findViewById(R.id.tview_desc);
        tview_pdf=findViewById(R.id.tview_pdf);
        Log.d("11111111",new Gson().toJson(Global_Class.CLICK_DATA_MODEL));
    }

    private void start() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tview_title.setText(new Global_Method().BASE64DECODE(Global_Class.CLICK_DATA_MODEL.getTitle()));
        tview_desc.setText(new Global_Method().BASE64DECODE(Global_Class.CLICK_DATA_MODEL.getDesc()));
        // Concatenating with an empty string turns a null date into the text "null" rather than
        // throwing.
        tview_date.setText(""+Global_Class.CLICK_DATA_MODEL.getDate());

        // The PDF link shows only when the field is non-null, not the literal text "null" and not
        // empty. The null test comes first so that equals is never called on null.
        if (Global_Class.CLICK_DATA_MODEL.getPdf()!=null && !Global_Class.CLICK_DATA_MODEL.getPdf().equals("null") && !Global_Class.CLICK_DATA_MODEL.getPdf().equals(""))
            tview_pdf.setVisibility(View.VISIBLE);
        else
            tview_pdf.setVisibility(View.GONE);

        tview_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Passes the full address, JOB_FILE_URL followed by the PDF name, under the
                    // "url_pdf" extra.
                    startActivity(new Intent(NewsShowActivity.this, WebViewActivity.class).putExtra("url_pdf",Global_Class.JOB_FILE_URL + Global_Class.CLICK_DATA_MODEL.getPdf()));
                } catch (Exception ex) {
                    new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
                }
            }
        });

        Log.d("11111111","img : "+Global_Class.IMAGE_NEWS_URL + Global_Class.CLICK_DATA_MODEL.getImg());
        // The loading drawable shows while the image is fetched, and the error drawable if the
        // fetch fails.
        Picasso.get().load(Global_Class.IMAGE_NEWS_URL + Global_Class.CLICK_DATA_MODEL.getImg()).placeholder(R.drawable.loading).error(R.drawable.error).into(img_view);
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The try covers a null URL, which makes contains throw, and the case where no app
                // can handle the view intent. Both end in the "this page is not exist" toast.
                try {
                    String url = Global_Class.CLICK_DATA_MODEL.getUrl();
                    if (url.contains("https://") || url.contains("http://")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Global_Class.CLICK_DATA_MODEL.getUrl()));
                        startActivity(browserIntent);
                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"+Global_Class.CLICK_DATA_MODEL.getUrl()));
                        startActivity(browserIntent);
                    }
                } catch (Exception ex1) {
                    new Global_Method().ToastShow(getApplicationContext(), "this page is not exist");
                }
            }
        });
    }
}
