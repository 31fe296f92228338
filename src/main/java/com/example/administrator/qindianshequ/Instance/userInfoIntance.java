/*
 * Process-wide holder for the current userInfoModel, created lazily with double-checked locking on
 * a volatile field. The model is null until setmLoginModel is called, and the reference passed in
 * is kept as given.
 */
package com.example.administrator.qindianshequ.Instance;

import com.example.administrator.qindianshequ.Model.userInfoModel;

public class userInfoIntance {

    private userInfoModel mUserIno;

    private volatile static userInfoIntance singleton = null;

    private userInfoIntance() {

    }

    public static userInfoIntance getInstance() {
        if (singleton == null) {
            synchronized (userInfoIntance.class) {
                if (singleton == null) {
                    singleton = new userInfoIntance();
                }
            }
        }
        return singleton;
    }

    public void setmLoginModel(userInfoModel mLoginModel) {
        this.mUserIno = mLoginModel;
    }

    public userInfoModel getmLoginModel() {
        return mUserIno;
    }

}
