/*
 * Write-only request body. The caller fills each field through its setter and the object is then
 * serialized whole, so a setter left uncalled leaves that field null.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Request body of Sms/app_insert, sent as JSON.
 */
public class SignUpBody {

    private String app;
    private String code;
    private String email;
    private String pass;
    private String name;
    /**
     * addtime is a plain string; its format is whatever the caller passes.
     */
    private String addtime;

    public void setApp(String app) {
        this.app = app;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
