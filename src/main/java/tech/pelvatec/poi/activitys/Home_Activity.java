/*
 * Serves as the signed-in home screen: init binds the views and drawer, start wires each tile and
 * the logout watcher, and onResume refreshes the session and dashboard each time the screen
 * returns. While Global_Class.IS_START is set, SendData_Login logs in again with the stored
 * credentials and saves the profile into the "MYPRIF1" preferences. loaddata fetches points, test
 * count, balance and a news line for the stored mobile number. Both network calls share one
 * progress dialog. A preference listener sends the user to the splash screen on a cleared task
 * whenever a write leaves MYPRIF_LOGIN other than "TRUE", so a rejected login and the logout image
 * both end there.
 */
package tech.pelvatec.poi.activitys;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import tech.pelvatec.poi.R;
import tech.pelvatec.poi.api.Retrofit_Call;
import tech.pelvatec.poi.datamodel.Data_Model;
import tech.pelvatec.poi.datamodel.Data_Model_Array;
import tech.pelvatec.poi.exceptionHandler.ExceptionHandler;
import tech.pelvatec.poi.globalclass.Global_Class;
import tech.pelvatec.poi.globalclass.Global_Method;

public class Home_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    Toolbar toolbar;
    /**
     * Created in onCreate before onResume runs; only SendData_Login shows it, but both callbacks
     * of both requests dismiss it, so whichever request finishes first closes it.
     */
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    /**
     * One editor shared by login, logout and the balance write; each of those paths commits its
     * own puts right after making them.
     */
    SharedPreferences.Editor editor;
    /**
     * Holds the latest login request; each SendData_Login call replaces it.
     */
    Call<Data_Model_Array> login_call;
    /**
     * True only during the 2000 ms after a first back press; a second press inside that window
     * exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    TextView MarqueeText;
    FloatingActionButton fab;
    CoordinatorLayout coordinatorlayout;
    Snackbar snackbar;
    LinearLayout all_transac;
    TextView tview_test;
    TextView tview_point, tview_balance;
    CardView dashboard;
    TextView tview_mcqs,tview_earn_money,tview_plagi,tview_research,tview_notes,tview_video,tview_news,tview_job,tview_confirm,tview_mocktest;
    ImageView iview;
    // held here: preferences keep their listeners only weakly
    SharedPreferences.OnSharedPreferenceChangeListener logout_listener;

    @Override
    @SuppressLint("RestrictedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before the layout is inflated, so crashes during inflation or init also reach
        // ExceptionHandler; it becomes the default for every thread without its own handler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_home_layout);
        progressDialog = new Global_Method().ShowDialog(this);
        // Must be assigned before init, which reads the stored name and mobile into the drawer
        // header, and before start, which registers the logout listener on this same instance.
        sharedPreferences = getSharedPreferences("MYPRIF1", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // init binds every view that start then attaches listeners to, so the two calls cannot be
        // swapped.
        init();
        start();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the back press without arming the exit timer.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            new Global_Method().ToastShow(getApplicationContext(), "Please click BACK again to exit.");
            // Resets the flag after 2000 ms; presses at 0 ms and 1500 ms exit, while presses at 0
            // ms and 2500 ms only show the toast twice.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }

    /**
     * onResume passes the stored user id and password; empty strings are sent when nothing is
     * stored.
     */
    public void SendData_Login(final String mobile, final String pass) {
        progressDialog.show();
        // Concatenating with "" turns a null mobile or password into the text "null" rather than
        // passing null to the request.
        login_call = Retrofit_Call.getApi().Login("poi", "login", "" + mobile, "" + pass, "");
        login_call.enqueue(new retrofit2.Callback<Data_Model_Array>() {
            @Override
            public void onResponse(@NonNull Call<Data_Model_Array> call, @NonNull Response<Data_Model_Array> response) {
                Log.d("GGGGGG", "data : " + new Gson().toJson(response.body()));
                Data_Model_Array data_model_array = response.body();
                // A "true" success flag alone is not enough; the profile is stored only when the
                // first record has a non-blank first name.
                if (data_model_array.getSuccess().equals("true")) {
                    final ArrayList<Data_Model> arrayList = (ArrayList<Data_Model>) data_model_array.getData();
                    if (!arrayList.get(0).getFname().toString().trim().equals("")) {
                        // Clearing IS_START stops later onResume calls from logging in again.
                        Global_Class.IS_START = false;
                        editor.putString("MYPRIF_LOGIN", "TRUE");
                        editor.putString("MYPRIF_LOGIN_USER_ID", mobile);
                        editor.putString("MYPRIF_LOGIN_USER_PASS", pass);
                        editor.putString("MYPRIF_LOGIN_ID", arrayList.get(0).getId().toString());
                        editor.putString("MYPRIF_MOBILE", mobile);
                        editor.putString("MYPRIF_EMAIL", arrayList.get(0).getEmail().toString());
                        // Stored name is first and last name joined by one space, e.g. "A" and "B"
                        // give "A B".
                        editor.putString("MYPRIF_NAME", (arrayList.get(0).getFname().toString() + " " + arrayList.get(0).getLname().toString()));
                        editor.putString("MYPRIF_ADDRESS", arrayList.get(0).getAddress().toString());
                        // This commit notifies the logout listener, which finds "TRUE" and does
                        // nothing.
                        editor.commit();
                        editor.apply();
                    }

                } else {
                    // Committing "FALSE" notifies the logout listener, which opens the splash
                    // screen on a fresh task, so a rejected stored login ends the session.
                    editor.putString("MYPRIF_LOGIN", "FALSE");
                    editor.commit();
                    new Global_Method().ToastShow(getApplicationContext(), data_model_array.getMsg());
                }
                // Reached on every successful response, including a blank first name, so the
                // dialog closes even when nothing was saved.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<Data_Model_Array> call, @NonNull Throwable t) {
                // A network failure leaves the login state untouched and IS_START still set, so
                // the next onResume tries again.
                new Global_Method().ToastShow(getApplicationContext(), "Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG", "Error : " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_profile) {
            startActivity(new Intent(Home_Activity.this, Profile_Activity.class));
        } else if (id == R.id.nav_about) {
            startActivity(new Intent(Home_Activity.this, About_Us_Activity.class));
        } else if (id == R.id.nav_contact_us) {
            startActivity(new Intent(Home_Activity.this, Contact_Us_Activity.class));
        } else if (id == R.id.nav_cridit_by) {
            new Global_Method().ToastShow(getApplicationContext(), "coming soon");
        } else if (id == R.id.nav_share) {
            try {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Referral code is "POI" followed by the stored login id, e.g. id 57 gives
                // "POI57"; with no stored id it is just "POI".
                String shareBody = "Download POI App from  Play Store http://bit.ly/2lUi8Qo" + " \n Referral Code : POI" + sharedPreferences.getString("MYPRIF_LOGIN_ID", "");
                String shareSub = "POI Share";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            } catch (Exception e) {
                // Any failure while building the intent or starting the chooser ends in this toast
                // instead of a crash.
                new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
            }

        }

        // Runs for every item, including ids not matched above, and returning true marks the item
        // as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void init() {
        //Custom Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        coordinatorlayout = findViewById(R.id.coordinatorlayout);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        MarqueeText = findViewById(R.id.MarqueeText);
        all_transac = findViewById(R.id.all_transac);
        tview_test = findViewById(R.id.tview_test);
        tview_point = findViewById(R.id.tview_point);
        tview_balance = findViewById(R.id.tview_balance);
        dashboard = findViewById(R.id.dashboard);
        // Built once here and shown or dismissed by onResume according to connectivity.
        snackbar = Snackbar
                .make(coordinatorlayout, "Please Connect Internet", Snackbar.LENGTH_LONG);

        // Header view 0 is the drawer header; tapping its image opens the profile, like the
        // nav_profile item.
        navigationView.getHeaderView(0).findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, Profile_Activity.class));
            }
        });
        ((TextView) navigationView.getHeaderView(0).findViewById(R.id.tview_name)).setText(sharedPreferences.getString("MYPRIF_NAME".toUpperCase(), ""));
        ((TextView) navigationView.getHeaderView(0).findViewById(R.id.tview_mobile)).setText(sharedPreferences.getString("MYPRIF_MOBILE", ""));

        // The toggle links the toolbar's home button to the drawer, and syncState aligns its icon
        // with the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        fab = findViewById(R.id.fab);
        tview_mcqs = findViewById(R.id.tview_mcqs);
        tview_notes = findViewById(R.id.tview_notes);
        tview_video = findViewById(R.id.tview_video);
        tview_job = findViewById(R.id.tview_job);
        tview_confirm = findViewById(R.id.tview_confirm);
        tview_news = findViewById(R.id.tview_news);
        tview_mocktest = findViewById(R.id.tview_mocktest);
        tview_plagi = findViewById(R.id.tview_plagi);
        tview_research = findViewById(R.id.tview_research);
        tview_earn_money = findViewById(R.id.tview_earn_money);
        iview = findViewById(R.id.iview);

    }

    private void start() {
        // Selecting the view lets a marquee-styled TextView scroll; loaddata fills in its text
        // later.
        MarqueeText.setSelected(true);
        tview_earn_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Global_Method().ToastShow(getApplicationContext(), "coming soon");
            }
        });
        dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home_Activity.this, All_Transaction_Activity.class);
                startActivity(intent);
            }
        });

        tview_mcqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home_Activity.this, MCQS_Aactivity.class);
                startActivity(intent);
            }
        });
        tview_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home_Activity.this, NewsActivity.class);
                startActivity(intent);
            }
        });
        tview_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home_Activity.this, Notes_Activity.class);
                startActivity(intent);
            }
        });
        iview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the clear MYPRIF_LOGIN is gone, so if the logout listener is notified it
                // finds no "TRUE" and relaunches the splash screen on a cleared task; the start
                // below opens it either way.
                editor.clear();
                editor.commit();
                editor.apply();
                Intent intent = new Intent(Home_Activity.this, Splace_Screen_Activity.class);
                startActivity(intent);
            }
        });
        tview_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home_Activity.this, JobsActivity.class);
                startActivity(intent);
            }
        });
        tview_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home_Activity.this, Conference_Activity.class);
                startActivity(intent);
            }
        });
        tview_mocktest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home_Activity.this, MCQS_Test_Activity.class);
                startActivity(intent);
            }
        });
        tview_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home_Activity.this, Video_Activity.class);
                startActivity(intent);
            }
        });
        tview_plagi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Global_Method().ToastShow(getApplicationContext(), "coming soon");
            }
        });
        tview_research.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home_Activity.this, AddPost_Activity.class);
                startActivity(intent);
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home_Activity.this, Talk_To_Activity.class);
                startActivity(intent);
            }
        });
        //logout
        sharedPreferences.registerOnSharedPreferenceChangeListener(logout_listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if (sharedPreferences.getString("MYPRIF_LOGIN", "").equals("TRUE")) {

                } else {
                    Intent intent = new Intent(Home_Activity.this, Splace_Screen_Activity.class);
                    // CLEAR_TASK with NEW_TASK drops this activity and the rest of the back stack,
                    // so back cannot return to the home screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // IS_START is cleared only after a successful login with a non-blank first name, so until
        // then each resume logs in again.
        if (Global_Class.IS_START) {
            SendData_Login(sharedPreferences.getString("MYPRIF_LOGIN_USER_ID", ""), sharedPreferences.getString("MYPRIF_LOGIN_USER_PASS", ""));
        }
        try {
            // Runs on every resume with the stored mobile, separate from the login call above. The
            // catch covers only errors raised while queueing the request, not errors inside its
            // callbacks.
            loaddata(sharedPreferences.getString("MYPRIF_MOBILE", ""));
        } catch (Exception e) {
            new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
        }
        // Only the snackbar depends on connectivity; both requests above are queued either way.
        if (!isNetworkConnected()) {
            snackbar.show();
        } else {
            snackbar.dismiss();
        }
        super.onResume();
    }

    public void loaddata(String usrname) {
        Retrofit_Call.getApi().Getdata("poi", "get_point1", usrname).enqueue(new retrofit2.Callback<Data_Model_Array>() {
            @Override
            public void onResponse(@NonNull Call<Data_Model_Array> call, @NonNull Response<Data_Model_Array> response) {
                Log.d("GGGGGG", "data : " + new Gson().toJson(response.body()));
                try {
                    Data_Model_Array data_model_array = response.body();
                    // Only the first record is used: its description becomes the news line, its
                    // url the news tap target, and its point, test and money values fill the
                    // dashboard.
                    if (data_model_array.getSuccess().equals("true")) {
                        final ArrayList<Data_Model> arrayList = (ArrayList<Data_Model>) data_model_array.getData();
                        MarqueeText.setText("News : " + arrayList.get(0).getDesc());
                        // The listener keeps this response's list, so each refresh replaces the
                        // tap target with the newest url.
                        MarqueeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A missing or unparsable url, or no app able to open it, ends in
                                // the toast instead of a crash.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(arrayList.get(0).getUrl())));
                                } catch (Exception e) {
                                    new Global_Method().ToastShow(getApplicationContext(), "this page is not exist");
                                }
                            }
                        });
                        tview_point.setText(arrayList.get(0).getTotal_point());
                        tview_test.setText(arrayList.get(0).getAll_test());
                        tview_balance.setText(arrayList.get(0).getTotal_money());
                        // Saved as text under MYPRIF_LOGIN_EARN_MONEY; this commit also notifies
                        // the logout listener, which acts only if the login flag is no longer
                        // "TRUE".
                        editor.putString("MYPRIF_LOGIN_EARN_MONEY", arrayList.get(0).getTotal_money()).commit();
                    }
                } catch (Exception e) {
                    // A null body, a missing field or an empty list all end here as a toast rather
                    // than a crash.
                    new Global_Method().ToastShow(getApplicationContext(), "Something Went Wrongs Please Try Again.");
                }

                // Dismissed even when success is not "true", so a dialog shown by a login in
                // flight may close before that login answers.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<Data_Model_Array> call, @NonNull Throwable t) {
                new Global_Method().ToastShow(getApplicationContext(), "Please Connect the Internet and  Try Again.");
                Log.d("GGGGGG", "Error : " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in start, so a destroyed activity no longer reacts to
        // preference writes by launching the splash screen.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(logout_listener);
        super.onDestroy();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected; with no active
        // network it returns false and onResume shows the snackbar.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
