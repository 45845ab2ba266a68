/*
 * Holds process-wide values as public static fields. Each URL constant is built once, at class
 * load, by appending a path to SERVER_URL. The mutable fields start empty or null and have no
 * locking, so any code can overwrite them. They last only as long as the process does. The
 * constants under the login heading are string keys.
 */
package tech.pelvatec.poi.globalclass;

import android.widget.TextView;

import java.util.ArrayList;

import tech.pelvatec.poi.datamodel.Data_Model;

public class Global_Class {

    //ALL DECLARE
    /**
     * The server's address, from the system property "poi.server_url" (read once per process);
     * the API and the upload folders below hang off it.
     */
    public static final String SERVER_URL=System.getProperty("poi.server_url","https://app-backend.example/");
    public static final String BASE_URL=SERVER_URL+"Api/";
    public static final String TOKEN="poi";
    public static final String IMAGE_NEWS_URL=SERVER_URL+"admin/uploads/news/";
    public static final String IMAGE_CONF_URL=SERVER_URL+"admin/uploads/conference/";
    public static final String QUESTION_IMG_URL=SERVER_URL+"admin/uploads/ques/";
    public static final String JOB_FILE_URL=SERVER_URL+"admin/uploads/jobs/";
    public static final String FILE_URL=SERVER_URL+"admin/uploads/files/";
    public static String MOBILE_NO="";
    public static String MOBILE_OTP="";
    public static String CLICK_TITLE_NEWS="";
    /**
     * Null until some code assigns it, so readers must check for null first.
     */
    public static Data_Model CLICK_DATA_MODEL;
    public static String CLICK_URL_CONFERENCE="";
    public static String CLICK_FILTER_YEAR="";
    public static String CLICK_FILTER_SUBJECT="";

    /**
     * Unlike arrayList_test_new, this list starts out null rather than empty.
     */
    public static ArrayList<Data_Model> arrayList_test;
    public static ArrayList<Data_Model> arrayList_test_new = new ArrayList<>();
    /**
     * Null until assigned.
     */
    public static TextView textView_select_image;
    public static String CLICK_URL="";
    public static String CLICK_TITLE="";
    public static String CLICK_TITLE2="";
    public static String CLICK_TITLE3="";

    public static boolean IS_START=false;
    public static String CLICK_FILTER_STATE="";

    //LOGIN
    public static final String MYPRIF="MYPRIF1";
    public static final String MYPRIF_LOGIN="MYPRIF_LOGIN";
    public static final String MYPRIF_NAME="MYPRIF_NAME";
    public static final String MYPRIF_LOGIN_ID="MYPRIF_LOGIN_ID";
    public static final String MYPRIF_MOBILE="MYPRIF_MOBILE";
    public static final String MYPRIF_LOGIN_USER_ID="MYPRIF_LOGIN_USER_ID";
    public static final String MYPRIF_LOGIN_USER_PASS="MYPRIF_LOGIN_USER_PASS";
    public static final String MYPRIF_LOGIN_EARN_MONEY="MYPRIF_LOGIN_EARN_MONEY";
    public static final String MYPRIF_EMAIL="MYPRIF_EMAIL";
    public static final String MYPRIF_ADDRESS="MYPRIF_ADDRESS";

}
