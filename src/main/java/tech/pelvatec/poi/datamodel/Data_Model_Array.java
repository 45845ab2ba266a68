package tech.pelvatec.poi.datamodel;

import java.util.List;

/**
 * One reply of the server: {"success":"true"|"false","msg":"...","data":[...]}, read by Gson. A
 * reply without "success" keeps "", so the screens' "true" checks see a failure.
 */
public class Data_Model_Array {

    private String success = "";
    private String msg;
    private List<Data_Model> data;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data_Model> getData() {
        return data;
    }
}
