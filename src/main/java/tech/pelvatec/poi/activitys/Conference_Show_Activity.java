/*
 * Shows the details of one conference entry that an earlier screen placed in the static
 * Global_Class.CLICK_DATA_MODEL. init reads that model and finds the views. start fills the text
 * fields, wires the PDF link and the floating button, and ends by calling load_slider, which pages
 * through the entry's images in a carousel. Nothing is fetched here: every value comes from the
 * shared model, so it must be set before this activity starts, or start throws when it reads a
 * field.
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
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageClickListener;
import com.synnapps.carouselview.ImageListener;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class Conference_Show_Activity extends AppCompatActivity {
    Toolbar toolbar;
    Data_Model data_model_final;
    TextView tview_date,tview_title,tview_desc;
    TextView tview_from_to_date,tview_organizer,tview_venue,tview_end_date;
    ImageView img_view;
    TextView tview_pdf;
   CarouselView carouselView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Conference_Show_Activity.this));
        setContentView(R.layout.activity_conference_show);
        init();
        start();
    }
    private void init(){
        // Read once when the screen is created, so a later change to CLICK_DATA_MODEL does not
        // update what is shown.
        data_model_final=Global_Class.CLICK_DATA_MODEL;
        toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle("");
        img_view=findViewById(R.id.img_view);
        tview_date=findViewById(R.id.tview_date);
        tview_title=findViewById(R.id.tview_title);
        tview_desc=findViewById(R.id.tview_desc);
        tview_pdf=findViewById(R.id.tview_pdf);
        tview_from_to_date=findViewById(R.id.tview_from_to_date);
        tview_organizer=findViewById(R.id.tview_organizer);
        tview_venue=findViewById(R.id.tview_venue);
        tview_end_date=findViewById(R.id.tview_end_date);
        carouselView=findViewById(R.id.carouselView);
        Log.d("11111111",new Gson().toJson(data_model_final));
    }


    private void load_slider(){
        // img holds comma-separated file names; "a.jpg,b.jpg" yields two pages, loaded from
        // IMAGE_CONF_URL plus each name. String.split drops trailing empty pieces, so "a.jpg,"
        // gives one page, while an empty img gives one page whose URL is the bare IMAGE_CONF_URL.
        final String[] data_set=data_model_final.getImg().split(",");
        ImageListener imageListener = new ImageListener() {
            @Override
            public void setImageForPosition(int position, ImageView imageView) {
                // position stays below data_set.length because that length is the page count given
                // to the carousel.
                Log.d("LLLLLLLL",Global_Class.IMAGE_CONF_URL+data_set[position]);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The placeholder shows while the image loads, and the error drawable replaces it
                // if the download fails.
                Picasso.get().load(Global_Class.IMAGE_CONF_URL+data_set[position]).placeholder(R.drawable.loading).error(R.drawable.error).into(imageView);
            }

        };

// set number of pages for carouselView
        carouselView.setPageCount(data_set.length);
        carouselView.setImageListener(imageListener);
        carouselView.setImageClickListener(new ImageClickListener() {
            @Override
            public void onClick(int position) {

            }
        });
    }

    private void start(){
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
        // Title and description pass through BASE64DECODE before display; the other fields are
        // shown exactly as stored in the model.
        tview_title.setText(new Global_Method().BASE64DECODE(data_model_final.getTitle()));
        tview_desc.setText(new Global_Method().BASE64DECODE(data_model_final.getDesc()));
        // Concatenating with "" turns the date into text, so a null date shows as the word "null"
        // rather than throwing.
        tview_date.setText(""+data_model_final.getDate());
        tview_end_date.setText(data_model_final.getEnd_date());
        // The PDF link is hidden when the field is null, the literal string "null" or empty; all
        // three are treated as no file.
        if (data_model_final.getPdf()==null || data_model_final.getPdf().equals("null")|| data_model_final.getPdf().equals("")){
            tview_pdf.setVisibility(View.GONE);
        }else {
            tview_pdf.setVisibility(View.VISIBLE);
        }
        tview_venue.setText(data_model_final.getVenue());
        tview_organizer.setText(data_model_final.getOrganizer());
        tview_end_date.setText(data_model_final.getEnd_date());
        tview_from_to_date.setText(data_model_final.getFrom_date()+" To "+data_model_final.getTo_date());
        tview_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The PDF address is the conference image base URL plus the stored file name,
                    // handed to WebViewActivity under the "url_pdf" extra.
                    startActivity(new Intent(Conference_Show_Activity.this,WebViewActivity.class).putExtra("url_pdf",Global_Class.IMAGE_CONF_URL+data_model_final.getPdf()));
                }catch (Exception e){
                    new Global_Method().ToastShow(getApplicationContext(),"Something Went Wrongs Please Try Again.");
                }
            }
        });
        Log.d("11111111","img : "+ Global_Class.IMAGE_NEWS_URL+data_model_final.getImg());
        Picasso.get().load(Global_Class.IMAGE_NEWS_URL+data_model_final.getImg()).placeholder(R.drawable.loading).error(R.drawable.error).into(img_view);
                findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A null URL, or a device with no app for ACTION_VIEW
                        // (ActivityNotFoundException), ends in the catch and shows the toast.
                        try{
                            String http="http://";
                            String https="https://";
                            String url=data_model_final.getUrl();
                           if (url.contains(https) || url.contains(http)){
                               Intent intent = new Intent(Intent.ACTION_VIEW);
                               intent.setData(Uri.parse(data_model_final.getUrl()));
                               startActivity(intent);
                           }else {
                               Intent intent = new Intent(Intent.ACTION_VIEW);
                               intent.setData(Uri.parse("http://"+data_model_final.getUrl()));
                               startActivity(intent);
                           }

                        }catch (Exception e){
                            new Global_Method().ToastShow(getApplicationContext(), "this page is not exist");
                        }
                    }
                });

               // The single image view is hidden and the carousel shown, so the entry's images
               // appear through the pages that load_slider sets up.
               img_view.setVisibility(View.GONE);
               carouselView.setVisibility(View.VISIBLE);
                load_slider();



    }



}
