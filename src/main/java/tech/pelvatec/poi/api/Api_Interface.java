/*
 * Declares the server calls as Retrofit methods, turned into a working client by
 * Retrofit_Call.getApi through retrofit.create. Every method sends a token and a tag as query
 * parameters, and every method returns an unexecuted Call<Data_Model_Array> that the caller runs
 * with execute or enqueue. Each path is relative to Global_Class.BASE_URL: all calls go to
 * index.php except File_Upload, which goes to upload.php. The client built in Retrofit_Call sends
 * a reply with an error status, 204 or 205 to the caller's failure path, so a successful response
 * always carries a body to convert.
 */
package tech.pelvatec.poi.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import tech.pelvatec.poi.datamodel.Data_Model_Array;

public interface Api_Interface {



    //DELETE
    @GET("index.php")
    Call<Data_Model_Array> Delete(@Query("token") String token, @Query("tag") String tag, @Query("table") String table, @Query("id") String id);
    //DELETE

    //REGISTRATION AND LOGIN
    // The password travels in the POST body, never in the URL.
    @FormUrlEncoded
    @POST("index.php")
    Call<Data_Model_Array> Registration(@Query("token") String token,
                                        @Query("tag") String tag,
                                        @Query("fname") String name,
                                        @Query("lname") String last_name,
                                        @Query("address") String addr,
                                        @Query("mobile") String mobile,
                                        @Query("email") String email,
                                        @Field("pass") String password,
                                        @Query("firebase_id") String firebaseId);

    @FormUrlEncoded
    @POST("index.php")
    Call<Data_Model_Array> Login(@Query("token") String token,
                                 @Query("tag") String tag,
                                 @Query("mobile") String mobile,
                                 @Field("pass") String password,
                                 @Query("firebase_id") String firebaseId);

    /**
     * A GET whose type and email are sent as query parameters, like Delete above, which sends the
     * table name and row id the same way.
     */
    @GET("index.php")
    Call<Data_Model_Array> Forgot(@Query("token") String token,
                                 @Query("tag") String tag,
                                 @Query("type") String type,
                                 @Query("email") String email);
    //REGISTRATION AND LOGIN


    //UPLOAD FILE
    @Multipart
    @POST("index.php")
    Call<Data_Model_Array> Upload_File(@Query("token") String token,
                                      @Query("tag") String tag,
                                      @Query("title") String title,
                                      @Query("mobile") String mobile,
                                      @Part("file") RequestBody file,
                                      @Part("pdf") RequestBody pdf);

    /**
     * Overloads the multipart Upload_File by parameter list, so the compiler picks one by the
     * arguments given. This version has no Multipart or FormUrlEncoded annotation and no body
     * parameter. Every value, including the filename and the five check flags, travels in the
     * query string, and Retrofit encodes each one.
     */
    @POST("index.php")
    Call<Data_Model_Array> Upload_File(@Query("token") String token,
                                       @Query("tag") String tag,
                                       @Query("mobile") String mobile,
                                       @Query("name") String name,
                                       @Query("email") String email,
                                       @Query("effigation") String effigation,
                                       @Query("language_check") String language_check,
                                       @Query("plag_check") String plag_check,
                                       @Query("article_check") String article_check,
                                       @Query("topic_check") String topic_check,
                                       @Query("other_check") String other_check,
                                       @Query("filename") String filename);

    @Multipart
    @POST("upload.php")
    Call<Data_Model_Array> File_Upload(@Query("token") String token,
                                       @Query("tag") String tag,
                                       @Query("file_type") String file_type,
                                       @Query("path") String path,
                                       @Part MultipartBody.Part image,
                                       @Part("file") RequestBody name);


    //UPLOAD FILE


    //GET DATA
    @GET("index.php")
    Call<Data_Model_Array>Getdata(@Query("token") String token,
                                  @Query("tag") String tag,
                                  @Query("cat1") String cat1,
                                  @Query("cat2") String cat2,
                                  @Query("cat3") String cat3);

    /**
     * Asks for questions filtered by type, year, state and subject. Any of these passed as null is
     * left out of the URL rather than sent empty.
     */
    @GET("index.php")
    Call<Data_Model_Array>Getdata_QUESTION(@Query("token") String token,
                                  @Query("tag") String tag,

                                  @Query("type") String type,
                                  @Query("year") String year,
                                  @Query("state") String state,
                                  @Query("subject") String subject
                                  );

