package tech.pelvatec.poi.datamodel;

/**
 * One item of a server reply, read by Gson: each field is named as its JSON key. c_ans (the
 * answer chosen in a test) and c_c_ans (its label as shown) are the app's own and start empty,
 * so a fresh question counts as unanswered.
 */
public class Data_Model {

    private String id;
    private String fname;
    private String lname;
    private String email;
    private String address;
    private String status;
    private String title;
    private String desc;
    private String date;
    private String img;
    private String pdf;
    private String url;
    private String question;
    private String a;
    private String b;
    private String c;
    private String d;
    private String ans;
    private String c_ans = "";
    private String c_c_ans = "";
    private String point_earn;
    private String total_money;
    private String total_point;
    private String all_test;
    private String topic;
    private String subject;
    private String year;
    private String phoneno;
    private String location;
    private String end_date;
    private String company;
    private String area;
    private String venue;
    private String total_question;
    private String reward_point;
    private String organizer;
    private String from_date;
    private String to_date;
    private String correct_ans;

    public String getId() {
        return id;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getDate() {
        return date;
    }

    public String getImg() {
        return img;
    }

    public String getPdf() {
        return pdf;
    }

    public String getUrl() {
        return url;
    }

    public String getQuestion() {
        return question;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getAns() {
        return ans;
    }

    public String getC_ans() {
        return c_ans;
    }

    public String getPoint_earn() {
        return point_earn;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getTotal_point() {
        return total_point;
    }

    public String getAll_test() {
        return all_test;
    }

    public String getTopic() {
        return topic;
    }

    public String getSubject() {
        return subject;
    }

    public String getYear() {
        return year;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getLocation() {
        return location;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getCompany() {
        return company;
    }

    public String getArea() {
        return area;
    }

    public String getVenue() {
        return venue;
    }

    public String getTotal_question() {
        return total_question;
    }

    public String getReward_point() {
        return reward_point;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getFrom_date() {
        return from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public String getCorrect_ans() {
        return correct_ans;
    }

    public void setC_ans(String c_ans) {
        this.c_ans = c_ans;
    }

    public String getC_c_ans() {
        return c_c_ans;
    }

    public void setC_c_ans(String c_c_ans) {
        this.c_c_ans = c_c_ans;
    }
}
