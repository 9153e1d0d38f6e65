package com.dalsaren.netapi;

/**
 * Envelope of every API answer: code 0 is success, 40001 a bad token, anything else an error
 * described by msg. data holds the payload as fastjson reads it (a JSONObject, a JSONArray or a
 * plain value); resultEmpty true means there is none.
 */
public class TaskBean {
    private int code;
    private String msg;
    private Object data;
    private boolean resultEmpty;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isResultEmpty() {
        return resultEmpty;
    }

    public void setResultEmpty(boolean resultEmpty) {
        this.resultEmpty = resultEmpty;
    }
}