    /**
     * An overload of the three-category Getdata; the compiler picks this one when only token, tag
     * and type are given.
     */
    @GET("index.php")
    Call<Data_Model_Array>Getdata(@Query("token") String token,@Query("tag") String tag,@Query("type") String type);
    //GET DATA



//ADD CONFERENCE
@GET("index.php")
Call<Data_Model_Array> Add_Conference(@Query("token") String token,
                                    @Query("tag") String tag,
                                    @Query("upload_by") String upload_by,
                                    @Query("title") String title,
                                    @Query("desc") String desc,
                                    @Query("end_date") String end_date,
                                    @Query("url") String url);

    /**
     * The POST version of Add_Conference above: it sends the same fields plus filename, from_date,
     * to_date, venue, organizer and pdf. All of them go in the query string, not a request body.
     */
    @POST("index.php")
    Call<Data_Model_Array> Add_Conference_IMG(@Query("token") String token,
                                        @Query("tag") String tag,
                                        @Query("upload_by") String upload_by,
                                        @Query("title") String title,
                                        @Query("desc") String desc,
                                        @Query("end_date") String end_date,
                                        @Query("url") String url,
                                        @Query("filename") String filename,
                                        @Query("from_date") String from_date,
                                        @Query("to_date") String to_date,
                                        @Query("venue") String venue,
                                        @Query("organizer") String organizer,
                                        @Query("pdf") String pdf


                                        );

    //ADD JOB
    @POST("index.php")
    Call<Data_Model_Array> Add_Job(@Query("token") String token,
                                      @Query("tag") String tag,
                                      @Query("upload_by") String upload_by,
                                      @Query("category") String category,
                                      @Query("title") String title,
                                      @Query("area") String area,
                                      @Query("location") String location,
                                      @Query("phoneno") String phoneno,
                                      @Query("email") String email,
                                      @Query("company") String company,
                                      @Query("desc") String desc,
                                      @Query("url") String url,
                                      @Query("filename") String filename);

    /**
     * Add_Job has two overloads: the one above has a trailing filename and this one has none.
     * Callers choose by argument count, and both send every value as a query parameter. Add_point
     * and the two Add_Question methods below follow the same pattern, with Add_Question_img adding
     * a filename.
     */
    @POST("index.php")
    Call<Data_Model_Array> Add_Job(@Query("token") String token,
                                   @Query("tag") String tag,
                                   @Query("upload_by") String upload_by,
                                   @Query("category") String category,
                                   @Query("title") String title,
                                   @Query("area") String area,
                                   @Query("location") String location,
                                   @Query("phoneno") String phoneno,
                                   @Query("email") String email,
                                   @Query("company") String company,
                                   @Query("desc") String desc,
                                   @Query("url") String url);

    //ADD JOB

    //REWARD POINT

    @GET("index.php")
    Call<Data_Model_Array> Add_point(@Query("token") String token,
                                     @Query("tag") String tag,
                                     @Query("cust_id") String cust_id,
                                     @Query("total_attempt_question") String total_attempt_question,
                                     @Query("total_question") String total_question,
                                     @Query("currect_ans") String currect_ans,
                                     @Query("wrong_ans") String wrong_ans,
                                     @Query("reward_point") String reward_point);
    //REWARD POINT

    //ADD QUESTION
    @GET("index.php")
    Call<Data_Model_Array> Add_Question(@Query("token") String token,
                                        @Query("tag") String tag,
                                        @Query("upload_by") String upload_by,
                                        @Query("cat") String cat,
                                        @Query("sub") String sub,
                                        @Query("state") String state,
                                        @Query("year") String year,
                                        @Query("ques") String ques,
                                        @Query("ans_a") String ans_a,
                                        @Query("ans_b") String ans_b,
                                        @Query("ans_c") String ans_c,
                                        @Query("ans_d") String ans_d,
                                        @Query("desc") String desc,
                                        @Query("ans") String ans);
    //ADD QUESTION
    @POST("index.php")
    Call<Data_Model_Array> Add_Question_img(@Query("token") String token,
                                        @Query("tag") String tag,
                                        @Query("upload_by") String upload_by,
                                        @Query("cat") String cat,
                                        @Query("sub") String sub,
                                        @Query("state") String state,
                                        @Query("year") String year,
                                        @Query("ques") String ques,
                                        @Query("ans_a") String ans_a,
                                        @Query("ans_b") String ans_b,
                                        @Query("ans_c") String ans_c,
                                        @Query("ans_d") String ans_d,
                                        @Query("desc") String desc,
                                        @Query("ans") String ans,
                                        @Query("filename") String filename);

}
