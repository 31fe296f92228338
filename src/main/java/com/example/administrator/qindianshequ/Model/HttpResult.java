/*
 * Common reply wrapper: callers check status and info before trusting resources. The same fields
 * serve every endpoint, with T fixing only the type of resources.
 */
package com.example.administrator.qindianshequ.Model;

import java.util.List;

/**
 * 接口统一返回
 * status: 1 成功, 0 失败(信息在 info), -1 登录失效, 2 token 过期
 */
public class HttpResult<T> {

    private int status;
    private String info;
    /**
     * With a raw HttpResult this is typed Object, so a caller must cast to read it.
     */
    private T resources;
    //总条数, 分页用
    private int sum;
    /**
     * A separate int from status; the two are read independently.
     */
    private int code;
    private List<gradeModel> grade;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getResources() {
        return resources;
    }

    public int getSum() {
        return sum;
    }

    public int getCode() {
        return code;
    }

    public List<gradeModel> getGrade() {
        return grade;
    }
}
